/*
 * Serializable filter entry made of a string book id, a display name and a selection flag, each
 * read and written through plain accessors.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A book in the wrong-question filter; bookId "" stands for all books.
 */
public class TopicBookInfo implements Serializable {
    private String bookId;
    private String bookName;
    /**
     * Selection state of this entry; it stays false until setChois(true) is called.
     */
    private boolean chois;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isChois() {
        return chois;
    }

    public void setChois(boolean chois) {
        this.chois = chois;
    }
}
