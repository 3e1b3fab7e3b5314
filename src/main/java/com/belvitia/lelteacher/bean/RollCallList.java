package com.belvitia.lelteacher.bean;

/**
 * One student of a lesson's roll call (GET_ROLLCALLLIST studentList), sent back whole by
 * GET_ROLLCALLUPLOAD.
 */
public class RollCallList {
    private String studentGuid;
    private String studentName;
    private int status;

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
