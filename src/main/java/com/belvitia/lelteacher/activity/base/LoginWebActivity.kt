/*
 * Hosts a login web page in a WebView and turns the page's JavaScript calls into native actions.
 * initData builds the start URL and registers MJavascriptInterface as JsCallAndroid. The page then
 * calls its Login_* methods, which pass login JSON to LoginSuccess, start a WeChat auth request,
 * or store and return saved account text. LoginSuccess copies token, user and corporation data
 * into mApplication and preferences, then replaces the task with HomeActivity. A stored unionid is
 * cleared in onCreate and checked on each resume; when one is present, the page is reloaded and
 * wechat_bindPhone is called with it.
 */
package com.belvitia.lelteacher.activity.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.BaseActivity
import com.belvitia.lelteacher.bean.LoginInfo
import com.belvitia.lelteacher.mains.HomeActivity
import com.belvitia.lelteacher.mains.MyApplication
import com.belvitia.lelteacher.utils.AppUtils
import com.belvitia.lelteacher.utils.MyWebChromeClient
import com.belvitia.lelteacher.utils.SharedPrefUtils
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.ToastUtils
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.web.AppJs
import com.belvitia.lelteacher.view.WebViewInSwipeRefresh
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.android.synthetic.main.activity_login_web.*

import org.json.JSONException
import org.json.JSONObject

/**
@package com.belvitia.lelteacher.activity.base
@describe 网页登录，通过JS交互完成数据请求返回
 **/
class LoginWebActivity : BaseActivity() {

    /**
     * Start URL built in initData. onPageStarted compares each page URL to it exactly, so any
     * extra query parameter or redirect counts as a different page.
     */
    private var urlLoad: String? = null
    /**
     * Read from preferences on each resume; jsonJs sends it to the page as data.unionid.
     */
    private var unionid: String? = null
    /**
     * Set first in onCreate because initView, initData and the JavaScript interface methods all
     * read it.
     */
    lateinit var context:Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_web)
        context=this
        initView()
        initData()
        setListener()
    }
    private fun initView() {
        // This runs before the first onResume, so a unionid left from an earlier run is cleared
        // and that first resume returns early.
        SharedPrefUtils.getInstance(context).putString("unionid","")
    }

    override fun onResume() {
        super.onResume()
        // Only initView writes this key in this class. A non-empty value therefore comes from
        // elsewhere while the activity was paused, and only then is the bind call made.
        unionid=SharedPrefUtils.getInstance(context).getString("unionid")
        if(TextUtils.isEmpty(unionid)){
            return
        }
        webViewLoginWeb.reload()
        checkBack()
        if(TextUtils.isEmpty(unionid)){
            return
        }
        // evaluateJavascript exists from API 19 (KITKAT) on; older devices run the same call
        // through loadUrl with a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            callEvaluateJavascript(webViewLoginWeb)
        }else {
            callMethod(webViewLoginWeb)
        }
    }
    private fun setListener() {
        ivCloseLoginWeb.setOnClickListener {
            finish()
        }
        ivBackLoginWeb.setOnClickListener {
            back()
        }
        //  下滑刷新
        srlLoginWeb.setEnabled(false)
        // Pull-to-refresh is disabled, but this callback still reports the WebView as able to
        // scroll up whenever it is not at the top. For example, scrollY 120 gives true and 0 gives
        // false.
        srlLoginWeb.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                return webViewLoginWeb.getScrollY() > 0
            }
        })

        webViewLoginWeb.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The back icon is hidden on the start page and on a URL containing both
                // areaCode=HK and appLogin/emailLogin.html. Any other page, including a null url,
                // shows it.
                if (url == urlLoad) {
                    ivBackLoginWeb.visibility = View.GONE
                } else {
                    if (url != null && url.contains("areaCode=HK") && url.contains("appLogin/emailLogin.html")) {
                        ivBackLoginWeb.visibility = View.GONE
                    } else {
                        ivBackLoginWeb.visibility = View.VISIBLE
                    }
                }
                // Each page start hides the error layout and shows the WebView again. This undoes
                // onReceivedError, so the retry button's reload restores the view.
                rlLibraryReload.visibility = View.INVISIBLE
                webViewLoginWeb.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                rlLibraryReload.visibility = View.VISIBLE
                webViewLoginWeb.visibility = View.INVISIBLE
            }

        })
        reLoadLoginWeb.setOnClickListener {
            webViewLoginWeb.reload()
        }
    }

    private fun initData() {
        // For a LOGINWEB of .../login.html, the result is .../login.html?appType=1& followed by
        // whatever HtmlComParam returns.
        urlLoad = lelConsts.LOGINWEB + "?" + "appType=1" + "&" + lelConsts.HtmlComParam(context)

        AppUtils.setWebViewAtr(webViewLoginWeb, urlLoad, rlLibraryReload, pbLoginWeb)
        webViewLoginWeb.setWebChromeClient(MyWebChromeClient(pbLoginWeb, mFrameLayout, webViewLoginWeb, this, tvLoginWebTitle))
        val mji = MJavascriptInterface(this)
        // Only methods annotated @JavascriptInterface are reachable from the page, as
        // JsCallAndroid.<name>.
        webViewLoginWeb.addJavascriptInterface(mji, "JsCallAndroid")
    }
    /**
     * * 登录成功返回的信息
     * @param doc 返回信息json
     */
    private fun LoginSuccess(doc: String?) {
        // A null payload shows a failure toast. The later early returns (no LoginInfo, empty
        // token) leave the user on the page without any message.
        if (doc == null) {
            ToastUtils.showShort(context, "登陆失败！")
            return
        }
        try {
            val responseJson = JSONObject(doc)
            // A missing or non-numeric code makes getInt throw, which lands in the catch and shows
            // the retry toast.
            val code = responseJson.getInt("code")
            if (code == 0) {
                // When result is a nested object, getString returns its JSON text, which Gson then
                // parses into LoginInfo.
                val result = responseJson.getString("result")
                val loginMasterEntity = Gson().fromJson(result, LoginInfo::class.java) ?: return
                val token = loginMasterEntity.token
                if (TextUtils.isEmpty(token)) {
                    return
                }
                mApplication.pUserToken = token
                val userId = loginMasterEntity.userid
                // userid and userSig are written only when non-empty, so a response that lacks
                // them keeps the values stored earlier.
                if (!TextUtils.isEmpty(userId)) {
                    SharedPrefUtils.getInstance(context.applicationContext).putString("TIC_userid",userId)
                }
                val userSig = loginMasterEntity.userSig
                if (!TextUtils.isEmpty(userSig)) {
                    SharedPrefUtils.getInstance(context.applicationContext).putString("TIC_userSig",userSig)
                }
                val teacherInfo = loginMasterEntity.apiTeacherOut
                if (teacherInfo != null) {
                    mApplication.pUserInfo = teacherInfo
                }
                val bsCoporations = loginMasterEntity.myCorpList
                // An empty or missing list leaves the application's corporation fields unchanged.
                // Otherwise the first entry becomes the current corporation and the whole list is
                // kept.
                if (bsCoporations == null || bsCoporations.size == 0) {
                } else {
                    val coporation = bsCoporations[0]
                    mApplication.pCoporationBean = coporation
                    mApplication.pBsCoporations = bsCoporations
                }
                val intent = Intent(context, HomeActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included,
                // so Back from HomeActivity cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                // If msg is missing, getString throws and the generic toast is shown instead.
                val msg = responseJson.getString("msg")
                ToastUtils.showShort(context, msg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtils.showShort(context, "登陆失败，请稍后重试！")
        }

    }
    override fun onBackPressed() {
        // Back first steps through the WebView history; the activity closes only when there is
        // none.
        if (!back()) {
            super.onBackPressed()
        }
    }
    private fun checkBack() {
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used in onPageStarted.
        ivBackLoginWeb.visibility = if (webViewLoginWeb.canGoBack()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 操作返回键
     */
    private fun back(): Boolean {
        // Returns true when a history step was taken, which tells onBackPressed that the press was
        // consumed.
        if (webViewLoginWeb.canGoBack()) {
            webViewLoginWeb.goBack()
            return true
        }
        return false
    }

    /**
     * An inner class, so its methods can call LoginSuccess and read context and the views of the
     * enclosing activity.
     */
    private inner class MJavascriptInterface(mActivity: Activity) : AppJs(mActivity) {

        init {
            // Hands this screen's back icon and WebView to the AppJs base.
            backView = ivBackLoginWeb
            webView = webViewLoginWeb
        }

        /**
         * 解锁图书登录，返回登录数据
         * @param loginData
         */
        @JavascriptInterface
        fun Login_UnlockTheBook(loginData: String?) {
            // This method, Login_LookAround and Login_LoginSuccessful differ only in the name the
            // page calls. Each passes the JSON unchanged to LoginSuccess.
            LoginSuccess(loginData)
        }

        /**
         * 随便看看登录，返回登录数据
         * @param loginData
         */
        @JavascriptInterface
        fun Login_LookAround(loginData: String?) {
            LoginSuccess(loginData)
        }

        /**
         * 登录成功，登录数据回传
         * @param loginData
         */
        @JavascriptInterface
        fun Login_LoginSuccessful(loginData: String?) {
            LoginSuccess(loginData)
        }

        /**
         * 微信登录
         */
        @JavascriptInterface
        fun Login_LoginWinXins() {
            // Stops with a toast when the WeChat client is missing, since no app would receive the
            // auth request.
            if (!MyApplication.mWXapi.isWXAppInstalled()) {
                ToastUtils.showShort(context, "您还未安装微信客户端")
                return
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "skit_wx_login"
            // The auth response is not handled in this class.
            MyApplication.mWXapi.sendReq(req)
        }
        /**
         * 保存用户的账号和密码（Android本地保存，下次可直接使用）
         * @param accountInfo
         */
        @JavascriptInterface
        fun Login_SaveAccountAndPwd(accountInfo: String?) {
            // Stored as given under accountInfo; the page owns the format and reads it back
            // through Login_GetAccountAndPwd.
            SharedPrefUtils.getInstance(context).putString("accountInfo",accountInfo)
        }
        /**
         * 获取保存的账号和密码的json
         * @return
         */
        @JavascriptInterface
        fun Login_GetAccountAndPwd(): String {
            return SharedPrefUtils.getInstance(context).getString("accountInfo")
        }
    }

    private fun callMethod(webView: WebView?) {
        // The JSON is placed inside single quotes, so wechat_bindPhone receives it as a string;
        // when jsonJs fails, the argument is ''.
        val call = String.format("javascript:wechat_bindPhone('%s')", jsonJs())
        webView?.loadUrl(call)
    }

    private fun callEvaluateJavascript(webView: WebView?) {
        val call = String.format("javascript:wechat_bindPhone('%s')", jsonJs())
        // The result callback is empty, so whatever wechat_bindPhone returns is discarded.
        webView?.evaluateJavascript(call) { }
    }

    /**
     * 获取Json数据
     *
     * @return
     */
    private fun jsonJs(): String {
        try {
            /* 封装数据结果*/
            val rootJson = StringTUtils.OuterParameters(context)
            /* 封装数据结果*/
            val jsonData = JSONObject()
            // Result example: the fields from OuterParameters plus data set to an object holding
            // only unionid.
            jsonData.put("unionid", unionid)

            rootJson.put("data", jsonData)
            return rootJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Reached only after a JSONException.
        return ""
    }
}
