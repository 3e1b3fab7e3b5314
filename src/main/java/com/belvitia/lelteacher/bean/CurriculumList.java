/*
 * Describes one lesson of a class's curriculum: two long ids, a class identifier, sign and
 * performance status codes, a lesson index and a sequence number, a start-time string, and
 * separate year, month, day, hour and minute fields. It is serializable and has only accessors.
 */
package com.belvitia.lelteacher.bean;

import java.io.Serializable;

public class CurriculumList implements Serializable {
	/**
	 * Both ids are long, so values beyond the int range are kept intact.
	 */
	private long classDetailId;
	private long curriculumDetailId;
	private String classGuid;
	/**
	 * Status codes are plain ints with no range checked here. An unset code reads as 0.
	 */
	private int signStatus;
	private int performanceStatus;
	/**
	 * The index is text and is kept separately from the integer sequence number below. Neither is
	 * derived from the other.
	 */
	private String detailIndex; // 课时索引
	private int detailSequecnce; // 课时序号
	/**
	 * The time is held as text. The year-to-minute fields below are separate ints, and no code
	 * here parses staTime into them or keeps the two in step.
	 */
	private String staTime; // 上课时间
	private int year;
	private int month;
	private int day;
	private int minute;
	private int hour;

	/**
	 * Each date and time part is read and written on its own. A caller that changes staTime must
	 * update these fields itself, or the two views disagree.
	 */
	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public long getClassDetailId() {
		return classDetailId;
	}

	public void setClassDetailId(long classDetailId) {
		this.classDetailId = classDetailId;
	}

	public long getCurriculumDetailId() {
		return curriculumDetailId;
	}

	public void setCurriculumDetailId(long curriculumDetailId) {
		this.curriculumDetailId = curriculumDetailId;
	}

	public String getClassGuid() {
		return classGuid;
	}

	public void setClassGuid(String classGuid) {
		this.classGuid = classGuid;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public int getPerformanceStatus() {
		return performanceStatus;
	}

	public void setPerformanceStatus(int performanceStatus) {
		this.performanceStatus = performanceStatus;
	}

	public String getDetailIndex() {
		return detailIndex;
	}

	public void setDetailIndex(String detailIndex) {
		this.detailIndex = detailIndex;
	}

	public int getDetailSequecnce() {
		return detailSequecnce;
	}

	public void setDetailSequecnce(int detailSequecnce) {
		this.detailSequecnce = detailSequecnce;
	}

	public String getStaTime() {
		return staTime;
	}

	public void setStaTime(String staTime) {
		this.staTime = staTime;
	}
}
