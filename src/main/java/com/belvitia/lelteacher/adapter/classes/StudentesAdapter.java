/*
 * Binds a class's student list. Each row shows the name, then the join time followed by a
 * joined-class suffix from resources. It registers tvClassDEStuDel and tvClassDEStuLeaBac as
 * child-click targets for the host's listener.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.StudentInfo;

import java.util.List;

public class StudentesAdapter extends BaseQuickAdapter<StudentInfo, BaseViewHolder> {
    private Context context;
    public StudentesAdapter(int layoutResId, List<StudentInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfo item) {
        if (item == null) {
            return;
        }
        // Appending an empty string turns the name into text for the CharSequence setter.
        helper.setText(R.id.tvClassDEStuName, item.getStudentName()+"");
        helper.setText(R.id.tvClassDEStuTimJoin,
                item.getOperatorTime() + context.getResources().getString(R.string.str_joinclass));
        helper.addOnClickListener(R.id.tvClassDEStuDel);
        helper.addOnClickListener(R.id.tvClassDEStuLeaBac);
    }

}
