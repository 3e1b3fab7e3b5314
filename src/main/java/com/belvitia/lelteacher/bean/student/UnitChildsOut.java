/*
 * Serializable holder for one unit module: its lesson module code, Chinese and English names, icon
 * and progress status, each with a plain getter and setter and no validation.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A module of a Greenman unit (GET_QUERYUNITDATA, key unitChildsOut).
 */
public class UnitChildsOut implements Serializable {
    private String lessonModuleCode;
    private String cnName;
    private String enName;
    private String icon;
    /** 1 done, 2 next to do, 3 not yet reachable. */
    private int status;

    public String getLessonModuleCode() {
        return lessonModuleCode;
    }

    public void setLessonModuleCode(String lessonModuleCode) {
        this.lessonModuleCode = lessonModuleCode;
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

    /**
     * Returns the raw int with no range check, so a value outside 1 to 3, or 0 when never set,
     * reaches the caller unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
