/*
 * Permission explanation screen whose confirm button opens HomeActivity and finishes this
 * activity, so Back does not return to it.
 */
package com.belvitia.lelteacher.activity.login

import android.content.Intent
import android.view.View

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.mains.HomeActivity
import kotlinx.android.synthetic.main.activity_permission_explain.*

class PermissionExplainActivity : BasisActivity() {

    override fun setActivity() {
        tv_ensure.setOnClickListener(this)
    }

    // Only tv_ensure is handled; clicks on any other view id are ignored.
    override fun onClick(v: View, vid: Int) {
        when(vid){
            R.id.tv_ensure->{
                startActivity(Intent(mContext,HomeActivity::class.java))
                finish()
            }
        }
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_permission_explain
    }
}
