/*
 * Binds each ClassesInfo to a school class row, showing the class name, grade name, student count,
 * teacher name and class teacher name. Empty or null texts become a single space. The
 * add-invitation, detail and delete icons are registered as child clicks for the list owner.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;

import java.util.List;

public class SchClassListAdapter extends BaseQuickAdapter<ClassesInfo, BaseViewHolder> {



    public SchClassListAdapter(int layoutResId, List<ClassesInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClassesInfo item) {

        // A null item binds nothing, and no click is registered for it.
        if (item!=null){


            if(!TextUtils.isEmpty(item.getClassName())){
                helper.setText(R.id.tvSchClassName, item.getClassName());
            }else {
                // Empty or null class names fall back to a single space, not empty text; the other
                // text fields below use the same rule.
                helper.setText(R.id.tvSchClassName, " ");
            }


            if(!TextUtils.isEmpty(item.getGradeName())){

                helper.setText(R.id.tvSchWeek, item.getGradeName());

            }else {

                helper.setText(R.id.tvSchWeek, " ");
            }


            // The count is followed by the people suffix, e.g. a count of 32 shows as 32人.
            helper.setText(R.id.tvSchStudentNumber, item.getStudentNum() + "人");

            // This view shows teacherName, while tvSchTeacher below shows the separate
            // classTeacherName.
            if(!TextUtils.isEmpty(item.getTeacherName())){
                helper.setText(R.id.tvSchSubstituteTeacher, item.getTeacherName());
            }else {
                helper.setText(R.id.tvSchSubstituteTeacher, " ");
            }

            if(!TextUtils.isEmpty(item.getClassTeacherName())){

                helper.setText(R.id.tvSchTeacher, item.getClassTeacherName());
            }else {

                helper.setText(R.id.tvSchTeacher, " ");

            }

            // The owner tells the three icons apart by view id in its child click listener.
            helper.addOnClickListener(R.id.ivSchAddInvitationed);
            helper.addOnClickListener(R.id.ivSchClassDetail);
            helper.addOnClickListener(R.id.ivSchClassDelete);


        }




    }


}
