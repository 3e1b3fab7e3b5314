/*
 * Pairs a class teacher's name and guid with a headmaster flag that defaults to false and uses the
 * isHeadmaster and setHeadmaster accessors.
 */
package com.belvitia.lelteacher.bean.classes;

public class ClassTeacherInfo {

    private String classTeacherName;
    /**
     * Spelled classTeacherGuide, and its accessors use the same spelling, so any name-based
     * mapping must match it.
     */
    private String classTeacherGuide;
    private boolean isHeadmaster;

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getClassTeacherGuide() {
        return classTeacherGuide;
    }

    public void setClassTeacherGuide(String classTeacherGuide) {
        this.classTeacherGuide = classTeacherGuide;
    }

    public boolean isHeadmaster() {
        return isHeadmaster;
    }

    public void setHeadmaster(boolean headmaster) {
        isHeadmaster = headmaster;
    }
}
