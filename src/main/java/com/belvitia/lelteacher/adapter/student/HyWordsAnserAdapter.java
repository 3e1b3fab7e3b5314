/*
 * Shows answer choices for picture-book words. Each row has the word's first title and its image,
 * loaded with the full disk cache.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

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

public class HyWordsAnserAdapter extends BaseQuickAdapter<LSWordOut,BaseViewHolder> {

    private Context context;
    public HyWordsAnserAdapter(int layoutResId, List<LSWordOut> data, Context c) {
        super(layoutResId, data);
        // Only the application context is kept, so the adapter holds no reference to the calling
        // screen. Passing a null c throws here.
        this.context = c.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, LSWordOut item) {
        if(item == null) return;

        // Null or empty titles write "", so recycled rows are cleared.
        if(TextUtils.isEmpty(item.getFirstTitle())){
            helper.setText(R.id.tvLSHYWordsAnItem, "");
        }else{
            helper.setText(R.id.tvLSHYWordsAnItem, item.getFirstTitle());
        }

        ImageView iv = (ImageView) helper.getView(R.id.ivLSHYWordsAnItemImg);
        Glide.with(context).load(item.getImgFirstUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

}
