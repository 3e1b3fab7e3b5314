/*
 * Holds a publisher's display name, numeric id and its list of Series as plain mutable fields,
 * with no checks on any of them.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

public class Publisher{
    private String publishName;
    private long publishId;
    private List<Series> seriesVo1s;

    /**
     * Returns only the name, so any view that renders the object as text shows the name, or null
     * if setPublishName was never called.
     */
    @Override
    public String toString() {
        return publishName;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public List<Series> getSeriesVo1s() {
        return seriesVo1s;
    }

    public void setSeriesVo1s(List<Series> seriesVo1s) {
        this.seriesVo1s = seriesVo1s;
    }

}
