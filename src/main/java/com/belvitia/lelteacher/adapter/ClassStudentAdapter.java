/*
 * Lists students by name on a checkbox label in each row and registers clicks on that checkbox.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.StudentInfo;

import java.util.List;

public class ClassStudentAdapter extends BaseQuickAdapter<StudentInfo, BaseViewHolder> {

    public ClassStudentAdapter(int layoutResId, List<StudentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfo s) {
        if (!TextUtils.isEmpty(s.getStudentName())) {
            helper.setText(R.id.cbChoiceClass, s.getStudentName());
        } else {
            // A single space rather than an empty string is written for a missing name; either way
            // the recycled row's previous name is replaced.
            helper.setText(R.id.cbChoiceClass, " ");
        }
        helper.addOnClickListener(R.id.cbChoiceClass);
    }
}
