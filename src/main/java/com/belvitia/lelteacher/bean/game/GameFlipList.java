/*
 * Groups word entries into three pages, each its own List of GameFlip that is set and read
 * independently; any page that was never set is null.
 */
package com.belvitia.lelteacher.bean.game;

import java.util.List;

public class GameFlipList {
    /**
     * 第一页数据
     */
    private List<GameFlip> firstList;

    /**
     * 第2页数据
     */
    private List<GameFlip> secondList;

    /**
     * 第三页数据
     */
    private List<GameFlip> thirdList;

    public List<GameFlip> getFirstList() {
        return firstList;
    }

    /**
     * Stores the list as given without copying, so the caller and this object share it.
     */
    public void setFirstList(List<GameFlip> firstList) {
        this.firstList = firstList;
    }

    public List<GameFlip> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<GameFlip> secondList) {
        this.secondList = secondList;
    }

    public List<GameFlip> getThirdList() {
        return thirdList;
    }

    public void setThirdList(List<GameFlip> thirdList) {
        this.thirdList = thirdList;
    }
}
