/*
 * Binds lesson entries to rows showing the start time and lesson sequence. When isSchoolClasses is
 * false, rows also show roll-call and evaluation status and accept clicks on those two areas.
 * Otherwise those areas and their divider lines are hidden. Clicks on the row's check area and
 * time button are always registered.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CurriculumList;

import java.util.List;

public class CurriculumAdapter extends BaseQuickAdapter<CurriculumList, BaseViewHolder> {
    private boolean isSchoolClasses;

    public CurriculumAdapter(int layoutResId, List<CurriculumList> data,boolean isSchoolClasses) {
        super(layoutResId, data);
        this.isSchoolClasses=isSchoolClasses;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumList item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getStaTime())) {
            helper.setText(R.id.tvCurriculumItemStartTime, item.getStaTime());
        } else {
            helper.setText(R.id.tvCurriculumItemStartTime, " ");
        }
        // The sequence is wrapped in a fixed label, e.g. sequence 3 gives "第3课次".
        helper.setText(R.id.tvCurriculumItemWeek, "第" + item.getDetailSequecnce() + "课次");
        setUiChange(helper);
        if(!isSchoolClasses){
            if (item.getSignStatus() == 0) {//签到状态 0未点名，1已点名
                helper.setText(R.id.tvAbsenTip, "未点名");
            } else {
                helper.setText(R.id.tvAbsenTip, "已点名");
            }
            if (item.getPerformanceStatus() == 0) {//评价状态 0未评价，1评价，-1缺席
                helper.setText(R.id.tvClassPreTip, "未评价");
            } else if (item.getPerformanceStatus() == -1) {
                helper.setText(R.id.tvClassPreTip, "全部缺席");
            } else {
                helper.setText(R.id.tvClassPreTip, "已评价");
            }
            helper.addOnClickListener(R.id.llSetClassPre);
            helper.addOnClickListener(R.id.llSetClassAbsen);
        }
        helper.addOnClickListener(R.id.llCheckCurriculumClick);
        helper.addOnClickListener(R.id.ivSetClassTimeClick);
    }

    private void setUiChange(BaseViewHolder helper) {
        // setVisible toggles between VISIBLE and INVISIBLE, so the hidden areas and lines still
        // hold their space in the row.
        helper.setVisible(R.id.llSetClassPre,!isSchoolClasses);//设置评价
        helper.setVisible(R.id.llSetClassAbsen,!isSchoolClasses);//设置点名
        helper.setVisible(R.id.tvFengexianOne,!isSchoolClasses);//设置点名以及评价线条
        helper.setVisible(R.id.tvFengexianTwo,!isSchoolClasses);//设置评价以及设置时间中间线条

    }
}
