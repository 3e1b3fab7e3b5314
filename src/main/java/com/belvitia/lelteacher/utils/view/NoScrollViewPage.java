/*
 * Lets touch paging of a ViewPager be switched off with a flag; page changes from code still work
 * because only the touch methods check it.
 */
package com.belvitia.lelteacher.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager：setNoScroll(true) 后只能通过 setCurrentItem 切换页面
 */
public class NoScrollViewPage extends ViewPager {
    /**
     * Checked on every touch event, so changing it takes effect at once.
     */
    private boolean noScroll = false;

    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true-禁止左右滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Not consuming the event lets it go to the parent instead of turning the page.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Never intercepting lets child views keep receiving their own touches.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
