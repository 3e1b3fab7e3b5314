/*
 * Wraps one question number, kept as a string, behind a getter and setter.
 */
package com.belvitia.lelteacher.request.requestbean;

public class QuestionDetailParms {
    private String questionNumber;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }
}
