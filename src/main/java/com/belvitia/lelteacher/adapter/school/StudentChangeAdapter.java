/*
 * Draws a bar chart inside a RecyclerView. Each Studentatest becomes a bar with a date label and a
 * count, its height set from getHeiBar() in dp and its colour cycling through five drawables by
 * position. The item flagged isMax measures its own row and resizes the hosting RecyclerView, so
 * the chart's height follows its tallest bar. Holders are marked non-recyclable because each
 * binding sets bar sizes directly on the views.
 */
package com.belvitia.lelteacher.adapter.school;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.Studentatest;
import com.belvitia.lelteacher.utils.AppUtils;

import java.util.List;

public  class StudentChangeAdapter extends BaseQuickAdapter<Studentatest, BaseViewHolder> {
    private Context context;
    private List<Studentatest> dataMaps;
    /**
     * The RecyclerView that hosts this chart. Its parent must be a RelativeLayout, because its
     * layout params are cast to RelativeLayout.LayoutParams.
     */
    private RecyclerView rvLAchiReportChar;


    public StudentChangeAdapter(int layoutResId, List<Studentatest> photoPojos, Context context, RecyclerView rvLAchiReportChar) {
        super(layoutResId, photoPojos);
        this.context = context;
        this.dataMaps = photoPojos;
        this.rvLAchiReportChar = rvLAchiReportChar;
    }

    @Override
    protected void convert(BaseViewHolder helper, Studentatest photoPojo) {
        //不复用该item
        helper.setIsRecyclable(false);
        // Recycling is switched off before this null check, so even a row with no data keeps its
        // holder out of reuse.
        if (photoPojo == null) {
            return;
        }
        helper.setText(R.id.tvLAchiRSLeItemTip, photoPojo.getDate() + "");
        helper.setText(R.id.tvLAchiRSLeItemNum, photoPojo.getStuCount() + "");
        TextView tvLAchiRSLeItemBar = helper.getView(R.id.tvLAchiRSLeItemBar);
        LinearLayout.LayoutParams tvLAchiRSLeItemBarLayoutParams = (LinearLayout.LayoutParams) tvLAchiRSLeItemBar.getLayoutParams();
        //判断高度
        if (photoPojo.getHeiBar() < 5) {
            tvLAchiRSLeItemBarLayoutParams.height = AppUtils.dpToPx(context, 6.0F);
        } else {
            tvLAchiRSLeItemBarLayoutParams.height = AppUtils.dpToPx(context, photoPojo.getHeiBar());
        }
        //颜色
        int layoutPosition = helper.getLayoutPosition();
        // The position modulo 5 picks the colour, so the colours repeat every five bars. Position
        // 7 gives 2 and therefore the third drawable.
        int i = layoutPosition % 5;
        int res = -1;
        if (i == 0) {
            res = R.drawable.rectangle_so_fb6e52_4;
        } else if (i == 1) {
            res = R.drawable.rectangle_so_48cfae_4;
        } else if (i == 2) {
            res = R.drawable.rectangle_so_ff6ebe_4;
        } else if (i == 3) {
            res = R.drawable.rectangle_so_ffc73d_4;
        } else if (i == 4) {
            res = R.drawable.rectangle_so_97cb32_4;
        }
        tvLAchiRSLeItemBar.setBackgroundResource(res);

        //最高的一项决定图表高度
        if (photoPojo.isMax()) {
            LinearLayout llStuchbg = helper.getView(R.id.llStuchbg);
            // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height,
            // including the bar height just set, before any layout pass has run.
            llStuchbg.measure(0, 0);
            int measuredHeight = llStuchbg.getMeasuredHeight();
            RelativeLayout.LayoutParams rvLAchiReportCharLayoutParams = (RelativeLayout.LayoutParams) rvLAchiReportChar.getLayoutParams();
            // The chart is given that height plus dp_20. A 300 px row with dp_20 resolving to 40
            // px sets the chart to 340 px.
            rvLAchiReportCharLayoutParams.height = (int) (measuredHeight + context.getResources().getDimension(R.dimen.dp_20));
            rvLAchiReportChar.setLayoutParams(rvLAchiReportCharLayoutParams);
        }

    }


}
