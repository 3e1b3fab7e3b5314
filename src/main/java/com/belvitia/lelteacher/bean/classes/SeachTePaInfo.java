/*
 * Groups search results by corporation: a corporation name and the TestAssem question groups under
 * it, with the list stored and returned as the same reference.
 */
package com.belvitia.lelteacher.bean.classes;

import com.belvitia.lelteacher.bean.TestAssem;

import java.util.List;

public class SeachTePaInfo {
    private String corpName;
    private List<TestAssem> questionGroupOutList;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public List<TestAssem> getQuestionGroupOutList() {
        return questionGroupOutList;
    }

    public void setQuestionGroupOutList(List<TestAssem> questionGroupOutList) {
        this.questionGroupOutList = questionGroupOutList;
    }
}
