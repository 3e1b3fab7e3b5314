/*
 * Holds four int settings and a corporation guid, each stored and returned as given through its
 * getter and setter pair.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ClassListParms {
    /**
     * All four int fields are primitives, so they read 0 until set; isAdmin is an int rather than
     * a boolean and accepts any int value.
     */
    private int isAdmin;
    private int pageNum;
    private int classType;
    private int workRange;

    private String corporationGuid;

    public int getWorkRange() {
        return workRange;
    }

    public void setWorkRange(int workRange) {
        this.workRange = workRange;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }


    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }
}
