/*
 * Supplies the activity_photo_can layout through the BasisActivity hooks; the back icon closes the
 * screen and onClick handles nothing.
 */
package com.belvitia.lelteacher.activity.base

import android.view.View

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import kotlinx.android.synthetic.main.activity_photo_can.*

class PhotoCanActivity : BasisActivity() {
    override fun setActivity() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_photo_can
    }

    override fun onClick(v: View, vid: Int) {}
}
