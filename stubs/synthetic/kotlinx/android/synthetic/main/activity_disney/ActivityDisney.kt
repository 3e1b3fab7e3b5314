/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_disney that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_disney

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A view absent from the layout throws NullPointerException on access here, whereas the plugin's
 * property gives null; no Fragment or View receivers exist.
 */
val Activity.tvDisneyName: TextView get() = findViewById<TextView>(R.id.tvDisneyName)!!
val Activity.rvDisneyList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvDisneyList)!!
val Activity.tvDisneyAllBg: TextView get() = findViewById<TextView>(R.id.tvDisneyAllBg)!!
val Activity.rlDisneyChildBg: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlDisneyChildBg)!!
val Activity.rvDisneyChildList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvDisneyChildList)!!
val Activity.ivDisneyBg: ImageView get() = findViewById<ImageView>(R.id.ivDisneyBg)!!
val Activity.downProgressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.downProgressBar)!!
val Activity.tvProgress: TextView get() = findViewById<TextView>(R.id.tvProgress)!!
val Activity.rlProgressAll: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlProgressAll)!!
val Activity.ivDisneyBack: ImageView get() = findViewById<ImageView>(R.id.ivDisneyBack)!!
val Activity.ivDisneySHelp: ImageView get() = findViewById<ImageView>(R.id.ivDisneySHelp)!!
val Activity.ivDisneySBtn: ImageView get() = findViewById<ImageView>(R.id.ivDisneySBtn)!!
val Activity.ivDisneyChildClose: ImageView get() = findViewById<ImageView>(R.id.ivDisneyChildClose)!!
