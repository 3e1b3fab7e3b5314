/*
 * Plain record of an int jurisdictionTyple, the strings jsdTitle and jsdInttraductuon, and an
 * isOpen flag; the fields are declared after the accessors and start as 0, null and false.
 */
package com.belvitia.lelteacher.bean.student;

public class JurisdictionEnty {
    private int jurisdictionTyple;

    public int getJurisdictionTyple() {
        return jurisdictionTyple;
    }

    public void setJurisdictionTyple(int jurisdictionTyple) {
        this.jurisdictionTyple = jurisdictionTyple;
    }

    public String getJsdTitle() {
        return jsdTitle;
    }

    public void setJsdTitle(String jsdTitle) {
        this.jsdTitle = jsdTitle;
    }

    public String getJsdInttraductuon() {
        return jsdInttraductuon;
    }

    public void setJsdInttraductuon(String jsdInttraductuon) {
        this.jsdInttraductuon = jsdInttraductuon;
    }

    /**
     * The isOpen field is exposed as the bean property open through isOpen() and setOpen().
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private String jsdTitle;
    private String jsdInttraductuon;
    private boolean isOpen;
}
