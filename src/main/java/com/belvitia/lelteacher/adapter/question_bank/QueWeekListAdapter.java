/*
 * Renders each QueBankWeek as a selectable row labelled with its unit. The chosen entry is marked
 * with a highlight text colour and a visible check icon.
 */
package com.belvitia.lelteacher.adapter.question_bank;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.questionbank.QueBankWeek;

import java.util.List;

public  class QueWeekListAdapter extends BaseQuickAdapter<QueBankWeek, BaseViewHolder> {


    public QueWeekListAdapter(int layoutResId, List<QueBankWeek> photoPojos) {
        super(layoutResId, photoPojos);
    }


    @Override
    protected void convert(BaseViewHolder helper, QueBankWeek photoPojo) {
        if (photoPojo == null) {
            return;
        }
        helper.setText(R.id.tvItemSeacherName, photoPojo.getBookUnit() + "");
        // setVisible switches between VISIBLE and INVISIBLE, so the check icon keeps its space and
        // the text does not shift when the choice changes. Both branches reset the icon for
        // recycled rows.
        if (photoPojo.isChoiced()) {
            helper.setTextColor(R.id.tvItemSeacherName, Color.parseColor("#f7bc0f"));
            helper.setVisible(R.id.ivItemSeacherChoiced, true);
        } else {
            helper.setTextColor(R.id.tvItemSeacherName, Color.parseColor("#323232"));
            helper.setVisible(R.id.ivItemSeacherChoiced, false);
        }
    }
}
