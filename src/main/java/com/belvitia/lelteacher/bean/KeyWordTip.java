/*
 * A serializable wrapper around a single corporation identifier string, with one getter and one
 * setter.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

public class KeyWordTip implements Serializable {
    /**
     * corporationGuid : DC_Guid
     */

    private String corporationGuid;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }
}
