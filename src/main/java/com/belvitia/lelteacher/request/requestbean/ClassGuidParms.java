package com.belvitia.lelteacher.request.requestbean;

/**
 * Parameters naming one class, with the page of a paged list.
 */
public class ClassGuidParms {
    private String classGuid;
    /** page of a paged list, from 1 */
    private int pageNum;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
