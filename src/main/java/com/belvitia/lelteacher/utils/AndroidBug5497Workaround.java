/*
 * assistActivity attaches the resizer. The constructor takes the first child of the activity's
 * content frame and registers possiblyResizeChildOfContent as a global layout listener. On every
 * layout pass the listener measures the visible window height and, when it has changed since the
 * last pass, sets that child's layout height. This must run after the content view is set, or
 * getChildAt(0) returns null.
 */
package com.belvitia.lelteacher.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen activities do not shrink when the soft keyboard opens (Android issue 5497). This
 * resizes the content view to the visible area whenever that area changes.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // No reference is returned; the method reference held by the view tree observer keeps the
        // instance alive.
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: with a root of 2000 px and a visible height of 1200 px, the difference of
            // 800 is above 500, so the height becomes 1200; a visible height of 1900 gives a
            // difference of 100, so the height returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
