/*
 * Pairs a school name with its classes. The className field holds a list of ClassesInfo objects,
 * not a name, and getClassName returns that stored list itself, which may be null.
 */
package com.belvitia.lelteacher.bean.classes;

import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import java.util.List;

/**
 * One school of a class search (GET_SEACHMYCLASS_LIST) with its matching classes.
 */
public class SeachClassInfo {
    private String schoolName;
    private List<ClassesInfo> className;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<ClassesInfo> getClassName() {
        return className;
    }

    public void setClassName(List<ClassesInfo> className) {
        this.className = className;
    }
}
