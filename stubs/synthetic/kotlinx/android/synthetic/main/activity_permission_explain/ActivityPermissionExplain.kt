/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_permission_explain that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_permission_explain

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.TextView

val Activity.tv_ensure: TextView get() = findViewById<TextView>(R.id.tv_ensure)!!
