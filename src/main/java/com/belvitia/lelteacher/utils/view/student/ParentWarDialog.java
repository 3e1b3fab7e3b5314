package com.belvitia.lelteacher.utils.view.student;

/**
 * One line of the parent-vs-child dialogue: the word read, the take saved for it, which side read
 * it (left or right) and whether its take is playing now.
 */
public class ParentWarDialog {

    /**
     * 单词
     */
    private String word;

    /**
     * 录音路径
     */
    private String recordPath;

    /**
     * 是否左边（蓝方）
     */
    private boolean isLeft;

    /**
     * 是否正在播放
     */
    private boolean isPlay;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
