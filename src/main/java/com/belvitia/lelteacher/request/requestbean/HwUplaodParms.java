/*
 * Holds a curriculum id and a curriculum name, both strings with plain accessors; the two are set
 * independently, so nothing keeps the name matched to the id.
 */
package com.belvitia.lelteacher.request.requestbean;

public class HwUplaodParms {
    private String curriculumId;
    private String curriculumName;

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
