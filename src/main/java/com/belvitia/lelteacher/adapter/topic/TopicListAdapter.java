/*
 * Binds each TopicWrongEntity row to a rounded red source tag, a question image loaded with Glide,
 * a question number and a delete button. The tag reads as teacher homework when sources is 1 and
 * as a book task for any other value. The delete button's click reaches the adapter's child-click
 * listener only while the item's status is 0.
 */
package com.belvitia.lelteacher.adapter.topic;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TopicWrongEntity;
import com.belvitia.lelteacher.utils.AppUtils;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicWrongEntity,BaseViewHolder> {

    private Context context;

    public TopicListAdapter(int layoutResId, List<TopicWrongEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicWrongEntity item) {
        TextView tvFrom = helper.getView(R.id.tvFromStr);
        ImageView ivTopicContent =helper.getView(R.id.ivTopicContent);
        // The cast assumes the tvFromStr background is a GradientDrawable; its colour and its 2dp
        // corner radius are set again on every bind.
        GradientDrawable gradientDrawable = (GradientDrawable) tvFrom.getBackground();
        gradientDrawable.setColor(context.getResources().getColor(R.color.redtwo));
        gradientDrawable.setCornerRadius(AppUtils.dpToPx(context,2.0F));
        tvFrom.setBackground(gradientDrawable);
        // Glide gets the application context, and the same placeholder image shows both while
        // loading and when the load fails.
        Glide.with ( context.getApplicationContext() )
                .load ( item.getInfo().getImageUrl() )
                .placeholder ( R.mipmap.zhanweitu_wrong )
                .error ( R.mipmap.zhanweitu_wrong )

                .into ( ivTopicContent );
        tvFrom.setText(item.getInfo().getSources() == 1 ? "老师作业" : "书本任务");
        helper.setText(R.id.tvTopicNum,!TextUtils.isEmpty(item.getInfo().getQuestionNum()) ? "题目编号："+item.getInfo().getQuestionNum() :
                "题目编号：-");
        // Any other status clears the listener, so a recycled row does not keep the delete click
        // of an earlier item.
        if (item.getInfo().getStatus()==0) {
            helper.addOnClickListener(R.id.rlDelete);
        } else {
            helper.getView(R.id.rlDelete).setOnClickListener(null);
        }
    }
}
