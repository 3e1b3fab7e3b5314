/*
 * Serializable record of one word result: word and template ids with their Chinese and English
 * names, a score, a local record string, and audio, image and video URLs. Every field is a plain
 * get/set pair, and the only logic is the constructor's starting score.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class WordOut implements Serializable {
    /**
     * Kept separately from the three URL fields; nothing here links them or checks any string's
     * format.
     */
    private String localRecord;

    /**
     * Plain int with no range check; setScore accepts any value, including negatives.
     */
    private int score;

    private String templateChnName;

    private String templateEngName;

    /**
     * Ids are strings, not numbers, so compare them with equals rather than ==.
     */
    private String templateId;

    private String wordChnName;

    private String wordEngName;

    private String wordId;

    private String workAudioUrl;

    private String workImageUrl;

    private String workVideoUrl;

    /**
     * Sets the score to -1 instead of the int default 0, so getScore returns -1 until setScore is
     * called and an explicitly set 0 stays distinguishable from an unset score.
     */
    public WordOut() {
        this.score = -1;
    }

    public String getLocalRecord() {
        return this.localRecord;
    }

    public void setLocalRecord(String localRecord) {
        this.localRecord = localRecord;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTemplateChnName() {
        return this.templateChnName;
    }

    public void setTemplateChnName(String templateChnName) {
        this.templateChnName = templateChnName;
    }

    public String getTemplateEngName() {
        return this.templateEngName;
    }

    public void setTemplateEngName(String templateEngName) {
        this.templateEngName = templateEngName;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getWordChnName() {
        return this.wordChnName;
    }

    public void setWordChnName(String wordChnName) {
        this.wordChnName = wordChnName;
    }

    public String getWordEngName() {
        return this.wordEngName;
    }

    public void setWordEngName(String wordEngName) {
        this.wordEngName = wordEngName;
    }

    public String getWordId() {
        return this.wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getWorkAudioUrl() {
        return this.workAudioUrl;
    }

    public void setWorkAudioUrl(String workAudioUrl) {
        this.workAudioUrl = workAudioUrl;
    }

    public String getWorkImageUrl() {
        return this.workImageUrl;
    }

    public void setWorkImageUrl(String workImageUrl) {
        this.workImageUrl = workImageUrl;
    }

    public String getWorkVideoUrl() {
        return this.workVideoUrl;
    }

    public void setWorkVideoUrl(String workVideoUrl) {
        this.workVideoUrl = workVideoUrl;
    }
}
