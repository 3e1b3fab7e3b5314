/*
 * Shows the user's saved dubbing videos from the local share-info database in a horizontal list
 * and lets each one be played, deleted or shared. Item buttons report through onClick with their
 * ShareInfoData stored as a view tag. A share click keeps that record in pData, which the
 * share-panel buttons read afterwards, so tv_share must run before ivCommonShowshareFriend or
 * ivCommonShowshareAll. When the record has no shareInfoBack yet, ShowVideoService fetches one,
 * writes it to the database and then opens the panel. Otherwise the panel opens at once.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.adapter.online.FunDubbingMyAdapter
import com.belvitia.lelteacher.bean.student.ShareInfoBack
import com.belvitia.lelteacher.bean.student.ShareInfoData
import com.belvitia.lelteacher.utils.CacheBean
import com.belvitia.lelteacher.utils.setHorizontalManager
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.student.OnLineShareUtils
import com.belvitia.lelteacher.utils.student.UploadLearn
import com.belvitia.lelteacher.view.CommomDialogText
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import kotlinx.android.synthetic.main.activity_fun_dubbing_my.*
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FunDubbingMyActivity : BasisActivity() {
    lateinit var adapter: FunDubbingMyAdapter
    lateinit var uploadLearn : UploadLearn
    lateinit var api : IWXAPI
    lateinit var utils : OnLineShareUtils
    /**
     * Holds the record from the latest share click and is only set in the tv_share branch, so
     * reading it before any share click throws.
     */
    lateinit var pData : ShareInfoData

    override fun setActivity() {
        v_finish.setOnClickListener(this)
        ivCommonShowshareFriend.setOnClickListener(this)
        ivCommonShowshareAll.setOnClickListener(this)
        tvGameCommonShowWC.setOnClickListener(this)

        showLoading()
        setRecyclerView()

        uploadLearn = UploadLearn(null,mContext)
        utils = OnLineShareUtils(mContext)
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)
    }

    private fun setRecyclerView() {
        recyclerView.setHorizontalManager(mActivity)
        adapter = FunDubbingMyAdapter(this@FunDubbingMyActivity,R.layout.item_fun_dubbing_my)
        recyclerView.adapter = adapter

        // Reads the DAO on a child coroutine and reverses its order, so the last rows it returns
        // appear first, then hands the list to the adapter and hides the loading view.
        launch {
            // mutable copy so the adapter can remove items later
            val list = async { ArrayList(mApplication.dbInstance.shareInfoDao().all.reversed()) }
            adapter.setNewData(list.await())
            dismissLoading()
        }
    }

    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.v_finish-> {
                onBackPressed()
            }
            R.id.tv_share -> {
                val data = v.getTag(R.id.pojo) as ShareInfoData
                pData = data
                val path = data.videoPath
                // Sharing needs the video file on disk, so a blank path or a missing file stops
                // here with a toast and no loading view.
                if (path.isNullOrBlank() || !File(path).exists()) {
                    toast(getString(R.string.msg_error_lebo_file_not_exist))
                    return
                }
                // Loading is shown here, and each branch below hides it again:
                // ShowImformationUtils hides it directly, and ShowVideoService hides it on success
                // and on error.
                showLoading()
                if (pData.shareInfoBack != null) {
                    ShowImformationUtils()
                } else {
                    ShowVideoService()
                }
                // Runs whether the share data came from the cached record or from the fetch, and
                // it does not wait for the fetch to finish.
                uploadLearn.UplaodInfo(data.bookId, data.moduleCode, "", "", 4,data.templateCode)
            }
            R.id.tv_delete -> {
                val data = v.getTag(R.id.pojo) as ShareInfoData
                val path = data.videoPath
                // Delete only needs a non-blank path and does not check that the file exists, so a
                // record whose file is already gone can still be removed.
                if (path.isNullOrBlank()) return
                val dialog = CommomDialogText(mContext, R.style.dialog, getString(R.string.msg_dialog_delete), object : CommomDialogText.OnCloseListener {
                    override fun onClick(dialog: Dialog, confirm: Boolean) {
                        dialog.dismiss()
                        if (confirm) {
                            File(path).delete()
                            mApplication.dbInstance.shareInfoDao().delete(data)
                            // The adapter position is read from the view tag only after the user
                            // confirms, and that position decides which list item is removed.
                            val position = v.getTag(R.id.position) as Int
                            adapter.remove(position)
                        }
                    }
                })
                // Full-screen mode with hidden bars is restored when the dialog closes, whether it
                // was confirmed or cancelled.
                dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(p0: DialogInterface?) {
                        ImmersionBar.with(this@FunDubbingMyActivity)
                                .fullScreen(true)
                                .hideBar(BarHide.FLAG_HIDE_BAR)
                                .init()
                    }
                })
                dialog.show()
            }
            // Opens FunDubbingResultActivity with the record under the "pojo" extra, but only when
            // its video file exists.
            R.id.v_parent->{
                val data = v.getTag(R.id.pojo) as ShareInfoData
                val path = data.videoPath
                if (path.isNullOrBlank() || !File(path).exists()) {
                    toast(getString(R.string.msg_error_lebo_file_not_exist))
                    return
                }else{
                    val intent = Intent(mContext,FunDubbingResultActivity::class.java)
                    intent.putExtra("pojo", data)
                    startActivity(intent)
                }
            }
            R.id.ivCommonShowshareFriend->{
                rlCommonShowWechartBg.visibility = View.GONE
                // Hides the panel and shares the cached share result with the title. The first
                // argument is false here and true in the ivCommonShowshareAll branch. Success does
                // nothing, and a failure shows a toast.
                utils.ShareInfomation(false,pData.shareInfoBack,CacheBean.shareName(mApplication.pUserInfo),api,pData.title,1,object : OnLineShareUtils.OnLineShareCallBack{
                    override fun onSuccess(message: ShareInfoBack?) {
                    }

                    override fun onError(msg: String) {
                        toast(getString(R.string.msg_error_share))
                    }
                })
            }
            R.id.ivCommonShowshareAll->{
                rlCommonShowWechartBg.visibility = View.GONE
                utils.ShareInfomation(true,pData.shareInfoBack,CacheBean.shareName(mApplication.pUserInfo),api,pData.title,1,object : OnLineShareUtils.OnLineShareCallBack{
                    override fun onSuccess(message: ShareInfoBack?) {
                    }

                    override fun onError(msg: String) {
                        toast(getString(R.string.msg_error_share))
                    }
                })
            }
            // Closes the share panel without sharing.
            R.id.tvGameCommonShowWC->{
                rlCommonShowWechartBg.visibility = View.GONE
            }
        }
    }

    /**
     * Requests share data for pData. On success it stores the result on the record, saves the
     * record and opens the share panel. On error it only hides the loading view, so no panel
     * appears.
     */
    private fun ShowVideoService(){
        showLoading()
        utils.ShowVideoService(pData,7,object : OnLineShareUtils.OnLineShareCallBack{
            override fun onSuccess(message: ShareInfoBack?) {
                dismissLoading()
                // The title is copied into bookName before the result is cached, so later shares
                // of this record reuse it.
                message?.bookName = pData.title
                pData.shareInfoBack = message
                saveDB(pData)
                ShowImformationUtils()
            }

            override fun onError(msg: String) {
                dismissLoading()
            }

        })
    }

    /**
     * Hides the save button and shows the share panel, which the share and close buttons later
     * hide again.
     */
    private fun ShowImformationUtils(){
        ivCommonShowsaveAll.visibility = View.GONE
        rlCommonShowWechartBg.visibility = View.VISIBLE
        dismissLoading()
    }

    /**
     * Writes the record back through the DAO, so the next share of the same video finds
     * shareInfoBack set and skips the fetch.
     */
    private fun saveDB(pData: ShareInfoData) {
        mApplication.dbInstance.shareInfoDao().update(pData)
    }

    override fun setlayoutResID(): Int  = R.layout.activity_fun_dubbing_my
    override fun addLottieLoading(): Boolean  = true

}
