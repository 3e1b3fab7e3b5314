/*
 * Holds one book that an SN code can unlock as plain fields, each with a getter and setter. It
 * implements Serializable with no custom hooks, so default serialization writes every field.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A book that an SN code can unlock (SnBookInfo.apiBookOutList).
 */
public class ApiBookInfo implements Serializable {
    /**
     * A long here, while AddBookReq.IpInfo sends bookId as a String, so a caller moving the id
     * from one to the other must convert it.
     */
    private long bookId;
    private String bookName;
    private String bookCoverUrl;
    private String snCode;
    /** 1 when the book is already unlocked. */
    private int isLock;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    /**
     * Returns 0 when the field was never set, and 0 is not the unlocked value.
     */
    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
}
