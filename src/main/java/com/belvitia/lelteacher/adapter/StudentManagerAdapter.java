/*
 * Binds each student row: a letter avatar whose background resource comes from the item, followed
 * by the full nickname and the contact phone. The move-out and remarks views are registered as
 * child clicks for the list owner.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.StudentManagerInfo;

import java.util.List;
import java.util.Random;

public class StudentManagerAdapter extends BaseQuickAdapter<StudentManagerInfo, BaseViewHolder> {



    public StudentManagerAdapter(int layoutResId, List<StudentManagerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StudentManagerInfo item) {

        // ivHead is a TextView despite its id; it serves as a letter avatar.
        TextView tvHead = helper.getView(R.id.ivHead);

        if (item != null) {

            // The item supplies the drawable resource id directly.
            tvHead.setBackgroundResource(item.getHeadBg());

            if (!TextUtils.isEmpty(item.getNickName())) {

                // Shows the first character only, e.g. the nickname Lin gives L.
                helper.setText(R.id.ivHead, item.getNickName().substring(0, 1));
            } else {
                helper.setText(R.id.ivHead, "");
            }

            helper.setText(R.id.tvName, item.getNickName());
            helper.setText(R.id.tvTel, item.getContactPhone());

            helper.addOnClickListener(R.id.tvMoveOut).addOnClickListener(R.id.ivRemarks);

        }

    }

    /**
     * Returns one element chosen at random; nextInt throws for an empty array.
     */
    private int getRandom(int[] arr) {
        return arr[new Random().nextInt(arr.length)];
    }
}
