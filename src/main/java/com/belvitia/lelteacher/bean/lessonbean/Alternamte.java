package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;

/**
 * One draggable picture of a drag question (Question.alternamte), e.g. QT1037 and QT1043. The
 * list's order is the order the server gives, which QT1023 takes as the right order.
 */
public class Alternamte implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
