/*
 * Pairs an int moduleTypeId with a NewBFChildOut held in a field named pageOut; both are set only
 * through setters and start as 0 and null.
 */
package com.belvitia.lelteacher.bean.student;

public class NewBFChildInfo {
    private int moduleTypeId;
    private NewBFChildOut pageOut;

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    public void setModuleTypeId(int moduleTypeId) {
        this.moduleTypeId = moduleTypeId;
    }

    public NewBFChildOut getPageOut() {
        return pageOut;
    }

    public void setPageOut(NewBFChildOut pageOut) {
        this.pageOut = pageOut;
    }
}
