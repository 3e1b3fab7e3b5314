/*
 * Carries one paper's data through plain getters and setters with no checks: a corporationGuid
 * string, an int isMeCreate value, a question group id, a question count, a teacher name and a
 * work name. It implements Serializable, and no field is transient, so all six fields are written
 * when it is serialized.
 */
package com.belvitia.lelteacher.bean.home;

import java.io.Serializable;

public class PaperInfo implements Serializable {

    private String corporationGuid;
    /**
     * An int, not a boolean: neither accessor limits it to 0 or 1, so any int is kept as given,
     * and it is 0 until set.
     */
    private int isMeCreate;
    private String questionGroupId;
    /**
     * Stored as given and starts at 0; nothing here checks it against an actual set of questions.
     */
    private int questionNum;
    private String teacherName;
    private String workName;


    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public int getIsMeCreate() {
        return isMeCreate;
    }

    public void setIsMeCreate(int isMeCreate) {
        this.isMeCreate = isMeCreate;
    }

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

}
