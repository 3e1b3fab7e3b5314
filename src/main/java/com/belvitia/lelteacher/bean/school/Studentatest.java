/*
 * Mutable record of two ints, a date string and a flag, with no logic beyond its getters and
 * setters.
 */
package com.belvitia.lelteacher.bean.school;

public class Studentatest {
    private int heiBar;
    private String date;
    private boolean isMax;
    private int stuCount;

    public int getHeiBar() {
        return heiBar;
    }

    public void setHeiBar(int heiBar) {
        this.heiBar = heiBar;
    }

    /**
     * The boolean field isMax is exposed as the bean property max through isMax() and setMax(), so
     * anything that matches by accessor name sees max, not isMax.
     */
    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }
}
