/*
 * Holds three string keys, a class guid, a work id and a student guid, each read and written
 * independently through its own getter and setter, all null until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ObjReportListParms {
    private String classGuid;
    private String workId;
    private String studentGuid;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }
}
