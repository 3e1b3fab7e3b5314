/*
 * Holds a long class detail id and a start time kept as a string; the time's format is not
 * checked, and the id reads 0 when never set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class setTimeParms {
    private long classDetailId;
    private String staTime;

    public long getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(long classDetailId) {
        this.classDetailId = classDetailId;
    }

    public String getStaTime() {
        return staTime;
    }

    public void setStaTime(String staTime) {
        this.staTime = staTime;
    }
}
