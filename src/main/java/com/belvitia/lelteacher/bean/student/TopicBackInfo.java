package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A wrong question's record (TopicWrongEntity.info): its number, picture, where it came from and its state.
 */
public class TopicBackInfo implements Serializable {
    private String questionNum;
    private String imageUrl;
    /** 1 teacher homework, otherwise a book task. */
    private int sources;
    /** 0: the question may be deleted from the list. */
    private int status;

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSources() {
        return sources;
    }

    public void setSources(int sources) {
        this.sources = sources;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
