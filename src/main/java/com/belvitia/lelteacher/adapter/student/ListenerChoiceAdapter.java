/*
 * Shows listening-choice images and mirrors each item's selected flag onto the background view.
 * Taps on the image go to the adapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.ListenChoiceList;

import java.util.List;

public class ListenerChoiceAdapter extends BaseQuickAdapter<ListenChoiceList,BaseViewHolder> {

    private Context context;
    public ListenerChoiceAdapter(int layoutResId, List<ListenChoiceList> data, Context c) {
        super(layoutResId, data);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenChoiceList item) {
        if(item == null) return;

        ImageView iv  = (ImageView) helper.getView(R.id.ivLCItem);
        ImageView ivBg = (ImageView) helper.getView(R.id.ivLCItemBg);
        // The background's selected state follows the item, so changing a choice means updating
        // isSelect on the items and refreshing the rows.
        ivBg.setSelected(item.isSelect());
        Glide.with(context.getApplicationContext()).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

        // The caller handles this tap in its OnItemChildClickListener, keyed by R.id.ivLCItem.
        helper.addOnClickListener(R.id.ivLCItem);
    }

}
