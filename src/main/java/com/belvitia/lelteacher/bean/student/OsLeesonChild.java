/*
 * Holds one unit of a lesson as plain fields with getters and setters: its codes, names in two
 * languages, icon, lock and progress state, sell type and the book it belongs to. Nothing is
 * checked or derived, and each setter stores its value as given.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One unit inside a Greenman lesson; it travels as the "OsLessonToData" extra.
 */
public class OsLeesonChild implements Serializable {
    private String code;
    private String moduleId;
    private String cnName;
    private String enName;
    private String icon;
    /** 0 locked, 1 free. */
    private int free;
    /** 0 until the previous unit is done. */
    private int status;
    /** Fraction done, 0 to 1. */
    private double progress;
    /**
     * No initializer, so a unit that is never given a sell type reads 0, unlike the -1 default
     * that NewBookFunOnLine starts with.
     */
    private int sellType;
    /**
     * This is written along with the unit whenever the object is serialized, so MyBook must be
     * Serializable too; otherwise writing the unit throws NotSerializableException.
     */
    private MyBook myBook;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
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

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public MyBook getMyBook() {
        return myBook;
    }

    public void setMyBook(MyBook myBook) {
        this.myBook = myBook;
    }
}
