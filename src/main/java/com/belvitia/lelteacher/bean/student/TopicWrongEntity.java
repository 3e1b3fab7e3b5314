/*
 * Pairs a Question, held in answer, with a TopicBackInfo, held in info, as one record. Both
 * members are plain accessors and stay null until set.
 */
package com.belvitia.lelteacher.bean.student;

import com.belvitia.lelteacher.bean.lessonbean.Question;

import java.io.Serializable;

/**
 * Serializable, so Question and TopicBackInfo must be serializable for an instance to be written
 * whole.
 */
public class TopicWrongEntity implements Serializable {

    private Question answer;
    private TopicBackInfo info;

    public Question getAnswer() {
        return answer;
    }

    public void setAnswer(Question answer) {
        this.answer = answer;
    }

    public TopicBackInfo getInfo() {
        return info;
    }

    public void setInfo(TopicBackInfo info) {
        this.info = info;
    }
}
