/*
 * Holds one word entry: two id fields, a type code, Chinese and English text, audio and image
 * URLs, and a cleared flag. clone makes a shallow copy, so every copy carries its own isClear and
 * wordTyple.
 */
package com.belvitia.lelteacher.bean.game;

public class GameFlip implements Cloneable {

    /**
     * 词条的id
     */
    private String wordId;

    /**
     * Explicitly false, which is the same as the default; clone copies whatever the current value
     * is.
     */
    private boolean isClear = false;

    /**
     * 类型
     */
    private int wordTyple;


    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public int getWordTyple() {
        return wordTyple;
    }

    public void setWordTyple(int wordTyple) {
        this.wordTyple = wordTyple;
    }

    /**
     * 词条id
     */
    private String id;

    /**
     * 中文名词
     */
    private String wordChnName;

    /**
     * 英文名词
     */
    private String wordEngName;

    /**
     * 音频文件
     */
    private String workAudioUrl;

    /**
     * 图片
     */
    private String workImageUrl;

    /**
     * id is separate from wordId, and neither getter falls back to the other.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getWorkAudioUrl() {
        return workAudioUrl;
    }

    public void setWorkAudioUrl(String workAudioUrl) {
        this.workAudioUrl = workAudioUrl;
    }

    public String getWorkImageUrl() {
        return workImageUrl;
    }

    public void setWorkImageUrl(String workImageUrl) {
        this.workImageUrl = workImageUrl;
    }


    /**
     * Uses Object.clone for a field-by-field copy; all fields are Strings, ints or booleans, so
     * the copy shares no mutable state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        GameFlip cloned = null;
        // The exception cannot be thrown here because the class implements Cloneable; if it were,
        // the stack trace would be printed and null returned.
        try {
            cloned = (GameFlip) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return cloned;
    }
}
