/*
 * Holds one school grade as plain fields, each with its own getter and setter. No method computes,
 * checks or converts a value, so each field is exactly what was last set.
 */
package com.belvitia.lelteacher.bean.school;

/**
 * A grade of a school (GETALLBSGRADE allGradeOuts). status 1 is locked.
 */
public class GradeManagerInfo {
    private String gradeGuid;
    private String gradeName;
    private String remark;
    /**
     * Starts at 0 when never set, so a grade without a status does not read as locked.
     */
    private int status;

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
