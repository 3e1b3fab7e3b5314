/*
 * Dims the whole view and clears a circle in the mask, moving the circle's centre to wherever the
 * finger touches or drags. onSizeChanged() supplies a default radius and centre unless setRadius()
 * or a touch has already set them. onDraw() paints maskColor on an offscreen layer and clears the
 * circle from it.
 */
package com.belvitia.lelteacher.utils.view.student;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 聚光灯：把整个区域压暗，只留一个圆形亮区；手指拖动时亮区跟着移动。
 * The clear mode needs a software layer (the caller sets LAYER_TYPE_SOFTWARE).
 */
public class SpotLightView extends View {

    private final Paint clearPaint;
    /**
     * Negative means not placed yet, so a size change centres the circle until a touch moves it.
     */
    private float centerX = -1;
    private float centerY = -1;
    private float radius;
    /**
     * Once setRadius() is called, size changes no longer replace the radius.
     */
    private boolean radiusSet;
    private int maskColor = 0xcc000000;

    public SpotLightView(Context context) {
        this(context, null);
    }

    public SpotLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!radiusSet) {
            // The default radius is a sixth of the shorter side, e.g. 180 for a 1080x1920 view.
            radius = Math.min(w, h) / 6f;
        }
        if (centerX < 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        radiusSet = true;
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // saveLayer gives the mask its own layer, so CLEAR erases only the mask colour and the
        // content below shows through the circle after restoreToCount().
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        canvas.drawCircle(centerX, centerY, radius, clearPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                centerX = event.getX();
                centerY = event.getY();
                invalidate();
                return true;
            // Every other action is still consumed, so touches never reach views behind the
            // spotlight.
            default:
                return true;
        }
    }
}
