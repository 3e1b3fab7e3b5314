/*
 * Holds a correction for one student's work: class, work and student ids, a star level and a list
 * of messages.
 */
package com.belvitia.lelteacher.request.requestbean;

import com.belvitia.lelteacher.bean.MessageInfo;
import java.util.List;

public class CorrectionUploadParms {
    private String classGuid;
    private String workId;
    private String studentGuid;
    /**
     * A plain int, so an unset level is sent as 0; no range is checked here.
     */
    private int evaluateStarLevel;
    /**
     * The caller's list is kept by reference; it stays null if never set.
     */
    private List<MessageInfo> messageList;

    public String getClassGuid() {
        return classGuid;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public void setStudentGuid(String studentGuid) {
        this.studentGuid = studentGuid;
    }

    public int getEvaluateStarLevel() {
        return evaluateStarLevel;
    }

    public void setEvaluateStarLevel(int evaluateStarLevel) {
        this.evaluateStarLevel = evaluateStarLevel;
    }

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }
}
