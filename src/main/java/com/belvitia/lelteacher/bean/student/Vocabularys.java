/*
 * Serializable pair of a word's English and Chinese names, each stored and returned as given by
 * plain accessors, with no trimming or checks.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * A word of a teaching point (T001).
 */
public class Vocabularys implements Serializable {
    private String enName;
    private String cnName;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }
}
