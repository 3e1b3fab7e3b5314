/*
 * Describes a question group for preview: a group id, a work name, a creator flag, a work-range
 * code and a list of CourseInfo questions. It is serializable and has only accessors.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import java.util.List;

public class PaperPreviewInfo implements Serializable {
    /**
     * The two strings start as "" rather than null, so reading them before any set gives "". A
     * setter can still store null.
     */
    private String questionGroupId = "";
    private String workName = "";

    /**
     * isCreator : 1
     * questionGroupId : QG_50182
     * questions : []
     * workName : 小学语文口语课程练习题库
     * workRange : 2
     */

    private int isCreator;
    /**
     * The questions list has no default and stays null until it is set, unlike the two strings
     * above.
     */
    private List<CourseInfo> questions;

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public List<CourseInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<CourseInfo> questions) {
        this.questions = questions;
    }

    /**
     * isCreator is an int, so it reads 0 when never set, and any number is stored unchecked.
     */
    public int getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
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

    /**
     * The workRange field is declared after its accessors. Like isCreator, it defaults to 0 and is
     * not checked against any range.
     */
    private int workRange;
}
