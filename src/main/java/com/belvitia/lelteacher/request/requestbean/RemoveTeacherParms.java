/*
 * Carries four strings, a class guid and name, a corporation guid and a teacher guid, through
 * plain accessors; all are null until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class RemoveTeacherParms {
    private String classGuid;
    /**
     * The class name is stored alongside classGuid, but nothing here keeps the two consistent.
     */
    private String className;
    private String corporationGuid;
    private String teacherGuid;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }
}
