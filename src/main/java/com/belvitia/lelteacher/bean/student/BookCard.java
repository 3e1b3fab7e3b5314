/*
 * Serializable card for one word: Chinese and English names, image, audio and video URLs, plus an
 * int version and duration. Each field is set on its own through a setter, so a card can carry any
 * mix of media with the rest left null.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class BookCard implements Serializable {
    private String wordChnName;
    private String wordEngName;
    private String wordImageUrl;
    private String wordAudioUrl;
    private String wordVideoUrl;
    /**
     * version and duration default to 0 when never set; the class does not check or convert their
     * units or ranges.
     */
    private int version;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getWordAudioUrl() {
        return wordAudioUrl;
    }

    public void setWordAudioUrl(String wordAudioUrl) {
        this.wordAudioUrl = wordAudioUrl;
    }

    public String getWordChnName() {
        return wordChnName;
    }

    public void setWordChnName(String wordChnName) {
        this.wordChnName = wordChnName;
    }

    public String getWordEngName() {
        return wordEngName;
    }

    public void setWordEngName(String wordEngName) {
        this.wordEngName = wordEngName;
    }

    public String getWordImageUrl() {
        return wordImageUrl;
    }

    public void setWordImageUrl(String wordImageUrl) {
        this.wordImageUrl = wordImageUrl;
    }

    public String getWordVideoUrl() {
        return wordVideoUrl;
    }

    public void setWordVideoUrl(String wordVideoUrl) {
        this.wordVideoUrl = wordVideoUrl;
    }
}
