package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET_QUERYLESSONS: the lessons of a Greenman book and the book's sell type.
 */
public class OsLessonOutTotal implements Serializable {
    private int sellType;
    private List<OsLessonOut> apiOsLessonOut;

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public List<OsLessonOut> getApiOsLessonOut() {
        return apiOsLessonOut;
    }

    public void setApiOsLessonOut(List<OsLessonOut> apiOsLessonOut) {
        this.apiOsLessonOut = apiOsLessonOut;
    }
}
