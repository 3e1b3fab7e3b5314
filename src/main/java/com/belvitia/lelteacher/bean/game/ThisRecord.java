package com.belvitia.lelteacher.bean.game;

/**
 * The result of the game just played (GameBallCompInfo.thisRecord): the student and the time
 * used, in seconds.
 */
public class ThisRecord {

    /**
     * 学生姓名
     */
    private String studentName;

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

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
