/*
 * Holds a corporation guid, a question group id, a list of question numbers, a work name and an
 * int workRange, each behind a plain getter and setter pair.
 */
package com.belvitia.lelteacher.request.requestbean;

import java.util.List;

public class AddTestPageParms {

    private String corporationGuid;
    private String questionGroupId;
    /**
     * Question numbers are kept as strings; the list is stored by reference, so edits made to it
     * after setQuestionNumbers remain visible here.
     */
    private List<String> questionNumbers;
    private String workName;
    /**
     * Primitive int, so it reads 0 until set and cannot hold null.
     */
    private int workRange;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public List<String> getQuestionNumbers() {
        return questionNumbers;
    }

    public void setQuestionNumbers(List<String> questionNumbers) {
        this.questionNumbers = questionNumbers;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getWorkRange() {
        return workRange;
    }

    public void setWorkRange(int workRange) {
        this.workRange = workRange;
    }
}
