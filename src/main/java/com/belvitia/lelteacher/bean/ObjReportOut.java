/*
 * Pairs an accuracy rate with the list of ObjReport question rows it belongs to.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

public class ObjReportOut {

    /**
     * accuracyrate : 0.25
     * questionOutList : [{"Nmb":1,"questionTitle":"选项"},{"Nmb":2,"questionTitle":"选项"},{"Nmb":3,"questionTitle":"选项"},{"Nmb":4,"questionTitle":"选项"}]
     */

    private String accuracyrate;
    private List<ObjReport> questionOutList;
    /**
     * The rate is kept as a String such as "0.25", so callers must parse it before doing
     * arithmetic. Nothing checks it against the list's contents.
     */
    public String getAccuracyrate() {
        return accuracyrate;
    }

    public void setAccuracyrate(String accuracyrate) {
        this.accuracyrate = accuracyrate;
    }

    public List<ObjReport> getQuestionOutList() {
        return questionOutList;
    }

    public void setQuestionOutList(List<ObjReport> questionOutList) {
        this.questionOutList = questionOutList;
    }
}
