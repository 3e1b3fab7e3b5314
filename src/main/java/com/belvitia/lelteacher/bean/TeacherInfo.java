package com.belvitia.lelteacher.bean;

import java.io.Serializable;

/**
 * The logged-in teacher (ApiTeacherOut of the login answer), kept in MyApplication.pUserInfo.
 */
public class TeacherInfo implements Serializable {
    private String teacherGuid;
    private String nickName;
    /** mobile number, shown masked on the My page */
    private String contactPhone;

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
