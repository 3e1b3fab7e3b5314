/*
 * Holds one student's result row. It is serializable, has plain getters and setters, and checks
 * nothing.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * One student's row of an objective homework (GETOBJECTLIST homeWorkStudentOutList).
 * accuracyRate is a percentage.
 */
public class ObjectiveInfo implements Serializable {
    private String studentGuid;
    private String studentName;
    private int useStatus;
    /**
     * An int, so an unset rate reads 0 rather than null. It holds whole percent, for example 85
     * for 85%, and it cannot store fractions.
     */
    private int accuracyRate;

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

    public int getAccuracyRate() {
        return accuracyRate;
    }

    public void setAccuracyRate(int accuracyRate) {
        this.accuracyRate = accuracyRate;
    }
}
