/*
 * Pairs a curriculum id string with an int page number; pageNum reads 0 when never set, and
 * neither value is range-checked.
 */
package com.belvitia.lelteacher.request.requestbean;

public class HwDetailParms {
    private String curriculumId;
    private int pageNum;

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
