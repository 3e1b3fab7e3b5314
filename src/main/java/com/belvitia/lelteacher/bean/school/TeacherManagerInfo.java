/*
 * Holds one teacher row of a school as plain fields, each with a getter and setter. The two int
 * fields hold the role and own-row codes described below, and no method checks or converts them,
 * so a value outside those codes passes through unchanged.
 */
package com.belvitia.lelteacher.bean.school;

/**
 * A teacher of a school. isAdmin 0 teacher, 1 admin, 2 owner; isMySelf 1 on the user's own row.
 */
public class TeacherManagerInfo {
    private String teacherGuid;
    private String teacherName;
    private String nickName;
    private String contactPhone;
    /**
     * Starts at 0 when never set, so a row without a role reads as a plain teacher.
     */
    private int isAdmin;
    /**
     * Starts at 0, so a row counts as another user's unless it is set to 1.
     */
    private int isMySelf;

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(int isMySelf) {
        this.isMySelf = isMySelf;
    }
}
