/*
 * Holds one question row of a report: an int Nmb, a title string, an int resultStatus and an int
 * score.
 */
package com.belvitia.lelteacher.bean;

public class ObjReport {

    /**
     * Nmb : 1
     * questionTitle : 选项
     */

    private int Nmb;
    private String questionTitle;
    private int resultStatus;
    /**
     * resultStatus and score are unchecked ints, and both read as 0 when never set.
     */
    private int score;


    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    public int getNmb() {
        return Nmb;
    }

    /**
     * The parameter is lower-case nmb, so this assignment reaches the field Nmb without needing
     * this.
     */
    public void setNmb(int nmb) {
        Nmb = nmb;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }
}
