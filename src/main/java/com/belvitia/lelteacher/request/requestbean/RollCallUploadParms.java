/*
 * Pairs a long class detail id with a list of RollCallList entries.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.RollCallList;

import java.util.List;

public class RollCallUploadParms {

    private long classDetailId;
    private List<RollCallList> list;

    public long getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(long classDetailId) {
        this.classDetailId = classDetailId;
    }

    public List<RollCallList> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so changes made to that list afterwards are seen by
     * getList.
     */
    public void setList(List<RollCallList> list) {
        this.list = list;
    }
}
