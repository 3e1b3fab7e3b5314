package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One picture of a listen-and-choose question (T010).
 */
public class ListenChoiceList implements Serializable {
    private String imgUrl;
    /** 1 marks a right answer. */
    private int status;
    /** The user's current pick. */
    private boolean select;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
