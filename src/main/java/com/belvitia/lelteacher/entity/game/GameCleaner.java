package com.belvitia.lelteacher.entity.game;

import java.io.Serializable;

/**
 * One blank of a cleaner round (TemplateOutList.answerChildOutList): the word that fills it.
 * The blanks come in sentence order.
 */
public class GameCleaner implements Serializable {

    /**
     * 答案
     */
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
