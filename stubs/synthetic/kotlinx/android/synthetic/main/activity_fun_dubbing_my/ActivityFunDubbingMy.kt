/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_fun_dubbing_my that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_fun_dubbing_my

import android.app.Activity
import com.belvitia.lelteacher.R
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

val Activity.v_finish: View get() = findViewById<View>(R.id.v_finish)!!
val Activity.ivCommonShowshareFriend: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowshareFriend)!!
val Activity.ivCommonShowshareAll: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowshareAll)!!
val Activity.ivCommonShowsaveAll: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowsaveAll)!!
val Activity.tvGameCommonShowWC: TextView get() = findViewById<TextView>(R.id.tvGameCommonShowWC)!!
val Activity.rlCommonShowWechartBg: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
