package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * One student's row in a homework's answer list (GETANSWERLIST, key homeWorkStudentOutList).
 * useStatus: 0 not submitted, 1 waiting for correction, 2 corrected.
 */
public class AnswerInfo implements Serializable {
    private String studentGuid;
    private String studentName;
    private int useStatus;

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

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }
}
