package com.belvitia.lelteacher.bean.lessonbean;

import java.io.Serializable;
import java.util.List;

/**
 * One column of a matching question (Question.connectionDetailLeft / connectionDetailRight,
 * templates QT1020 and QT1021). optionList holds the rows from top to bottom; each row is a word,
 * or a picture address when optionType is "image".
 */
public class ConnectionDetail implements Serializable {

    private String optionType;
    private List<String> optionList;

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }
}
