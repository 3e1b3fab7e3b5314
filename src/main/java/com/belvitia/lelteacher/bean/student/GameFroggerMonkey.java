package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One word of a frog-crossing, hide-and-seek or monkey-tree round.
 */
public class GameFroggerMonkey implements Serializable {

    /**
     * 单词
     */
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
