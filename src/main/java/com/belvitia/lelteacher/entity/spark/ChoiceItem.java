/*
 * Pairs a choice's TextView with whether that choice is selected, through plain getters and
 * setters.
 */
package com.belvitia.lelteacher.entity.spark;

import android.widget.TextView;

public class ChoiceItem {

    private TextView tvChoice;

    /**
     * Defaults to false until setSelect is called.
     */
    private boolean isSelect;

    public TextView getTvChoice() {
        return tvChoice;
    }

    public void setTvChoice(TextView tvChoice) {
        this.tvChoice = tvChoice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
