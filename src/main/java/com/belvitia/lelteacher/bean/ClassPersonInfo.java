/*
 * Groups the people of one class: a list of StudentInfo, a list of teacherAll entries, and one
 * separate teacherAll.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

public class ClassPersonInfo {
	private List<StudentInfo> students;
	private List<teacherAll> teachers;
	/**
	 * Kept apart from the teachers list, so setting one never changes the other.
	 */
	private teacherAll teacher;

	public List<StudentInfo> getStudents() {
		return students;
	}

	public void setStudents(List<StudentInfo> students) {
		this.students = students;
	}

	public List<teacherAll> getTeachers() {
		return teachers;
	}

	public void setTeachers(List<teacherAll> teachers) {
		this.teachers = teachers;
	}

	public teacherAll getTeacher() {
		return teacher;
	}

	public void setTeacher(teacherAll teacher) {
		this.teacher = teacher;
	}

}
