/*
 * Shows the result screen for a finished dubbing: the recorded video plays in a loop, scores fill
 * round progress bars, and buttons save the video, publish it and share it. The ShareInfoData
 * passed in the intent drives everything, from the layout choice to playback and sharing.
 * Publishing runs in two steps. The first tap requests share data from the service through
 * OnLineShareUtils and stores it in pData and the database, so later taps open the share panel
 * directly. On create, the screen also reports the module as read.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dueeeke.videocontroller.component.CompleteView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videoplayer.player.VideoView
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.bean.student.ReportReadInfo
import com.belvitia.lelteacher.bean.student.ShareInfoBack
import com.belvitia.lelteacher.bean.student.ShareInfoData
import com.belvitia.lelteacher.utils.CacheBean
import com.belvitia.lelteacher.utils.SharedPrefUtils
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.student.OnLineShareUtils
import com.belvitia.lelteacher.utils.student.UploadLearn
import com.belvitia.lelteacher.utils.student.VodControlView
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.video_view.PrepareViews
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONException

class FunDubbingResultActivity:BasisActivity(){

    /**
     * Mode 1 selects the common layout and any other mode selects the read layout. Because this
     * reads pData, it may only run after onCreate has assigned pData.
     */
    override fun setlayoutResID(): Int = if (pData.mode == 1) R.layout.activity_fun_dubbing_result_common else R.layout.activity_fun_dubbing_result_read
    /**
     * Set only in onCreate from the "pojo" extra; its shareInfoBack field changes from null to the
     * service result after the first successful publish.
     */
    lateinit var pData:ShareInfoData
    lateinit var api:IWXAPI
    lateinit var uploadLearn: UploadLearn
    lateinit var utils: OnLineShareUtils

    /**
     * pData is assigned and super.onCreate runs only when the "pojo" extra holds a ShareInfoData.
     * A different extra type fails the cast, and an absent extra skips the whole block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (intent.getSerializableExtra("pojo") as ShareInfoData?)?.let {
            this.pData=it
            super.onCreate(savedInstanceState)
        }
    }

    override fun setActivity() {
        // Falls back to the dubbing title resource when partName is null.
        findViewById<TextView>(R.id.tv_page_title).text=pData.partName?:getString(R.string.story_dubbing_title)
        uploadLearn= UploadLearn(null,mContext)
        utils= OnLineShareUtils(mContext)
        // The safe calls skip any progress bar that the chosen layout does not contain.
        findViewById<XCRoundProgressBar>(R.id.xcppreciseProgress)?.setProgress(pData.precise)
        findViewById<XCRoundProgressBar>(R.id.xcpfluentProgress)?.setProgress(pData.fluent)
        findViewById<XCRoundProgressBar>(R.id.xcpcompProgress)?.setProgress(pData.comp)
        ReportReadInformation(pData.moduleCode)
        api =
            WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER", false)
        setVideoPlayer()
        findViewById<ImageView>(R.id.v_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSDPreviewRusltSave).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSDPreviewRusltRealse).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCommonShowshareFriend).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCommonShowshareAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tvGameCommonShowWC).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_help).setOnClickListener(this)
    }

    /**
     * Builds a player controller with prepare, complete, error, VOD and gesture components, with
     * orientation changes off and seeking allowed, then starts the local file.
     */
    private fun setVideoPlayer(){
        findViewById<LifeExoVideoView>(R.id.vvSDPreview).setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT)

        val videoController=ShandardVideoContralls(this)
        videoController.setEnableOrientation(false)
        videoController.addControlComponent(PrepareViews(this))
        videoController.addControlComponent(CompleteView(this))
        videoController.addControlComponent(ErrorView(this))
        videoController.addControlComponent(VodControlView(this).apply {
            setLrcBtnShowAndHide(false)
        })
        videoController.addControlComponent(GestureView(this))
        videoController.setCanChangePosition(true)

        findViewById<LifeExoVideoView>(R.id.vvSDPreview).addOnStateChangeListener(mOnStateChangeListener)
        findViewById<LifeExoVideoView>(R.id.vvSDPreview).setVideoController(videoController)
        findViewById<LifeExoVideoView>(R.id.vvSDPreview).setUrl("file://"+pData.videoPath)
        findViewById<LifeExoVideoView>(R.id.vvSDPreview).start()
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        lifecycle.addObserver(findViewById<LifeExoVideoView>(R.id.vvSDPreview))
    }


    // Restarts the preview from the local file once playback has completed
    private val mOnStateChangeListener: VideoView.OnStateChangeListener = object : VideoView.SimpleOnStateChangeListener(){
        override fun onPlayerStateChanged(playerState: Int) {

        }

        // On completion the player is released, given the same file URL and started again, so the
        // preview loops without end.
        override fun onPlayStateChanged(playState: Int) {
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED){
                findViewById<LifeExoVideoView>(R.id.vvSDPreview).release()
                findViewById<LifeExoVideoView>(R.id.vvSDPreview).setUrl("file://"+pData?.videoPath)
                findViewById<LifeExoVideoView>(R.id.vvSDPreview).start()
            }
        }

    }

    override fun onClick(v: View, vid: Int) {
        when(vid){
            R.id.tvSDPreviewRusltSave->{
                // Scanning the saved path makes the media store list the video. The completion
                // callback runs off the main thread, hence runOnUiThread for the toast.
                MediaScannerConnection.scanFile(
                    mActivity as Context?, arrayOf(
                        pData.videoPath
                    ), null
                ) { _, _ -> runOnUiThread { toast(getString(R.string.msg_save_success)) } }
            }
            R.id.tvSDPreviewRusltRealse->{
                // The button stays disabled while a request runs, which stops repeated taps.
                // ShowImformationUtils or the error callback re-enables it.
                findViewById<TextView>(R.id.tvSDPreviewRusltRealse).isEnabled=false
                // Once share data is cached in pData, no new service request is made.
                if (pData.shareInfoBack!=null){
                    ShowImformationUtils()
                }else{
                    ShowVideoService()
                }
                // The learning upload runs on every publish tap, whether the share request
                // succeeds or not.
                uploadLearn.UplaodInfo(pData.bookId,pData.moduleCode,"","",4,pData.templateCode)
            }
            R.id.v_finish->{
                onBackPressed()
            }
            R.id.ivCommonShowshareFriend->{
                findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg).visibility=View.GONE
                // Hides the share panel first; the first argument is true here and false in the
                // next branch, with all other arguments the same.
                utils.ShareInfomation(true,pData.shareInfoBack,
                    CacheBean.shareName(mApplication.pUserInfo),api,pData.title,1,object : OnLineShareUtils.OnLineShareCallBack{
                    override fun onSuccess(result: ShareInfoBack?) {

                    }

                    override fun onError(msg: String) {
                        toast(getString(R.string.msg_error_share))
                    }
                })
            }
            R.id.ivCommonShowshareAll->{
                findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg).visibility=View.GONE
                utils.ShareInfomation(false,pData.shareInfoBack,
                    CacheBean.shareName(mApplication.pUserInfo),api,pData.title,1,object : OnLineShareUtils.OnLineShareCallBack{
                    override fun onSuccess(result: ShareInfoBack?) {

                    }

                    override fun onError(msg: String) {
                        toast(getString(R.string.msg_error_share))
                    }
                })
            }
            R.id.tvGameCommonShowWC->{
                findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg).visibility=View.GONE
            }
        }
    }

    /**
     * Shows the loading animation and requests share data with type 7.
     */
    private fun ShowVideoService(){
        findViewById<LottieAnimationView>(R.id.lottieLoading).playAnimation()
        findViewById<RelativeLayout>(R.id.rlLottieLoading).visibility=View.VISIBLE
        utils.ShowVideoService(pData,7,object : OnLineShareUtils.OnLineShareCallBack{
            override fun onSuccess(result: ShareInfoBack?) {
                findViewById<RelativeLayout>(R.id.rlLottieLoading).visibility=View.GONE
                findViewById<LottieAnimationView>(R.id.lottieLoading).cancelAnimation()
                // The returned data takes the dubbing title as its book name before it is cached.
                result?.let {
                    it.bookName=pData.title
                }
                // Caching the result here makes the next publish tap take the shortcut at the
                // check above, and saveDB persists it.
                pData.shareInfoBack=result
                saveDB(pData)
                ShowImformationUtils()
            }

            override fun onError(msg: String) {
                findViewById<RelativeLayout>(R.id.rlLottieLoading).visibility=View.GONE
                findViewById<LottieAnimationView>(R.id.lottieLoading).cancelAnimation()
                // The request failed and no share data exists, so re-enabling the button allows a
                // retry.
                findViewById<TextView>(R.id.tvSDPreviewRusltRealse).isEnabled=true
            }
        })
    }


    /**
     * Reveals the share panel, hides the save-all icon and re-enables the publish button.
     */
    private fun ShowImformationUtils(){
        findViewById<ImageView>(R.id.ivCommonShowsaveAll).visibility=View.GONE
        findViewById<RelativeLayout>(R.id.rlCommonShowWechartBg).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tvSDPreviewRusltRealse).isEnabled=true
    }


    private fun ReportReadInformation(modeCode:String){// reports that this module has been read
        val model= ReportReadInfo()
        try {
            // The request carries the outer-parameter token and the module code. On success a
            // boolean flag is written to shared preferences, and a JSONException is only printed.
            model.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(mContext), modeCode, object :
                ReportReadInfo.ReportReadInfoCallBack {
                override fun onSuccess() {
                    SharedPrefUtils.getInstance(mContext).putBoolean(
                        "REPORT_READ_UPDAPA", true)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the updated pData, including the new shareInfoBack, back through the DAO.
     */
    private fun saveDB(data: ShareInfoData){
        mApplication.dbInstance.shareInfoDao().update(data)
    }

}
