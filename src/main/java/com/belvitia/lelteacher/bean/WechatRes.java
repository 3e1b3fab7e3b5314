/*
 * Maps WeChat's user info reply field by field. The field names match the reply's keys (openid,
 * headimgurl, unionid), so renaming a field would leave it unfilled by name-based JSON parsing.
 * Unlike most beans here, it does not implement Serializable.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

/**
 * WeChat's user info answer (sns/userinfo), passed as is to the app's WeChat login.
 */
public class WechatRes {
    private String openid;
    private String nickname;
    /** 1 male, 2 female, 0 unknown */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * Avatar address as the reply gives it; it is not rewritten here.
     */
    private String headimgurl;
    /**
     * May be null or empty. getPrivilege returns this same list, so changes made through it show
     * up in this object.
     */
    private List<String> privilege;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns 0 when sex was never set, which is the same value as unknown.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
