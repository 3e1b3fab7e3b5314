/*
 * Holds one grade as an identifier plus a display name, together with the choice state it inherits
 * from BaseClass. The class is serializable and holds no logic beyond its accessors.
 */
package com.belvitia.lelteacher.bean;

import com.belvitia.lelteacher.bean.classes.BaseClass;

import java.io.Serializable;

public class BsGrades extends BaseClass implements Serializable {
	private String gradeGuid;
	private String gradeName;

	public BsGrades() {

	}

	public BsGrades(String gradeGuid, String gradeName) {
		this.gradeGuid = gradeGuid;
		this.gradeName = gradeName;
	}

	@Override
	public String toString() {
		// Joins the name and the inherited getIsChoiced value with the literal "_&". A name "Math"
		// gives "Math_&" followed by that value, and a null name prints as "null".
		return gradeName + "_&" + getIsChoiced();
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
