package com.belvitia.lelteacher.utils;

/**
 * AudioPlayCommon 的播放回调：准备完成（已开始播放）与播放结束
 */
public interface AudioPlayInterface {

    /**
     * 音频准备完成并已开始播放
     */
    void setPlayOnPrepared();

    /**
     * 音频播放结束
     */
    void setPlayOnCompletion();
}
