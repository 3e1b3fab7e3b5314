/*
 * Binds child items into a horizontal road of numbered stops, using one of two layouts according
 * to each item's type. Road pieces and padding depend on whether a row is first, last or in
 * between. The mode passed at construction decides between a styled sort badge and a plain sort
 * number. Each row also shows progress, a status icon, a Glide-loaded icon and a name, and reports
 * taps on its image container to the host.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild;

import java.util.List;

public class PhMonsterAdapter extends BaseMultiItemQuickAdapter<NewBookFunOLChild, BaseViewHolder> {

    private Context context;
    private List<NewBookFunOLChild> data;
    /**
     * This mode code is fixed at construction: 21, 35, 36 or 37 select the styled badge, and any
     * other value selects the plain sort number.
     */
    private int typle;

    public PhMonsterAdapter(List<NewBookFunOLChild> data, Context context, int typle) {
        super(data);
        this.context = context;
        this.data = data;
        this.typle = typle;
        // Item types 1 and 2 map to two layouts, and each item's own type decides which one it
        // gets.
        addItemType(1, R.layout.phmonster_item);
        addItemType(2, R.layout.phmonsters_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewBookFunOLChild bookFunOLChild) {
        if (bookFunOLChild == null) {
            return;
        }
        ImageView ivPHMonsterItemRoadLeft = baseViewHolder.getView(R.id.ivPHMonsterItemRoadLeft);
        ImageView ivPHMonsterItemRoadRight = baseViewHolder.getView(R.id.ivPHMonsterItemRoadRight);
        LinearLayout llPHMonsterItemNumb = baseViewHolder.getView(R.id.llPHMonsterItemNumb);
        int position = baseViewHolder.getLayoutPosition();
        // The first row hides the left road and pads the number block left by dp_80; the last row
        // hides the right road and pads it right; other rows show both roads with no padding. A
        // single-item list only reaches the first branch, so its right road stays visible.
        if (position == 0) {
            ivPHMonsterItemRoadLeft.setVisibility(View.GONE);
            ivPHMonsterItemRoadRight.setVisibility(View.VISIBLE);
            llPHMonsterItemNumb.setPadding((int) context.getResources().getDimension(R.dimen.dp_80), 0, 0, 0);
        } else if (position == data.size() - 1) {
            ivPHMonsterItemRoadLeft.setVisibility(View.VISIBLE);
            ivPHMonsterItemRoadRight.setVisibility(View.GONE);
            llPHMonsterItemNumb.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_80), 0);
        } else {
            ivPHMonsterItemRoadLeft.setVisibility(View.VISIBLE);
            ivPHMonsterItemRoadRight.setVisibility(View.VISIBLE);
            llPHMonsterItemNumb.setPadding(0, 0, 0, 0);
        }
        TextView tvPHMonsterItemNumb = baseViewHolder.getView(R.id.tvPHMonsterItemNumb);
        if (typle == 21 || typle == 35 || typle == 36 || typle == 37) {
            tvPHMonsterItemNumb.setBackgroundResource(R.drawable.phmitem_number21);
            tvPHMonsterItemNumb.setText("" + bookFunOLChild.getShowSort());
            tvPHMonsterItemNumb.setTextSize(13);
            // If Color.parseColor rejects the color string, the error is caught and logged, and
            // the view keeps whatever text color it already had.
            try {
                tvPHMonsterItemNumb.setTextColor(Color.parseColor("#" + bookFunOLChild.getSortFontColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvPHMonsterItemNumb.setText("" + bookFunOLChild.getSort());
        }

        // A progress of zero is shown as 1 rather than 0; otherwise the value is scaled by 100 and
        // truncated, so 0.456 becomes 45.
        if (bookFunOLChild.getProgress() == 0) {
            baseViewHolder.setProgress(R.id.pbPHMonsterItem, 1);
        } else {
            baseViewHolder.setProgress(R.id.pbPHMonsterItem, (int) (bookFunOLChild.getProgress() * 100));
        }

        // A status of 0 shows ivPHMonsterItemSuo, and any other status hides it.
        if (bookFunOLChild.getStatus() == 0) {
            baseViewHolder.setVisible(R.id.ivPHMonsterItemSuo, true);
        } else {
            baseViewHolder.setVisible(R.id.ivPHMonsterItemSuo, false);
        }

        ImageView ivPHMonsterItemImg = baseViewHolder.getView(R.id.ivPHMonsterItemImg);
        Glide.with(context.getApplicationContext()).load(bookFunOLChild.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.phm_itemdi_huise)
                .into(ivPHMonsterItemImg);

        if (TextUtils.isEmpty(bookFunOLChild.getCnName())) {
            baseViewHolder.setText(R.id.tvPHMonsterItemName, "");
        } else {
            baseViewHolder.setText(R.id.tvPHMonsterItemName, bookFunOLChild.getCnName());
        }
        // The image container is registered on every bind, so the host's child click listener
        // receives taps on it.
        baseViewHolder.addOnClickListener(R.id.rlPHMonsterItemImg);
    }
}
