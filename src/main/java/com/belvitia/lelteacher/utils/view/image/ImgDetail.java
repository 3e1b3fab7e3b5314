/*
 * Serializable set of arguments for a full-screen image viewer: the list of image paths, the index
 * to show first, and whether the paths point to local images.
 */
package com.belvitia.lelteacher.utils.view.image;

import java.io.Serializable;
import java.util.List;

/**
 * 图片大图查看（ImageDetailActivity）的参数：图片列表、当前位置、是否本地图片
 */
public class ImgDetail implements Serializable {
    /**
     * 当前显示第几张（从 0 开始）
     */
    private int position;
    /**
     * true-本地图片（按 Uri 加载） false-网络图片
     */
    private boolean location;
    /**
     * For the object to serialize, the list instance stored here must itself be serializable, as
     * ArrayList is.
     */
    private List<String> imgList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
