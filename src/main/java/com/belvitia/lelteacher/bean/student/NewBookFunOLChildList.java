/*
 * Holds one module of an online unit as plain serializable fields, each with a getter and setter.
 * Unlike NewBookFOther, it carries no module id or type and does not implement MultiItemEntity, so
 * it cannot choose its own row layout.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * One module of an online unit.
 */
public class NewBookFunOLChildList implements Serializable {
    /**
     * Stored as a plain string with no check, like templateCode, so whatever code is set passes
     * through unchanged.
     */
    private String moduleCode;
    private String templateCode;
    private String cnName;
    private String enName;
    private String unitName;
    private String version;
    private String icon;
    /**
     * Kept separate from icon; neither setter fills the other.
     */
    private String titleIcon;
    private String titleBackgroundUrl;
    /** Empty for modules served as template data. */
    private String zipUrl;
    /** 0 locked, 1 free. */
    private int free;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitleBackgroundUrl() {
        return titleBackgroundUrl;
    }

    public void setTitleBackgroundUrl(String titleBackgroundUrl) {
        this.titleBackgroundUrl = titleBackgroundUrl;
    }

    /**
     * May return an empty string as well as null, so a check for a download must handle both.
     */
    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Returns 0, the locked value, for a module whose flag was never set.
     */
    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }
}
