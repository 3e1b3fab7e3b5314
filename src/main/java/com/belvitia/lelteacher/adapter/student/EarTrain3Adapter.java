/*
 * Shows a sectioned list in which header rows carry a section title and item rows carry one
 * StoryChildList entry. The entry that is playing shows an animated icon and an orange name
 * instead of its order number.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.EarSectionBean;
import com.belvitia.lelteacher.bean.student.StoryChildList;

import java.util.List;

public class EarTrain3Adapter extends BaseSectionQuickAdapter<EarSectionBean, BaseViewHolder> {
    private Context context;
    public EarTrain3Adapter(int layoutResId, int sectionHeadResId, List<EarSectionBean> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    /**
     * Header rows show only the section's header text.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, EarSectionBean item) {
        helper.setText(R.id.ivETrain3ItemTitle, item.header);
    }

    /**
     * A row with no wrapped entry returns early and keeps whatever it was last bound with.
     */
    @Override
    protected void convert(BaseViewHolder helper, EarSectionBean item) {
        if (item == null) {
            return;
        }
        final StoryChildList listBean = item.t;
        if (listBean == null ) {
            return;
        }
        helper.setText(R.id.ivETrain3ItemName, listBean.getEnName());
        // Only the playing entry swaps its order number for the animated playgif image and orange
        // text. Every other entry shows its order and dark text, which also resets a recycled row
        // that last showed the playing state.
        if (listBean.isPlay()){
            helper.setTextColor(R.id.ivETrain3ItemName, Color.parseColor("#ff8400"));
            helper.setGone(R.id.ivETrain3ItemOrder, false);
            helper.setGone(R.id.ivETrain3ItemImg,true);
            Glide.with(context).load(R.drawable.playgif)
                    .asGif()
                    .into((ImageView) helper.getView(R.id.ivETrain3ItemImg));
        }else {
            helper.setGone(R.id.ivETrain3ItemOrder, true);
            helper.setGone(R.id.ivETrain3ItemImg,false);
            helper.setText(R.id.ivETrain3ItemOrder, listBean.getOrder() + "");
            helper.setTextColor(R.id.ivETrain3ItemName, Color.parseColor("#2f322c"));
        }
    }
}
