package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer state one question page reports. Every lesson fragment keeps one in its detail field;
 * LessonControllerActivity, PracticeActivity and SparkPraticeActivity read them all when the
 * learner submits. subResult is -1 while unanswered, 0 for a wrong answer and 1 for a right one.
 * A question with several parts also fills listResult (one entry per part, same meaning) and
 * rightAnswerList; the result lists show questionNuber and rightAnswer per row.
 */
public class WorkQuestionDetail implements Serializable {

    private String questionNum;
    private String questionTitle;
    private String questionType;
    /**
     * Starts as unanswered, so a page that never loaded its question counts as not done.
     */
    private int subResult = -1;
    private String wrongAnswer;
    private int score;
    private String rightAnswer;
    private List<Integer> listResult;
    private List<String> rightAnswerList;
    private String optionKeyType;
    /**
     * Page index of the question a result row belongs to.
     */
    private int index;
    /**
     * Label shown in the result list, e.g. "3" or "3 - 2" for the second part of question 3.
     */
    private String questionNuber;

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getSubResult() {
        return subResult;
    }

    public void setSubResult(int subResult) {
        this.subResult = subResult;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public List<Integer> getListResult() {
        return listResult;
    }

    public void setListResult(List<Integer> listResult) {
        this.listResult = listResult;
    }

    public List<String> getRightAnswerList() {
        return rightAnswerList;
    }

    public void setRightAnswerList(List<String> rightAnswerList) {
        this.rightAnswerList = rightAnswerList;
    }

    public String getOptionKeyType() {
        return optionKeyType;
    }

    public void setOptionKeyType(String optionKeyType) {
        this.optionKeyType = optionKeyType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQuestionNuber() {
        return questionNuber;
    }

    public void setQuestionNuber(String questionNuber) {
        this.questionNuber = questionNuber;
    }
}
