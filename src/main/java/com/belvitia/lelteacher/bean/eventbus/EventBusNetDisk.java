/*
 * Carries an int type code and a text message. No constructor sets the message, so it can only be
 * supplied through setNetDiskMsg.
 */
package com.belvitia.lelteacher.bean.eventbus;

public class EventBusNetDisk {

    private int netDiskTyple;

    /**
     * 传递的信息
     */
    private String netDiskMsg;


    public EventBusNetDisk() {
    }

    /**
     * netDiskMsg stays null here until it is set.
     */
    public EventBusNetDisk(int netDiskTyple) {
        this.netDiskTyple = netDiskTyple;
    }

    public String getNetDiskMsg() {
        return netDiskMsg;
    }

    public void setNetDiskMsg(String netDiskMsg) {
        this.netDiskMsg = netDiskMsg;
    }

    public int getNetDiskTyple() {
        return netDiskTyple;
    }

    public void setNetDiskTyple(int netDiskTyple) {
        this.netDiskTyple = netDiskTyple;
    }


}
