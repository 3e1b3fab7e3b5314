/*
 * Holds a class guid, a student guid, an int getType and a work id, each stored and returned
 * unchanged.
 */
package com.belvitia.lelteacher.request.requestbean;

public class CorrectionParms {
    private String classGuid;
    private String studentGuid;
    /**
     * Because the field itself is named getType, its accessors become getGetType and setGetType,
     * which gives a bean property named getType.
     */
    private int getType;
    private String workId;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
