/*
 * Binds a class's teacher list and decides, per row, which action views appear. getIsAdminMyself
 * tells whether the viewing teacher owns the class. getIsAdmin and getIsMySelf describe the row's
 * teacher. setVisiOrGone either hides a view as GONE with zero width or shows it with wrap-content
 * width. All three action views are registered for child clicks whether they are shown or not.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.ClassesTeacherInfo;

import java.util.List;

public class TeacheresAdapter extends BaseQuickAdapter<ClassesTeacherInfo, BaseViewHolder> {

    public TeacheresAdapter(int layoutResId, List<ClassesTeacherInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesTeacherInfo item) {
        if (item == null) {
            return;
        }
        TextView tvTemp = helper.getView(R.id.tvClassDETeaTip);
        // Selected state is true only for the owner row, and the else branch resets it because
        // holders are reused.
        if(item.getIsAdmin()==1){
            tvTemp.setText(R.string.str_classowne);
            tvTemp.setSelected(true);
        }else{
            helper.setText(R.id.tvClassDETeaTip, R.string.str_classteachew);
            tvTemp.setSelected(false);
        }

        // Only the viewer's own row gets the "me" tag; other rows are blanked.
        if(item.getIsMySelf()==1){
            helper.setText(R.id.tvClassDETeaNameTip, R.string.str_me);
        }else{
            helper.setText(R.id.tvClassDETeaNameTip, "");
        }

        TextView tvTemp2 = helper.getView(R.id.tvClassDETeaDel);
        TextView tvTemp3 = helper.getView(R.id.tvClassDETeaGei);
        TextView tvTemp4 = helper.getView(R.id.tvClassDETeaLi);

        // For an owner viewer, the owner's row shows no actions, and each other row shows
        // tvClassDETeaDel and tvClassDETeaGei. For a non-owner viewer, only the viewer's own row
        // shows tvClassDETeaLi.
        if(item.getIsAdminMyself()==1){
            if(item.getIsAdmin()==1){
                setVisiOrGone(false, tvTemp2);
                setVisiOrGone(false, tvTemp3);
                setVisiOrGone(false, tvTemp4);
            }else{
                setVisiOrGone(true, tvTemp2);
                setVisiOrGone(true, tvTemp3);
                setVisiOrGone(false, tvTemp4);
            }
        }else{
            if(item.getIsMySelf()==1){
                setVisiOrGone(false, tvTemp2);
                setVisiOrGone(false, tvTemp3);
                setVisiOrGone(true, tvTemp4);
            }else{
                setVisiOrGone(false, tvTemp2);
                setVisiOrGone(false, tvTemp3);
                setVisiOrGone(false, tvTemp4);
            }
        }

        helper.setText(R.id.tvClassDETeaName, item.getTeacherName()+"");
        helper.addOnClickListener(R.id.tvClassDETeaDel);
        helper.addOnClickListener(R.id.tvClassDETeaGei);
        helper.addOnClickListener(R.id.tvClassDETeaLi);
    }

    /**
     * Edits the existing layout params object in place. The width pairs with the visibility, so a
     * hidden view adds no width.
     */
    private void setVisiOrGone(boolean isTrue, TextView tv){
        ViewGroup.LayoutParams params1 = tv.getLayoutParams();
        if(isTrue){
            tv.setVisibility(View.VISIBLE);
            params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            tv.setVisibility(View.GONE);
            params1.width = 0;
        }
    }

}
