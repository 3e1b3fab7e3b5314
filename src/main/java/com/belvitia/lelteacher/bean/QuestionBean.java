/*
 * Holds one media item in a form that a multi-type list adapter can use. getItemType returns the
 * same type value that getType does, so changing type after the item is in a list also changes the
 * layout key it reports. The other members only store and return values, and playAudio is the only
 * field set locally rather than received.
 */
package com.belvitia.lelteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of a homework's question or of a student's answer (infoList, answerList, evaluateList):
 * type 1 text, 2 image, 3 audio, 4 video. operatorTime is when the student sent it; playAudio is the
 * local playing flag.
 */
public class QuestionBean implements MultiItemEntity {
    private int type;
    private String content;
    private String icon;
    /**
     * Stored as received; this class does no unit conversion.
     */
    private int duration;
    /**
     * Width and height of the media are kept as ints and read 0 when not given.
     */
    private int wide;
    private int high;
    /**
     * Ordering value that is only stored here. Nothing in this class sorts by it.
     */
    private int sort;
    /**
     * Defaults to false, and only setPlayAudio changes it.
     */
    private boolean playAudio;
    private String operatorTime;

    /**
     * Returns type unchanged, so the layout key and the media kind are one value; for example, an
     * audio item reports 3.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }
}
