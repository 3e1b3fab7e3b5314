package com.belvitia.lelteacher.bean.classes;

/**
 * Study count of one module type of a book (studyBookOutList). heiBar and max are set locally for
 * the bar chart.
 */
public class BookUChild {
    private String templateName;
    private int studyCount;
    private int heiBar;
    private boolean max;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getHeiBar() {
        return heiBar;
    }

    public void setHeiBar(int heiBar) {
        this.heiBar = heiBar;
    }

    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }
}
