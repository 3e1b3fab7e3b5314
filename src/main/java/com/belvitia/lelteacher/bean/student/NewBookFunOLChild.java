/*
 * Holds one unit of an online book, with the unit's modules in childsList. It reports type as its
 * MultiItemEntity item type so one list can mix row styles. Apart from getItemType, every method
 * only gets or sets a field.
 */
package com.belvitia.lelteacher.bean.student;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One unit of an online book. type (1 or 2) is the row style the screens assign; it is the multi-item type.
 */
public class NewBookFunOLChild implements Serializable, MultiItemEntity {
    private int unitId;
    private String cnName;
    private String enName;
    private String icon;
    /**
     * Kept separate from showSort, and neither setter updates the other, so the two can hold
     * different numbers.
     */
    private int sort;
    private int showSort;
    /** Without "#". */
    private String sortFontColor;
    /** Fraction of the unit's modules done, 0 to 1. */
    private double progress;
    /** 0 locked, 1 open. */
    private int status;
    /**
     * Has no default list, so it stays null until set, and any caller that iterates it needs a
     * null check.
     */
    private List<NewBookFunOLChildList> childsList;
    /**
     * Starts at 0, outside the 1 or 2 the screens assign, so a unit added without setting type
     * reports item type 0.
     */
    private int type;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getShowSort() {
        return showSort;
    }

    public void setShowSort(int showSort) {
        this.showSort = showSort;
    }

    public String getSortFontColor() {
        return sortFontColor;
    }

    public void setSortFontColor(String sortFontColor) {
        this.sortFontColor = sortFontColor;
    }

    /**
     * Stored as given; nothing clamps it to the 0 to 1 range.
     */
    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NewBookFunOLChildList> getChildsList() {
        return childsList;
    }

    public void setChildsList(List<NewBookFunOLChildList> childsList) {
        this.childsList = childsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns type as it stands at call time, so changing type after binding changes the layout
     * picked on the next bind.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
