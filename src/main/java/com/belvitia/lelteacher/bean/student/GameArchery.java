package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One picture of an archery round (apiLessonArcheryChildOuts) or of a word-war round
 * (apiLessonWordWarChildOuts).
 */
public class GameArchery implements Serializable {

    /**
     * 图片链接
     */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
