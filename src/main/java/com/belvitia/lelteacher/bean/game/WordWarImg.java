/*
 * Describes one image choice: whether it was chosen, a correctness code, which side it sits on,
 * its image URL and its answer text.
 */
package com.belvitia.lelteacher.bean.game;

public class WordWarImg {

    /**
     * 是否被选择
     */
    private boolean isChoiced;

    /**
     * 是否正确
     */
    private int tureTyple;

    /**
     * 是否左边
     */
    private boolean isLeft;

    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 图片对象的答案
     */
    private String answer;

    /**
     * tureTyple is an int rather than a boolean, so it can hold more than two states; callers
     * choose its values.
     */
    public int getTureTyple() {
        return tureTyple;
    }

    public void setTureTyple(int tureTyple) {
        this.tureTyple = tureTyple;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public boolean isLeft() {
        return isLeft;
    }

    /**
     * isLeft starts false until it is set here.
     */
    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
