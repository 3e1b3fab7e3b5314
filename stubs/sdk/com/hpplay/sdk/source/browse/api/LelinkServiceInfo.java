// Stand-in for the Lelink screen-casting SDK (com.hpplay, not served by any registry): only the members this app calls.
package com.hpplay.sdk.source.browse.api;

/** A cast receiver on the network. */
public class LelinkServiceInfo {
    private String name;
    private String uid;
    private String ip;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name, String uid, String ip) {
        this.name = name;
        this.uid = uid;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + ", uid=" + uid + ", ip=" + ip + "}";
    }
}
