/*
 * Describes one choice sub-question: text, audio and image strings, a correct answer string, a
 * list of answer strings, a list of QuestionBankDetailOutList entries and a click list. Only
 * clickList starts as an empty ArrayList; every other field is null until its setter runs. Callers
 * can therefore add to getClickList() right away but must check the others for null.
 */
package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class apiQuestion implements Serializable {

    /**
     * Stored as one String beside answerList; no code here checks that it appears in that list.
     */
    private String correctAnswer;
    private String subAudioUrl;
    private String subImageUrl;
    private String subQuestionAudio;
    private String subQuestionText;
    private List<String> answerList;
    private List<QuestionBankDetailOutList> questionBankDetailOutList;

    /**
     * Starts empty rather than null so callers can add to it without a check. setClickList can
     * still replace it with any list, including null.
     */
    private List<String> clickList = new ArrayList<>();

    public List<String> getClickList() {
        return clickList;
    }

    public void setClickList(List<String> clickList) {
        this.clickList = clickList;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public String getSubAudioUrl() {
        return subAudioUrl;
    }

    public void setSubAudioUrl(String subAudioUrl) {
        this.subAudioUrl = subAudioUrl;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public String getSubQuestionAudio() {
        return subQuestionAudio;
    }

    public void setSubQuestionAudio(String subQuestionAudio) {
        this.subQuestionAudio = subQuestionAudio;
    }

    public String getSubQuestionText() {
        return subQuestionText;
    }

    public void setSubQuestionText(String subQuestionText) {
        this.subQuestionText = subQuestionText;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public List<QuestionBankDetailOutList> getQuestionBankDetailOutList() {
        return questionBankDetailOutList;
    }

    public void setQuestionBankDetailOutList(List<QuestionBankDetailOutList> questionBankDetailOutList) {
        this.questionBankDetailOutList = questionBankDetailOutList;
    }

}
