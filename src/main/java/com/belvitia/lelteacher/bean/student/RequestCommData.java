/*
 * Wraps a request body in a shared envelope: string fields for source, publisher id, language,
 * area, app version, token and timestamp, with the body itself in data.
 */
package com.belvitia.lelteacher.bean.student;

/**
 * The common request envelope sent as Gson JSON: device, language and token fields plus the data object.
 */
public class RequestCommData {
    private String source;
    private String publishId;
    private String language;
    private String area;
    private String appVersion;
    private String token;
    /**
     * A String, not a number, so it is written to JSON in quotes as whatever text the caller sets.
     */
    private String timestamp;
    /**
     * Declared as Object, so Gson writes it by its runtime class. Any bean or map set here becomes
     * the nested data object of the JSON.
     */
    private Object data;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
