package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A web page to show in WebShowActivity: its title and address.
 */
public class webInfo implements Serializable {
    /** page title */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
