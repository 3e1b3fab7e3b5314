/*
 * Carries a corporation guid, a notice id and an int isAdmin value through plain accessors.
 */
package com.belvitia.lelteacher.request.requestbean;

public class NoticeDetailParms {
    private String corporationGuid;
    /**
     * The notice id is a string rather than a number, so no numeric parsing happens in this type.
     */
    private String  noticeId;
    /**
     * Primitive int reading 0 until set.
     */
    private int isAdmin;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
