/*
 * Groups the books of one series. toString returns seriesName alone, so a spinner entry shows only
 * the name, and changing toString changes what the picker shows.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

/**
 * A book series of a Publisher (seriesVo1s), picked in CreatHwActivity's spinner, which shows toString().
 */
public class Series {
    /**
     * A boxed Long, so it is null when absent, and unboxing it to a long would then throw.
     */
    private Long seriesId;
    private String seriesName;
    /**
     * May be null when the series has no book list. getBookVo1s returns this same list object, not
     * a copy.
     */
    private List<BookVo> bookVo1s;

    @Override
    public String toString() {
        return seriesName;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public List<BookVo> getBookVo1s() {
        return bookVo1s;
    }

    public void setBookVo1s(List<BookVo> bookVo1s) {
        this.bookVo1s = bookVo1s;
    }
}
