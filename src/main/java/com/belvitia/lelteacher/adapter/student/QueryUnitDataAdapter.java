/*
 * Binds unit child entries into rows showing a name, a status marker, an icon and a connector to
 * the next row. The first row has no left margin and later rows a 16dp one, and the last row hides
 * its connector. showImageBg cycles five backgrounds behind the image by position, and taps on the
 * image container reach the owner as child clicks.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.UnitChildsOut;
import com.belvitia.lelteacher.utils.AppUtils;

import java.util.List;

public class QueryUnitDataAdapter extends BaseQuickAdapter<UnitChildsOut, BaseViewHolder> {

    /**
     * The same list as the base adapter; its size decides which row is last.
     */
    private List<UnitChildsOut> data;
    /**
     * Used for the dp-to-px conversion and, through its application context, for Glide loads.
     */
    private Context context;

    public QueryUnitDataAdapter(int layoutResId, List<UnitChildsOut> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, UnitChildsOut item) {
        if (item == null) {
            return;
        }
        int layoutPosition = holder.getLayoutPosition();
        LinearLayout llQueryUnitDataItem = holder.getView(R.id.llQueryUnitDataItem);
        // The cast requires the item container's parent to give it RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llQueryUnitDataItem.getLayoutParams();
        //Processing before and after the line
        if (layoutPosition == data.size() - 1) {
            holder.setVisible(R.id.ivQueryUnitDataItemNext, false);
        } else {
            holder.setVisible(R.id.ivQueryUnitDataItemNext, true);
        }
        //Processing before and after the margin processing
        if (holder.getLayoutPosition() != 0) {
            params.setMargins(AppUtils.dpToPx(context, 16), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        //Processing txt Content
        if (!TextUtils.isEmpty(item.getCnName())) {
            holder.setText(R.id.tvQueryUnitDataItemName, item.getCnName());
        } else {
            holder.setText(R.id.tvQueryUnitDataItemName, "");
        }

        // Status 1 shows the tick image; status 2 and other values use one oval drawable as both
        // image and background.
        if (item.getStatus() == 1) {
            holder.setImageResource(R.id.tvQueryUnitDataItemTip, R.mipmap.querydatagou);
            holder.setBackgroundRes(R.id.tvQueryUnitDataItemTip, R.drawable.greenovel_bg);
        } else if (item.getStatus() == 2) {
            holder.setImageResource(R.id.tvQueryUnitDataItemTip, R.drawable.orangeovel_bg);
            holder.setBackgroundRes(R.id.tvQueryUnitDataItemTip, R.drawable.orangeovel_bg);
        } else {
            holder.setImageResource(R.id.tvQueryUnitDataItemTip, R.drawable.blueovel_bg);
            holder.setBackgroundRes(R.id.tvQueryUnitDataItemTip, R.drawable.blueovel_bg);
        }
        // Position modulo 5 picks the background: position 7 gives index 2.
        showImageBg(holder.getLayoutPosition() % 5, holder);
        //Processing Image Content
        Glide.with(context.getApplicationContext()).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.ivQueryUnitDataItemImag));
        holder.addOnClickListener(R.id.llQueryUnitDataItemImag);
    }

    //Processing image background color
    private void showImageBg(int numberBg, BaseViewHolder viewHolder) {
        int android_bg = R.drawable.rectangle_so_c4fa64_24;
        if (numberBg == 0) {
            android_bg = R.drawable.rectangle_so_c4fa64_24;
        } else if (numberBg == 1) {
            android_bg = R.drawable.orangetwentyfour_bg;
        } else if (numberBg == 2) {
            android_bg = R.drawable.dyellowtwentyfour_bg;
        } else if (numberBg == 3) {
            android_bg = R.drawable.rectangle_so_fa94a7_24;
        } else if (numberBg == 4) {
            android_bg = R.drawable.violettwentyfour_bg;
        }
        viewHolder.setBackgroundRes(R.id.llQueryUnitDataItemImag, android_bg);
    }
}
