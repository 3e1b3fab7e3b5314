/*
 * Base activity for this app's screens. onCreate inflates the subclass layout and may wrap it with
 * a Lottie loading overlay, a download overlay, or both. It then hides the system bars, fills the
 * context fields and calls setActivity last. Clicks arrive as onClick(v, id). The activity is its
 * own coroutine scope, backed by MainCoroutineExceptionScope. onDestroy cancels the requests
 * tagged with this instance's tag and then cancels that scope.
 */
package com.belvitia.lelteacher.activity.spark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.BarProperties
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnBarListener
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.mains.MyApplication
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.utils.coroutine.MainCoroutineExceptionScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import android.content.Context
import kotlin.coroutines.CoroutineContext

abstract class BasisActivity : AppCompatActivity(), View.OnClickListener, CoroutineScope, OnBarListener {
    //    抽取类需要使用
    lateinit var mContext: Context
    lateinit var mActivity: BasisActivity
    lateinit var mApplication: MyApplication
    //    抽取类需要使用
    private val coroutineScopeDelegate: CoroutineScope = MainCoroutineExceptionScope()
    abstract fun onClick(v: View, vid: Int)
    abstract fun setlayoutResID(): Int
    abstract fun setActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call goes through the override below, so the overlays are attached before
        // setActivity runs.
        setContentView(setlayoutResID())
        initImmersionBar()
        //    抽取类需要使用
        mContext = this
        mActivity = this
        mApplication = application as MyApplication
        //    抽取类需要使用
        setActivity()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .setOnBarListener(this)
            .init()
    }

    /**
     * Applies full screen and hidden bars again whenever the bar properties change. This call does
     * not register the listener again.
     */
    override fun onBarChange(barProperties: BarProperties) {
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun onClick(v: View) {
        onClick(v, v.id)
    }

    override fun setContentView(layoutResID: Int) {
        // The layout is inflated with no parent, and addContentView wraps it before it becomes the
        // content view.
        val addContentView = addContentView(View.inflate(this, layoutResID, null))
        super.setContentView(addContentView)
    }

    /**
     * The Lottie overlay is added first and the download overlay second, so the download overlay
     * ends up on top. After the first wrap the result is a RelativeLayout, and the second call
     * reuses it. For example, a LinearLayout root with both flags becomes one RelativeLayout
     * holding the LinearLayout, the Lottie layout and the download layout.
     */
    open fun addContentView(contentView: View): View {
        var resultView = contentView
        if (addLottieLoading()) {
            resultView = addFunctionView(resultView, getLottieLayoutResID())
        }
        if (addDownloadLoading()) {
            resultView = addFunctionView(resultView, getDownloadLayoutResID())
        }
        return resultView
    }

    //    默认加载view
    protected fun addFunctionView(contentView: View, resId: Int): RelativeLayout {
        var rlContentView: RelativeLayout
        // A RelativeLayout root is reused as it is. Any other root goes into a new RelativeLayout
        // and fills it.
        rlContentView = if (contentView is RelativeLayout) {
            contentView
        } else {
            RelativeLayout(this)
        }
        if (contentView !is RelativeLayout) {
            rlContentView.addView(contentView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        }
        // Inflating with a root attaches the overlay as the last child, so it draws over the
        // content.
        LayoutInflater.from(this).inflate(resId, rlContentView)
        return rlContentView
    }

    //    加载view
    open fun addLottieLoading(): Boolean {
        return false
    }

    open fun getLottieLayoutResID(): Int {
        return R.layout.loading_lottie_animationview
    }

    /**
     * The animation starts only if it is not already running. A null or blank tip hides the text.
     */
    fun showLoading(tips: String? = null) {
        val lottieLoading = findViewById<LottieAnimationView>(R.id.lottie_loading)
        if (lottieLoading != null && !lottieLoading.isAnimating) {
            lottieLoading.playAnimation()
        }
        findViewById<RelativeLayout>(R.id.llRllottie_loading)?.visibility = View.VISIBLE
        if (tips.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvTips)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTips)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTips)?.text = tips
        }
    }

    fun setLoadingText(tips: String?) {
        findViewById<TextView>(R.id.tvTips)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTips)?.text = tips
    }

    /**
     * Each lookup is null-checked, so screens that lack the overlay are unaffected.
     */
    fun dismissLoading() {
        findViewById<LottieAnimationView>(R.id.lottie_loading)?.cancelAnimation()
        findViewById<RelativeLayout>(R.id.llRllottie_loading)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvTips)?.visibility = View.GONE
    }

    //    抽取类需要使用
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // Requests tagged with getRequestTag are cancelled first, then the coroutine scope.
        lelCommonRequest.getInstance().cancelAllTag(getRequestTag())
        cancel()
    }

    fun getRequestTag(): String {
        return this.toString()
    }

    //    加载view
    open fun addDownloadLoading(): Boolean {
        return false
    }

    open fun getDownloadLayoutResID(): Int {
        return R.layout.dialog_spark_download
    }

    /**
     * i selects the step. 0 shows the panel and hides the close button. 1 writes the progress, so
     * 45 gives "45%" and a bar at 45. 2 hides the panel and resets both to 0. Any other value does
     * nothing, and a null panel returns at once.
     */
    fun DownLoadShowTyple(
        rlProgressAll: RelativeLayout?,
        ivCloseDown: ImageView,
        tvProgress: TextView,
        downProgressBar: ProgressBar,
        progree: Int,
        i: Int
    ) {
        rlProgressAll ?: return
        if (i == 0) {
            rlProgressAll.visibility = View.VISIBLE
            ivCloseDown.visibility = View.GONE
        } else if (i == 1) {
            tvProgress.text = "$progree%"
            downProgressBar.progress = progree
        } else if (i == 2) {
            rlProgressAll.visibility = View.GONE
            tvProgress.text = "0%"
            downProgressBar.progress = 0
        }
    }
}
