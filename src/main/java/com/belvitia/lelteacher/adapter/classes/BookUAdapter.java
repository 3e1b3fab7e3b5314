/*
 * Renders each book with its name, a validity line and a horizontal bar chart of its child items
 * in a nested RecyclerView. Before building the chart, convert scans the children for the highest
 * study count. It scales each child's heiBar against that maximum, with 90 at the top, and flags
 * the children that hold the maximum. The nested BookUChildAdapter reads these fields to size the
 * bars and the chart's height.
 */
package com.belvitia.lelteacher.adapter.classes;

import android.content.Context;
import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.classes.BookUChild;
import com.belvitia.lelteacher.bean.classes.BookUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookUAdapter extends BaseQuickAdapter<BookUser, BaseViewHolder> {

    private Context context;
    /**
     * Scratch list of the current row's study counts, shared across binds and cleared at the start
     * of each.
     */
    private List<Integer> maxList;

    public BookUAdapter(int layoutResId, List<BookUser> data,
                                  Context context) {
        super(layoutResId, data);

        this.context = context;
        maxList = new ArrayList<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookUser item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tvBookUItemName, "" + item.getBookName());

        // Only the label inside the font tag is colored; the formatted date after it keeps the
        // view's own color.
        helper.setText(R.id.tvBookUItemEndTime,
                Html.fromHtml("<font color='#323232'>"
                        + context.getResources().getString(R.string.str_youxiaoqizhi) + "</font>" + item.getFormatData()
                ));


        List<BookUChild> studyBookOutList = item.getStudyBookOutList();

        // Without children the chart is cleared.
        if (studyBookOutList == null) {
            ((RecyclerView) helper.getView(R.id.rvBookUItemChar)).setAdapter(null);
            return;
        }


        RecyclerView mRView = helper.getView(R.id.rvBookUItemChar);


        // Cleared first so counts from the previous row do not affect this row's maximum.
        if (maxList.size() != 0) {

            maxList.clear();
        }

        for (int j = 0; j < studyBookOutList.size(); j++) {

            maxList.add(studyBookOutList.get(j).getStudyCount());

        }

        //解析出最大值
        if (maxList.size() == 0) {
            mRView.setAdapter(null);
            return;
        }
        // Collections.max needs a non-empty list, which the check above ensures.
        int max = Collections.max(maxList);

        // With a maximum of 0 no heights or flags are written, so the children keep whatever
        // values they already held.
        if (max != 0) {

            // 按最大值换算柱条高度，最大为90
            for (int j = 0; j < studyBookOutList.size(); j++) {

                // The result is truncated toward zero, e.g. counts 3, 7 and 12 give bars of 22, 52
                // and 90.
                studyBookOutList.get(j).setHeiBar((int) (studyBookOutList.get(j).getStudyCount() / (float) max * 90));

                // Ties flag every child that holds the maximum.
                if (studyBookOutList.get(j).getStudyCount() == max) {

                    studyBookOutList.get(j).setMax(true);

                } else {

                    studyBookOutList.get(j).setMax(false);

                }
            }
        }

        // The chart view is passed in so the child adapter can resize it from the max item.
        BookUChildAdapter mapAdapterChart = new BookUChildAdapter(R.layout.learnach_item, studyBookOutList, context, mRView);

        //设置横向布局
        mRView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new child adapter and layout manager are set on every bind of this row.
        mRView.setAdapter(mapAdapterChart);


    }
}
