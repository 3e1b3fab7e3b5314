/*
 * Renders each StudentManagerInfo as a row with the student's name and a remove button. Taps on
 * the button reach the adapter's item-child click listener.
 */
package com.belvitia.lelteacher.adapter.school;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.StudentManagerInfo;

import java.util.List;

public  class StudentListAdapter extends BaseQuickAdapter<StudentManagerInfo, BaseViewHolder> {
    private Context context;
    private List<StudentManagerInfo> teacherManagerInfos;
    private int isUserAdmin;


    public StudentListAdapter(int layoutResId, List<StudentManagerInfo> photoPojos, Context context, int isUserAdmin) {
        super(layoutResId, photoPojos);
        this.context = context;
        this.teacherManagerInfos = photoPojos;
        //当前用户的权限
        this.isUserAdmin = isUserAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentManagerInfo t) {
        // Every entry must be non-null, because the name is read without a check.
        TextView tvTeacherName = helper.getView(R.id.tvTeacherName);

        tvTeacherName.setText(t.getStudentName());
        // The listener receives the row position and recognises the remove action by the
        // rlRemoveStu id.
        helper.addOnClickListener(R.id.rlRemoveStu);

    }
}
