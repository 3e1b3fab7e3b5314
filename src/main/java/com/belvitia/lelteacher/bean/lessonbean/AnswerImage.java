package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;

/**
 * One picture answer of a drag child question (ApiDragChildQuestion.answer). The server sends
 * image (sorting questions, QT1034) or leftImage/rightImage/allImage (matching halves and the
 * joined picture, QT1037/QT1038). text, horIndex and verIndex are set on the client: the column's
 * heading and the answer's column and row.
 */
public class AnswerImage implements Serializable {

    private String image;
    private String leftImage;
    private String rightImage;
    private String allImage;
    private String text;
    private int horIndex;
    private int verIndex;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public String getAllImage() {
        return allImage;
    }

    public void setAllImage(String allImage) {
        this.allImage = allImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getHorIndex() {
        return horIndex;
    }

    public void setHorIndex(int horIndex) {
        this.horIndex = horIndex;
    }

    public int getVerIndex() {
        return verIndex;
    }

    public void setVerIndex(int verIndex) {
        this.verIndex = verIndex;
    }
}
