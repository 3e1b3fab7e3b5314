package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;
import java.util.List;

/**
 * The items of a unit module as GETMODULESCILD sends them (NewBFChildInfo.pageOut).
 */
public class NewBFChildOut implements Serializable {
    private List<TemplateOutList> data;

    public List<TemplateOutList> getData() {
        return data;
    }

    public void setData(List<TemplateOutList> data) {
        this.data = data;
    }
}
