/*
 * Bundles a class identifier, a work identifier and an AnswerInfo, so all three can travel as one
 * serializable object.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

public class CorrectionIntent implements Serializable{

	private String classGuid;
	private String workId;
    /**
     * Java serialization of this object also needs AnswerInfo to be serializable. Otherwise
     * writing a non-null value fails with NotSerializableException.
     */
    private AnswerInfo answerInfo;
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
	public AnswerInfo getAnswerInfo() {
		return answerInfo;
	}
	public void setAnswerInfo(AnswerInfo answerInfo) {
		this.answerInfo = answerInfo;
	}

}
