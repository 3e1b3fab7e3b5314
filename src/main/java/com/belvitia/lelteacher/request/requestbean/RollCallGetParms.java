/*
 * Holds a long class detail id, a type string and a class guid through plain getters and setters.
 */
package com.belvitia.lelteacher.request.requestbean;

public class RollCallGetParms {

    private long classDetailId;
    /**
     * The type is a free string, not an enum or int, so any text is accepted.
     */
    private String type;
    private String classGuid;

    public long getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(long classDetailId) {
        this.classDetailId = classDetailId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }
}
