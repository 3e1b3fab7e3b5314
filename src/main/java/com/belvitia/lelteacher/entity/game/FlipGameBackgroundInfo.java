package com.belvitia.lelteacher.entity.game;

import java.io.Serializable;

/**
 * One card-back picture of the audio flip game (QueryTemplateOut.osSeriesPictureList).
 */
public class FlipGameBackgroundInfo implements Serializable {

    /**
     * 卡背图片链接
     */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
