/*
 * Holds three int settings and two strings, a corporation guid and a work name, each stored and
 * returned exactly as given.
 */
package com.belvitia.lelteacher.request.requestbean;

public class TestAssemParms {

    /**
     * The three ints are primitives, so each reads 0 until set; no range or page bound is enforced
     * in this class.
     */
    private int isAdmin;
    private int pageNum;
    private int workRange;
    private String corporationGuid;
    private String workName;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getWorkRange() {
        return workRange;
    }

    public void setWorkRange(int workRange) {
        this.workRange = workRange;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
