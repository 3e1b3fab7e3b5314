/*
 * One flat record serves all four kinds of feed entry. The type field tells which kind this is,
 * and getItemType returns that same value so a multi-type list adapter can give each kind its own
 * row. The homework fields and the notice fields sit side by side, and nothing here ties either
 * group to a type or clears the fields of other kinds. Code that reads an entry therefore branches
 * on type before using a group.
 */
package com.belvitia.lelteacher.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of the class activity feed (GET_CLASSDYNAMEICS): type 1 growth record, 2 objective
 * homework, 3 subjective homework, 4 notice.
 */
public class ClassDyList implements MultiItemEntity {
    private int type;
    private String classGuid;
    private String className;
    private String teacherName;
    /**
     * Two separate date texts. Neither is parsed or compared here.
     */
    private String date;
    private String updateDate;
    private String content;
    /**
     * A single image address, unlike TeachCirInfo, which holds a list of images.
     */
    private String imageUrl;
    private String homeworkId;
    private String workName;
    /**
     * An int that reads 0 when absent. This class defines no meaning for its values.
     */
    private int workStatus;
    /**
     * Start and end are kept as text, and nothing here checks their order.
     */
    private String startTime;
    private String endTime;
    private String noticeId;
    private String noticeTitle;
    private String noticeContent;

    /**
     * Returns type unchanged; for example, a notice entry reports 4. Changing the type codes
     * changes which row kind each entry is given.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
