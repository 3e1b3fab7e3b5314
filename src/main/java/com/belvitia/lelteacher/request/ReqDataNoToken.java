/*
 * Holds the same device and app fields as RequestData but has no token field. It is generic in its
 * data, so callers keep the parameter type at compile time instead of Object. Every accessor
 * stores or returns its field as is, with no checks. Unset strings stay null and appType stays 0.
 */
package com.belvitia.lelteacher.request;

/**
 * Request envelope for calls made before login (codes, password reset): as RequestData
 * without the token.
 */
public class ReqDataNoToken<T> {
    /** "ANDROID" */
    private String source;
    /** 1 for this teacher app */
    private int appType;
    /**
     * Stored as given; no format is checked here.
     */
    private String deviceUUID;
    /** phone model */
    private String deviceTerminal;
    /** system version */
    private String deviceVersion;
    /**
     * Set by the caller; this class adds no default.
     */
    private String appVersion;
    private String publishId;
    private String language;
    /** region chosen at login ("CN", "HK", "MO") */
    private String area;
    /** the request's own parameters */
    private T data;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getDeviceTerminal() {
        return deviceTerminal;
    }

    public void setDeviceTerminal(String deviceTerminal) {
        this.deviceTerminal = deviceTerminal;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
