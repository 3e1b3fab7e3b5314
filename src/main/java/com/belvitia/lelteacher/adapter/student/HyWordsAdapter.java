/*
 * Shows each word of a word list as text in the supplied typeface and a fixed blue color.
 */
package com.belvitia.lelteacher.adapter.student;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.WordsOut;

import java.util.List;

/**
 * 功能描述：绘本单词列表
 */

public class HyWordsAdapter extends BaseQuickAdapter<WordsOut,BaseViewHolder> {

    private Typeface typeface;

    public HyWordsAdapter(int layoutResId, List<WordsOut> data, Typeface tf) {
        super(layoutResId, data);
        this.typeface = tf;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsOut item) {
        if(item == null) return;

        helper.setTypeface(typeface, R.id.tvHYWordsItem);
        // Null or empty words write "", so a recycled row is cleared.
        if(TextUtils.isEmpty(item.getWords())){
            helper.setText(R.id.tvHYWordsItem, "");
        }else{
            helper.setText(R.id.tvHYWordsItem, item.getWords());
        }
        // The same blue is set on every bind, so each row looks the same whatever state its
        // recycled view had.
        helper.setTextColor(R.id.tvHYWordsItem, Color.parseColor("#43aef9"));

    }

}
