/*
 * Draws a row of stars and lets the user set a rating on it. onMeasure sizes the row from the star
 * count, a 24dp star and 6dp gaps, and drawStarSize shrinks the stars when the view is smaller.
 * onDraw paints each star grey and then clips the yellow copy to the lit fraction. A finished
 * touch picks the star under the finger and goes through performClick with clickFromTouch set,
 * while a click from code steps the rating; both reach the listener only in performClick.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分控件：显示 starCount 颗星，点亮其中 star 颗（可为小数，按比例点亮最后一颗）。
 * 可点击时，点按第 n 颗星把评分设为 n 并回调 OnRatingChangeListener；setClickable(false) 后只做显示。
 * 星的数量默认 5 颗，可用布局中的 android:numStars 指定。
 */
public class RatingBar extends View {
    private static final int DEFAULT_STAR_COUNT = 5;

    /**
     * At least 1: non-positive numStars values are ignored.
     */
    private int starCount = DEFAULT_STAR_COUNT;
    /**
     * Always between 0 and starCount, because it is only changed through setStar.
     */
    private float star = 0f;
    /**
     * 24dp and 6dp converted to pixels for this screen.
     */
    private final float starSize;
    private final float starPadding;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * True while performClick runs for a finished touch; false for a click without a touch
     * position (for example performClick from code), which steps to the next rating.
     */
    private boolean clickFromTouch = false;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        starPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        if (attrs != null) {
            // numStars is read from the layout only; the constructor without attributes keeps 5.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numStars});
            int count = a.getInt(0, DEFAULT_STAR_COUNT);
            a.recycle();
            if (count > 0) {
                starCount = count;
            }
        }
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        emptyPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#F7BC0F"));
        fillPaint.setStyle(Paint.Style.FILL);
        // Clickable by default, so touches set the rating until setClickable(false).
        setClickable(true);
    }

    /**
     * 设置点亮的星数（0 到星的总数），不回调监听
     */
    public void setStar(float starCount) {
        // The parameter hides the field: starCount here is the new rating and this.starCount the
        // number of stars.
        if (starCount < 0) {
            starCount = 0;
        }
        if (starCount > this.starCount) {
            starCount = this.starCount;
        }
        this.star = starCount;
        // what a screen reader says of the stars
        setContentDescription((int) starCount + " of " + this.starCount + " stars");
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 stars of 48 px with 12 px gaps at density 2 need 5*48 + 4*12 = 288 px plus
        // padding; resolveSize then fits it to the parent's limits.
        int width = (int) (starCount * starSize + (starCount - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 实际绘制的星大小：默认大小，控件放不下时按比例缩小
     */
    private float drawStarSize() {
        // Example: width 200, no padding, 5 stars, 12 px gaps: (200 - 48) / 5 = 30.4 px, smaller
        // than 48, so stars are drawn at 30.4 px.
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight() - (starCount - 1) * starPadding;
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(starSize, Math.min(availableW / starCount, availableH));
        return Math.max(size, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = drawStarSize();
        if (size <= 0) {
            return;
        }
        // Centers the row vertically in the space between the paddings.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStarPath(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Lit part of star i: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 (its left
            // half) and 0 for star 4.
            float fill = Math.min(Math.max(star - i, 0f), 1f);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 五角星路径，外接于 (left, top, size, size) 的正方形
     */
    private void buildStarPath(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.45f;
        // Ten corners 36 degrees apart, alternating outer and inner radius, starting straight up
        // so the top corner is an outer tip.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        // Only the lift sets the rating; returning true for down and move keeps the rest of the
        // gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = drawStarSize();
            float x = event.getX() - getPaddingLeft();
            // Each star owns its width plus the gap after it. Example: size 48, gap 12, x 130: 130
            // / 60 = 2, so star 3; the clamp keeps touches in the padding on 1 or starCount.
            int touched = (int) (x / (size + starPadding)) + 1;
            touched = Math.max(1, Math.min(starCount, touched));
            setStar(touched);
            // The flag stops performClick from stepping the rating the touch just set.
            clickFromTouch = true;
            performClick();
            clickFromTouch = false;
            return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // When not clickable or disabled the rating stays and the listener is not called.
        if (!isClickable() || !isEnabled()) {
            return super.performClick();
        }
        if (!clickFromTouch) {
            // A click without a touch position moves to the next rating: 0 -> 1 -> ... -> starCount -> 1.
            setStar(((int) star) % starCount + 1);
        }
        // The listener hears the rating after the view's own click handling, even when it did not
        // change.
        boolean handled = super.performClick();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(star);
        }
        return handled;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
