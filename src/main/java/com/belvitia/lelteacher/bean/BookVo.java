package com.belvitia.lelteacher.bean;

/**
 * A book of a Series (bookVo1s), picked in CreatHwActivity's spinner, which shows toString().
 */
public class BookVo {
    private Long bookId;
    private String bookName;

    @Override
    public String toString() {
        return bookName;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
