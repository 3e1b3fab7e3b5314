package com.belvitia.lelteacher.bean.game;

/**
 * One row of a game ranking (GameRegion.gameRank): the student and the time used, in seconds.
 */
public class GameRank {

    /**
     * 学生姓名
     */
    private String studentName;

    /**
     * 学生Guid
     */
    private String studentGuid;

    /**
     * 分数
     */
    private int score;

    /**
     * 用时
     */
    private int useTime;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
