/*
 * Pairs the current ThisRecord with the BestRecord so both travel as one object; either one is
 * null until it is set.
 */
package com.belvitia.lelteacher.bean.game;

public class GameBallCompInfo {

    /**
     * 此次记录
     */
    private ThisRecord thisRecord;

    /**
     * 最好记录
     */
    private BestRecord bestRecord;

    public ThisRecord getThisRecord() {
        return thisRecord;
    }

    public void setThisRecord(ThisRecord thisRecord) {
        this.thisRecord = thisRecord;
    }

    public BestRecord getBestRecord() {
        return bestRecord;
    }

    public void setBestRecord(BestRecord bestRecord) {
        this.bestRecord = bestRecord;
    }
}
