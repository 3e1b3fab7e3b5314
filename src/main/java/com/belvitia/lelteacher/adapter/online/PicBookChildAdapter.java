/*
 * Binds each SparkBookPojo into a child picture-book tile. Glide loads the item's icon, and a lock
 * badge appears when the item's free flag is 0.
 */
package com.belvitia.lelteacher.adapter.online;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.entity.spark.SparkBookPojo;

import java.util.List;

public  class PicBookChildAdapter extends BaseQuickAdapter<SparkBookPojo, BaseViewHolder> {
    private Context context;

    public PicBookChildAdapter(int layoutResId, List<SparkBookPojo> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SparkBookPojo data) {
        if (data == null) {
            return;
        }
        // The same drawable serves as both placeholder and error image. A recycled tile therefore
        // shows it, not its previous icon, while the new URL loads or after the load fails.
        ImageView ivPicBookChildImg = helper.getView(R.id.ivPicBookChildImg);
        //加载显示图片
        Glide.with(context).load(data.getIcon()).placeholder(R.mipmap.picsbook_zhanweitu)
                .error(R.mipmap.picsbook_zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicBookChildImg);
        //是否显示锁
        if (data.getFree() == 0) {
            // free == 0 makes the lock VISIBLE and any other value sets it GONE, the same rule
            // PicBookAdapter uses.
            helper.setGone(R.id.ivPicBookChildSuo, true);
        } else {
            helper.setGone(R.id.ivPicBookChildSuo, false);
        }
    }
}
