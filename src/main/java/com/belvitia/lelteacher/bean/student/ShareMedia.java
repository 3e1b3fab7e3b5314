/*
 * Plain Serializable holder for one scored recording: every field is private and has a getter and
 * setter that read or write it directly, with no checks, defaults or conversions, so nulls pass
 * straight through.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One scored recording in a shared result (ShareMediaInfo.list).
 */
public class ShareMedia implements Serializable {
    private String word;
    private String audioUrl;
    /** The speech score as JSON. */
    private String assessmentData;
    private String chName;
    private String enName;
    private String imgurl;
    private String title;
    private String moduleType;
    /**
     * The score is a primitive int, so an unset score reads as 0 rather than null; its accessors
     * keep the name getSocre and setSocre.
     */
    private int socre;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Hands back the stored JSON text unparsed; reading the score fields inside it is left to the
     * caller.
     */
    public String getAssessmentData() {
        return assessmentData;
    }

    public void setAssessmentData(String assessmentData) {
        this.assessmentData = assessmentData;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public int getSocre() {
        return socre;
    }

    public void setSocre(int socre) {
        this.socre = socre;
    }
}
