/*
 * Shows one student name per row and registers the remove view as a child-click target, so the
 * host's item-child listener handles it. Null items leave the reused row as it was.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.StudentInfo;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<StudentInfo, BaseViewHolder> {
    /**
     * Set by the constructor and by setBooleanData.
     */
    private boolean isShowRmove;

    public StudentAdapter(int layoutResId, List<StudentInfo> data, boolean isShowRmove) {
        super(layoutResId, data);
        this.isShowRmove = isShowRmove;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfo item) {
        if (item != null) {
            // A null or empty name is shown as a single space, which replaces any text the reused
            // row held.
            if (!TextUtils.isEmpty(item.getStudentName())){
                helper.setText(R.id.tvItemStudentName, item.getStudentName());
            }else{
                helper.setText(R.id.tvItemStudentName, " ");
            }
            helper.addOnClickListener(R.id.tvRemoveStudent);
        }
    }

    public void setBooleanData(boolean isShowRmove){
        this.isShowRmove = isShowRmove;
    }
}
