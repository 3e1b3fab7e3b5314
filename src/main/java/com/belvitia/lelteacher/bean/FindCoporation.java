/*
 * Form holding the three values a new school needs, filled through setters before it is sent; all
 * of them are strings, size included, so nothing here checks or converts a number.
 */
package com.belvitia.lelteacher.bean;

/**
 * The new-school form sent to CREATE_CORPORATION.
 */
public class FindCoporation {
    private String corporationName;
    private String corporationType;
    private String corporationSize;

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCorporationType() {
        return corporationType;
    }

    public void setCorporationType(String corporationType) {
        this.corporationType = corporationType;
    }

    public String getCorporationSize() {
        return corporationSize;
    }

    public void setCorporationSize(String corporationSize) {
        this.corporationSize = corporationSize;
    }
}
