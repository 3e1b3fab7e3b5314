/*
 * Serializable data holder for a class: its ids and name, invitation code, teacher and class
 * teacher, student count, organization, status, curriculum and grade fields. It has only getters
 * and setters, with no checks or logic. Being Serializable lets it pass through Java
 * serialization, e.g. as an Intent or Bundle extra.
 */
package com.belvitia.lelteacher.adapter.classes;

import java.io.Serializable;

public class ClassesInfo implements Serializable {

    private String classGuid;
    private String className;
    private String invitationCode;
    private String operatorTime;
    private String teacherName;
    private String teacherGuid;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int studentNum;
    /**
     * A primitive flag that stays false until setSeachInto is called.
     */
    private boolean isSeachInto = false;//从搜索界面进入
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int classType;
    private String corporationGuid;
    private String corporationName;

    /**
     * The class teacher getters come before their field declarations, which Java allows anywhere
     * in the class.
     */
    public String getClassTeacherGuid() {
        return classTeacherGuid;
    }

    public void setClassTeacherGuid(String classTeacherGuid) {
        this.classTeacherGuid = classTeacherGuid;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    /**
     * Separate from teacherGuid and teacherName; SchClassListAdapter shows the two teacher names
     * in different views.
     */
    private String classTeacherGuid;
    private String classTeacherName;


    private String createDateTime;
    /**
     * A boxed Integer, so it is null when unset, and unboxing that null to int throws.
     */
    private Integer status;
    /**
     * Held as a String, not a boolean.
     */
    private String isChoiced;
    /**
     * A boxed Integer, so it is null when unset, and unboxing that null to int throws.
     */
    private Integer corporationType;
    private String remark;

    private String curriculumId;
    private String curriculumName;
    private String gradeGuid;
    private String gradeName;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * The count SchClassListAdapter shows with its people suffix.
     */
    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIsChoiced() {
        return isChoiced;
    }

    public void setIsChoiced(String isChoiced) {
        this.isChoiced = isChoiced;
    }

    public Integer getCorporationType() {
        return corporationType;
    }

    public void setCorporationType(Integer corporationType) {
        this.corporationType = corporationType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    /**
     * The getter and setter both drop the field's is prefix, in the usual boolean naming pattern.
     */
    public boolean isSeachInto() {
        return isSeachInto;
    }

    public void setSeachInto(boolean seachInto) {
        isSeachInto = seachInto;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }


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

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    /**
     * May be null; ClassSeachListAdapter guards for that before trimming.
     */
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * The invitation code ClassSeachListAdapter shows after its class-number prefix.
     */
    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}
