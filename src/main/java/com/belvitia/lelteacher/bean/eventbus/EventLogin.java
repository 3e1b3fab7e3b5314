/*
 * Holds an int login message type and a login text; the type can be passed to the constructor, but
 * the text can only be set through its setter.
 */
package com.belvitia.lelteacher.bean.eventbus;

public class EventLogin {
    private int msgLoginType;
    private String LoginMsg;

    public EventLogin() {
    }

    public EventLogin(int msgLoginType) {
        this.msgLoginType = msgLoginType;
    }

    public String getLoginMsg() {
        return LoginMsg;
    }

    /**
     * Assigns the capitalised field directly; its lowercase parameter name keeps the two apart
     * without needing this.
     */
    public void setLoginMsg(String loginMsg) {
        LoginMsg = loginMsg;
    }

    public int getMsgLoginType() {
        return msgLoginType;
    }

    public void setMsgLoginType(int msgLoginType) {
        this.msgLoginType = msgLoginType;
    }
}
