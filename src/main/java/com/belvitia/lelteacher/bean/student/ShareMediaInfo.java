/*
 * Carries the data for sharing a module: time taken, module id, code and type, book id, a share
 * image URL, and a list of ShareMedia entries. Every member is a plain getter and setter. Unlike
 * the serializable beans beside it, it does not implement Serializable, so Java serialization
 * cannot write it.
 */
package com.belvitia.lelteacher.bean.student;

import java.util.List;

public class ShareMediaInfo {

    /**
     * 花费时间
     */
    private int takeTime;

    /**
     * Returns 0 when never set; no time unit is fixed here.
     */
    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    private String moduleId;
    /**
     * Held as a long, the same type ReportReadInfo sends for bookId, while moduleId here is a
     * String.
     */
    private long bookId;
    private String moduleCode;
    private String moduleType;
    private String shareImgUrl;
    private List<ShareMedia> list;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public List<ShareMedia> getList() {
        return list;
    }

    public void setList(List<ShareMedia> list) {
        this.list = list;
    }

}
