/*
 * Groups one book's name, its date text and its per-module study counts. formatData is kept as
 * ready-formatted text and is not parsed here. getStudyBookOutList returns the stored list itself,
 * so local edits to its BookUChild items, such as bar heights, stay with this object.
 */
package com.belvitia.lelteacher.bean.classes;

import java.util.List;

/**
 * A book a student uses (STUDENTLEARNBACK_BOOKUSER), with its end date and study counts.
 */
public class BookUser {
    private String bookName;
    private String formatData;
    private List<BookUChild> studyBookOutList;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFormatData() {
        return formatData;
    }

    public void setFormatData(String formatData) {
        this.formatData = formatData;
    }

    public List<BookUChild> getStudyBookOutList() {
        return studyBookOutList;
    }

    public void setStudyBookOutList(List<BookUChild> studyBookOutList) {
        this.studyBookOutList = studyBookOutList;
    }
}
