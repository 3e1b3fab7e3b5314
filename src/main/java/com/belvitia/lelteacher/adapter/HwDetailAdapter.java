/*
 * Binds homework-detail rows. Each shows its sequence number inside a lesson label, and the import
 * button reports clicks to the host through BaseQuickAdapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.HwDetailItem;

import java.util.List;

/**
 * 作业详情适配器
 */
public class HwDetailAdapter extends BaseQuickAdapter<HwDetailItem, BaseViewHolder> {
    public HwDetailAdapter(int resId, List<HwDetailItem> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HwDetailItem item) {
        if (item == null) {
            return;
        }
        // The sequence number is placed between fixed prefix and suffix text. For example, 3 gives
        // "第3课时".
        helper.setText(R.id.tvPointsWeek, "第" + item.getDetailSequecnce() + "课时");

        helper.addOnClickListener(R.id.tvPointsImport);
    }
}
