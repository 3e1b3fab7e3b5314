/*
 * Lists classes for selection. Each row shows an initial, the class name, the head teacher and the
 * invitation code. It registers tvSelect for child clicks so the host receives the choice.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassesInfo, BaseViewHolder> {

    private Context context;

    public ClassListAdapter(int layoutResId, List<ClassesInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassesInfo item) {
        if (item == null) {
            return;
        }

        // The initial is the name's first character upper-cased, so "math" shows "M". A null or
        // empty name gives a blank initial and name. BaseViewHolder setters return the holder,
        // which lets the calls chain, and the label prefixes are literal text.
        helper.setText(R.id.tvHeadT,!TextUtils.isEmpty(item.getClassName())?item.getClassName().substring(0, 1).toUpperCase():"")
                .setText(R.id.tvClassName,!TextUtils.isEmpty(item.getClassName())?item.getClassName():"")
                .setText(R.id.tvHeadTeacher,"班主任："+(!TextUtils.isEmpty(item.getTeacherName()+"")?item.getTeacherName()+"":""))
                .setText(R.id.tvClassNum,"班级号："+(!TextUtils.isEmpty(item.getInvitationCode()+"")?item.getInvitationCode()+"":""))
                .addOnClickListener(R.id.tvSelect);

    }

}
