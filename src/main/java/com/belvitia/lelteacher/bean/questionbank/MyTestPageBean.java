/*
 * Wraps a TestAssem for a sectioned list: the first constructor builds a header row with the given
 * title, the second a content row holding the TestAssem.
 */
package com.belvitia.lelteacher.bean.questionbank;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.belvitia.lelteacher.bean.TestAssem;

public class MyTestPageBean extends SectionEntity<TestAssem> {

    public MyTestPageBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyTestPageBean(TestAssem testAssemModel) {
        super(testAssemModel);
    }
}
