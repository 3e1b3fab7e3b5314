/*
 * Holds an int message type and optional text in the same shape as EventBusExercise; the
 * constructors take the type alone, the text and then the type, or nothing.
 */
package com.belvitia.lelteacher.bean.eventbus;

public class EventBusMsgs {

    /**
     * 传递的信息类型
     */
    private int msgTyple;
    private String msg;


    public EventBusMsgs(int msgTyple) {
        this.msgTyple = msgTyple;
    }

    public EventBusMsgs(String msg, int msgTyple) {
        this.msg = msg;
        this.msgTyple = msgTyple;
    }

    /**
     * With no arguments, the type is 0 and msg is null.
     */
    public EventBusMsgs() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public int getMsgTyple() {
        return msgTyple;
    }

    public void setMsgTyple(int msgTyple) {
        this.msgTyple = msgTyple;
    }
}
