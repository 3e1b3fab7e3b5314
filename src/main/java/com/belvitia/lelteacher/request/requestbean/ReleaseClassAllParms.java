/*
 * Gathers everything one release call sends: a practice type code, a question group id, a
 * corporation guid, a list of class entries, a list of messages, start and end times as strings, a
 * work name and a student queue string. Each sits behind a plain getter and setter with no checks,
 * so callers must fill every field they need before the object is used.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.MessageInfo;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * renaming fields breaks reading previously serialized instances.
 */
public class ReleaseClassAllParms implements Serializable {
    private int practiceType;
    private String questionGroupId;
    private String corporationGuid;
    /**
     * Java serialization of an instance also needs both lists and every element in them to be
     * serializable.
     */
    private List<ClassGInfo> classGuids;
    private List<MessageInfo> messageList;
    /**
     * Times are kept as plain strings; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;
    private String workName;
    private String studentQueue;

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public String getQuestionGroupId() {
        return questionGroupId;
    }

    public void setQuestionGroupId(String questionGroupId) {
        this.questionGroupId = questionGroupId;
    }

    public String getCorporationGuid() {
        return corporationGuid;
    }

    public void setCorporationGuid(String corporationGuid) {
        this.corporationGuid = corporationGuid;
    }

    public List<ClassGInfo> getClassGuids() {
        return classGuids;
    }

    public void setClassGuids(List<ClassGInfo> classGuids) {
        this.classGuids = classGuids;
    }

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getStudentQueue() {
        return studentQueue;
    }

    public void setStudentQueue(String studentQueue) {
        this.studentQueue = studentQueue;
    }
}
