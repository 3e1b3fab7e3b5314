package com.belvitia.lelteacher.bean.game;

/**
 * One lyric line of a listening track: its start and end time (ms) and its text.
 */
public class LyrcInfo {

    /**
     * 开始时间
     */
    private int startTime;

    /**
     * 结束时间
     */
    private int endTime;

    /**
     * 歌词
     */
    private String lyrcText;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getLyrcText() {
        return lyrcText;
    }

    public void setLyrcText(String lyrcText) {
        this.lyrcText = lyrcText;
    }
}
