/*
 * Measures its height against a very large AT_MOST limit, so the list takes the full height of all
 * its items instead of scrolling within a bounded height.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 高度按内容全部展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec;
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
        // MAX_VALUE >> 2 is 536870911, which fits.
        measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
