/*
 * Serializable data holder for one fill-in-the-blank question: a question template, a correct
 * answer, a list of answer strings, an alternate word and a two-level list of completion output
 * items, exposed only through paired getters and setters that do no checks.
 */
package com.belvitia.lelteacher.entity;

import com.belvitia.lelteacher.entity.spark.SparkApiQuestionBankCompletionOutListPojo;

import java.io.Serializable;
import java.util.ArrayList;

public class FillBlankQ implements Serializable {
    /**
     * Outer list holds inner lists of completion items; any level may be null, since nothing here
     * creates the lists.
     */
    private ArrayList<ArrayList<SparkApiQuestionBankCompletionOutListPojo>> apiQuestionBankCompletionOutList;
    private String alternamteWord;
    private String correctAnswer;
    private ArrayList<String> answerList;
    private String questionTemplate;

    public ArrayList<ArrayList<SparkApiQuestionBankCompletionOutListPojo>> getApiQuestionBankCompletionOutList() {
        return apiQuestionBankCompletionOutList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here; Java
     * serialization succeeds only if every element type is serializable.
     */
    public void setApiQuestionBankCompletionOutList(ArrayList<ArrayList<SparkApiQuestionBankCompletionOutListPojo>> apiQuestionBankCompletionOutList) {
        this.apiQuestionBankCompletionOutList = apiQuestionBankCompletionOutList;
    }

    public String getAlternamteWord() {
        return alternamteWord;
    }

    public void setAlternamteWord(String alternamteWord) {
        this.alternamteWord = alternamteWord;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public String getQuestionTemplate() {
        return questionTemplate;
    }

    public void setQuestionTemplate(String questionTemplate) {
        this.questionTemplate = questionTemplate;
    }

}
