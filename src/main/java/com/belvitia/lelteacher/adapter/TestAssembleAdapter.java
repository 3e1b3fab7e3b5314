/*
 * Binds each test entry to a row with its name and its question count after a string-resource
 * prefix. The remove, release and detail views are registered as child clicks for the list owner.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.TestAssem;

import java.util.List;

//添加测验列表Adapter
public class TestAssembleAdapter extends BaseQuickAdapter<TestAssem, BaseViewHolder> {

    /**
     * Used only to read the question-count prefix resource.
     */
    private Context context;

    /**
     * 传一个数据的集合即可
     */
    public TestAssembleAdapter(int layoutResId, List<TestAssem> data
            , Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TestAssem item) {

        // A null item binds nothing, and no click is registered for it.
        if (item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getWorkName())) {

            helper.setText(R.id.tvTestAssemblyItemName, "");
        } else {
            helper.setText(R.id.tvTestAssemblyItemName, item.getWorkName());
        }


        // The prefix is joined to the int count, e.g. 10 questions give the prefix followed by 10.
        helper.setText(R.id.tvTestAssemblyItemNumb, context.getResources().getString(R.string.str_timushuliang)
                + item.getQuestionNum());


        // The owner tells the three views apart by id in its child click listener.
        helper.addOnClickListener(R.id.tvTestAssemblyItemRemove);
        helper.addOnClickListener(R.id.tvTestAssemblyItemRelse);
        helper.addOnClickListener(R.id.tvTestAssemblyItemXiang);

    }

}
