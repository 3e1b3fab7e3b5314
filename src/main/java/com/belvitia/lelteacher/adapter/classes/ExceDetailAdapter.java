/*
 * Binds each ExceDetail row of an exercise list to a RecyclerView row through BaseQuickAdapter,
 * which calls convert once per visible item with a reused holder. The question type picks the
 * badge text and background and decides whether the count and accuracy views show. Every bound row
 * registers its check view as a child-click target, so the host's item-child listener receives
 * that click.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.ExceDetail;

import java.util.List;

public class ExceDetailAdapter extends BaseQuickAdapter<ExceDetail, BaseViewHolder> {

    /**
     * Used only to read string resources for the label prefixes built in convert.
     */
    private Context context;

    public ExceDetailAdapter(int layoutResId, List<ExceDetail> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceDetail item) {
        if (item == null) {
            return;
        }
        // Type 1 shows the count and accuracy views, and any other type hides them as GONE so they
        // take no space. Both branches set the same views because holders are reused across rows.
        if(item.getQuestionType() == 1){
            helper.setText(R.id.tvExceDeItemTyple, R.string.str_ke);
            helper.setBackgroundRes(R.id.tvExceDeItemTyple, R.drawable.oval_so_ffa30c);
            helper.setVisible(R.id.tvExceDeItemExces, true);
            helper.setVisible(R.id.tvExceDeItemAcce, true);
        }else{
            helper.setText(R.id.tvExceDeItemTyple, R.string.str_hu);
            helper.setBackgroundRes(R.id.tvExceDeItemTyple, R.drawable.oval_so_93bf1e);
            helper.setGone(R.id.tvExceDeItemExces, false);
            helper.setGone(R.id.tvExceDeItemAcce, false);
        }
        helper.setText(R.id.tvExceDeItemTitle, item.getWorkName());

        // A null or empty submit time shows the not-submitted text after the upload-time prefix.
        if(TextUtils.isEmpty(item.getSubmitTime())){
            helper.setText(R.id.tvExceDeItemUploadTime,
                    context.getResources().getString(R.string.str_uploadtime)+
                            context.getResources().getString(R.string.str_meiyoutijiao));
        }else{
            helper.setText(R.id.tvExceDeItemUploadTime,
                    context.getResources().getString(R.string.str_uploadtime) + item.getSubmitTime());
        }
        helper.setText(R.id.tvExceDeItemExces, context.getResources().getString(R.string.str_xitishul)+item.getQuestionNum());
        // Empty accuracy falls back to 0; for example "85" gives the accuracy prefix followed by
        // "85%".
        if(TextUtils.isEmpty(item.getAccuracy())){
            helper.setText(R.id.tvExceDeItemAcce, context.getResources().getString(R.string.str_zhengquelv) + "0%");
        }else {
            helper.setText(R.id.tvExceDeItemAcce, context.getResources().getString(R.string.str_zhengquelv) + item.getAccuracy() + "%");
        }
        helper.addOnClickListener(R.id.tvExceDeItemCheck);
    }

}
