/*
 * A flat record of one class, with its corporation and its teacher each given as an identifier
 * plus a display name, and an integer status. It has only accessors and no logic, so every field
 * is stored exactly as given.
 */
package com.belvitia.lelteacher.bean;

public class FindClass {
    private String classGuid;
    private String className;
    private String corporationGuid;
    private String corporationName;
    /**
     * The type is a String, so any value passed in is stored without a check against a fixed set.
     */
    private String corporationType;
    /**
     * Status is a primitive int, so an unset status reads as 0 and can't be told apart from a real
     * 0.
     */
    private int status;
    /**
     * The teacher identifier and teacher name are set independently. Nothing keeps them pointing
     * at the same teacher.
     */
    private String teacherGuid;
    private String teacherName;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCorporationType() {
        return corporationType;
    }

    public void setCorporationType(String corporationType) {
        this.corporationType = corporationType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
