/*
 * Holds a corporation guid, a grade guid, a teacher guid and an int isAdmin value, each stored and
 * returned as given.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ReleaseClassParms {
    private String corporationGuid;
    private String gradeGuid;
    /**
     * Primitive int, so it reads 0 unless setIsAdmin is called; any int is accepted, not only 0 or
     * 1.
     */
    private int isAdmin;
    private String teacherGuid;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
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

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }
}
