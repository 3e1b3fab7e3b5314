/*
 * Holds a class guid and name, a corporation guid, a student guid and an int removeType, each
 * exposed through a getter and setter with no validation.
 */
package com.belvitia.lelteacher.request.requestbean;

public class RemoveStdentParms {
    private String classGuid;
    private String className;
    private String corporationGuid;
    /**
     * Primitive int starting at 0; the setter accepts any int, so no particular set of values is
     * enforced by this class.
     */
    private int removeType;
    private String studentGuid;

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

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public int getRemoveType() {
        return removeType;
    }

    public void setRemoveType(int removeType) {
        this.removeType = removeType;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }
}
