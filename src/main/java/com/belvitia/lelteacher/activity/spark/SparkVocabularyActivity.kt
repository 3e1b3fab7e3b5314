/*
 * Shows a list of books, loads the vocabulary words of the selected book from the server, and lets
 * the learner hear each word, record it, have it scored by the Tencent oral evaluation SDK, and
 * replay the recording. A tap on a word's button first binds that row's views through
 * setNewItemView and loads its data through getData, then plays audio or starts a recording. The
 * MyHandler sends a tick every 50 ms that drives either the playback progress ring or the
 * recording countdown. The duration of the last prepared audio, timeTotal, also sets the length of
 * the recording window. The flag isFocueRecord marks a recording session as ended, and late SDK
 * callbacks check it and then ignore themselves.
 */
package com.belvitia.lelteacher.activity.spark

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.spark.SparkVocabularyAdapter
import com.belvitia.lelteacher.adapter.spark.SparkVocabularyBookAdapter
import com.belvitia.lelteacher.bean.lessonbean.Question
import com.belvitia.lelteacher.entity.spark.SparkBookPojo
import com.belvitia.lelteacher.entity.spark.SparkModulePojo
import com.belvitia.lelteacher.entity.spark.SparkModuleTemplateListPojo
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.request.lelCommonRequestCallback
import com.belvitia.lelteacher.utils.AppUtils
import com.belvitia.lelteacher.utils.AudioPlayCommon
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.Utils
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils
import com.belvitia.lelteacher.utils.setGridManager
import com.belvitia.lelteacher.utils.setVerticalManager
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.spark.getDecZipToFile
import com.belvitia.lelteacher.utils.spark.UpLoadLearnInterface
import com.belvitia.lelteacher.utils.view.RoundPro
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluation
import com.tencent.taisdk.TAIOralEvaluationCallback
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationListener
import com.tencent.taisdk.TAIOralEvaluationParam
import com.tencent.taisdk.TAIOralEvaluationRet
import com.tencent.taisdk.TAIRecorderParam

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.android.synthetic.main.activity_spark_vocabulary.*

import org.json.JSONException
import org.json.JSONObject

class SparkVocabularyActivity : BasisActivity() {
    /**
     * Message code for playback ticks. MyHandler compares msg.what against this value and against
     * START_RECORD_TIME (0), so the two codes must stay different.
     */
    private val START_PLAY_AUDIO = 1
    lateinit var mHandler:MyHandler
    /**
     * Only setStarShow touches this, and it changes the value only from 1 to 2.
     */
    private var isChangeRecoce = 0
    var START_RECORD_TIME = 0
    /**
     * Duration in ms of the last prepared audio. It is 0 until some audio has been prepared, so
     * the recording window is then only 4000 ms.
     */
    private var timeTotal:Int = 0
    /**
     * Elapsed ms of the recording countdown, raised by 50 on each START_RECORD_TIME tick.
     */
    private var rpProgress: Int = 0
    /**
     * Elapsed ms of playback, raised by 50 on each START_PLAY_AUDIO tick and reset to 0 when
     * playback ends or is interrupted.
     */
    private var playAudioPro: Int = 0
    /**
     * Picks which ring the playback ticks update: true for the reference-audio ring, false for the
     * recording ring.
     */
    var isClickVoice: Boolean = false
    var bookId:Long = 0

    lateinit var sparkVocabularyBookAdapter:SparkVocabularyBookAdapter
    lateinit var sparkVocabularyAdapter:SparkVocabularyAdapter
    lateinit var request: lelCommonRequest
    lateinit var out:SparkModuleTemplateListPojo
    /**
     * Assigned only when getVocabulary succeeds. getData and the exercises button both read it, so
     * they depend on that response having arrived.
     */
    lateinit var pojo:SparkModulePojo


    lateinit var audioUrl:String
    lateinit var evaText:String
    var wordEng:String = ""

    lateinit var ivPlayContent:View
    lateinit var ivPlayRecord:View
    lateinit var ivRecord:View
    var rpProgressPlayVoice:RoundPro?=null
    var rpProgressPlayRecord:RoundPro?=null

    //语音评测
    lateinit var paramZL: TAIOralEvaluationParam
    lateinit var oral: TAIOralEvaluation
    lateinit var localPath:String
    lateinit var localRecord:String
    /**
     * When true, the current recording or evaluation is treated as finished or cancelled. The
     * start callback and the end-of-evaluation callback then return without touching the UI.
     */
    var isFocueRecord = false

    lateinit var mediaPlayer: MediaPlayer

    lateinit var common:AudioPlayCommon

    override fun setActivity() {
        findViewById<ImageView>(R.id.iv_finish).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlRecording).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivStopRecord).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlResult).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_do_exercises).setOnClickListener(this)

        // The book list below needs its adapter, so setRecyclerView must run before setNewData.
        request = lelCommonRequest.getInstance()
        mHandler = MyHandler(this)
        setRecyclerView()
        val list = intent.getParcelableArrayListExtra<SparkBookPojo>("dataList")
        // Without a book list the method returns early, so common, oral and mediaPlayer stay
        // uninitialized. onDestroy guards against that.
        if (list!=null&&!list.isEmpty()){
            findViewById<TextView>(R.id.tv_title).text =intent.getStringExtra("title")
            bookId= intent.getLongExtra("bookId",0)
            sparkVocabularyBookAdapter.setNewData(list)
            // Selects the first book and requests its vocabulary.
            clickItem(0)
        }else{
            return
        }
        // These are created after clickItem(0), which only sends a request, so they exist before
        // any vocabulary row can be tapped.
        common = AudioPlayCommon(mActivity)
        oral = TAIOralEvaluation()
        setMediaPlayer()
    }

    /**
     * Highlights the book row and loads that book's words by its lessonModuleCode.
     */
    private fun clickItem(position: Int) {
        sparkVocabularyBookAdapter.clickTag(position)
        getVocabulary((sparkVocabularyBookAdapter.data[position] as SparkBookPojo).lessonModuleCode)
    }

    private fun setRecyclerView(){
        findViewById<RecyclerView>(R.id.rv_book).setVerticalManager(mActivity)
        sparkVocabularyBookAdapter = SparkVocabularyBookAdapter(this,R.layout.item_spark_vpcabulary_book)
        findViewById<RecyclerView>(R.id.rv_book).adapter = sparkVocabularyBookAdapter

        findViewById<RecyclerView>(R.id.rv_vocabulary).setGridManager(mActivity,2)
        sparkVocabularyAdapter = SparkVocabularyAdapter(this,R.layout.item_spark_vpcabulary)
        findViewById<RecyclerView>(R.id.rv_vocabulary).adapter = sparkVocabularyAdapter
    }

    /**
     * Each row button carries its adapter position in tag R.id.position. Every case calls
     * setNewItemView before getData, so the views and word data refer to the same row.
     */
    override fun onClick(v: View, vid: Int) {
        when(vid){
            R.id.iv_finish->onBackPressed()
            R.id.ll_do_exercises->{
                val osChildModule = pojo.osChildModule
                if (osChildModule!=null)
                    getHomeworkInfomation(osChildModule.workId,osChildModule.moduleCode)
            }
            // Plays the word's reference audio from its URL and cancels any recording in progress.
            // isClickVoice = true routes progress to the voice ring.
            R.id.ivPlayContent->{
                val i = v.getTag(R.id.position) as Int
                setNewItemView(i)
                getData(i)
                resetProgress()
                isClickVoice = true
                playContent(audioUrl,false)
                destroyRecord()
                showRecording(false)
            }
            // Starts recording and evaluating the learner's pronunciation of the word. Any
            // reference playback is stopped first, and the row's pojo is uploaded.
            R.id.ivPlayRecord->{
                val i = v.getTag(R.id.position) as Int
                setNewItemView(i)
                getData(i)
                resetProgress()
                if(mediaPlayer.isPlaying){
                    mediaPlayer.stop()
                }
                playRecord()
                val pojo = v.getTag(R.id.pojo)
                (pojo as SparkModuleTemplateListPojo).upLoad(mContext)

            }
            // Replays the learner's saved recording. isClickVoice is set to false after getData,
            // because getData sets it back to true. Without that order the progress would show on
            // the voice ring.
            R.id.ivRecord->{
                val i = v.getTag(R.id.position) as Int
                setNewItemView(i)
                getData(i)
                resetProgress()
                isClickVoice = false
                destroyRecord()
                showRecording(false)
                // The file exists only once an evaluation has written audio for this word.
                if (!File(localRecord).exists()){
                    toast("请先完成录音！")
                    return
                }
                playContent(localRecord,true)
            }
            // Reloads the vocabulary only when a different book is tapped. Tapping the current
            // book does nothing.
            R.id.v_parent->{
                val i = v.getTag(R.id.position) as Int
                if (i!=sparkVocabularyBookAdapter.selectIndex){
                    clickItem(i)
                }
            }
            R.id.ivStopRecord->stopRecordFocus()
            R.id.rlResult -> rlResult.visibility = View.GONE
        }
    }

    /**
     * Clears the rings of the previously bound row, then rebinds the five row views to the tapped
     * position. The three button views are force-unwrapped, so the row must currently be laid out.
     */
    private fun setNewItemView(position:Int){
        if (rpProgressPlayVoice!=null){
            rpProgressPlayVoice!!.setProgress(0)
        }
        if (rpProgressPlayRecord!=null){
            rpProgressPlayRecord!!.setProgress(0)
        }
        ivPlayContent = sparkVocabularyAdapter.getViewByPosition(rv_vocabulary,position, R.id.ivPlayContent)!!
        ivPlayRecord = sparkVocabularyAdapter.getViewByPosition(rv_vocabulary,position, R.id.ivPlayRecord)!!
        ivRecord = sparkVocabularyAdapter.getViewByPosition(rv_vocabulary,position, R.id.ivRecord)!!
        rpProgressPlayVoice = sparkVocabularyAdapter.getViewByPosition(rv_vocabulary,position, R.id.rpProgressPlayVoice) as RoundPro?
        rpProgressPlayRecord = sparkVocabularyAdapter.getViewByPosition(rv_vocabulary,position, R.id.rpProgressPlayRecord) as RoundPro?
    }


    /**
     * Posts the module code with the token parameters. On success it tags each word with bookId
     * and code for later upload and replaces the grid data. It also stores the result in pojo and
     * shows the exercises button only when the module has an osChildModule.
     */
    private fun getVocabulary(code:String = ""){
        try {
            showLoading()
            val params = StringTUtils.OuterParametersToken(mActivity)
            val data = JSONObject()
            data.put("moduleCode",code)
            params.put("data",data)
            request.upLoadData(params.toString(),lelConsts.QUERYDATAINFO,"",
                    object:lelCommonRequestCallback<SparkModulePojo>(){
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }
                        override fun onSuccess(result:SparkModulePojo?) {
                            // A null result leaves the previous grid and pojo in place.
                            if (result==null)return
                            result.templateOut?.list?.forEach {
                                (it as UpLoadLearnInterface).setUploadData(bookId ,code)
                            }
                            sparkVocabularyAdapter.setNewData(result.templateOut?.list)
                            // Scrolls to the top so a new book's list starts at its first word.
                            findViewById<RecyclerView>(R.id.rv_vocabulary).smoothScrollToPosition(0)
                            pojo = result
                            if (result.osChildModule!=null)
                                findViewById<LinearLayout>(R.id.ll_do_exercises).visibility = View.VISIBLE
                            else  findViewById<LinearLayout>(R.id.ll_do_exercises).visibility = View.GONE
                        }
                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity,"RESULTTIMEOUT")
                        }
                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity,msg)
                        }
                    })
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }



    /**
     * Copies the word at position from pojo and derives where its recording is stored. For
     * example, enName "apple" gives localRecord "<SparkRecord dir>/apple_ise.mp3". This is the
     * same name that the evaluation listener writes to.
     */
    private fun getData(position: Int) {
        out = pojo.templateOut!!.list!![position]
        audioUrl = out.audioUrl
        wordEng = out.enName
        isClickVoice = true
        localPath = getDecZipToFile(mContext,"SparkRecord")
        localRecord = "$localPath/$wordEng"+"_ise.mp3"
    }

    /**
     * One player is reused for every clip. Each time a source becomes prepared it records the
     * duration, starts playback and begins the 50 ms progress ticks.
     */
    private fun setMediaPlayer(){
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnPreparedListener { mp ->
            timeTotal = mp.duration
            mediaPlayer.start()
            mHandler.sendEmptyMessage(START_PLAY_AUDIO)
        }
        mediaPlayer.setOnCompletionListener {
        }
    }

    /**
     * Converts elapsed ms into a percent, for example 1000 ms of a 2000 ms clip gives 50. Ticks
     * continue until the elapsed time reaches the duration. Then it stops the ticks, marks the
     * session ended, runs stopRecordFocus without the loading dialog, and clears the active ring.
     */
    private fun startPlayAudio(){
        val progress = playAudioPro*100/timeTotal
        if (isClickVoice){
            rpProgressPlayVoice?.setProgress(progress)
        }else {
            rpProgressPlayRecord?.setProgress(progress)
        }
        if (playAudioPro<timeTotal){
            mHandler.sendEmptyMessageDelayed(START_PLAY_AUDIO,50)
            playAudioPro +=50
            LogUtil.e("teacherword_TAG","进度："+progress+"=== 总进度："+timeTotal)
        }else{
            mHandler.removeMessages(START_PLAY_AUDIO)
            isFocueRecord = true
            stopRecordFocus()
            playAudioPro =0
            if (isClickVoice){
                rpProgressPlayVoice?.setProgress(0)
            }else {
                rpProgressPlayRecord?.setProgress(0)
            }
        }
    }

    //开始录音计时
    private fun startRecordTime(){
        // The window is the clip length plus 4000 ms. For a 2000 ms clip, 3000 elapsed ms shows
        // 3000*100/6000 = 50 percent, and the window closes after 6000 ms.
        conProgress.setProgress(rpProgress*100/(timeTotal+4000))
        if (rpProgress<timeTotal+4000){
            mHandler!!.sendEmptyMessageDelayed(START_RECORD_TIME,50)
        }else{
            mHandler!!.removeMessages(START_RECORD_TIME)
            // The window has expired, so the recording is stopped and sent for evaluation.
            stopRecordFocus()
            rpProgress = 0
        }
        rpProgress +=50
    }

    /** 停止录音计时并停止录音评测 **/
    private fun stopRecordFocus() {
        // A loading message appears only while the session is still live, that is, while a score
        // is awaited. Sessions ended by playback or by destroyRecord skip it.
        if (!isFocueRecord)
            showLoading(resources.getString(R.string.read_deil_vertical_follow_reading))
        showRecording(false)
        mHandler?.removeMessages(START_RECORD_TIME)
        stopRecord()
    }

    /** 停止录音并开始评测录音 **/
    private fun stopRecord() {
        // Does nothing unless the SDK reports an active recording. The callback hides the result
        // and recording panels and shows the record button.
        if (oral.isRecording)
            oral.stopRecordAndEvaluation(object : TAIOralEvaluationCallback {
                override fun onResult(error: TAIError?) {
                    rlResult.visibility = View.INVISIBLE
                    rlRecording.visibility = View.INVISIBLE
                    ivPlayRecord.visibility = View.VISIBLE
                    LogUtil.e("ACTION_UP", "结束语音评测"+error!!.code)
                }
            })
    }

    /** 销毁回答结果和动画 **/
    private fun destroyRecord() {
        // Cancels the current session. isFocueRecord is set last, so callbacks still in flight
        // from the SDK see it and return early.
        rlResult.visibility = View.INVISIBLE
        dismissLoading()
        mHandler?.removeMessages(START_RECORD_TIME)
        stopRecord()
        isFocueRecord = true
    }

    /**
     * Clears the previous result, resets the countdown and marks a new live session. It then
     * builds fresh SDK parameters for the current word and starts recording, then registers the
     * listener for evaluation data.
     */
    private fun playRecord() {
        if (rlResult.visibility == View.VISIBLE) rlResult.visibility = View.GONE
        rpProgress = 0
        evaText = wordEng
        LogUtil.e("智聆评测内容", wordEng)
        isFocueRecord = false
        setParamsZL()
        oral.startRecordAndEvaluation(paramZL, object : TAIOralEvaluationCallback{
            override fun onResult(error: TAIError?) {

                // A non-zero code means recording or evaluation failed to start.
                if (error!!.code!=0){
                    LogUtil.e("智聆评测", "开始评测失败"+error.code)
                }

                runOnUiThread {
                    // The session may have been cancelled while the SDK was starting.
                    if (isFocueRecord) return@runOnUiThread
                    if (error?.code == 0) {
                        LogUtil.e("智聆评测", "开始评测中")
                        showRecording(true)
                        // Removes the previous recording of this word before the new audio data is
                        // written, then starts the countdown ticks.
                        val filePath = localPath + "/" + out.enName + "_ise.mp3"
                        Utils.deleteDir(File(filePath))
                        mHandler?.sendEmptyMessage(START_RECORD_TIME)
                    } else {
                        recordAgain()
                        LogUtil.e("智聆评测", "评测失败"+error!!.code)
                    }
                }
            }
        })
        oral.setListener(object : TAIOralEvaluationListener {

            override fun onEvaluationData(data: TAIOralEvaluationData, result: TAIOralEvaluationRet?, error: TAIError) {
                // Stores each chunk of returned audio at the word's _ise.mp3 path, which the
                // ivRecord button later plays.
                AppUtils.writeFileToSDCard(data.audio, localPath + "/", out.enName + "_ise.mp3", true, false)
                runOnUiThread {
                    //评测结束
                    if (data.bEnd) {
                        if (isFocueRecord) return@runOnUiThread
                        dismissLoading()
                        if (error.code != 0){
                            recordAgain()
                            common.PlayMedia("gameflipfail.mp3",true)
                        }else if (data.bEnd && result != null){
                            if (!isFocueRecord){
                                setStarShow(result)
                            }
                            LogUtil.e("TeacherWordActivity", "语音评测分数"+result.suggestedScore)
                        }
                    }
                }
            }
            override fun onFinalEvaluationData(data: TAIOralEvaluationData?, result: TAIOralEvaluationRet?, error: TAIError?) {
            }
            override fun onVolumeChanged(volume: Int) {
                LogUtil.e("智聆volum讯飞volume:", "声音大小：$volume")
                runOnUiThread {
                    // Scales the SDK volume for the two level views, for example 10 becomes 80.
                    line1.setVolume(volume*8)
                    line2.setVolume(volume*8)
                }
            }
            override fun onEndOfSpeech(silentTooLong: Boolean) {

            }
        })
    }

    /**
     * Fills the score panel. Completion and fluency are multiplied by 100 and accuracy is used as
     * given, with negatives shown as 0. For example, a completion of 0.83 shows 83.
     */
    fun setStarShow(result:TAIOralEvaluationRet) {
        if (isChangeRecoce == 1) {
            isChangeRecoce = 2
        }
        tvScore.text = result.suggestedScore.toInt().toString()
        xcpRWcompProgress.progress = if((result.pronCompletion * 100).toInt() > 0)
            (result.pronCompletion * 100).toInt() else 0
        xcpRWfluentProgress.progress = if((result.pronFluency * 100).toInt() > 0)
            (result.pronFluency * 100).toInt() else 0
        xcpRWpreciseProgress.progress = if(result.pronAccuracy.toInt() > 0)
            result.pronAccuracy.toInt() else 0
        // Star bands by suggested score: below 30 gives 0 stars, below 60 gives 1, below 90 gives
        // 2, and otherwise 3. For example, 75 gives 2 stars, the goodjob image and the
        // fanHappyGood sound.
        if (result.suggestedScore < 30) {
            rbStarResult.setStar(0.0f)
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic)
        } else if (result.suggestedScore < 60) {
            rbStarResult.setStar(1.0f)
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic)
        } else if (result.suggestedScore < 90) {
            rbStarResult.setStar(2.0f)
            ivExtOrTry.setImageResource(R.mipmap.goodjob)
        } else {
            rbStarResult.setStar(3.0f)
            ivExtOrTry.setImageResource(R.mipmap.excellent)
        }
        rlResult.visibility = View.VISIBLE
        if (result.suggestedScore < 60) {
            common.PlayMedia("gameflipfail.mp3",true)
        } else if (result.suggestedScore < 90) {
            common.PlayMedia("fanHappyGood.mp3",true)
        } else {
            common.PlayMedia("gameflipsuccess.mp3",true)
        }
    }

    /**
     * Shows or hides the recording panel together with the word text, which is sized to fit
     * wordEng.
     */
    fun showRecording(record: Boolean) {
        if (record) {
            rlRecording.visibility = View.VISIBLE

            FragmentChoseUtils.setTextSizes(wordEng,tvRecordingText,mContext)
            tvRecordingText.text = wordEng
            tvRecordingText.visibility = View.VISIBLE
        } else {
            rlRecording.visibility = View.INVISIBLE

            tvRecordingText.visibility = View.GONE
        }
    }

    fun recordAgain() {
        showRecording(false)
        dismissLoading()
        toast(getString(R.string.msg_testing_again))
    }

    /**
     * A new sessionId is generated for every recording. evaText must be set before this call, as
     * playRecord does.
     */
    private fun setParamsZL() {
        paramZL = TAIOralEvaluationParam()
        paramZL.context=mActivity
        paramZL.sessionId = UUID.randomUUID().toString()
        paramZL.appId = "YOUR_APP_ID"
        paramZL.soeAppId = "default"

        paramZL.secretId = "YOUR_SECRET_ID"
        paramZL.secretKey = "YOUR_SECRET_KEY"

        paramZL.token = ""
        // Text containing a space gets evalMode 1, for example "ice cream", while a single word
        // like "apple" gets 0.
        val evalMode = if (evaText.contains(" ")) 1 else 0
        paramZL.workMode = 0 //模型运行方式:		0：流式 1：非流式
        paramZL.evalMode = evalMode //评测模式：含空格时为1，否则为0
        paramZL.storageMode = 1//录音音频数据存储方式
        paramZL.fileType = 3//待评估语音片段格式	3:mp3
        paramZL.serverType = 0//接入的后台服务器类型	0：英文 1：中文
        paramZL.textMode = 0 //文本模式
        paramZL.scoreCoeff = "1.0".toDouble()// 评估宽严标度

        paramZL.refText = StringTUtils.replaceLetter(evaText)

        // Streaming mode, workMode 0, uses a 5 s timeout with 5 retries. Otherwise a 30 s timeout
        // with no retries is used.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5  //评估超时的超时时间（秒）,流式时的超时时间
            paramZL.retryTimes = 5 //重试次数,流式时候的指定的超时重试次数
        } else {
            paramZL.timeout = 30
            paramZL.retryTimes = 0
        }
        val recorderParam = TAIRecorderParam()
        recorderParam.fragSize = 1024
        recorderParam.fragEnable = true
        recorderParam.vadEnable = true
        // Matches the countdown window in startRecordTime, clip duration plus 4000 ms.
        recorderParam.vadInterval = timeTotal+4000
        oral.setRecorderParam(recorderParam)
    }

    /**
     * Stops and resets the shared player before loading a new source. Local files are prepared
     * synchronously and URLs asynchronously. An IOException is only printed, so nothing plays.
     */
    private  fun playContent(audioUrl:String ,isLocation:Boolean) {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioUrl)
            if (isLocation)
                mediaPlayer.prepare()
            else mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    //判断当前播放音频的进度状态，如果正在播放则重置
    private fun resetProgress(){
        if (mHandler.hasMessages(START_PLAY_AUDIO)){
            playAudioPro=0
            mHandler.removeMessages(START_PLAY_AUDIO)
            rpProgressPlayRecord?.setProgress(0)
            rpProgressPlayVoice?.setProgress(0)
            LogUtil.e("resetProgress","resetProgress == "+playAudioPro)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // without a book list setActivity returns before these are created
        if (::common.isInitialized) {
            common.DestroyUtils()
        }
        if (::mHandler.isInitialized) {
            mHandler.removeCallbacksAndMessages(null)
        }
        // Marks the session ended before stopRecord, so callbacks arriving after destruction
        // ignore themselves.
        isFocueRecord = true
        if (::oral.isInitialized) {
            stopRecord()
        }
        if (::mediaPlayer.isInitialized) {
            if (mediaPlayer.isPlaying){
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
    }



    companion object {
        /**
         * Holds the activity through a WeakReference, so pending delayed ticks do not keep a
         * finished activity alive. A tick that arrives after the activity has been collected is
         * dropped.
         */
        class MyHandler(activty: SparkVocabularyActivity) : Handler() {
            private val weakReference: WeakReference<SparkVocabularyActivity> = WeakReference(activty)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = weakReference.get()
                if (activity != null) {
                    when (msg.what) {
                        activity.START_RECORD_TIME -> {
                            activity.startRecordTime()
                        }
                        activity.START_PLAY_AUDIO  -> {
                            activity.startPlayAudio()
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the workId and reads the "QuestionOutList" part of the response as questions. An empty
     * or null list shows a toast. Otherwise it opens SparkPraticeActivity with the questions,
     * bookId and moduleCode.
     */
    private fun getHomeworkInfomation(workId:String,moduleCode: String){
        try {
            showLoading()
            val params = StringTUtils.OuterParametersToken(mContext)
            val data = JSONObject()
            data.put("workId",workId)
            params.put("data",data)
            request.upLoadData(params.toString(), lelConsts.GETALLHOMEWORKINFO,"QuestionOutList",
                    object : lelCommonRequestCallback<ArrayList<Question>>(){
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }
                        override fun onSuccess(result: ArrayList<Question>?) {
                            if (result == null||result.isEmpty()) {
                                toast(getString(R.string.msg_no_pratice))
                            } else {
                                val intent = Intent(mActivity, SparkPraticeActivity::class.java)
                                intent.putExtra("TemplateOutData",result)
                                intent.putExtra("bookId",bookId)
                                intent.putExtra("moduleCode",moduleCode)

                                startActivity(intent)
                            }
                        }

                        override fun onFailures(e: Exception) {
                            toast("RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mContext,msg)
                        }
                    })
        }catch (e: JSONException){
            e.printStackTrace()
        }

    }
    override fun setlayoutResID(): Int {
        return R.layout.activity_spark_vocabulary
    }

    override fun addLottieLoading(): Boolean {
        return true
    }
}
