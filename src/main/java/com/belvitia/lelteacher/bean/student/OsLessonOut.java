/*
 * Holds one lesson as plain fields: its code, names in two languages, the week's names, picture
 * and video addresses, a resources flag, the sell type, the book it belongs to and its units. The
 * units are OsLeesonChild objects. The list passed to setChildsList is stored and returned as is,
 * not copied, so a change made through either reference shows in both.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

/**
 * One lesson (week) of a Greenman book.
 */
public class OsLessonOut implements Serializable {
    private String code;
    private String cnName;
    private String enName;
    private String weekCnName;
    private String weekEnName;
    private String weekImgUrl;
    private String weekVideoUrl;
    /** 0 hides the week's resource bank. */
    private int hasResources;
    /**
     * Defaults to 0 when never set. It is held per lesson, apart from the sellType that each unit
     * in childsList carries.
     */
    private int sellType;
    private MyBook book;
    /**
     * Null until setChildsList is called, so code that walks the units has to handle a lesson with
     * no list.
     */
    private List<OsLeesonChild> childsList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getWeekCnName() {
        return weekCnName;
    }

    public void setWeekCnName(String weekCnName) {
        this.weekCnName = weekCnName;
    }

    public String getWeekEnName() {
        return weekEnName;
    }

    public void setWeekEnName(String weekEnName) {
        this.weekEnName = weekEnName;
    }

    public String getWeekImgUrl() {
        return weekImgUrl;
    }

    public void setWeekImgUrl(String weekImgUrl) {
        this.weekImgUrl = weekImgUrl;
    }

    public String getWeekVideoUrl() {
        return weekVideoUrl;
    }

    public void setWeekVideoUrl(String weekVideoUrl) {
        this.weekVideoUrl = weekVideoUrl;
    }

    public int getHasResources() {
        return hasResources;
    }

    public void setHasResources(int hasResources) {
        this.hasResources = hasResources;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public MyBook getBook() {
        return book;
    }

    public void setBook(MyBook book) {
        this.book = book;
    }

    public List<OsLeesonChild> getChildsList() {
        return childsList;
    }

    public void setChildsList(List<OsLeesonChild> childsList) {
        this.childsList = childsList;
    }
}
