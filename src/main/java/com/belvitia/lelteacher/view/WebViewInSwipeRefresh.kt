package com.belvitia.lelteacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * 放在 SwipeRefreshLayout 里的 WebView：页面没有滚到顶部时不让下拉刷新抢走手势，
 * 滚到顶部后再下拉才交给 SwipeRefreshLayout
 */
class WebViewInSwipeRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The page handles the gesture while it can still scroll up.
            parent?.requestDisallowInterceptTouchEvent(scrollY > 0)
        }
        return super.onTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY && scrollY == 0) {
            // Reached the top: a further pull may start the refresh.
            parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
