package com.belvitia.lelteacher.entity.game;

import java.io.Serializable;

/**
 * One option card of a cleaner round (TemplateOutList.optionsChildOutList): a word, and a
 * picture when the card has one.
 */
public class GameCleanerCard implements Serializable {

    /**
     * 选项
     */
    private String word;

    /**
     * 选项图片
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
