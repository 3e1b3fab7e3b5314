/*
 * Binds each SparkBookPojo into a picture-book card. Glide loads the card's week image, the last
 * card gets an extra right margin, and a lock icon is shown or hidden from the item's free flag.
 * The adapter keeps its own reference to the list it hands to BaseQuickAdapter, and it uses that
 * reference to find the last position.
 */
package com.belvitia.lelteacher.adapter.online;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.entity.spark.SparkBookPojo;

import java.util.List;

public  class PicBookAdapter extends BaseQuickAdapter<SparkBookPojo, BaseViewHolder> {
    private Context context;
    private List<SparkBookPojo> datas;

    public PicBookAdapter(int layoutResId, List<SparkBookPojo> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, SparkBookPojo ketang) {
        if (ketang == null) {
            return;
        }
        ImageView ivPicBookItem = helper.getView(R.id.ivPicBookItem);
        RelativeLayout rlPicBookItemBg = helper.getView(R.id.rlPicBookItemBg);
        // If the URL fails to load, Glide shows the book background drawable instead.
        // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
        Glide.with(context).load(ketang.getWeekImgUrl()).error(R.mipmap.picsbook_bookbg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicBookItem);//设置显示图片
        int layoutPosition = helper.getLayoutPosition();
        RecyclerView.LayoutParams rlPicBookItemBgLayoutParams = (RecyclerView.LayoutParams) rlPicBookItemBg.getLayoutParams();
        // Only the final item gets the dp_45 right margin; with 4 books, position 3 gets it. The
        // else branch resets the margin to 0 because a recycled holder keeps whatever margin it
        // last had.
        if (layoutPosition == datas.size() - 1) {
            rlPicBookItemBgLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_45);
        } else {
            rlPicBookItemBgLayoutParams.rightMargin = 0;
        }
        //是否显示锁
        if (ketang.getFree() != 0) {
            // setGone(id, false) makes the lock GONE for any non-zero free value, so the lock
            // appears only when free == 0.
            helper.setGone(R.id.ivPicBookSuo, false);
        } else {
            helper.setGone(R.id.ivPicBookSuo, true);
        }
    }
}
