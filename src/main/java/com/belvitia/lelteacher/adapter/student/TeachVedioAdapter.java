/*
 * Binds teaching videos to rows labelled "第N个", where N is the 1-based position, along with a
 * name. A background and an animated tip mark the item whose isPlayEarTrain flag is set. Rows are
 * restyled only when rebound, so the host changes the flag and notifies the adapter to move the
 * highlight.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOutList;

import java.util.List;

public class TeachVedioAdapter extends BaseQuickAdapter<TemplateOutList, BaseViewHolder> {
    private Context context;

    public TeachVedioAdapter(@LayoutRes int layoutResId, @Nullable List<TemplateOutList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateOutList item) {
        if (item == null) {
            return;
        }
        // Position 0 gives "第1个" and position 4 gives "第5个".
        holder.setText(R.id.tvTeachVedioItemNum, "第" + (holder.getLayoutPosition() + 1) + "个");
        // A non-empty English name is written. If it is empty, the Chinese name is shown when set;
        // with both empty the view keeps its current text.
        if (TextUtils.isEmpty(item.getCnName())) {
            if (!TextUtils.isEmpty(item.getEnName())) {
                holder.setText(R.id.tvTeachVedioItemName, item.getEnName());
            }
        } else {
            if (!TextUtils.isEmpty(item.getEnName())) {
                holder.setText(R.id.tvTeachVedioItemName, item.getEnName());
            } else {
                holder.setText(R.id.tvTeachVedioItemName, item.getCnName());
            }
        }
        // Both branches set the background and the tip's visibility, so a recycled row drops the
        // playing style of an earlier item.
        if (item.isPlayEarTrain()) {
            holder.setBackgroundRes(R.id.llTeachVedioItemBg, R.mipmap.videoxuanzhong);
            holder.setVisible(R.id.ivTeachVedioItemTips, true);
            // The tip view is looked up again and given the animated drawable on each bind in the
            // playing state.
            Glide.with(context)
                    .load(R.drawable.playgifwhite)
                    .asGif()
                    .into((ImageView) holder.getView(R.id.ivTeachVedioItemTips));
        } else {
            holder.setBackgroundRes(R.id.llTeachVedioItemBg, R.mipmap.videomeixuanzhong);
            holder.setVisible(R.id.ivTeachVedioItemTips, false);
        }
    }
}
