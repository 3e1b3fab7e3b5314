/*
 * Holds one homework record for the learning report, with plain getters and setters. The times and
 * the accuracy are Strings kept as received, so any comparison or arithmetic needs them parsed
 * first. questionNum is a long and questionType an int, and both read 0 when absent.
 */
package com.belvitia.lelteacher.bean.classes;

/**
 * A homework a student did (STUDENTLEARNBACK_EXCE). questionType 1 objective, 2 subjective.
 */
public class ExceDetail {
    private String workId;
    private String workName;
    /**
     * Reads 0 when missing, which matches neither 1 nor 2, so code that tests only for those two
     * values matches neither branch.
     */
    private int questionType;
    private String submitTime;
    private long questionNum;
    /**
     * Text, unlike ObjectiveInfo.accuracyRate, which is an int.
     */
    private String accuracy;
    /**
     * Kept separately from submitTime, and nothing here checks that start comes before end.
     */
    private String startTime;
    private String endTime;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public long getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(long questionNum) {
        this.questionNum = questionNum;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
