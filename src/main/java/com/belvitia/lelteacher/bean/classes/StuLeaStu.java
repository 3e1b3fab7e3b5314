/*
 * Holds one student's learning statistics. The totals for audio, written questions and study
 * length are each paired with a list of StuLeaStuChild entries. Accuracy, book and work counts,
 * join date, app version and an update flag sit alongside them. Totals and lists are set
 * separately, and nothing here sums one from the other, so they stay consistent only if whoever
 * fills them keeps them so.
 */
package com.belvitia.lelteacher.bean.classes;

import java.util.List;

public class StuLeaStu {
    /**
     * Kept as a string, so it arrives already formatted and is not computed here from
     * questionCount or any other count.
     */
    private String accuracy;// 正确率
    private String appVersion;
    private int audioCount;
    /**
     * audioCount, questionCount and studyLength each have a matching StuLeaStuChild list; the
     * lists are null until set and are stored by reference.
     */
    private List<StuLeaStuChild> audioCountList;
    private int bookNum;
    private int exercisesCount;
    /**
     * Raw date string; nothing here parses it.
     */
    private String joinClassDate;
    /**
     * An int rather than a boolean; it reads 0 when unset, and its values pass through the
     * accessors unchanged.
     */
    private int needUpdate;
    private int questionCount;// 提交书面题数目
    private List<StuLeaStuChild> questionCountList;
    /**
     * A plain int copied in and out; nothing here fixes or converts its unit.
     */
    private int studyLength;
    private List<StuLeaStuChild> studyLengthList;
    private int workNum;

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public List<StuLeaStuChild> getAudioCountList() {
        return audioCountList;
    }

    public void setAudioCountList(List<StuLeaStuChild> audioCountList) {
        this.audioCountList = audioCountList;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public int getExercisesCount() {
        return exercisesCount;
    }

    public void setExercisesCount(int exercisesCount) {
        this.exercisesCount = exercisesCount;
    }

    public String getJoinClassDate() {
        return joinClassDate;
    }

    public void setJoinClassDate(String joinClassDate) {
        this.joinClassDate = joinClassDate;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

    public List<StuLeaStuChild> getQuestionCountList() {
        return questionCountList;
    }

    public void setQuestionCountList(List<StuLeaStuChild> questionCountList) {
        this.questionCountList = questionCountList;
    }

    public List<StuLeaStuChild> getStudyLengthList() {
        return studyLengthList;
    }

    public void setStudyLengthList(List<StuLeaStuChild> studyLengthList) {
        this.studyLengthList = studyLengthList;
    }

}
