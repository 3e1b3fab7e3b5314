package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * What the click-read screen needs to report and log the module it shows.
 */
public class ReadDetailData implements Serializable {
    private MyBook book;
    private String moduleId;
    private String moduleCode;
    private String templateCode;
    /** -1 reports the reading by module code only. */
    private int unitId;
    /** 2 reports the reading when the screen opens. */
    private int staus;

    public MyBook getBook() {
        return book;
    }

    public void setBook(MyBook book) {
        this.book = book;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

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

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }
}
