package com.belvitia.lelteacher.bean.student;

import android.graphics.Bitmap;

/**
 * One piece of a jigsaw picture: its place in the grid (row by row), its bitmap, and whether it
 * has been put in its place.
 */
public class ImagePiece {

    /**
     * 位置
     */
    private int index;

    /**
     * 图片
     */
    private Bitmap bitmap;

    /**
     * 是否已拼好
     */
    private boolean isShow;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
