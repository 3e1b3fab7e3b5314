/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_login_by_ps that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_login_by_ps

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

val Activity.tvPSonLoginSubmit: TextView get() = findViewById<TextView>(R.id.tvPSonLoginSubmit)!!
val Activity.ivClosePSLogin: ImageView get() = findViewById<ImageView>(R.id.ivClosePSLogin)!!
val Activity.etPSLoginUser: EditText get() = findViewById<EditText>(R.id.etPSLoginUser)!!
val Activity.etPSLoginPwd: EditText get() = findViewById<EditText>(R.id.etPSLoginPwd)!!
