/*
 * Bundles a long class detail id with a list of ClrPrefInfo entries through plain getters and
 * setters.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.ClrPrefInfo;

import java.util.List;

public class ClrPrefParms {

    private long classDetailId;
    private List<ClrPrefInfo> performanceList;

    public long getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(long classDetailId) {
        this.classDetailId = classDetailId;
    }

    public List<ClrPrefInfo> getPerformanceList() {
        return performanceList;
    }

    /**
     * Keeps the given list reference rather than a copy, and a null argument is stored as null.
     */
    public void setPerformanceList(List<ClrPrefInfo> performanceList) {
        this.performanceList = performanceList;
    }
}
