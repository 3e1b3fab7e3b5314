/*
 * Carries two identifiers, shareGuid and studentGuid, as plain strings with no validation; each
 * stays null until its setter runs.
 */
package com.belvitia.lelteacher.bean.student;

public class AutoInfo {
    private String shareGuid;
    private String studentGuid;

    public String getShareGuid() {
        return shareGuid;
    }

    public void setShareGuid(String shareGuid) {
        this.shareGuid = shareGuid;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }
}
