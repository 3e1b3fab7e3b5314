/*
 * Plain data holder for one left-side item that can be dragged: its mark, image or letter source,
 * audio, right-hand image, a combined image field, and flags for dragging, fuzziness and
 * completion, with plain getters and setters and no logic of its own.
 */
package com.belvitia.lelteacher.utils.view.lesson;

/**
 * 左侧文字有可以拖拽的
 */

public class DragImgLeft {
    private String mark;
    private String image;  //可以为图片或字母地址
    /**
     * Items start draggable until setDrag(false) is called.
     */
    private boolean drag = true;
    private boolean isFuzzy;
    private String allImge;
    private String subQuestionAudio;
    private String rightImage;

    /**
     * Starts false; only setDone changes it.
     */
    private boolean isDone = false;

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getSubQuestionAudio() {
        return subQuestionAudio;
    }

    public void setSubQuestionAudio(String subQuestionAudio) {
        this.subQuestionAudio = subQuestionAudio;
    }

    public boolean isFuzzy() {
        return isFuzzy;
    }

    public void setFuzzy(boolean fuzzy) {
        isFuzzy = fuzzy;
    }

    public String getAllImge() {
        return allImge;
    }

    public void setAllImge(String allImge) {
        this.allImge = allImge;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
