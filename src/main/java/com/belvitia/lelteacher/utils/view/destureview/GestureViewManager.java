/*
 * Lets the user pinch-zoom a target view and, once it is zoomed, pan it with one finger, while
 * listening to touches on a separate view. bind builds the manager, which installs its touch
 * listener straight away. Each touch event goes first to a ScaleGestureDetector, whose onScale
 * passes the multiplied scale to setScale, and then to pan logic that follows one active pointer.
 * Zoom and pan are applied through the target's scale and translation properties, and translateBy
 * clamps the translation so the enlarged content always covers the original bounds.
 */
package com.belvitia.lelteacher.utils.view.destureview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 手势缩放：在 touchView 上双指缩放、单指拖动，作用到 targetView 上（放大后可拖动查看）。
 * The scale stays between MIN_SCALE and MAX_SCALE and the picture is kept from leaving its frame;
 * setScale puts a scale back (1.0 also recentres the picture).
 */
public class GestureViewManager {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final View touchView;
    private final View targetView;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Current scale of targetView. Only setScale writes it, and always within
     * MIN_SCALE..MAX_SCALE.
     */
    private float scale = 1.0f;
    /**
     * Last position of the active pointer, used to turn each move event into a delta.
     */
    private float lastX;
    private float lastY;
    /**
     * Pointer whose movement drives panning. It is reset on ACTION_UP and ACTION_CANCEL, after
     * which findPointerIndex returns a negative index and moves are ignored.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private GestureViewManager(Context context, View touchView, View targetView) {
        this.touchView = touchView;
        this.targetView = targetView;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so it is
                // multiplied into the stored scale: 1.5 * 1.2 gives 1.8, which is then clamped.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        attach();
    }

    public static GestureViewManager bind(Context context, View touchView, View targetView) {
        return new GestureViewManager(context, touchView, targetView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        touchView.setOnTouchListener((v, event) -> {
            // The detector must see every event, including those the switch ignores, to recognise
            // the two-finger gesture.
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = event.findPointerIndex(activePointerId);
                    if (index < 0) {
                        break;
                    }
                    float x = event.getX(index);
                    float y = event.getY(index);
                    // There is no panning during a pinch or at scale 1. The last position is still
                    // updated below, so a later drag does not jump by the distance moved in the
                    // meantime.
                    if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                        translateBy(x - lastX, y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    int index = event.getActionIndex();
                    if (event.getPointerId(index) == activePointerId) {
                        // When the tracked finger lifts, tracking moves to the other finger (index
                        // 1 if the lifted one was 0, otherwise 0) and takes its position, so the
                        // drag continues without a jump.
                        int newIndex = index == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newIndex);
                        lastX = event.getX(newIndex);
                        lastY = event.getY(newIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                default:
                    break;
            }
            // Returning true consumes every event, so touchView itself never handles these
            // touches.
            return true;
        });
    }

    /**
     * 设置缩放比例（限制在 1 到 3 倍之间）。
     */
    public void setScale(float newScale) {
        // At scale 1 the translation is cleared. Otherwise translateBy(0, 0) re-clamps the
        // existing translation to the smaller bounds left after zooming out.
        scale = Math.max(MIN_SCALE, Math.min(newScale, MAX_SCALE));
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        if (scale == MIN_SCALE) {
            targetView.setTranslationX(0);
            targetView.setTranslationY(0);
        } else {
            translateBy(0, 0);
        }
    }

    public float getScale() {
        return scale;
    }

    private void translateBy(float dx, float dy) {
        // the scaled picture may move at most by the part that sticks out of its frame
        float maxX = targetView.getWidth() * (scale - 1) / 2f;
        float maxY = targetView.getHeight() * (scale - 1) / 2f;
        float tx = Math.max(-maxX, Math.min(targetView.getTranslationX() + dx, maxX));
        float ty = Math.max(-maxY, Math.min(targetView.getTranslationY() + dy, maxY));
        targetView.setTranslationX(tx);
        targetView.setTranslationY(ty);
    }
}
