/*
 * Renders each row in either a display mode or an edit mode, chosen by the item's edit flag, and
 * picks its background and icon images from its status value. Only one of the two layouts takes up
 * height at a time. Clicks on the lock, delete, edit and submit icons go to the adapter's
 * child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.ClsPerInfo;

import java.util.List;

public class ClsPerAdapter extends BaseQuickAdapter<ClsPerInfo, BaseViewHolder> {


    public ClsPerAdapter(int layoutResId, List<ClsPerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClsPerInfo s) {
        if(s==null){
            return;
        }
        LinearLayout mShowLayout = helper.getView(R.id.llShowClsPerName);
        LinearLayout mEditLayout = helper.getView(R.id.llEditClsPerName);
        RelativeLayout.LayoutParams mShowParams = (RelativeLayout.LayoutParams)mShowLayout.getLayoutParams();
        RelativeLayout.LayoutParams mEditParams = (RelativeLayout.LayoutParams) mEditLayout.getLayoutParams();

        if(s.isEdit()){
            //可以编辑
            helper.setVisible(R.id.llEditClsPerName, true);
            helper.setVisible(R.id.llShowClsPerName,false);
            // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, which still
            // reserves space. So the hidden layout's height is set to 0 and the shown one's to
            // WRAP_CONTENT. These params belong to recycled views, so both branches must set both
            // heights.
            mShowParams.height=0;
            mEditParams.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
            if(TextUtils.isEmpty(s.getText())){
                helper.setText(R.id.etClsPerEdit,"");
            }else{
                helper.setText(R.id.etClsPerEdit,s.getText());
            }
        }else{
            //属于不可编辑状态
            helper.setVisible(R.id.llEditClsPerName, false);
            helper.setVisible(R.id.llShowClsPerName,true);
            mShowParams.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
            mEditParams.height=0;
            // Null or empty text is written as "", so a recycled row's old text is cleared.
            if(TextUtils.isEmpty(s.getText())){
                helper.setText(R.id.tvClsPerShow,"");
            }else{
                helper.setText(R.id.tvClsPerShow,s.getText());
            }
        }
        // Any status other than -2 falls to the second branch, e.g. 0 or 1 both get the white
        // background and the R.mipmap.suoding icon.
        if(s.getStatus()==-2){
            //是否锁定 -2锁定
            helper.setBackgroundRes(R.id.rlClsPerItem,R.drawable.rect_so_e0e0e0_r8);
            helper.setImageResource(R.id.ivClsPerSuo,R.mipmap.jiesuo);
            //不可删除
            helper.setImageResource(R.id.ivClsPerDelete,R.mipmap.shanchuhui);
        }else{
            helper.setBackgroundRes(R.id.rlClsPerItem,R.drawable.rect_so_fff_r10);
            helper.setImageResource(R.id.ivClsPerSuo,R.mipmap.suoding);
            helper.setImageResource(R.id.ivClsPerDelete,R.mipmap.shanchu);
        }
        helper.addOnClickListener(R.id.ivClsPerSuo);
        helper.addOnClickListener(R.id.ivClsPerDelete);
        helper.addOnClickListener(R.id.ivClsPerEditBtn);
        helper.addOnClickListener(R.id.ivClsPerEditSubmit);
    }

}
