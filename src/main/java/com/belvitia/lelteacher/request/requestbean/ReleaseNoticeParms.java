/*
 * Holds the values of one notice: corporation, grade and class identifiers with their names, title
 * and content text, a full and a small image URL, and three int settings. Every field has a getter
 * and setter that store and return the value unchanged; no field depends on another, and nothing
 * checks that, for example, className matches classGuid.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ReleaseNoticeParms {
    private String corporationGuid;
    private String classGuid;
    private String className;
    private String gradeGuid;
    private String gradeName;
    /**
     * Two separate URL strings are kept; setting one leaves the other untouched, so both must be
     * set when both are wanted.
     */
    private String imageSmallUrl;
    private String imageUrl;
    /**
     * Content and title are plain strings with no length limit or trimming applied here.
     */
    private String noticeContent;
    private String noticeTitle;
    /**
     * isAdmin, noticeRange and noticeType are primitive ints, so each reads 0 until set and cannot
     * signal absence with null.
     */
    private int isAdmin;
    private int noticeRange;
    private int noticeType;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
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

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getNoticeRange() {
        return noticeRange;
    }

    public void setNoticeRange(int noticeRange) {
        this.noticeRange = noticeRange;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
