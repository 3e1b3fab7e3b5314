package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * Latest app version, as answered by UPDATA_VERSION.
 */
public class VersionInfo implements Serializable {
    /** latest version name */
    private String version;
    /** 1 when the update cannot be skipped */
    private int forcedUpdate;
    /** download page */
    private String linkUrl;
    /** what is new */
    private String updateContent;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
