/*
 * Holds the fields of a class for a create or edit call. It has plain accessors with no checks or
 * defaults of its own. Unset strings stay null, and classType stays 0 until set.
 */
package com.belvitia.lelteacher.request.requestbean;

public class AddClassParms {
    /**
     * Set by the caller; may stay null when nothing sets it.
     */
    private String classGuid;
    private String className;
    /**
     * A plain int, so it cannot be left out; 0 stands for "not set" as well as for a real 0.
     */
    private int classType;
    private String corporationGuid;
    private String gradeGuid;
    private String gradeName;
    private String curriculumId;
    private String curriculumName;
    /**
     * Stored as given; empty and null are kept apart here.
     */
    private String remark;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
