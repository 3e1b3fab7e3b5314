/*
 * Holds one lyric line with int millisecond times. toString prints it as, for example,
 * LyricsLineInfo{1000-4000 'Hi'}.
 */
package com.belvitia.lelteacher.utils.view.lrcview.model;

/**
 * One lyric line: its text and its time span in ms.
 */
public class LyricsLineInfo {
    private int startTime;
    private int endTime;
    private String lineLyrics;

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

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }

    @Override
    public String toString() {
        return "LyricsLineInfo{" + startTime + "-" + endTime + " '" + lineLyrics + "'}";
    }
}
