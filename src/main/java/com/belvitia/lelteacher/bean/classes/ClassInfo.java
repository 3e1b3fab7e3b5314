/*
 * Describes a school class: its guid and name, its grade's name and guid, a class teacher and a
 * teacher each with a name and guid, the student count and creation time. It implements
 * Serializable, and every field is a string, an int or a boolean, so a whole record can be written
 * out in one piece. It does not extend BaseClass. Its isChoiced is a plain boolean, not that
 * class's string marker.
 */
package com.belvitia.lelteacher.bean.classes;

import java.io.Serializable;

public class ClassInfo implements Serializable{
    private String classGuid;
    private String className;
    private String classTeacherName;
    private String gradeName;
    private String teacherName;
    /**
     * Selection flag that defaults to false; its accessors are isChoiced and setChoiced, and it is
     * serialized along with the rest of the record.
     */
    private boolean isChoiced;
    /**
     * Plain count stored as given; this class holds no student list to derive it from.
     */
    private int studentNum;
    /**
     * teacherGuid and classTeacherGuid are separate fields, as are the two names, so the class
     * teacher and the teacher are recorded independently and may differ.
     */
    private String teacherGuid;
    private String classTeacherGuid;
    /**
     * Kept as a raw string; nothing here parses or checks the date format.
     */
    private String createDateTime;
    private String gradeGuid;

    public String getGradeGuid() {
        return gradeGuid;
    }

    public void setGradeGuid(String gradeGuid) {
        this.gradeGuid = gradeGuid;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getClassTeacherGuid() {
        return classTeacherGuid;
    }

    public void setClassTeacherGuid(String classTeacherGuid) {
        this.classTeacherGuid = classTeacherGuid;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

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

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
