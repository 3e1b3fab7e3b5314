/*
 * Describes one homework assignment for a class: its names, a time window held as strings, a
 * question type and count, a status code, a zip URL, a student identity, and submission counters.
 * It is serializable and has only accessors, so counts and times are never derived or
 * cross-checked.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

public class HomeworkInfo implements Serializable {

	private String classGuid;
	private String className;
	private String corporationGuid;
	private String createTime;
	/**
	 * Start, end and creation times are raw strings. Nothing checks that startTime comes before
	 * endTime or that any of them parse as dates.
	 */
	private String endTime;
	private String operatorName;
	/**
	 * The question type is a plain int whose values are neither defined nor checked here. An unset
	 * type reads as 0.
	 */
	private int questionType;
	private String startTime;
	private String studentGuid;
	private String studentName;
	/**
	 * submitCount is its own field and is not tied to realitySubmitNum or needSubmitNum. None of
	 * the three is computed from another.
	 */
	private int submitCount;
	private String workId;
	private String workName;
	/**
	 * The work status is an int code with no range enforced. An unset status reads as 0.
	 */
	private int workStatus;
	/**
	 * The URL text is stored as given and stays null until set.
	 */
	private String zipUrl;

	/**
	 * "questionNum": 0, 题目数量 "realitySubmitNum": 0, 已提交 "needSubmitNum": 0,
	 * 需提交
	 */
	private int needSubmitNum;
	/**
	 * The question count is a long, unlike the int counters beside it, so reading it into an int
	 * needs a narrowing cast.
	 */
	private long questionNum;
	/**
	 * The outstanding count can be taken as needSubmitNum minus realitySubmitNum: 30 needed and 24
	 * submitted leaves 6. No method here performs that subtraction, and nothing stops the
	 * submitted count from exceeding the needed one.
	 */
	private int realitySubmitNum;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getNeedSubmitNum() {
		return needSubmitNum;
	}

	public void setNeedSubmitNum(int needSubmitNum) {
		this.needSubmitNum = needSubmitNum;
	}

	public long getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(long questionNum) {
		this.questionNum = questionNum;
	}

	public int getRealitySubmitNum() {
		return realitySubmitNum;
	}

	public void setRealitySubmitNum(int realitySubmitNum) {
		this.realitySubmitNum = realitySubmitNum;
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

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public int getQuestionType() {
		return questionType;
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStudentGuid() {
		return studentGuid;
	}

	public void setStudentGuid(String studentGuid) {
		this.studentGuid = studentGuid;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public int getSubmitCount() {
		return submitCount;
	}

	public void setSubmitCount(int submitCount) {
		this.submitCount = submitCount;
	}

	public String getWorkId() {
		return workId;
	}

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

}
