/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_spark_write that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_spark_write

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvitia.lelteacher.utils.student.MyDrawing

/**
 * The not-null assertion makes a read of any view the content view lacks throw
 * NullPointerException, unlike the plugin, whose property returns null; only Activity receivers
 * are defined, not the plugin's Fragment or View ones.
 */
val Activity.iv_finish: ImageView get() = findViewById<ImageView>(R.id.iv_finish)!!
val Activity.iv_unit_white: ImageView get() = findViewById<ImageView>(R.id.iv_unit_white)!!
val Activity.iv_unit_eraser: ImageView get() = findViewById<ImageView>(R.id.iv_unit_eraser)!!
val Activity.iv_unit_delete: ImageView get() = findViewById<ImageView>(R.id.iv_unit_delete)!!
val Activity.ll_record_video: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_record_video)!!
val Activity.ll_record_photo: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_record_photo)!!
val Activity.ll_select_class: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_class)!!
val Activity.tvGameCommonShowWC: TextView get() = findViewById<TextView>(R.id.tvGameCommonShowWC)!!
val Activity.ivCommonShowshareFriend: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowshareFriend)!!
val Activity.ivCommonShowshareAll: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowshareAll)!!
val Activity.ivCommonShowsaveAll: ImageView get() = findViewById<ImageView>(R.id.ivCommonShowsaveAll)!!
val Activity.rlCommonShowWechartBg: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.iv_bgImg: ImageView get() = findViewById<ImageView>(R.id.iv_bgImg)!!
val Activity.tv_select_className: TextView get() = findViewById<TextView>(R.id.tv_select_className)!!
val Activity.rv_interact_my: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_interact_my)!!
val Activity.rv_interact_class: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_interact_class)!!
val Activity.handwrite: MyDrawing get() = findViewById<MyDrawing>(R.id.handwrite)!!
