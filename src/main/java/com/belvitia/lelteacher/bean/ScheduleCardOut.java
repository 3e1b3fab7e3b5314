/*
 * Carries a schedule card's URL together with the operator and operator time recorded for it, all
 * kept as raw strings with no parsing.
 */
package com.belvitia.lelteacher.bean;

public class ScheduleCardOut {
    /**
     * Stored and returned unchanged, so the time keeps whatever format it arrived in.
     */
    private String scUrlOperator;
    private String scUrlOperatorTime;
    private String scheduleCardUrl;

    public String getScUrlOperator() {
        return scUrlOperator;
    }

    public void setScUrlOperator(String scUrlOperator) {
        this.scUrlOperator = scUrlOperator;
    }

    public String getScUrlOperatorTime() {
        return scUrlOperatorTime;
    }

    public void setScUrlOperatorTime(String scUrlOperatorTime) {
        this.scUrlOperatorTime = scUrlOperatorTime;
    }

    public String getScheduleCardUrl() {
        return scheduleCardUrl;
    }

    public void setScheduleCardUrl(String scheduleCardUrl) {
        this.scheduleCardUrl = scheduleCardUrl;
    }
}
