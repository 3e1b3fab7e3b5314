package com.belvitia.lelteacher.entity.spark;

/**
 * What the practice screen needs of each item it is given ("TemplateOutData"): the question
 * number it fetches the full question by.
 */
public interface QuestionInterface {

    String getQuestionNum();

    void setQuestionNum(String questionNum);
}
