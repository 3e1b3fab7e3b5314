/*
 * Draws one bar per child item, with its template name and count above the bar. The bar height in
 * dp comes from heiBar, which BookUAdapter sets. Bar colors cycle through five drawables by
 * position. When a bar is flagged as the maximum, the adapter measures that bar's column and
 * resizes the enclosing chart RecyclerView to fit it plus a margin, so the tallest bar sets the
 * chart's height.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.BookUChild;
import com.belvitia.lelteacher.utils.AppUtils;

import java.util.List;

public class BookUChildAdapter extends BaseQuickAdapter<BookUChild, BaseViewHolder> {


    private Context context;
    private List<BookUChild> dataMaps;
    /**
     * The chart view whose height convert sets from the max item.
     */
    private RecyclerView rvLAchiReportChar;

    /**
     * 传一个数据的集合即可
     */
    public BookUChildAdapter(int layoutResId, List<BookUChild> data,
                                   Context context, RecyclerView rvLAchiReportChar) {
        super(layoutResId, data);
        this.context = context;
        this.dataMaps = data;
        this.rvLAchiReportChar = rvLAchiReportChar;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookUChild item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tvLAchiRSLeItemTip, "" + item.getTemplateName());
        helper.setText(R.id.tvLAchiRSLeItemNum, "" + item.getStudyCount());

        TextView mBar = helper.getView(R.id.tvLAchiRSLeItemBar);
        LinearLayout.LayoutParams layoutParamsms = (LinearLayout.LayoutParams) mBar.getLayoutParams();

        // 柱条过低时使用最小高度
        if (item.getHeiBar() <5) {
            // heiBar values 0 to 4 all draw at 6 dp, while 5 and above use their own value, e.g.
            // 52 gives 52 dp.
            layoutParamsms.height = AppUtils.dpToPx(context, 6);
        } else {
            layoutParamsms.height = AppUtils.dpToPx(context, item.getHeiBar());
        }

        // The position modulo 5 picks the color, e.g. position 7 gives 2 and uses
        // rect_so_ff6ebe_r5.
        int position = helper.getLayoutPosition() % 5;
        int layoutDrawable = -1;
        switch (position) {
            case 0:
                layoutDrawable = R.drawable.rect_so_fb6e52_r5;
                break;
            case 1:
                layoutDrawable = R.drawable.rect_so_48cfae_r5;
                break;
            case 2:
                layoutDrawable = R.drawable.rect_so_ff6ebe_r5;
                break;
            case 3:
                layoutDrawable = R.drawable.rect_so_ffc73d_r5;
                break;
            case 4:
                layoutDrawable = R.drawable.rect_so_97cb32_r5;
                break;
        }

        mBar.setBackgroundResource(layoutDrawable);

        // 最大值的一项决定列表的高度
        if (item.isMax()) {

            LinearLayout mLlLearnchbg = helper.getView(R.id.llLearnchbg);

            // Measuring with 0 specs means unspecified, so the column reports the height its
            // content wants.
            mLlLearnchbg.measure(0, 0);
            int mLlLearnchbgHeight = mLlLearnchbg.getMeasuredHeight();

            LinearLayout.LayoutParams layoutParamsParent = (LinearLayout.LayoutParams) rvLAchiReportChar.getLayoutParams();

            // getDimension returns pixels as a float; the sum is cast to int.
            layoutParamsParent.height = (int) (mLlLearnchbgHeight + context.getResources().getDimension(R.dimen.dp_20));

            // Setting the params again is what applies the new height to the chart view.
            rvLAchiReportChar.setLayoutParams(layoutParamsParent);


        }


    }
}
