/*
 * Wraps one int operation code in a mutable holder; the constructor requires the code and the
 * setter can replace it later.
 */
package com.belvitia.lelteacher.bean.eventbus;

public class EventBusClass {

    private int classOpearTyple;

    public EventBusClass(int classOpearTyple) {
        this.classOpearTyple = classOpearTyple;
    }

    public int getClassOpearTyple() {
        return classOpearTyple;
    }

    public void setClassOpearTyple(int classOpearTyple) {
        this.classOpearTyple = classOpearTyple;
    }
}
