/*
 * Wraps ClassesInfo in the adapter library's SectionEntity, so a single list can hold both header
 * rows and ClassesInfo item rows.
 */
package com.belvitia.lelteacher.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;

public class MySectionBean extends SectionEntity<ClassesInfo> {
	/**
	 * Creates a header row that carries only its title text.
	 */
	public MySectionBean(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public MySectionBean(ClassesInfo t) {
		super(t);
	}
}
