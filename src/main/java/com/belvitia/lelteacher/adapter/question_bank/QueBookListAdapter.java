/*
 * Renders each QueBankBook as a selectable row showing its book number. The chosen entry is drawn
 * in highlight text and background colours and the others in default ones.
 */
package com.belvitia.lelteacher.adapter.question_bank;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.questionbank.QueBankBook;

import java.util.List;

public  class QueBookListAdapter extends BaseQuickAdapter<QueBankBook, BaseViewHolder> {


    public QueBookListAdapter(int layoutResId, List<QueBankBook> photoPojos) {
        super(layoutResId, photoPojos);
    }


    @Override
    protected void convert(BaseViewHolder helper, QueBankBook photoPojo) {
        if (photoPojo == null) {
            return;
        }
        // Appending "" turns getBookNo() into a String, so setText receives text whatever the
        // getter's type.
        helper.setText(R.id.tvItemSeacherName, photoPojo.getBookNo() + "");
        // Both branches set the text colour and the background together, so a recycled row never
        // keeps the highlight of a book chosen earlier.
        if (photoPojo.isChoiced()) {
            helper.setBackgroundColor(R.id.rlItemSeacherBg, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tvItemSeacherName, Color.parseColor("#f7bc0f"));
        } else {
            helper.setTextColor(R.id.tvItemSeacherName, Color.parseColor("#323232"));
            helper.setBackgroundColor(R.id.rlItemSeacherBg, Color.parseColor("#f5f5f5"));
        }
    }
}
