/*
 * Serializable holder of a teacher count and a list of TeacherManagerInfo; the count is set
 * separately, and nothing keeps it equal to the list's size.
 */
package com.belvitia.lelteacher.bean.school;

import java.io.Serializable;
import java.util.List;

public class TeacherAllInfo implements Serializable{
    private int teacherCount;

    public List<TeacherManagerInfo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherManagerInfo> teacherList) {
        this.teacherList = teacherList;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    private List<TeacherManagerInfo> teacherList;
}
