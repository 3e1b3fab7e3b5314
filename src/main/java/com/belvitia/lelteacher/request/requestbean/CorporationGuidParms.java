/*
 * Wraps a single corporation guid string with a getter and setter; the value is null until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class CorporationGuidParms {
    private String corporationGuid;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }
}
