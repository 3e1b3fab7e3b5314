/*
 * Holds one notice and does nothing more. Every getter and setter only stores or returns its field
 * with no checks, so null Strings and a zero noticeType pass through unchanged. Because it
 * implements Serializable and no field is transient, all of its values, the image addresses
 * included, travel with it when it is serialized.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * One notice of the system, school or class notice lists.
 */
public class NoticeItem implements Serializable {
    /**
     * Identifier kept as a String, so code that compares two notices needs equals rather than ==.
     */
    private String noticeId;
    private String noticeTitle;
    /** notice text; for system notices of context type "2" the address of its page */
    private String noticeContent;
    /** summary shown in the list */
    private String noticeContext;
    /** "2" when noticeContent is a page address */
    private String contextType;
    /** 1 notice, otherwise a system message */
    private int noticeType;
    /** who released it */
    private String operatorName;
    /**
     * Kept as the text received; nothing here parses or orders it as a date.
     */
    private String releaseTime;
    /**
     * Full-size image address. imageSmallUrl below is set separately, so either one may be null
     * while the other is not.
     */
    private String imageUrl;
    private String imageSmallUrl;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeContext() {
        return noticeContext;
    }

    public void setNoticeContext(String noticeContext) {
        this.noticeContext = noticeContext;
    }

    /**
     * A String, so a check for the page-address case must use "2".equals(getContextType()),
     * because == would compare references.
     */
    public String getContextType() {
        return contextType;
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    /**
     * Reads 0 when the value was never set, and 0 falls in the system-message case because only 1
     * marks a notice.
     */
    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }
}
