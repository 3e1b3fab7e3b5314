package com.belvitia.lelteacher.bean;

/**
 * A curriculum as SinglePicker shows it: the text is the name alone.
 */
public class CurriculumNo {
    private String curriculumId;
    private String curriculumName;

    @Override
    public String toString() {
        return curriculumName;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }
}
