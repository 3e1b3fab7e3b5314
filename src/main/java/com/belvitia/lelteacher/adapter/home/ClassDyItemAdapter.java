/*
 * Feeds a mixed class-activity feed into one RecyclerView through BaseMultiItemQuickAdapter, which
 * picks a layout by each item's view type. Types 2 and 3 use the first layout and go through
 * setWorkInfo, which shows a published task with its start, end and submission state. Types 1 and
 * 4 use the second layout and go through setMessage, which shows an optional image, optional body
 * text and a badge chosen by getType. convert binds nothing for other view types.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.home.ClassDyList;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClassDyItemAdapter extends BaseMultiItemQuickAdapter<ClassDyList, BaseViewHolder> {

    private Context context;

    public ClassDyItemAdapter(List<ClassDyList> data, Context context) {
        super(data);
        // Each number must match the type the items report through the multi-item interface; two
        // numbers may share one layout.
        addItemType(1, R.layout.classdy_item_second);//成长记录
        addItemType(2, R.layout.classdy_item_first);
        addItemType(3, R.layout.classdy_item_first);
        addItemType(4, R.layout.classdy_item_second);//消息
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDyList item) {
        if (item == null) {
            return;
        }
        // The holder's view type was fixed when the row was created, so the branch always matches
        // the layout inflated for it.
        switch (helper.getItemViewType()) {
            case 1:
                setMessage(helper, item);
                break;
            case 2:
                setWorkInfo(helper, item);
                break;
            case 3:
                setWorkInfo(helper, item);
                break;
            case 4:
                setMessage(helper, item);
                break;
        }

    }


    /**
     * Fills the first layout; the title joins class name and teacher name with fixed text.
     */
    private void setWorkInfo(BaseViewHolder helper, ClassDyList item){
        helper.setText(R.id.tvCDItemFirstTitle,
                item.getClassName()+"的"+item.getTeacherName()+"老师发布了任务");
        // This blank is overwritten three lines later, so the final text is the work name.
        helper.setText(R.id.tvCDItemFirstWeeks, "");
        helper.setText(R.id.tvCDItemFirstBegain, item.getStartTime()+"    开始");
        helper.setText(R.id.tvCDItemFirstEnd, item.getEndTime()+"    结束");
        helper.setText(R.id.tvCDItemFirstWeeks, item.getWorkName()+"");
        TextView tvTemp = helper.getView(R.id.tvCDItemFirstConmit);
        // Status 0 shows the uncommitted text with no icon, 1 shows the committed text with a
        // check icon on the left, and any other value shows a fixed literal with no icon. Every
        // branch sets the drawables, so a reused row never keeps a stale icon.
        if (item.getWorkStatus() == 0) {
            tvTemp.setText(context.getString(R.string.uncommit));
            tvTemp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (item.getWorkStatus() == 1) {
            tvTemp.setText(context.getString(R.string.hascommit));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.mainfragment_gou);
            tvTemp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            tvTemp.setText("已批阅");
            tvTemp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Fills the second layout; the header line joins class, teacher and date with spaced bars.
     */
    private void setMessage(BaseViewHolder helper, ClassDyList item){
        helper.setText(R.id.tvCDItemSecondClsTeDa,
                item.getClassName()+"    |    "+item.getTeacherName()+"    |    "+item.getDate());
        ImageView ivTemp = helper.getView(R.id.ivCDItemSecondImg);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivTemp.getLayoutParams();
        // Hiding pairs GONE with zero height so the image leaves no gap.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            ivTemp.setVisibility(View.GONE);
            params1.height = 0;
        } else {
            String[] picIcons;
            // Type 1 URLs are joined by "&" and other types by ","; only the first URL is loaded,
            // so "a.jpg,b.jpg" loads a.jpg. StringUtils.split skips empty tokens, so a value made
            // only of separators gives length 0, and then this block changes nothing.
            if(item.getType() == 1){
                picIcons = StringUtils.split(item.getImageUrl(), "&");
            }else{
                picIcons = StringUtils.split(item.getImageUrl(), ",");
            }
            if (picIcons.length != 0) {
                ivTemp.setVisibility(View.VISIBLE);
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Loading through the application context ties the request to the app rather than
                // the activity. The placeholder shows until loading finishes.
                Glide.with(context.getApplicationContext())
                        .load(picIcons[0])
                        .placeholder(R.mipmap.zhanweitu)
                        .into(ivTemp);
            }
        }

        TextView tvTemp = helper.getView(R.id.tvCDItemSecondContent);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tvTemp.getLayoutParams();
        // Type 1 rows display getContent and other rows display getNoticeContent; visibility
        // follows the displayed text.
        if (TextUtils.isEmpty(item.getType() == 1 ? item.getContent() : item.getNoticeContent())) {
            tvTemp.setVisibility(View.GONE);
            params2.height = 0;
        } else {
            tvTemp.setVisibility(View.VISIBLE);
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if(item.getType() == 1){
                tvTemp.setText(item.getContent());
            }else{
                tvTemp.setText(item.getNoticeContent());
            }

        }


        // The badge follows getType, not the holder's view type. Type 1 gets its own literal
        // badge, background and a generated title, and type 4 gets another badge and the notice
        // title. Other types leave both views unchanged.
        if(item.getType() == 1){
            helper.setText(R.id.tvCDItemSecondw, "成长记录");
            helper.setBackgroundRes(R.id.tvCDItemSecondw, R.drawable.rect_so_99ca30_r2);
            helper.setText(R.id.tvCDItemSecondTitle,
                    item.getClassName()+"的"+item.getTeacherName()+"发布了成长记录");

        }else if(item.getType() == 4){
            helper.setText(R.id.tvCDItemSecondw, "消息");
            helper.setBackgroundRes(R.id.tvCDItemSecondw, R.drawable.rect_so_6b9ef3_r2);
            helper.setText(R.id.tvCDItemSecondTitle, item.getNoticeTitle()+"");
        }

    }

}
