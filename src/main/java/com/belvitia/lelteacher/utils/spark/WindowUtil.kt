/*
 * Both public getters read a DisplayMetrics that getRealMetrics fills from the window manager's
 * default display, so each call asks the display again and nothing is cached.
 */
package com.belvitia.lelteacher.utils.spark

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The real size of the screen in pixels, system bars included (the app runs full screen).
 */
object WindowUtil {

    @JvmStatic
    fun getRealWindowWidth(context: Context): Int {
        return getRealMetrics(context).widthPixels
    }

    @JvmStatic
    fun getRealWindowHeight(context: Context): Int {
        return getRealMetrics(context).heightPixels
    }

    private fun getRealMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            // Without a window service the resources' metrics are used; they need not count the
            // system bars, so the size can come out smaller.
            metrics.setTo(context.resources.displayMetrics)
        }
        return metrics
    }
}
