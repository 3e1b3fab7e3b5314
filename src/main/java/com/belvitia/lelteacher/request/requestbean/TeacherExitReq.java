/*
 * Pairs a corporation guid with a teacher guid as two string properties; each setter stores its
 * argument unchanged, and each getter returns null until its setter runs.
 */
package com.belvitia.lelteacher.request.requestbean;

public class TeacherExitReq {
    private String corporationGuid;
    private String teacherGuid;

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getTeacherGuid() {
        return teacherGuid;
    }

    public void setTeacherGuid(String teacherGuid) {
        this.teacherGuid = teacherGuid;
    }
}
