/*
 * Lists the questions of a paper with their order, number and type. A delete control appears on
 * every row only when the adapter was built as editable, and that flag is fixed at construction.
 * Delete taps go to the owner's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.CourseInfo;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:PaperPreviewAdapter.java
 * @Info:试卷预览适配器（根据类型可删除，不可删除）
 */
public class PaperPreviewAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder>{

    private boolean isCanEdit;

    public PaperPreviewAdapter(int layoutResId, List<CourseInfo> data,boolean isEdit) {
        super(layoutResId,data);
        isCanEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        if (item==null){
            return;
        }

        helper.setText(R.id.tvPaperPreviewItemOrder,item.getOrderNumber()+"");
        // A missing number still shows the "编号：" label with nothing after it; number "Q12" shows
        // "编号：Q12".
        if (TextUtils.isEmpty(item.getQuestionNumber())){
            helper.setText(R.id.tvPaperPreviewItemNumb,"编号：");
        }else {
            helper.setText(R.id.tvPaperPreviewItemNumb,"编号："+item.getQuestionNumber());
        }

        if (TextUtils.isEmpty(item.getQuestionType())){
            helper.setText(R.id.tvPaperPreviewItemStyle,"");
        }else {
            helper.setText(R.id.tvPaperPreviewItemStyle,item.getQuestionType());
        }
        if (isCanEdit){
            helper.setVisible(R.id.tvPaperPreviewItemDelete,true);
            helper.addOnClickListener(R.id.tvPaperPreviewItemDelete);
        }else {
            // In read-only mode the delete view is hidden and no click is registered for it.
            helper.setVisible(R.id.tvPaperPreviewItemDelete,false);
        }
    }
}
