/*
 * Shows a screen whose text view holds a link. Tapping the link hands its text to another app
 * through an ACTION_VIEW intent, and the back icon closes the screen.
 */
package com.belvitia.lelteacher.activity.base

import android.content.Intent
import android.net.Uri
import android.view.View

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import kotlinx.android.synthetic.main.activity_puton_file.*

class PutonFileActivity : BasisActivity() {
    override fun setActivity() {
        // The activity listens to both views; onClick picks the action by view id.
        tvPutOnFileLoadUrl.setOnClickListener(this)
        ivPutOnFileBack.setOnClickListener(this)
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_puton_file
    }

    override fun onClick(v: View, vid: Int) {
        when(vid){
            R.id.tvPutOnFileLoadUrl->{
                IntoByUrl()
            }
            R.id.ivPutOnFileBack->{
                finish()
            }
        }
    }

    /**
     * 通过URL跳到到浏览器
     */
    fun IntoByUrl() {
        // The displayed text is parsed as is, and its scheme decides which app opens it; for
        // example, an http link normally opens a browser.
        val content_url = Uri.parse(tvPutOnFileLoadUrl.getText().toString())
        if (content_url != null) {
            val intent= Intent(Intent.ACTION_VIEW, content_url)
            startActivity(intent)
        }
    }
}
