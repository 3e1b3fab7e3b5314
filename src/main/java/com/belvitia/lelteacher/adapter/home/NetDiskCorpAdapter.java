/*
 * Binds CorpList rows, each showing the organisation name and a logo that Glide loads from getLogo
 * into the row's image view.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.home.CorpList;

import java.util.List;

public class NetDiskCorpAdapter extends BaseQuickAdapter<CorpList, BaseViewHolder> {

    private Context context;

    public NetDiskCorpAdapter(int layoutResId, List<CorpList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CorpList item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tvNetDisItemCName, item.getCorpName()+"");

        // ALL caches both the downloaded original and the resized result on disk, so scrolling
        // back reuses them without another download.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        // Loading through the application context ties the request to the app rather than the
        // hosting activity.
        Glide.with(context.getApplicationContext())
                .load(item.getLogo())
                .diskCacheStrategy(cacheStrategy)
                .into((ImageView) helper.getView(R.id.ivNetDisItemCLog));
    }

}
