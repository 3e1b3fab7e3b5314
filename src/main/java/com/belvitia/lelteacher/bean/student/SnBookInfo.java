/*
 * Describes a book series: publisher id, flagship value, code type, series name, the books in the
 * series as ApiBookInfo items, and a MyBook shelf entry. All members are plain accessors except
 * codeType, which is boxed and has two setters.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

public class SnBookInfo implements Serializable {

    private String publishId;
    private String flagShip;
    /**
     * An Integer, so it can hold null; getCodeType unboxes it to an int.
     */
    private Integer codeType;
    private List<ApiBookInfo> apiBookOutList;
    private String seriesName;

    private MyBook apiMyBookshelf;

    public MyBook getApiMyBookshelf() {
        return apiMyBookshelf;
    }

    public void setApiMyBookshelf(MyBook apiMyBookshelf) {
        this.apiMyBookshelf = apiMyBookshelf;
    }

    /**
     * Accepts null, unlike setCodeType(int); a call with a plain int argument resolves to the int
     * overload instead.
     */
    public void setCodeType(Integer codeType) {
        this.codeType = codeType;
    }

    /**
     * Unboxes the Integer, so it throws NullPointerException if codeType was never set or was set
     * to null; for example, after setCodeType((Integer) null) this call fails.
     */
    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getFlagShip() {
        return flagShip;
    }

    public void setFlagShip(String flagShip) {
        this.flagShip = flagShip;
    }

    public List<ApiBookInfo> getApiBookOutList() {
        return apiBookOutList;
    }

    public void setApiBookOutList(List<ApiBookInfo> apiBookOutList) {
        this.apiBookOutList = apiBookOutList;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

}
