/*
 * One lesson row, Serializable so the whole object can be written to a stream or put in an Intent
 * extra; every field is set through its setter.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A lesson of a curriculum system (GET_HWDETAIL_LIST curriculumDetails).
 */
public class HwDetailItem implements Serializable {
    /**
     * A long, so ids beyond the int range are kept.
     */
    private long curriculumDetailId;
    private String curriculumName;
    private int detailSequecnce;

    public long getCurriculumDetailId() {
        return curriculumDetailId;
    }

    public void setCurriculumDetailId(long curriculumDetailId) {
        this.curriculumDetailId = curriculumDetailId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    /**
     * Returns the int as set, 0 when it was never set; nothing here checks the order.
     */
    public int getDetailSequecnce() {
        return detailSequecnce;
    }

    public void setDetailSequecnce(int detailSequecnce) {
        this.detailSequecnce = detailSequecnce;
    }
}
