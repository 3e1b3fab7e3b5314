package com.belvitia.lelteacher.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Content of an invitation QR code.
 */
public class ScanBean {
    /** written as "InvitationCode" by VCodeJoinActivity's QR code */
    @SerializedName(value = "InvitationCode", alternate = {"invitationCode"})
    private String InvitationCode;
    /** "1" school invitation, "2" class invitation */
    private String type;
    private String time;

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String InvitationCode) {
        this.InvitationCode = InvitationCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
