/*
 * Shows a sectioned list of test papers. Header entries print their section title through
 * convertHead. Content entries print the TestAssem's work name and question count and expose three
 * tappable action views. Taps on those views go to the adapter's item-child click listener, which
 * the caller sets.
 */
package com.belvitia.lelteacher.adapter.question_bank;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.TestAssem;
import com.belvitia.lelteacher.bean.questionbank.MyTestPageBean;

import java.util.List;

public  class TesPaSeachListAdapter extends BaseSectionQuickAdapter<MyTestPageBean, BaseViewHolder> {
    private Context context;

    public TesPaSeachListAdapter(int layoutResId, int sectionHeadResId, List<MyTestPageBean> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyTestPageBean item) {
        // Header rows use the sectionHeadResId layout and read only item.header; the t payload
        // plays no part here.
        helper.setText(R.id.tvSeachClsTiItem, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTestPageBean item) {
        if (item == null) {
            return;
        }
        // Content rows carry their data in t. A null payload returns early and leaves the row's
        // views unchanged.
        TestAssem t = item.t;
        if (t == null) {
            return;
        }
        if (t == null) {
            return;
        }
        // An empty or null name writes "" rather than leaving a recycled view's old name in place.
        if (TextUtils.isEmpty(t.getWorkName())) {
            helper.setText(R.id.tvTestAssemblyItemName, "");
        } else {
            helper.setText(R.id.tvTestAssemblyItemName, t.getWorkName());
        }
        // The question count is appended straight after a localized label string, for example the
        // label followed by 12.
        helper.setText(R.id.tvTestAssemblyItemNumb, context.getResources().getString(R.string.str_timushuliang) + t.getQuestionNum());
        // Registering these three ids lets the screen's item-child listener tell which action was
        // tapped by its view id.
        helper.addOnClickListener(R.id.tvTestAssemblyItemRemove);
        helper.addOnClickListener(R.id.tvTestAssemblyItemRelse);
        helper.addOnClickListener(R.id.tvTestAssemblyItemXiang);
    }
}
