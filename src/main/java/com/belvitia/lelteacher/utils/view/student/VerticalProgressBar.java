/*
 * Shows a standard horizontal progress bar turned on its side. It swaps width and height when
 * measuring and sizing, and rotates the canvas before the bar draws, so the bar fills from bottom
 * to top.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 竖直进度条：一个横向进度条旋转 90 度，进度从下往上增长。
 */
public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // the drawable is laid out for the rotated (swapped) size
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if the view were lying down, then swaps the results: a horizontal result of
        // 300x40 is reported as 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height maps the horizontal bar's left
        // end to the view's bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size change so the drawable bounds are set again after each progress
        // update.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
