/*
 * Serializable pairing of a bitmap path string and an isLeft flag with a DataInfo; dataInfo is
 * declared in the middle of the class but is an ordinary field, set only through setDataInfo.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class DataInfoBitmap implements Serializable{
    private String bitmapPath;
    private boolean isLeft;

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    private DataInfo dataInfo;

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }
}
