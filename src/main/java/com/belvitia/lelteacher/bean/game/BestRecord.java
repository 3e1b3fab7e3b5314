/*
 * Records a score, a time used, a student's name and Guid, and a ranking value. Every field starts
 * at 0 or null and is filled one at a time through the setters.
 */
package com.belvitia.lelteacher.bean.game;

public class BestRecord {

    /**
     * 分数
     */
    private int score;

    /**
     * 用时
     */
    private int useTime;

    /**
     * 学生姓名
     */
    private String studentName;

    /**
     * 学生Guid
     */
    private String studentGuid;

    /**
     * 排行榜的积分或者用时
     */
    private int rankScoreOrUseTime;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    /**
     * Returns a single int that may stand for either a score or a time used; nothing in this class
     * records which one applies, so the caller must know from context.
     */
    public int getRankScoreOrUseTime() {
        return rankScoreOrUseTime;
    }

    public void setRankScoreOrUseTime(int rankScoreOrUseTime) {
        this.rankScoreOrUseTime = rankScoreOrUseTime;
    }
}
