/*
 * Carries a school's profile and its counts between the admin screens and the server. One read
 * fills it, and because the same object goes back when edits are saved, every field is sent as it
 * stands, including the counts and perfectStatus. The getters and setters only store and return
 * values with no checks, so nulls and zeros pass through unchanged.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * A school as its admin sees it (GET_SCHOOLINFO corporationOnAdminOut); sent back whole, edited, by
 * EDITSCHOOLINFORMATION. perfectStatus 0 means the profile is not filled in yet.
 */
public class SchoolInfo implements Serializable {
    private String corporationGuid;
    private String corporationName;
    /**
     * Full image address. corpCornSmall holds the smaller variant and is set separately, so the
     * two can disagree or one can be null.
     */
    private String corpCorn;
    private String corpCornSmall;
    /**
     * Paired with wxCardSmall in the same way that corpCorn is paired with corpCornSmall. Each one
     * is set on its own.
     */
    private String wxCard;
    private String wxCardSmall;
    private String city;
    private String address;
    /**
     * Stored as entered, and neither phone nor email gets a format check here.
     */
    private String phone;
    private String principal;
    private String email;
    /**
     * An int, so a freshly built object reads 0, the not-filled-in value, until a setter or the
     * parsed reply changes it.
     */
    private int perfectStatus;
    /**
     * Counts are ints that default to 0. They are stored as received and never recomputed from any
     * list here.
     */
    private int teacherCount;
    private int studentCount;
    private int classCount;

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

    public String getWxCard() {
        return wxCard;
    }

    public void setWxCard(String wxCard) {
        this.wxCard = wxCard;
    }

    public String getWxCardSmall() {
        return wxCardSmall;
    }

    public void setWxCardSmall(String wxCardSmall) {
        this.wxCardSmall = wxCardSmall;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    /**
     * Accepts any int. Of the possible values, only 0 has a meaning on this class.
     */
    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }
}
