/*
 * Bundles an int test-page type with two optional payloads: a list of CourseInfo choices and a
 * TestAssem. Only the type can be given at construction. Both payloads are attached afterwards
 * through their setters.
 */
package com.belvitia.lelteacher.bean.eventbus;

import com.belvitia.lelteacher.bean.CourseInfo;
import com.belvitia.lelteacher.bean.TestAssem;

import java.util.List;

public class EventBusTestPage {

    /**
     * 习题类型
     */
    private int testpageTyple;

    /**
     * 选题
     */
    private List<CourseInfo> choiceList;

    public List<CourseInfo> getChoiceList() {
        return choiceList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made by the caller
     * show through getChoiceList.
     */
    public void setChoiceList(List<CourseInfo> choiceList) {
        this.choiceList = choiceList;
    }

    public EventBusTestPage() {
    }

    public EventBusTestPage(int testpageTyple) {
        this.testpageTyple = testpageTyple;
    }

    /**
     * This is an ordinary instance field even though it is declared after the constructors; it is
     * null until setTestpage is called.
     */
    private TestAssem testpage;

    public TestAssem getTestpage() {
        return testpage;
    }

    public void setTestpage(TestAssem testpage) {
        this.testpage = testpage;
    }

    public int getTestpageTyple() {
        return testpageTyple;
    }

    public void setTestpageTyple(int testpageTyple) {
        this.testpageTyple = testpageTyple;
    }
}
