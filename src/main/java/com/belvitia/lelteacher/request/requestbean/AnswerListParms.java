/*
 * Pairs a class guid with a work id as two independent string properties; both are null until
 * their setters run.
 */
package com.belvitia.lelteacher.request.requestbean;

public class AnswerListParms {
    private String classGuid;
    private String workId;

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
}
