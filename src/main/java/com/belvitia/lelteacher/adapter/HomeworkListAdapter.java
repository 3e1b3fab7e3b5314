/*
 * Binds homework rows. Each shows the name and the start and end times, blank when empty, plus a
 * status label with a left icon, an action icon and question-type text. The action icon is set in
 * two steps: first by workStatus, then replaced for question type 1. Its clicks reach the host
 * through BaseQuickAdapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.HomeworkInfo;

import java.util.List;

/**
 * 交作业列表适配器
 */
public class HomeworkListAdapter extends BaseQuickAdapter<HomeworkInfo, BaseViewHolder> {
    private Context context;
    private ClassesInfo info;

    public HomeworkListAdapter(int resId, List<HomeworkInfo> data, ClassesInfo item, Context mContext) {
        super(resId, data);
        this.context = mContext;
        this.info = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkInfo item) {
        if (item == null) {
            return;
        }

        TextView tvHomeworkStaus = helper.getView(R.id.tvHomeworkStaus);
        ImageView ivHomeworkOperation = helper.getView(R.id.ivHomeworkOperation);

        //作业名称
        if (!TextUtils.isEmpty(item.getWorkName())) {
            helper.setText(R.id.tvHomeworkName, item.getWorkName());
        } else {
            helper.setText(R.id.tvHomeworkName, "");
        }
        //起始时间
        if (!TextUtils.isEmpty(item.getStartTime())) {
            helper.setText(R.id.tvHomeworkBegain, item.getStartTime());
        } else {
            helper.setText(R.id.tvHomeworkBegain, "");
        }
        if (!TextUtils.isEmpty(item.getEndTime())) {
            helper.setText(R.id.tvHomeworkEnd, item.getEndTime());
        } else {
            helper.setText(R.id.tvHomeworkEnd, "");
        }

        // Status 0 shows the pending icon with the grading action. Status 1 shows the finished
        // icon with the details action. Status 2 shows the pending icon and clears the action
        // image. Any other value shows the finished label and leaves the action image untouched
        // here.
        if (item.getWorkStatus() == 0) {
            tvHomeworkStaus.setText("待批改");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ico_daipigai);
            // The drawable is placed on the label's left side at its intrinsic size.
            tvHomeworkStaus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ivHomeworkOperation.setImageResource(R.mipmap.ico_pigaizuoye);
        } else if (item.getWorkStatus() == 1) {
            tvHomeworkStaus.setText("已完成");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ico_yiwancheng);
            tvHomeworkStaus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ivHomeworkOperation.setImageResource(R.mipmap.ico_chakanxiangqing);
        } else if (item.getWorkStatus() == 2) {
            tvHomeworkStaus.setText("待提交");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ico_daipigai);
            tvHomeworkStaus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ivHomeworkOperation.setImageDrawable(null);
        } else {
            tvHomeworkStaus.setText("已完成");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ico_yiwancheng);
            tvHomeworkStaus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //作业类型
        if (item.getQuestionType() == 1) {
            helper.setText(R.id.tvHomeworkTyple, "客观题");
            ivHomeworkOperation.setImageResource(R.mipmap.ico_chakanxiangqing);
        } else if (item.getQuestionType() == 2) {
            helper.setText(R.id.tvHomeworkTyple, "主观题");
        }
        helper.addOnClickListener(R.id.ivHomeworkOperation);
    }
}
