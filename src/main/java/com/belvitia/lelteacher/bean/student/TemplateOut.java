/*
 * Holds one template entry: its id, a dictionary id with Chinese and English names, and a cover
 * URL. Every member is a plain getter and setter with no defaults or checks, so each field reads
 * null until it is set.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * Serializable, and all five fields are Strings, so an instance serializes with no further
 * requirements.
 */
public class TemplateOut implements Serializable {

    private String dictEngName;
    private String dictId;
    private String coverUrl;
    private String dictChnName;
    private String templateId;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDictChnName() {
        return dictChnName;
    }

    public void setDictChnName(String dictChnName) {
        this.dictChnName = dictChnName;
    }

    public String getDictEngName() {
        return dictEngName;
    }

    public void setDictEngName(String dictEngName) {
        this.dictEngName = dictEngName;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}
