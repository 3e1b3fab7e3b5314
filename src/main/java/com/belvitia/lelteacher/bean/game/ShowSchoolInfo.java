/*
 * Carries an organisation's display details as plain strings: nickname, address, city, full and
 * small avatar, Guid, name, phone, and full and small QR code. Every field starts null and is
 * filled only through its setter. Nothing checks formats or ties the small variants to the full
 * ones.
 */
package com.belvitia.lelteacher.bean.game;

public class ShowSchoolInfo {

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 地址
     */
    private String address;

    /**
     * 城市
     */
    private String city;

    /**
     * 机构的头像
     */
    private String corpCorn;

    /**
     * 机构的小头像
     */
    private String corpCornSmall;

    /**
     * 机构的Guid
     */
    private String corporationGuid;

    /**
     * 机构的名字
     */
    private String corporationName;

    /**
     * 机构的电话号码
     */
    private String phone;

    /**
     * 微信二维码
     */
    private String wxCard;

    /**
     * 小的微信二维码
     */
    private String wxCardSmall;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * corpCorn and corpCornSmall are independent strings, so each must be set on its own.
     */
    public String getCorpCorn() {
        return corpCorn;
    }

    public void setCorpCorn(String corpCorn) {
        this.corpCorn = corpCorn;
    }

    public String getCorpCornSmall() {
        return corpCornSmall;
    }

    public void setCorpCornSmall(String corpCornSmall) {
        this.corpCornSmall = corpCornSmall;
    }

    /**
     * The Guid is kept as a String with no format check.
     */
    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone is text, so leading zeros and symbols are kept as given.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxCard() {
        return wxCard;
    }

    /**
     * wxCard and wxCardSmall are independent in the same way as the avatar pair.
     */
    public void setWxCard(String wxCard) {
        this.wxCard = wxCard;
    }

    public String getWxCardSmall() {
        return wxCardSmall;
    }

    public void setWxCardSmall(String wxCardSmall) {
        this.wxCardSmall = wxCardSmall;
    }
}
