/*
 * Animates three sine waves whose height follows the recording volume. setVolume may be called
 * from any thread: it stores a target under the view's lock and posts a redraw. Each onDraw moves
 * the shown amplitude toward the target, draws the waves, advances the phase and schedules the
 * next frame until the amplitude has nearly died away.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A moving voice wave shown while recording: setVolume gives the loudness (0 to 100, higher
 * values count as 100) and the waves grow with it, falling back slowly when it drops.
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;
    private static final long FRAME_MS = 40;
    private static final int LINES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 0 to 1 after setVolume; shrinks by a tenth every frame until the next setVolume.
     */
    private float targetAmplitude;
    /**
     * The height actually drawn; read and written only inside the lock in onDraw.
     */
    private float amplitude;
    /**
     * Moves the waves sideways by 0.35 radians each frame.
     */
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#19c4ca"));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
    }

    public synchronized void setVolume(int volume) {
        // Example: volume 30 gives 0.3; 150 and above give 1.0, negatives 0.
        targetAmplitude = Math.max(0, Math.min(MAX_VOLUME, volume)) / (float) MAX_VOLUME;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        synchronized (this) {
            // rise at once, fall back gently
            amplitude = targetAmplitude > amplitude ? targetAmplitude : amplitude * 0.9f;
            // The target decays as well, so one loud value does not hold the waves up.
            targetAmplitude *= 0.9f;
        }
        float mid = h / 2f;
        // Never below 5% of the full height, so silence still shows a low wave. Example: height
        // 100 and amplitude 0.5 give 50 * 0.9 * 0.5 = 22.5 px.
        float maxHeight = mid * 0.9f * Math.max(0.05f, amplitude);
        for (int line = 0; line < LINES; line++) {
            float scale = 1f - line * 0.3f;
            paint.setAlpha(255 - line * 70);
            path.reset();
            for (int x = 0; x <= w; x += 4) {
                float t = x / (float) w;
                // taper to zero at both ends
                float envelope = (float) Math.sin(Math.PI * t);
                // One and a half periods across the width; each line is shifted by its index in
                // radians so the three lines do not overlap.
                float y = mid + (float) Math.sin(2 * Math.PI * (1.5f * t) + phase + line) * maxHeight * scale * envelope;
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        phase += 0.35f;
        // keeps moving while there is sound, and comes to rest when it is quiet
        if (isShown() && amplitude > 0.01f) {
            // After the sound stops, an amplitude of 1 falls below 0.01 in about 44 frames, under
            // 2 seconds; a view that is not shown schedules no more frames.
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
