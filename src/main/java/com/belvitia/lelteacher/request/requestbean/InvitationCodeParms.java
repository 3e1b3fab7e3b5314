package com.belvitia.lelteacher.request.requestbean;

/**
 * Parameters of a look-up by invitation code (school or class).
 */
public class InvitationCodeParms {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
