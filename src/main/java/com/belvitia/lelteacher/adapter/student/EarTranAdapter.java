/*
 * Binds each audio-visual training track to a list row. The row being played shows an animated GIF
 * and an orange title, and every other row shows its 1-based number and a dark title. The play
 * flag comes from each TemplateOutList item, so changing which track plays means updating the
 * items and refreshing the adapter.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOutList;

import java.util.List;

/**
 * 功能描述：视听训练播放item适配器
 */

public class EarTranAdapter extends BaseQuickAdapter<TemplateOutList,BaseViewHolder> {

    private Context context;

    public EarTranAdapter(int layoutResId, List<TemplateOutList> data, Context c) {
        super(layoutResId, data);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateOutList item) {
        if(item == null) return;
        ImageView ivPlay = (ImageView) helper.getView(R.id.ivEarTrainItemPlayTip);
        TextView tv = (TextView) helper.getView(R.id.tvEarTrainItemPlayNumb);
        // The icon and the number share one LinearLayout row. The hidden one gets width 0 and the
        // shown one WRAP_CONTENT, so only one of them takes space.
        final LinearLayout.LayoutParams lpP = (LinearLayout.LayoutParams) ivPlay.getLayoutParams();
        final LinearLayout.LayoutParams lpN = (LinearLayout.LayoutParams) tv.getLayoutParams();
        if(item.isPlayEarTrain()){
            lpP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lpN.width = 0;
            ivPlay.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.playgif).asGif().into(ivPlay);
            helper.setTextColor(R.id.tvEarTrainItemPlayName, Color.parseColor("#ff8400"));
        }else{
            lpP.width = 0;
            lpN.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            ivPlay.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            // Numbers are 1-based: position 0 shows "1" and position 4 shows "5".
            tv.setText(""+(helper.getLayoutPosition()+1));
            helper.setTextColor(R.id.tvEarTrainItemPlayName, Color.parseColor("#2f322c"));
        }
        // With no English name a fixed placeholder title is shown. Both branches set text, so a
        // recycled row never keeps an older title.
        if(!TextUtils.isEmpty(item.getEnName())){
            helper.setText(R.id.tvEarTrainItemPlayName, item.getEnName());
        }else{
            helper.setText(R.id.tvEarTrainItemPlayName, "暂无标题");
        }


    }

}
