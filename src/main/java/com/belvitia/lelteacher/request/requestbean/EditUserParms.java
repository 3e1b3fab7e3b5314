/*
 * Holds one nickname string with a getter and setter; it stays null until set and is not checked.
 */
package com.belvitia.lelteacher.request.requestbean;

/**
 * Parameters of a profile edit.
 */
public class EditUserParms {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
