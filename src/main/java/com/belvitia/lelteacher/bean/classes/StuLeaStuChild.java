package com.belvitia.lelteacher.bean.classes;

/**
 * One bar of a student's learning chart: its label and value. heiBar and max are set locally.
 */
public class StuLeaStuChild {
    private String week;
    private int num;
    private int heiBar;
    private boolean max;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHeiBar() {
        return heiBar;
    }

    public void setHeiBar(int heiBar) {
        this.heiBar = heiBar;
    }

    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }
}
