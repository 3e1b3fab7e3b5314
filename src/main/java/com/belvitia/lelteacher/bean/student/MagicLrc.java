/*
 * Serializable entry holding a start time in seconds as a long, a word, an image URL and an int
 * answer; word starts as an empty string, so getWord returns non-null unless setWord(null) was
 * called.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class MagicLrc implements Serializable {
    private long startSecond;
    private String word = "";
    private String imgUrl;
    private int answer;

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(long startSecond) {
        this.startSecond = startSecond;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
