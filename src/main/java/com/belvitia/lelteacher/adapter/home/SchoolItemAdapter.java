/*
 * Binds each HomeworkInfo to a homework row: a type badge (objective or subjective), a status
 * label whose text, top icon and color follow workStatus, the publish, start and end times, the
 * exercise count and the submitted/required counts. It also decides whether the revoke button
 * appears. It registers the revoke and check buttons as child-click targets, so the hosting screen
 * handles those taps through the adapter's child-click listener. Most properties are set in both
 * outcomes of a condition (label text, visibility) because row views are recycled and must not
 * keep a previous row's state.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.HomeworkInfo;

import java.util.List;

public class SchoolItemAdapter extends BaseQuickAdapter<HomeworkInfo, BaseViewHolder> {

    /**
     * Used for every resource lookup in convert: drawables, strings.
     */
    private Context context;

    public SchoolItemAdapter(List<HomeworkInfo> data, Context context) {
        super(data);
        this.context = context;
    }

    public SchoolItemAdapter(int layoutResId, List<HomeworkInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkInfo item) {
        if (item == null) {
            return;
        }
        // The four status icons are fetched on every bind. Their bounds are set to the minimum
        // size because setCompoundDrawables, unlike the ...WithIntrinsicBounds variant, draws
        // nothing for a drawable without bounds.
        Drawable n1 = context.getResources().getDrawable(R.mipmap.un_mark_icon);
        Drawable n2 = context.getResources().getDrawable(R.mipmap.has_done_icon);
        Drawable n3 = context.getResources().getDrawable(R.mipmap.un_commit_icon);
        Drawable n4 = context.getResources().getDrawable(R.mipmap.commit_icon);
        n1.setBounds(0, 0, n1.getMinimumWidth(), n1.getMinimumHeight());
        n2.setBounds(0, 0, n2.getMinimumWidth(), n2.getMinimumHeight());
        n3.setBounds(0, 0, n3.getMinimumWidth(), n3.getMinimumHeight());
        n4.setBounds(0, 0, n4.getMinimumWidth(), n4.getMinimumHeight());
        TextView tvStutusIcon = helper.getView(R.id.tvStutusIcon);
        String createTime = item.getCreateTime();//	作业发布时间
        String startTime = item.getStartTime();//	作业开始时间
        String endTime = item.getEndTime();//	作业结束时间
        String questionNum = item.getQuestionNum() + "";//	习题数量
        // Built from two counts, e.g. 12 actual and 30 required submissions give "12/30".
        String submitNum = item.getRealitySubmitNum() + "/" + item.getNeedSubmitNum();//	实际提交人数/需提交人数

        //==设置按钮属性
        helper.setText(R.id.tvCheck, context.getString(R.string.check));
        // In this library's BaseViewHolder, setGone's flag means "visible", so the exercise count
        // is shown for objective work and removed (GONE) for subjective work. Any questionType
        // other than 1 takes the subjective styling.
        if (item.getQuestionType() == 1) {//客观题
            helper.setBackgroundRes(R.id.tvLineOne, R.drawable.rect_so_ffa30c_r2)
                    .setText(R.id.tvLineOne, context.getString(R.string.objective))
                    .setGone(R.id.tvPracticeSum, true);
        } else {      //主观题
            helper.setBackgroundRes(R.id.tvLineOne, R.drawable.rect_so_93bf1e_r2)
                    .setText(R.id.tvLineOne, context.getString(R.string.subjective))
                    .setGone(R.id.tvPracticeSum, false);
        }
        // Overrides the "check" label set just above, only for unmarked subjective work; setting
        // "check" first keeps a recycled row from still showing "mark".
        if (item.getQuestionType() == 2 && item.getWorkStatus() == 0) {//主观题 未批阅
            helper.setText(R.id.tvCheck, context.getString(R.string.mark));
        }
        // Each case sets the label text and puts the matching icon in the top slot, above the
        // text. Cases 0, 2 and 3 share one text color and case 1 uses another.
        switch (item.getWorkStatus()) {
            case 0://	老师未批阅
                helper.setText(R.id.tvStutusIcon, context.getString(R.string.unmark));
                tvStutusIcon.setCompoundDrawables(null, n1, null, null);
                tvStutusIcon.setTextColor(Color.parseColor("#f77762"));
                break;
            case 1://	老师已批阅
                helper.setText(R.id.tvStutusIcon, context.getString(R.string.completed));
                tvStutusIcon.setTextColor(Color.parseColor("#05b0ff"));
                tvStutusIcon.setCompoundDrawables(null, n2, null, null);
                break;
            case 2://学生未提交
                helper.setText(R.id.tvStutusIcon, context.getString(R.string.uncommit));
                tvStutusIcon.setCompoundDrawables(null, n3, null, null);
                tvStutusIcon.setTextColor(Color.parseColor("#f77762"));
                break;
            case 3://学生已提交
                helper.setText(R.id.tvStutusIcon, context.getString(R.string.hascommit));
                tvStutusIcon.setCompoundDrawables(null, n4, null, null);
                tvStutusIcon.setTextColor(Color.parseColor("#f77762"));
                break;
        }
        // For each time field, TextUtils.isEmpty covers both null and "", so a missing time shows
        // "-" after its label.
        helper./*====设置内容属性*/
                setText(R.id.tvPracticeName, item.getWorkName())/*作业名称*/
                .setText(R.id.tvSendData, context.getString(R.string.send_time) + (TextUtils.isEmpty(createTime) ? "-" : createTime))/*发布时间*/
                .setText(R.id.tvStartData, context.getString(R.string.start_time) + (TextUtils.isEmpty(startTime) ? "-" : startTime))/*开始时间*/
                .setText(R.id.tvEndData, context.getString(R.string.end_time) + (TextUtils.isEmpty(endTime) ? "-" : endTime))/*结束时间*/
                .setText(R.id.tvPracticeSum, context.getString(R.string.prac_num) + (!TextUtils.isEmpty(questionNum) ? questionNum + context.getString(R.string.str_dao) : "-"))/*习题数量*/
                .setText(R.id.tvCommitNum, context.getString(R.string.submit_sum) + submitNum)/*提交人数*/;

        //==撤销按钮不显示的条件：1.客观题且学生已完成，2.主观题且老师已批阅//老师已批阅：隐藏撤销按钮，老师未批阅显示
        if ((item.getQuestionType() == 1 && item.getWorkStatus() == 3) || (item.getQuestionType() == 2 && item.getWorkStatus() == 1)) {
            // The else branch covers every other combination, including question types other than
            // 1 and 2, so revoke stays visible for them.
            helper.getView(R.id.tvRevoke).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvRevoke).setVisibility(View.VISIBLE);
            // Child clicks on tvRevoke are registered only when it is shown, whereas tvCheck below
            // is registered for every row.
            helper.addOnClickListener(R.id.tvRevoke);
        }
        //== //客观题未批阅 显示 “查看按钮，主观题未批阅显示 批阅按钮”, 主观题已批阅显示“查看按钮”
        helper.addOnClickListener(R.id.tvCheck);
    }

}
