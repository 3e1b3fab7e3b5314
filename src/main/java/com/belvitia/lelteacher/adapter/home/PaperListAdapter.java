/*
 * Lists papers with their name, question count and creating teacher. It registers tvSelect and
 * tvPreview as child-click targets, so the host's listener receives clicks on either view.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.home.PaperInfo;

import java.util.List;

public class PaperListAdapter extends BaseQuickAdapter<PaperInfo, BaseViewHolder> {

    private Context context;

    public PaperListAdapter(int layoutResId, List<PaperInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperInfo item) {

        if (item == null) {
            return;
        }
        // A null or empty work name shows blank. The count and teacher name are turned into text
        // by appending an empty string before the emptiness check, and the label prefixes are
        // literal text.
        helper.setText(R.id.tvPaperName,
                !TextUtils.isEmpty(item.getWorkName())? item.getWorkName():"")
                .setText(R.id.tvQuestionSum,"题目数量："+(!TextUtils.isEmpty(item.getQuestionNum()+"") ? item.getQuestionNum()+"" : ""))
                .setText(R.id.tvQueCreater,"创建老师："+(!TextUtils.isEmpty(item.getTeacherName()+"") ? item.getTeacherName()+"" : ""))
                .addOnClickListener(R.id.tvSelect)
                .addOnClickListener(R.id.tvPreview);

    }
}
