/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_photo_can that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_photo_can

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.ImageView

val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
