/*
 * Serializable holder that pairs a student count with a list of StudentManagerInfo rows; the count
 * is its own field and is not derived from or checked against the list's size.
 */
package com.belvitia.lelteacher.bean.school;

import java.io.Serializable;
import java.util.List;

public class StudentAllInfo implements Serializable {
    private int studentCount;
    private List<StudentManagerInfo> studentList;

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public List<StudentManagerInfo> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentManagerInfo> studentList) {
        this.studentList = studentList;
    }
}
