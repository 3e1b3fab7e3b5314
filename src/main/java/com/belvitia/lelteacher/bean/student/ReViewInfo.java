/*
 * Holds the state of one review item: a score, a local recording path, background and voice names,
 * the review text, playback progress, and two display flags. Every member is a plain getter and
 * setter, and the score is the only field with a preset value.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class ReViewInfo implements Serializable {

    /**
     * Starts at -1, so an item with no score yet differs from one scored 0; setScore overwrites it
     * with no range check.
     */
    private int score = -1;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 本地的录音路径
     */
    private String localRecord;

    public String getLocalRecord() {
        return localRecord;
    }

    public void setLocalRecord(String localRecord) {
        this.localRecord = localRecord;
    }

    private String bgName;
    private String voiceName;
    private String reViewStr;
    /**
     * Kept as a long and passed through unchanged; no unit is fixed here.
     */
    private long progress;
    private boolean playStatu;

    /**
     * 是否显示圆圈
     */
    private boolean showCircle;

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getReViewStr() {
        return reViewStr;
    }

    public void setReViewStr(String reViewStr) {
        this.reViewStr = reViewStr;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean isPlayStatu() {
        return playStatu;
    }

    public void setPlayStatu(boolean playStatu) {
        this.playStatu = playStatu;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }
}
