package com.belvitia.lelteacher.request;

/**
 * Request envelope sent as JSON to every API: device and app details, the token, and data.
 */
public class RequestData {
    /** "ANDROID" */
    private String source;
    /** 1 for this teacher app */
    private int appType;
    private String deviceUUID;
    /** phone model */
    private String deviceTerminal;
    /** system version */
    private String deviceVersion;
    private String appVersion;
    private String publishId;
    private String language;
    /** region chosen at login ("CN", "HK", "MO") */
    private String area;
    /** 3DES-encrypted login token; left out when not logged in */
    private String token;
    /** the request's own parameters */
    private Object data;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
