package com.belvitia.lelteacher.utils.lessonutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The audio button of one child question (id ivShowMediaLisenter in drag_question_item): a
 * container whose edge shows how far the clip has played as a ring. setMax takes the clip length
 * in ms, play() runs the ring from the current progress to max, setState(0) marks this button as
 * the one playing, 1 as idle (idle stops the ring).
 */
public class PlayAudio extends RelativeLayout {

    private static final int TICK = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int max = 100;
    private int progress;
    private int state = 1;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != 0) {
                return;
            }
            if (progress + TICK >= max) {
                setProgress(0);
                return;
            }
            setProgress(progress + TICK);
            handler.postDelayed(this, TICK);
        }
    };

    public PlayAudio(Context context) {
        this(context, null);
    }

    public PlayAudio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#ff8831"));
        // A ViewGroup draws nothing of its own unless told to.
        setWillNotDraw(false);
    }

    public void setMax(int max) {
        this.max = max > 0 ? max : 100;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        if (state != 0) {
            handler.removeCallbacks(ticker);
        }
    }

    public void play() {
        state = 0;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress <= 0) {
            return;
        }
        float inset = ringPaint.getStrokeWidth() / 2;
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringRect, -90, 360f * progress / max, false, ringPaint);
    }
}
