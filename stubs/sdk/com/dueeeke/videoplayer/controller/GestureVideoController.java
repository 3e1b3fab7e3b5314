// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A controller whose single tap shows / hides the components; seeking by drag can be allowed. */
public abstract class GestureVideoController extends BaseVideoController {

    protected boolean mCanChangePosition = true;
    protected boolean mIsGestureEnabled = true;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mIsGestureEnabled = gestureEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mIsGestureEnabled) {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
            performClick();
            return true;
        }
        return mIsGestureEnabled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
