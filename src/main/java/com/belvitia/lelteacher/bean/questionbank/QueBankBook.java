/*
 * Holds a book number, a chosen flag and a list of QueBankWeek units, and each unit has its own
 * chosen flag. The flags are set independently, and nothing here keeps a book's flag in step with
 * its units' flags.
 */
package com.belvitia.lelteacher.bean.questionbank;

import java.util.List;

public class QueBankBook {

    private String bookNo;
    private boolean isChoiced;
    private List<QueBankWeek> bookUnits;

    public List<QueBankWeek> getBookUnits() {
        return bookUnits;
    }

    public void setBookUnits(List<QueBankWeek> bookUnits) {
        this.bookUnits = bookUnits;
    }

    public QueBankBook(String bookNo) {
        this.bookNo = bookNo;
    }

    public QueBankBook() {

    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }
}
