/*
 * Plain holder for one teaching point, used only through its getters and setters; type selects
 * which of the three sections it falls under.
 */
package com.belvitia.lelteacher.bean;

/**
 * A teaching point of a lesson (detailElement). type 1 objective, 2 key points, 3 vocabulary.
 */
public class DetailPoint {
    /**
     * A long, so ids beyond the int range are kept.
     */
    private long pointId;
    private int type;
    private String pointTitle;
    private String pointContent;

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is stored as given; nothing here checks it against 1 to 3.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getPointTitle() {
        return pointTitle;
    }

    public void setPointTitle(String pointTitle) {
        this.pointTitle = pointTitle;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }
}
