/*
 * Holds the same grade identifier and name pair as BsGrades, also serializable and extending
 * BaseClass. Its text form leaves out the choice state.
 */
package com.belvitia.lelteacher.bean;

import com.belvitia.lelteacher.bean.classes.BaseClass;

import java.io.Serializable;

public class BsGradesNo extends BaseClass implements Serializable {
	private String gradeGuid;
	private String gradeName;

	public BsGradesNo() {

	}

	public BsGradesNo(String gradeGuid, String gradeName) {
		this.gradeGuid = gradeGuid;
		this.gradeName = gradeName;
	}

	@Override
	public String toString() {
		// Returns the bare name, so anything that renders the object through toString shows only
		// the grade name. A null name makes this return null.
		return gradeName;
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

}
