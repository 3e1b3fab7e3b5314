package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * The JSON read from an unpacked zip and the folder it came from.
 */
public class ZipPathInfo implements Serializable {
    private String json;
    private String path;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
