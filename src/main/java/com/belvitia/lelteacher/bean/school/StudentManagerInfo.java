/*
 * Plain per-student record of five strings and one int, filled only through its setters; nothing
 * is validated, so unset string fields stay null and headBg stays 0.
 */
package com.belvitia.lelteacher.bean.school;

public class StudentManagerInfo {
    private int headBg;
    private String contactPhone;

    public int getHeadBg() {
        return headBg;
    }

    public void setHeadBg(int headBg) {
        this.headBg = headBg;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStudentEnName() {
        return studentEnName;
    }

    public void setStudentEnName(String studentEnName) {
        this.studentEnName = studentEnName;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * These fields are declared below the accessors but behave exactly as if declared at the top,
     * since field order does not affect the getters and setters above.
     */
    private String nickName;
    private String studentEnName;
    private String studentGuid;
    private String studentName;

}
