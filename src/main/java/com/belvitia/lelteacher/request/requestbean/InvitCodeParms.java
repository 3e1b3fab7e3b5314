/*
 * Holds a class guid and an invitation code as two independent strings; the setters store any
 * value, null or empty included, without checking.
 */
package com.belvitia.lelteacher.request.requestbean;

public class InvitCodeParms {
    private String classGuid;
    private String invitationCode;
    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
