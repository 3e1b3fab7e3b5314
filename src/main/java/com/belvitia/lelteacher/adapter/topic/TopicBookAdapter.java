/*
 * Binds each TopicBookInfo row of a BaseQuickAdapter list to a book name and a selection marker.
 * The adapter calls convert once per bound row, and the item's chosen flag picks both the icon and
 * the text colour, so flipping that flag and refreshing the adapter redraws the row as selected or
 * not.
 */
package com.belvitia.lelteacher.adapter.topic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TopicBookInfo;

import java.util.List;

/**
 * Desc:选择书本的适配器
 */
public class TopicBookAdapter extends BaseQuickAdapter<TopicBookInfo,BaseViewHolder> {

    private Context context;

    public TopicBookAdapter(int layoutResId, List<TopicBookInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBookInfo item) {
        ImageView imageView = helper.getView(R.id.ivIcon);
        TextView textView = helper.getView(R.id.tvBookStr);
        textView.setText(item.getBookName());
        // Both branches set the icon and the colour, because a recycled row would otherwise keep
        // the look of the item it showed before.
        if (item.isChois()){
            imageView.setImageResource(R.mipmap.gou_icon);
            textView.setTextColor(context.getResources().getColor(R.color.basic_bg_corner2));
        }else {
            imageView.setImageResource(R.mipmap.black_point_icon);
            textView.setTextColor(context.getResources().getColor(R.color.textOne));
        }
    }

}
