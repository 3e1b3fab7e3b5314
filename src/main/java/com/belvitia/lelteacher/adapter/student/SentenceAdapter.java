/*
 * Numbers sentence rows from 1 by layout position and styles each number by whether the sentence
 * has an evaluation result, using one text color and oval drawable for a null result and another
 * pair otherwise.
 */
package com.belvitia.lelteacher.adapter.student;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOutList;

import java.util.List;

public class SentenceAdapter extends BaseQuickAdapter<TemplateOutList, BaseViewHolder> {

    public SentenceAdapter(int layoutResId, List<TemplateOutList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateOutList item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tvSentenceItemNumb, (holder.getLayoutPosition() + 1) + "");
        // Both branches set color and background, so a recycled row never keeps the other state's
        // styling.
        if (item.getResult() == null) { //说明没做题
            holder.setTextColor(R.id.tvSentenceItemNumb, Color.parseColor("#74acfe"));
            holder.setBackgroundRes(R.id.tvSentenceItemNumb, R.drawable.oval_st_74acfe);
        } else {
            holder.setTextColor(R.id.tvSentenceItemNumb, Color.parseColor("#ffffff"));
            holder.setBackgroundRes(R.id.tvSentenceItemNumb, R.drawable.oval_so_74acfe);
        }
    }


}
