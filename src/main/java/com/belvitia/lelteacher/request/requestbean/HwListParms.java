/*
 * Pairs a corporation guid with an int page number; both are stored and returned exactly as given,
 * and the page number starts at 0.
 */
package com.belvitia.lelteacher.request.requestbean;

public class HwListParms {
    private String corporationGuid;
    private int pageNum;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
