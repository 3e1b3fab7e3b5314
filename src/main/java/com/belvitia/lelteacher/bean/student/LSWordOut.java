/*
 * Serializable holder of three strings, firstTitle, imgFirstUrl and audioUrl, with plain getters
 * and setters and no validation; each stays null until it is set.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class LSWordOut implements Serializable{
    private String firstTitle;
    private String imgFirstUrl;
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getImgFirstUrl() {
        return imgFirstUrl;
    }

    public void setImgFirstUrl(String imgFirstUrl) {
        this.imgFirstUrl = imgFirstUrl;
    }
}
