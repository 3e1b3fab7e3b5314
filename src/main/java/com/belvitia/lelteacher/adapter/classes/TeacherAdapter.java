/*
 * Lists a class's teachers with a role label and a name. The headmaster row always hides its
 * remove view. Other rows show it only when the isShowRmove flag given at construction is true,
 * and every bound row registers that view for child clicks.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.ClassTeacherInfo;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<ClassTeacherInfo, BaseViewHolder> {
    private boolean isShowRmove;

    public TeacherAdapter(int layoutResId, List<ClassTeacherInfo> data, boolean isShowRmove) {
        super(layoutResId, data);
        this.isShowRmove = isShowRmove;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherInfo item) {
        if (item != null) {
            // setVisible switches between VISIBLE and INVISIBLE, so a hidden remove view still
            // keeps its space in the row.
            if (item.isHeadmaster()){
                helper.setText(R.id.tvItemTeacherTyple, "班主任：");
                helper.setVisible(R.id.tvRemoveTecher, false);
            }else{
                helper.setText(R.id.tvItemTeacherTyple, "任课老师：");
                helper.setVisible(R.id.tvRemoveTecher, isShowRmove);
            }
            if (!TextUtils.isEmpty(item.getClassTeacherName())){
                helper.setText(R.id.tvItemTeacherName, item.getClassTeacherName());
            }else{
                // A null or empty name becomes a single space, which clears text left by a reused
                // row.
                helper.setText(R.id.tvItemTeacherName, " ");
            }
            helper.addOnClickListener(R.id.tvRemoveTecher);
        }
    }
}
