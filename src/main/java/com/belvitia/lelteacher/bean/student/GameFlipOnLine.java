package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One card of an online flip-card level (TemplateOutList.flipPictureOuts): a word, its picture
 * and its audio.
 */
public class GameFlipOnLine implements Serializable {

    /**
     * 单词
     */
    private String word;

    /**
     * 图片链接
     */
    private String imgUrl;

    /**
     * 音频链接
     */
    private String audioUrl;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
