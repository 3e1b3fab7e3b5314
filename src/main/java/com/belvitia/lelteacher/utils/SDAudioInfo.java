package com.belvitia.lelteacher.utils;

/**
 * 配音合成时的一段音频：原声剪切片段（startTime/endTime，毫秒）或录音（两者都为 -1，整段使用）
 */
public class SDAudioInfo {
    /**
     * 音频文件路径（剪切片段的输出路径，或录音文件路径）
     */
    private String audioPath;
    /**
     * 剪切开始位置（毫秒），录音为 -1
     */
    private int startTime;
    /**
     * 剪切长度（毫秒），录音为 -1
     */
    private int endTime;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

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
}
