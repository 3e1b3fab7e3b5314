/*
 * Holds one module row of a unit's list and hands it to a multi-type list adapter through
 * MultiItemEntity. Along with the server fields (code, names, icon, module type, status, free) it
 * carries type, which picks the row layout.
 */
package com.belvitia.lelteacher.bean.student;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A module of a phonics or Disney unit (GET_BOOKPHMCHILDMoudle, key moduleList). type (1 or 2) is the row style the screens assign.
 */
public class PhmUnitModule implements Serializable, MultiItemEntity {
    private String lessonModuleCode;
    private String cnName;
    private String enName;
    private String icon;
    /**
     * Not used for the row layout, since getItemType reads type and not this value.
     */
    private int moduleType;
    /** 1 done, 2 next to do, 3 not yet reachable. */
    private int status;
    /** 0 locked, 1 free. */
    private int free;
    private int type;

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

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns type unchanged. A module whose type was never set therefore reports item type 0,
     * which matches neither row style 1 nor 2.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
