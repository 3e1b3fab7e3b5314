/*
 * Holds one message item for a multi-type list: getItemType returns type, so the list picks the
 * row layout by the same 1 to 4 code. Next to the server-side content and cover it keeps further
 * values, among them the local paths and the playing flag. Every field is a plain value with a
 * getter and a setter, and Serializable lets the whole item pass between screens.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One item of a homework or correction message: type 1 text, 2 image, 3 audio, 4 video. content is
 * the text or the server path; icon the video cover. playAudio is the local playing flag.
 */
public class MessageInfo implements MultiItemEntity, Serializable {
    private int type;
    private String content;
    private String icon;
    private String localIcon;
    private String localFilePath;
    private int duration;
    private int wide;
    private int high;
    private int sort;
    private int positon;
    /**
     * Defaults to false, so a new item starts in the not-playing state.
     */
    private boolean playAudio;

    /**
     * Returns type unchanged, so a value outside 1 to 4 reaches the list's layout choice just as
     * it is.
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

    public String getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(String localIcon) {
        this.localIcon = localIcon;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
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

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
    }
}
