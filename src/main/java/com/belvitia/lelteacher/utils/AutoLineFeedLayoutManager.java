package com.belvitia.lelteacher.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行的 LayoutManager：子项从左到右排列，一行放不下时换到下一行（流式布局）
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int curLineWidth = 0;
        int curLineTop = getPaddingTop();
        int lastLineMaxHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int itemWidth = getDecoratedMeasuredWidth(view);
            int itemHeight = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullWidth = itemWidth + lp.leftMargin + lp.rightMargin;
            int fullHeight = itemHeight + lp.topMargin + lp.bottomMargin;

            // Wraps to the next line when this item does not fit; a line always holds at least
            // one item.
            if (curLineWidth != 0 && curLineWidth + fullWidth > width) {
                curLineTop += lastLineMaxHeight;
                curLineWidth = 0;
                lastLineMaxHeight = 0;
            }
            int left = getPaddingLeft() + curLineWidth + lp.leftMargin;
            int top = curLineTop + lp.topMargin;
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            curLineWidth += fullWidth;
            lastLineMaxHeight = Math.max(lastLineMaxHeight, fullHeight);
        }
    }
}
