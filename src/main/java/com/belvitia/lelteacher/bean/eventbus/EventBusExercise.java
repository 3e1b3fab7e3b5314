/*
 * Pairs an int message type with optional text. The three constructors take the type alone, the
 * text and then the type, or nothing, and any field they skip stays at its default.
 */
package com.belvitia.lelteacher.bean.eventbus;

public class EventBusExercise {

    /**
     * 传递的信息类型
     */
    private int msgTyple;
    private String msg;


    public EventBusExercise(int msgTyple) {
        this.msgTyple = msgTyple;
    }

    /**
     * The text comes first and the type second, which is the reverse of the field order.
     */
    public EventBusExercise(String msg, int msgTyple) {
        this.msg = msg;
        this.msgTyple = msgTyple;
    }

    /**
     * With no arguments, msgTyple is 0 and msg is null until the setters run.
     */
    public EventBusExercise() {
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
