package com.belvitia.lelteacher.bean;

/**
 * A performance keyword of a school (GET_ALLLABLE labelMenageOuts, UPLOAD_NEWLABLE newBsLabel).
 * labelId -1 marks a new row not yet sent; status -2 is locked. edit is the row's local edit mode.
 */
public class ClsPerInfo {
    private int labelId;
    private String text;
    private int status;
    private boolean edit;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
