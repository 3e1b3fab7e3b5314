/*
 * Keeps three strings, a phone number, a new password and an SMS code, each behind a plain getter
 * and setter; nothing is validated or trimmed, so any value, null included, is kept as given.
 */
package com.belvitia.lelteacher.request.requestbean;

/**
 * Parameters of a password change by SMS code.
 */
public class EditPwdParms {
    private String phoneNumber;
    /** new password */
    private String pwd;
    /** SMS code */
    private String vcode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
