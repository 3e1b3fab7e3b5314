/*
 * Shows each find-the-item picture as a cell, with a background that marks whether the cell is
 * chosen. Images load from the folder or URL given to the constructor.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.game.FindGameRes;

import java.util.List;

/**
 * 功能描述：找一找适配器item
 */

public class FindGameAdapter extends BaseQuickAdapter<FindGameRes.FindGameChildRes,BaseViewHolder> {

    private Context context;
    private String filePath;

    public FindGameAdapter(int layoutResId, List<FindGameRes.FindGameChildRes> data, Context c, String url) {
        super(layoutResId, data);
        this.context = c;
        this.filePath = url;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindGameRes.FindGameChildRes item) {
        if(item == null) return;
        // The image path is filePath, a slash, then the item's image name, so "base" and "cat.png"
        // give "base/cat.png". Loading through the application context ties the request to the
        // app's lifetime rather than to one screen.
        Glide.with(context.getApplicationContext()).load(filePath+"/"+item.getImageName()).into((ImageView) helper.getView(R.id.ivFindGameItemImg));

        // Both branches set a background, so a recycled cell never keeps the other state.
        if(item.isChoice()){
            helper.setBackgroundRes(R.id.ivFindGameItemImg, R.mipmap.findgame_itemchoice);
        }else{
            helper.setBackgroundRes(R.id.ivFindGameItemImg, R.mipmap.findgame_itemunchoice);
        }

    }

}
