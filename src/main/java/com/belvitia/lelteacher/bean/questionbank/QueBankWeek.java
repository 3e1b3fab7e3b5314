/*
 * Holds one unit name and a chosen flag. The no-argument constructor leaves the name null and the
 * flag false until the setters run.
 */
package com.belvitia.lelteacher.bean.questionbank;

public class QueBankWeek {

    private String bookUnit;
    private boolean isChoiced;

    public QueBankWeek(String bookUnit) {
        this.bookUnit = bookUnit;
    }

    public QueBankWeek() {

    }

    public String getBookUnit() {
        return bookUnit;
    }

    public void setBookUnit(String bookUnit) {
        this.bookUnit = bookUnit;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }
}
