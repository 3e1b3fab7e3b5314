package com.belvitia.lelteacher.view.flipaudio;

import java.io.Serializable;

/**
 * One card of the audio flip game (TemplateOutList.outList). Its face is a word (type 0), a
 * recording (type 1) or a picture (type 2); content holds the word, or the recording's or the
 * picture's address. Two cards with the same cardId form a pair.
 */
public class NewFlipCardItem implements Serializable {

    /**
     * 配对编号（相同的为一对）
     */
    private String cardId;

    /**
     * 显示类型：0 文字，1 录音，2 图片
     */
    private int type;

    /**
     * 文字或录音、图片的链接
     */
    private String content;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
