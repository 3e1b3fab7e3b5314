/*
 * Serializable holder for one module inside a book unit: its identifiers (module, content, unit
 * and picture-book ids and codes), its type and template, display names, cover and title images, a
 * zip address and a free flag. Every field has a getter and setter that read or write it directly
 * with no checks; int fields default to 0 and strings to null when unset.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A module inside one unit of a book (UnitModules.modules).
 */
public class UnitModulesChild implements Serializable {
    private int moduleId;
    /** 1/2/5/6 template modules, 3/4/12 zip modules. */
    private int moduleTypeId;
    /**
     * String codes that identify the module; lessonModuleCode and templateCode below are separate
     * strings, and none is derived from another.
     */
    private String moduleCode;
    private String lessonModuleCode;
    private String templateCode;
    private int contentId;
    private int unitId;
    /**
     * Numeric picture-book id; like the other int ids it reads 0 when not set, which looks the
     * same as a real id of 0.
     */
    private int picBookId;
    private String cnName;
    private String enName;
    private String unitName;
    private int version;
    private String icon;
    /**
     * Two separate cover image addresses; the class keeps both and does not fall back from one to
     * the other.
     */
    private String coverUrl;
    private String coverUrlTwo;
    private String titleBackgroundUrl;
    /**
     * Address of the module's zip package, the counterpart of the zip module types listed for
     * moduleTypeId; it is null when not sent.
     */
    private String zipUrl;
    /** 0 locked, 1 free. */
    private int free;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    /**
     * Stores any int; nothing limits it to the template or zip type values listed on the field.
     */
    public void setModuleTypeId(int moduleTypeId) {
        this.moduleTypeId = moduleTypeId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getLessonModuleCode() {
        return lessonModuleCode;
    }

    public void setLessonModuleCode(String lessonModuleCode) {
        this.lessonModuleCode = lessonModuleCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getPicBookId() {
        return picBookId;
    }

    public void setPicBookId(int picBookId) {
        this.picBookId = picBookId;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrlTwo() {
        return coverUrlTwo;
    }

    public void setCoverUrlTwo(String coverUrlTwo) {
        this.coverUrlTwo = coverUrlTwo;
    }

    public String getTitleBackgroundUrl() {
        return titleBackgroundUrl;
    }

    public void setTitleBackgroundUrl(String titleBackgroundUrl) {
        this.titleBackgroundUrl = titleBackgroundUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public int getFree() {
        return free;
    }

    /**
     * Accepts any int; only 0 and 1 have a meaning noted on the field, and an unset value of 0
     * reads as locked.
     */
    public void setFree(int free) {
        this.free = free;
    }
}
