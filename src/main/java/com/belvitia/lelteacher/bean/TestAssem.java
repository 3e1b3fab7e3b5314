/*
 * Describes one question group: its corporation, the teacher's name, the work name, counts, flags
 * and the questions themselves as CourseInfo entries. It implements Serializable so a whole group
 * can be written out in one piece. For that to succeed, every object in questionList must be
 * serializable as well.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import java.util.List;

public class TestAssem implements Serializable {


    private String corporationGuid;
    private String corporationName;
    private String questionGroupId;
    private String teacherName;
    private String workName;
    /**
     * isMeCreate and isAdmin are ints used as flags rather than booleans; each reads 0 until set,
     * and the accessors pass values through unchanged.
     */
    private int isMeCreate;
    private int isAdmin;
    /**
     * Kept separately from questionList and never derived from it, so the two can disagree if only
     * one of them is updated.
     */
    private int questionNum;
    private int workRange;
    /**
     * The explicit false matches the Java default; its accessors are isSeachInto and setSeachInto.
     */
    private boolean isSeachInto=false;//是否搜索进入的
    /**
     * Null until set; the getter and setter store and hand out the same list reference, so changes
     * made through either side are shared.
     */
    private List<CourseInfo> questionList;

    public boolean isSeachInto() {
        return isSeachInto;
    }

    public void setSeachInto(boolean seachInto) {
        isSeachInto = seachInto;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getWorkRange() {
        return workRange;
    }

    public void setWorkRange(int workRange) {
        this.workRange = workRange;
    }

    public List<CourseInfo> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<CourseInfo> questionList) {
        this.questionList = questionList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }


    public int getIsMeCreate() {
        return isMeCreate;
    }

    public void setIsMeCreate(int isMeCreate) {
        this.isMeCreate = isMeCreate;
    }

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
