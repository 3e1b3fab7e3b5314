/*
 * Shows picture-book words as rows, each with a title in the given typeface and an image loaded
 * from the item's URL. The context and typeface are fixed at construction and reused for every
 * row.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.LSWordOut;

import java.util.List;

/**
 * 功能描述：绘本单词列表
 */

public class HyLSWordsAdapter extends BaseQuickAdapter<LSWordOut,BaseViewHolder> {

    private Context context;
    private Typeface typeface;

    public HyLSWordsAdapter(int layoutResId, List<LSWordOut> data, Context c, Typeface tf) {
        super(layoutResId, data);
        this.typeface = tf;
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, LSWordOut item) {
        if(item == null) return;

        TextView tv = (TextView) helper.getView(R.id.tvLSHYWordsItem);
        tv.setTypeface(typeface);
        helper.setTypeface(typeface, R.id.tvLSHYWordsItem);

        // Null or empty titles write "", so recycled rows are cleared.
        if(TextUtils.isEmpty(item.getFirstTitle())){
            helper.setText(R.id.tvLSHYWordsItem, "");
        }else{
            helper.setText(R.id.tvLSHYWordsItem, item.getFirstTitle());
        }

        ImageView iv = (ImageView) helper.getView(R.id.ivLSHYWordsItemImg);
        // The zhanweitu mipmap shows while loading, and the hydy_zhanweitu drawable shows if the
        // load fails. DiskCacheStrategy.ALL keeps both the downloaded source and the resized
        // result on disk, so scrolling back reuses them.
        Glide.with(context.getApplicationContext()).load(item.getImgFirstUrl()).placeholder(R.mipmap.zhanweitu).error(R.drawable.hydy_zhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

}
