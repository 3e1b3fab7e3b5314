package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Draft of a lesson's classroom-performance ratings, kept per classDetailId by CacheBean:
 * the ratings entered so far and the student shown last.
 */
public class ClrPrefInfoCache implements Serializable {
    private int position;
    private List<ClrPrefInfo> list;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ClrPrefInfo> getList() {
        return list;
    }

    public void setList(List<ClrPrefInfo> list) {
        this.list = list;
    }
}
