package com.belvitia.lelteacher.bean;

import java.io.Serializable;
import com.belvitia.lelteacher.bean.classes.BaseClass;

/**
 * A curriculum system of a grade (CURRICULUM_LIST apiCurriculumSetupOuts). The text joins the
 * name and the choice flag with "_&", as choicePopWindow expects.
 */
public class Curriculum extends BaseClass implements Serializable {
    private String curriculumId;
    private String curriculumName;

    public Curriculum() {

    }

    public Curriculum(String curriculumId, String curriculumName) {
        this.curriculumId = curriculumId;
        this.curriculumName = curriculumName;
    }

    @Override
    public String toString() {
        return curriculumName + "_&" + getIsChoiced();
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
