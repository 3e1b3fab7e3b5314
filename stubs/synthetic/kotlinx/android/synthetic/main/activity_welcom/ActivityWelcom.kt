/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_welcom that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_welcom

import android.app.Activity
import com.belvitia.lelteacher.R
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

val Activity.vpShowImage: ViewPager get() = findViewById<ViewPager>(R.id.vpShowImage)!!
val Activity.tvWelcomeInto: TextView get() = findViewById<TextView>(R.id.tvWelcomeInto)!!
val Activity.page0: View get() = findViewById<View>(R.id.page0)!!
val Activity.page1: View get() = findViewById<View>(R.id.page1)!!
val Activity.page2: View get() = findViewById<View>(R.id.page2)!!
