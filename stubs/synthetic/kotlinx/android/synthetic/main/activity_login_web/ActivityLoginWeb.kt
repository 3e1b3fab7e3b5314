/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_login_web that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_login_web

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvitia.lelteacher.view.WebViewInSwipeRefresh

/**
 * Here a missing view throws NullPointerException as soon as it is read; the plugin's property
 * would give null instead.
 */
val Activity.webViewLoginWeb: WebViewInSwipeRefresh get() = findViewById<WebViewInSwipeRefresh>(R.id.webViewLoginWeb)!!
val Activity.ivBackLoginWeb: ImageView get() = findViewById<ImageView>(R.id.ivBackLoginWeb)!!
val Activity.ivCloseLoginWeb: ImageView get() = findViewById<ImageView>(R.id.ivCloseLoginWeb)!!
val Activity.srlLoginWeb: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.srlLoginWeb)!!
val Activity.rlLibraryReload: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlLibraryReload)!!
val Activity.reLoadLoginWeb: TextView get() = findViewById<TextView>(R.id.reLoadLoginWeb)!!
val Activity.pbLoginWeb: ProgressBar get() = findViewById<ProgressBar>(R.id.pbLoginWeb)!!
val Activity.mFrameLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.mFrameLayout)!!
val Activity.tvLoginWebTitle: TextView get() = findViewById<TextView>(R.id.tvLoginWebTitle)!!
