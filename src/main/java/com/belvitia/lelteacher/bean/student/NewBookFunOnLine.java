package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an online book (apiUrl 1, 2, 3 and 7): the book it belongs to, its units and the book token. Serializable, because it travels as the "BookFunOrNewOnLineData" extra.
 */
public class NewBookFunOnLine implements Serializable {
    /** Copied from MyBook.sellType when the book is opened; -1 until then. */
    private int sellType = -1;
    private MyBook book;
    /** The user's token, kept so unit requests can send it. */
    private String token;
    private String publisherUrl;
    /** Book name colour without "#", e.g. "ff6600". */
    private String fontColor;
    private List<NewBookFunOLChild> unitList;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public void setPublisherUrl(String publisherUrl) {
        this.publisherUrl = publisherUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public List<NewBookFunOLChild> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<NewBookFunOLChild> unitList) {
        this.unitList = unitList;
    }
}
