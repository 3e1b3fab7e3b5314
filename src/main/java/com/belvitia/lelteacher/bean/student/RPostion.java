package com.belvitia.lelteacher.bean.student;

import android.view.View;

/**
 * A drop slot of the frog game: its place on screen {x, y, width, height}, the word view put in
 * it (if any), that word's text, and whether the slot is taken.
 */
public class RPostion {

    /**
     * 格子的位置 x, y, 宽, 高
     */
    private int[] rpositionList;

    /**
     * 放入格子的控件
     */
    private View v;

    /**
     * 放入格子的单词
     */
    private String text;

    /**
     * 格子是否已放入单词
     */
    private boolean index;

    public int[] getRpositionList() {
        return rpositionList;
    }

    public void setRpositionList(int[] rpositionList) {
        this.rpositionList = rpositionList;
    }

    public View getV() {
        return v;
    }

    public void setV(View v) {
        this.v = v;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }
}
