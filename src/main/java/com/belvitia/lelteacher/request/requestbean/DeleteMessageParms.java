/*
 * Carries a long message id and a string subjective id through plain accessors.
 */
package com.belvitia.lelteacher.request.requestbean;

public class DeleteMessageParms {

    /**
     * Primitive long, so it reads 0 until set, while subjectiveId stays null.
     */
    private long messageId;
    private String subjectiveId;

    public String getSubjectiveId() {
        return subjectiveId;
    }

    public void setSubjectiveId(String subjectiveId) {
        this.subjectiveId = subjectiveId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
