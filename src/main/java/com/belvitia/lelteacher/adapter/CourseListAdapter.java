/*
 * Binds question entries to rows showing number, type and a thumbnail loaded by Glide. A selection
 * checkbox appears only when the adapter was built with isTestPageInto true, and its checked state
 * then mirrors the item's choice flag. Checkbox clicks go to the adapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CourseInfo;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    private Context context;
    private boolean isTestPageInto;

    public CourseListAdapter(int layoutResId, List<CourseInfo> data, Context context, boolean isTestPageInto) {
        super(layoutResId, data);
        this.context = context;
        this.isTestPageInto = isTestPageInto;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        if (item == null) {
            return;
        }
        CheckBox mCb = helper.getView(R.id.cbChioceCourse);
        // Width and visibility are both set in each branch because row views are recycled, so a
        // row must undo what the other mode set.
        ViewGroup.LayoutParams lp = mCb.getLayoutParams();
        if (isTestPageInto) {
            lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            mCb.setVisibility(View.VISIBLE);
            if (item.isChoice()) {
                helper.setChecked(R.id.cbChioceCourse, true);
            } else {
                helper.setChecked(R.id.cbChioceCourse, false);
            }
        } else {
            lp.width=0;
            mCb.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getQuestionNumber())) {
            // The label prefix is always written, e.g. number "A12" gives "编号：A12", and a missing
            // number leaves just the prefix.
            helper.setText(R.id.tvCourseQuestionName, "编号：" + item.getQuestionNumber());
        } else {
            helper.setText(R.id.tvCourseQuestionName, "编号：");
        }
        if (!TextUtils.isEmpty(item.getQuestionType())) {
            helper.setText(R.id.tvCourseQuestionTyple, item.getQuestionType());
        } else {
            helper.setText(R.id.tvCourseQuestionTyple, " ");
        }
        ImageView mQuestionImg = helper.getView(R.id.ivQuestionImg);
        // Loading through the application context ties the request to the app's lifecycle rather
        // than the activity's. The placeholder shows while loading, and the error image shows if
        // loading fails.
        Glide.with(context.getApplicationContext())
                .load(item.getIconUrl())
                .placeholder(R.mipmap.course_zanwei)
                .error(R.mipmap.course_cuo)
                .into(mQuestionImg);
        helper.addOnClickListener(R.id.cbChioceCourse);
    }
}
