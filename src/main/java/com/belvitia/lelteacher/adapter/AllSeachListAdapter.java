/*
 * Shows each search string in one list row. Null or empty entries get an empty text, so a recycled
 * row never keeps an earlier item's text.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;

import java.util.List;

public class AllSeachListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AllSeachListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(!TextUtils.isEmpty(item)){
            helper.setText(R.id.tvItemSeacherName,item);
        }else{
            helper.setText(R.id.tvItemSeacherName,"");
        }
    }
}
