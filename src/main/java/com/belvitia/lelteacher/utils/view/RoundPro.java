package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A thin progress ring drawn around a play or record button: setProgress(0..100) fills the ring
 * clockwise from the top; 0 shows nothing.
 */
public class RoundPro extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundPro(Context context) {
        this(context, null);
    }

    public RoundPro(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#ffb400"));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** 0 to 100; other values are clamped. Safe to call from any thread. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    /** The same for a long percentage. */
    public void setProgress(long progress) {
        setProgress((int) Math.max(0, Math.min(MAX, progress)));
    }

    /** A wrap_content side is an audio button's size (44dp), not all the room the parent has left. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        setMeasuredDimension(lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? resolveSize(size, widthMeasureSpec) : getMeasuredWidth(),
                lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? resolveSize(size, heightMeasureSpec) : getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int p = getProgress();
        if (p <= 0) {
            return;
        }
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, -90, 360f * p / MAX, false, paint);
    }
}
