/*
 * Links a word to the TextView that shows it on the mask, along with two coordinate arrays: a
 * position and a middle point.
 */
package com.belvitia.lelteacher.bean.game;

import android.widget.TextView;

public class RacingMBTv {

    /**
     * 中间值坐标x,y
     */
    private int[] localMid;

    /**
     * 词条
     */
    private String word;

    /**
     * 蒙板上的字
     */
    private TextView tvMB;

    /**
     * 位置坐标x,y
     */
    private int[] local;

    /**
     * Both coordinate arrays are stored and returned by reference, with no copying and no length
     * check.
     */
    public int[] getLocalMid() {
        return localMid;
    }

    public void setLocalMid(int[] localMid) {
        this.localMid = localMid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public TextView getTvMB() {
        return tvMB;
    }

    public void setTvMB(TextView tvMB) {
        this.tvMB = tvMB;
    }

    public int[] getLocal() {
        return local;
    }

    public void setLocal(int[] local) {
        this.local = local;
    }
}
