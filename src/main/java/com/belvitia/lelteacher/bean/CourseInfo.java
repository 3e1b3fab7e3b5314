package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A question as listed in the question bank (questionPages) and in a paper (questionList).
 * choice is the local tick in the question bank.
 */
public class CourseInfo implements Serializable {
    private String questionNumber;
    private String questionType;
    private String iconUrl;
    private int orderNumber;
    private boolean choice;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
