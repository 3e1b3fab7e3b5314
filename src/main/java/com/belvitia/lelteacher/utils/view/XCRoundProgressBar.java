/*
 * Draws a circular progress indicator inside the largest centred square that fits the view: a full
 * background ring, a clockwise arc for the current value, and the number in the centre.
 * setProgress clamps and stores the value under the object lock, then calls postInvalidate. onDraw
 * later reads the value through the synchronized getter. Paint styles are fixed once in the
 * constructor, with a 4dp stroke shared by both rings.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round progress bar: a grey ring, an arc for the progress (0 to 100, clockwise from the top)
 * and the value written in the middle. Used for scores (accuracy, fluency, completeness) and
 * countdowns.
 */
public class XCRoundProgressBar extends View {

    /**
     * Full scale of the arc: progress 100 sweeps the whole 360 degrees.
     */
    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setProgress keeps this within 0..MAX, so 150 becomes 100 and -5 becomes 0.
     */
    private int progress;

    public XCRoundProgressBar(Context context) {
        this(context, null);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#e6e6e6"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#19c4ca"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** 0 to 100; other values are clamped. Safe to call from any thread. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int p = getProgress();
        // The oval is inset by half the stroke because a stroke is centred on its path; without
        // the inset, half of it would be clipped at the square's edge.
        float half = ringPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (p > 0) {
            // Starts at -90 degrees, which is the top, and sweeps clockwise. p = 25 gives 360 * 25
            // / 100 = 90 degrees, ending at three o'clock. At 0 no arc is drawn.
            canvas.drawArc(oval, -90, 360f * p / MAX, false, progressPaint);
        }
        textPaint.setTextSize(size / 3.5f);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit vertically centred. The text size is size / 3.5, for example
        // 40px in a 140px square.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(p), getWidth() / 2f, baseline, textPaint);
    }
}
