/*
 * Wraps a single grade guid string with a getter and setter, null until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class GradeGuidParms {
    private String  gradeGuid;

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }
}
