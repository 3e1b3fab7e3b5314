/*
 * A seek bar that can be moved only by dragging its thumb. A gesture starting on the thumb,
 * widened by half a thumb on each side, is handled as usual; any other gesture is refused from its
 * first event, so taps on the track do not move the value.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 滑动验证用的 SeekBar：只有按在滑块上才能拖动，点击轨道其它位置不会让滑块跳过去
 */
public class VerificationSeekBar extends AppCompatSeekBar {
    /**
     * Set on each press and cleared after the gesture ends, so it spans exactly one gesture.
     */
    private boolean dragging = false;

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = isTouchOnThumb(event);
            if (!dragging) {
                // Refusing the press means the rest of the gesture is not delivered to this view.
                return false;
            }
        } else if (!dragging) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The seek bar sees the end of the gesture before the flag is cleared.
            boolean result = super.onTouchEvent(event);
            dragging = false;
            return result;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 按下的位置是否在滑块范围内（左右各放宽半个滑块宽度）
     */
    private boolean isTouchOnThumb(MotionEvent event) {
        Drawable thumb = getThumb();
        if (thumb == null) {
            // Without a thumb drawable any press may drag.
            return true;
        }
        Rect bounds = thumb.getBounds();
        // The thumb's bounds are relative to the left padding minus the thumb offset. Example:
        // bounds 100 to 140 and an offset of 10 accept x from 90 to 170.
        int offsetX = getPaddingLeft() - getThumbOffset();
        int extra = bounds.width() / 2;
        float x = event.getX();
        return x >= offsetX + bounds.left - extra && x <= offsetX + bounds.right + extra;
    }
}
