/*
 * Describes one teacher's link to a class: the class guid, the teacher's name and guid, an
 * operator time string, and three int flags for admin status and whether the entry is the current
 * user.
 */
package com.belvitia.lelteacher.bean.classes;

public class ClassesTeacherInfo {

    private String classGuid;
    private String teacherName;
    private String teacherGuid;
    private String operatorTime;
    /**
     * isAdmin, isMySelf and isAdminMyself are ints rather than booleans; each starts at 0, and the
     * accessors pass values through with no range check.
     */
    private int isAdmin;// 管理员
    private int isMySelf;
    private int isAdminMyself;// 是否是班级管理员

    public int getIsAdminMyself() {
        return isAdminMyself;
    }

    public void setIsAdminMyself(int isAdminMyself) {
        this.isAdminMyself = isAdminMyself;
    }

    public int getIsMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(int isMySelf) {
        this.isMySelf = isMySelf;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
