/*
 * Row of a curriculum-system list holding its name, book, grade and class count, plus the edit
 * flag. Being Serializable, the whole row, edit included, can go into a stream or an Intent extra;
 * all fields are set through setters, and nothing validates them.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A curriculum system of a school (GET_HW_LIST curriculumSetupInfoOuts). edit is the row's local
 * rename mode.
 */
public class HwFragment implements Serializable {
    private String curriculumId;
    private String curriculumName;
    private String bookName;
    private String gradeName;
    /**
     * An int count that stays 0 when it is never set.
     */
    private int classNumber;
    /**
     * Defaults to false, so each new row starts out of rename mode until setEdit(true).
     */
    private boolean edit;

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
