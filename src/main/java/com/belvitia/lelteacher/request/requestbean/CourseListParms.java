/*
 * Holds a page number and three string selectors, book number, book unit and question number, each
 * set and read independently with no checks.
 */
package com.belvitia.lelteacher.request.requestbean;

public class CourseListParms {
    /**
     * Primitive int that reads 0 until set; no range check is applied to it here.
     */
    private int pageNum;
    private String bookNo;
    private String  bookUnit;
    private String questionNumber;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getBookUnit() {
        return bookUnit;
    }

    public void setBookUnit(String bookUnit) {
        this.bookUnit = bookUnit;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }
}
