/*
 * Holds a list of ClassGInfo entries together with corporation and grade identifiers, a question
 * group id, start and end time strings and a student queue string, each behind a plain getter and
 * setter with no validation.
 */
package com.belvitia.lelteacher.request.requestbean;

import java.util.List;

public class ReleaseTestAssemParms {

    /**
     * Despite its name, this list holds full ClassGInfo objects, each carrying a grade and class
     * guid and name plus its own selection flag, not bare guid strings.
     */
    private List<ClassGInfo> classGuids;
    private String corporationGuid;
    /**
     * Start and end times are kept as strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String endTime;
    private String gradeGuid;
    private String gradeName;
    private String questionGroupId;
    private String startTime;
    private String studentQueue;

    public String getStudentQueue() {
        return studentQueue;
    }

    public void setStudentQueue(String studentQueue) {
        this.studentQueue = studentQueue;
    }

    public List<ClassGInfo> getClassGuids() {
        return classGuids;
    }

    public void setClassGuids(List<ClassGInfo> classGuids) {
        this.classGuids = classGuids;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
