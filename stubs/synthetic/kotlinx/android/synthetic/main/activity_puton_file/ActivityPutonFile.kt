/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_puton_file that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_puton_file

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.ImageView
import android.widget.TextView

val Activity.tvPutOnFileLoadUrl: TextView get() = findViewById<TextView>(R.id.tvPutOnFileLoadUrl)!!
val Activity.ivPutOnFileBack: ImageView get() = findViewById<ImageView>(R.id.ivPutOnFileBack)!!
