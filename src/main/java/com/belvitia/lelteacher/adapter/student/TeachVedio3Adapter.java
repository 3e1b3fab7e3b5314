/*
 * Binds teaching videos to rows that show a 1-based number, a name and a still frame loaded from
 * the video URL. The item whose isPlayEarTrain flag is set also shows an animated play marker. The
 * host changes that flag and rebinds to move the marker, and the frame view ivTeachVedio3ItemKuang
 * is hidden while the marker shows.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOutList;

import java.util.List;

public class TeachVedio3Adapter extends BaseQuickAdapter<TemplateOutList, BaseViewHolder> {
    private Context context;

    public TeachVedio3Adapter(@LayoutRes int layoutResId, @Nullable List<TemplateOutList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TemplateOutList item) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        // Layout position plus one, so the first row reads "1".
        holder.setText(R.id.tvTeachVedio3ItemNum, (holder.getLayoutPosition() + 1) + "");
        if (!TextUtils.isEmpty(item.getEnName())) {
            holder.setText(R.id.tvTeachVedio3ItemName, item.getEnName());
        } else {
            // The English name is preferred; when it is empty the Chinese name is written, even if
            // that is empty too.
            holder.setText(R.id.tvTeachVedio3ItemName, item.getCnName());
        }
        ImageView ivVideoPicture = holder.getView(R.id.ivTeachVedio3ItemImg);
        //对视频链接进行截图
        String videoUrl = item.getVideoUrl() + "?x-oss-process=video/snapshot,t_7000,w_0,h_0";
        Glide.with(context)
                .load(videoUrl)
                .placeholder(R.mipmap.heng_zanwei)
                .error(R.mipmap.heng_zanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivVideoPicture);
        ImageView tips = holder.getView(R.id.ivTeachVedio3PlayImg);
        if (item.isPlayEarTrain()) {
            tips.setVisibility(View.VISIBLE);
            // setGone with true hides the frame while playing, and false shows it on every other
            // row.
            holder.setGone(R.id.ivTeachVedio3ItemKuang, true);
            Glide.with(context)
                    .load(R.drawable.playgifwhite)
                    .asGif()
                    .into(tips);
        } else {
            tips.setVisibility(View.GONE);
            holder.setGone(R.id.ivTeachVedio3ItemKuang, false);
        }

    }
}
