/*
 * Carries one student's record for a class and a curriculum detail: an absence value, free-text
 * feedback and three integer marks named master, participate and performance. It has only getters
 * and setters, and no value is checked or derived.
 */
package com.belvitia.lelteacher.bean;

public class ClrPrefInfo {

	/**
	 * absent : 1 classGuid : Class_Guid curriculumDetailClassId : 66a16
	 * feedback : test master : 10 participate : 10 performance : 4 studentGuid
	 * : 23fdf1 studentName
	 */

	private int absent;
	private String classGuid;
	private String curriculumDetailClassId;
	/**
	 * Feedback stays null until it is set.
	 */
	private String feedback;
	/**
	 * Master, participate and performance are primitive ints with no range enforced. A mark that
	 * was never set reads as 0, which can't be told apart from a real 0; the same holds for
	 * absent.
	 */
	private int master;
	private int participate;
	private int performance;
	/**
	 * Identifier and name are set separately, and nothing here keeps studentGuid and studentName
	 * consistent.
	 */
	private String studentGuid;
	private String studentName;

	public int getAbsent() {
		return absent;
	}

	public void setAbsent(int absent) {
		this.absent = absent;
	}

	public String getClassGuid() {
		return classGuid;
	}

	public void setClassGuid(String classGuid) {
		this.classGuid = classGuid;
	}

	public String getCurriculumDetailClassId() {
		return curriculumDetailClassId;
	}

	public void setCurriculumDetailClassId(String curriculumDetailClassId) {
		this.curriculumDetailClassId = curriculumDetailClassId;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public int getMaster() {
		return master;
	}

	public void setMaster(int master) {
		this.master = master;
	}

	public int getParticipate() {
		return participate;
	}

	public void setParticipate(int participate) {
		this.participate = participate;
	}

	public int getPerformance() {
		return performance;
	}

	public void setPerformance(int performance) {
		this.performance = performance;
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
}
