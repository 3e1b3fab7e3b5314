/*
 * Collects the fields of a create call: corporation guid, curriculum name, class number, grade
 * guid and name, publisher, series and book each as an id plus a name, and a free remark. All sit
 * behind plain getters and setters with no validation.
 */
package com.belvitia.lelteacher.request.requestbean;

public class creatHwParms {
    private String corporationGuid;
    private String curriculumName;
    /**
     * Primitive int, so an unset class number reads 0 and cannot be told apart from an explicit 0.
     */
    private int classNumber;
    /**
     * Guid and display name travel as separate strings; the code never checks that they match.
     */
    private String gradeGuid;
    private String gradeName;
    /**
     * The three ids are boxed Long, so unlike classNumber they stay null when unset, and unboxing
     * a null one into a long throws NullPointerException.
     */
    private Long publisherId;
    private String publisherName;
    private Long seriesId;
    private String seriesName;
    private Long bookId;
    private String bookName;
    /**
     * Free text kept as given; it stays null until set and has no length limit here.
     */
    private String remark;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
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

    public Long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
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

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
