/*
 * Lists the CourseInfo questions of a test paper. Each row shows a 1-based order number, a
 * labelled question number and the question type, plus a remove action routed to the item-child
 * click listener.
 */
package com.belvitia.lelteacher.adapter.question_bank;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CourseInfo;

import java.util.List;

public  class TestPaDeAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    private Context context;

    public TestPaDeAdapter(int layoutResId, List<CourseInfo> photoPojos, Context context) {
        super(layoutResId, photoPojos);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo questination) {
        if (questination == null) {
            return;
        }

        int layoutPosition = helper.getLayoutPosition();
        // The order is the layout position plus one, so the first row shows 1. It follows the
        // row's current layout position, which counts any header views the adapter holds.
        helper.setText(R.id.tvTestPDeItemOrder, (layoutPosition + 1) + "");
        helper.setText(R.id.tvTestPDeItemName, context.getResources().getString(R.string.str_timubianhao) + questination.getQuestionNumber());
        helper.setText(R.id.tvTestPDeItemTyple, questination.getQuestionType());
        // The caller's item-child listener receives this tap together with the row position, so it
        // knows which question to remove.
        helper.addOnClickListener(R.id.tvTestPDeItemReMove);
    }
}
