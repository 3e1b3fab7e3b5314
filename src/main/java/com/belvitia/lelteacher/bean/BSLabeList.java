package com.belvitia.lelteacher.bean;

/**
 * One keyword of a school's bsLabelList (GETKEYWORDTIPS); only its text is shown.
 */
public class BSLabeList {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
