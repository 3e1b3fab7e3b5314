/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_fun_dubbing_home that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_fun_dubbing_home

import android.app.Activity
import com.belvitia.lelteacher.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView

val Activity.v_finish: View get() = findViewById<View>(R.id.v_finish)!!
val Activity.to_my_dubbing: TextView get() = findViewById<TextView>(R.id.to_my_dubbing)!!
val Activity.tv_start_dubbing: TextView get() = findViewById<TextView>(R.id.tv_start_dubbing)!!
val Activity.tv_page_title: TextView get() = findViewById<TextView>(R.id.tv_page_title)!!
val Activity.video_view: LifeExoVideoView get() = findViewById<LifeExoVideoView>(R.id.video_view)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
