/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout choose_fragment that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.choose_fragment

import androidx.fragment.app.Fragment
import com.belvitia.lelteacher.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar

val Fragment.tv_questionTitle: TextView get() = requireView().findViewById<TextView>(R.id.tv_questionTitle)!!
val Fragment.tv_questionText: TextView get() = requireView().findViewById<TextView>(R.id.tv_questionText)!!
val Fragment.rl_audio: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_audio)!!
val Fragment.iv_img: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_img)!!
val Fragment.ll_img: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_img)!!
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.rpb_audio: NewRoundProgressBar get() = requireView().findViewById<NewRoundProgressBar>(R.id.rpb_audio)!!
