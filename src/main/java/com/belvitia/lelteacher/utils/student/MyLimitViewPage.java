/*
 * The scrollble flag gates both touch entry points: while it is false the pager neither handles
 * touches nor takes them from its children, so taps still reach the pages.
 */
package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setScrollble(false)); pages then change only
 * through setCurrentItem.
 */
public class MyLimitViewPage extends ViewPager {

    private boolean scrollble = true;

    public MyLimitViewPage(Context context) {
        super(context);
    }

    public MyLimitViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the child views instead of the pager starting a
        // drag.
        return scrollble && super.onInterceptTouchEvent(ev);
    }
}
