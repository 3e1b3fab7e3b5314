/*
 * Holds one choice question: its correct answer, sub-question text and audio, image and audio
 * URLs, and the option entries as ApiQuestionBankDetailOut objects. It only stores values, and no
 * method here compares an option to correctAnswer.
 */
package com.belvitia.lelteacher.bean.student;

import java.util.List;

public class ApiChoiceQuestion {
    private String correctAnswer;
    private String subQuestionText;
    private String subQuestionAudio;

    private String subImageUrl;
    private String subAudioUrl;
    /**
     * The getter and setter pass this list reference straight through, so a caller that adds to or
     * reorders the returned list changes this question's options.
     */
    private List<ApiQuestionBankDetailOut> questionBankDetailOutList;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getSubQuestionText() {
        return subQuestionText;
    }

    public void setSubQuestionText(String subQuestionText) {
        this.subQuestionText = subQuestionText;
    }

    public String getSubQuestionAudio() {
        return subQuestionAudio;
    }

    public void setSubQuestionAudio(String subQuestionAudio) {
        this.subQuestionAudio = subQuestionAudio;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public String getSubAudioUrl() {
        return subAudioUrl;
    }

    public void setSubAudioUrl(String subAudioUrl) {
        this.subAudioUrl = subAudioUrl;
    }

    public List<ApiQuestionBankDetailOut> getQuestionBankDetailOutList() {
        return questionBankDetailOutList;
    }

    public void setQuestionBankDetailOutList(List<ApiQuestionBankDetailOut> questionBankDetailOutList) {
        this.questionBankDetailOutList = questionBankDetailOutList;
    }
}
