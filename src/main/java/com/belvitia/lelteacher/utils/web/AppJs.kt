/*
 * Bridge object whose annotated methods a WebView page can call from JavaScript to read app
 * details (version, system language, stored area, publish id, user token, app type) and to show or
 * hide a back view. Getters turn a null result into an empty string. The owner assigns webView and
 * backView after construction, and while they are null the UI calls have no effect.
 */
package com.belvitia.lelteacher.utils.web

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.belvitia.lelteacher.BuildConfig
import com.belvitia.lelteacher.mains.MyApplication
import com.belvitia.lelteacher.utils.APKVersionCodeUtils
import com.belvitia.lelteacher.utils.AppUtils
import com.belvitia.lelteacher.utils.SharedPrefUtils

open class AppJs(val mActivity: Activity){
    var webView : WebView? = null
    var backView : View? = null


    @JavascriptInterface
    fun getAppVersion(): String {
        return APKVersionCodeUtils.getVerName(mActivity) ?: ""
    }

    @JavascriptInterface
    fun getLanguage(): String {
        return AppUtils.getSysTemLalanguage() ?: ""
    }
    @JavascriptInterface
    fun getArea(): String {
        return SharedPrefUtils.getInstance(mActivity).getString("AREA_TIP") ?: ""
    }
    @JavascriptInterface
    fun getPublishId(): String {
        return BuildConfig.PUBLISHID ?: ""
    }

    @JavascriptInterface
    fun getToken(): String {
        return MyApplication.instance.pUserToken
    }
    @JavascriptInterface
    fun getAppType(): String {
        return "1"
    }

    @JavascriptInterface
    open fun setBackVisible(visible: Boolean){
        // JavaScript interface calls arrive off the main thread, so view changes are posted to the
        // UI thread.
        mActivity.runOnUiThread{
            backView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    @JavascriptInterface
    fun clearHistory(){
        mActivity.runOnUiThread{
            webView?.clearHistory()
            backView?.visibility = View.INVISIBLE
        }
    }
}
