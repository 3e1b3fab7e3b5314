package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;

/**
 * The right pairs of a matching question (Question.answer): correctAnswer joins "left-right" row
 * numbers, counted from 1, with commas, e.g. "1-2,2-3,3-1".
 */
public class MatchAnswer implements Serializable {

    private String correctAnswer;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
