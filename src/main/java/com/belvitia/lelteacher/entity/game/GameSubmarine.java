package com.belvitia.lelteacher.entity.game;

import java.io.Serializable;

/**
 * One choice of a deep-dive round (TemplateOutList.apiLessonSubmarineChildOuts): a word and its
 * picture. The round's word (TemplateOutList.word) names the right one.
 */
public class GameSubmarine implements Serializable {

    /**
     * 单词
     */
    private String word;

    /**
     * 图片
     */
    private String imgUrl;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
