package com.belvitia.lelteacher.bean.student;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One page of an animated picture book (PBDetail.showLists). imgName and lyrPositions come from
 * zipConfig.json; the rest is filled in on screen: the subtitle lines of the page (orderList, from
 * lyrPositions "2,3,4"), its time span and text, the local recording and the page view.
 */
public class PBDetailInfo {
    private String imgName;
    /** 1-based subtitle indexes of the page, comma separated. */
    private String lyrPositions;
    private List<String> orderList;
    private long startTime;
    private long endTime;
    private String words;
    private String recordLoaclPath;
    private View view;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getLyrPositions() {
        return lyrPositions;
    }

    public void setLyrPositions(String lyrPositions) {
        this.lyrPositions = lyrPositions;
    }

    public List<String> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getRecordLoaclPath() {
        return recordLoaclPath;
    }

    public void setRecordLoaclPath(String recordLoaclPath) {
        this.recordLoaclPath = recordLoaclPath;
    }

    /** The page view built on screen; never read from or written to JSON. */
    @JSONField(serialize = false, deserialize = false)
    public View getView() {
        return view;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setView(View view) {
        this.view = view;
    }
}
