/*
 * Holds a work id string and an int getType; getType reads 0 when never set, and no values for it
 * are defined here.
 */
package com.belvitia.lelteacher.request.requestbean;

public class QuestionGetParms {
    private String workId;
    private int getType;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }
}
