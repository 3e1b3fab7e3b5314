/*
 * Serializable pair of corporationGuid and corporationName strings; both start null and change
 * only through their setters, with no check that they match each other.
 */
package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

public class CorporationInfo implements Serializable {
    private String corporationGuid;
    private String corporationName;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }
}
