/*
 * Serializable holder for one department disk's id, name and logo address, so it can be put into
 * an Intent or Bundle extra and read back whole. publishId is a String, so compare it with equals.
 */
package com.belvitia.lelteacher.bean.home;

import java.io.Serializable;

/**
 * A department disk the teacher can open (GET_NETDISKINFO_LIST myCorpList).
 */
public class CorpList implements Serializable {
    private String publishId;
    private String corpName;
    private String logo;

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
