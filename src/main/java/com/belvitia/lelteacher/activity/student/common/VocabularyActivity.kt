/*
 * Shows a scrolling list of vocabulary cards for one module, fetched from the server by module
 * code. Each card can stream the word's reference audio, record the learner's reading for the
 * speech-evaluation SDK, or replay the saved recording. One MediaPlayer and one TAIOralEvaluation
 * are shared by all cards. Taps first rebind the view fields to the tapped card through
 * setNewItemView and then load its word through getData, because both playback and recording read
 * those fields. MyHandler drives two 50 ms tick loops, one for playback rings and one for the
 * recording countdown. The isFocueRecord flag tells late SDK callbacks whether to act or be
 * ignored.
 */
package com.belvitia.lelteacher.activity.student.common

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.adapter.online.VocabularyAdapter
import com.belvitia.lelteacher.bean.student.QueryTemplateOut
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
import com.belvitia.lelteacher.utils.setHorizontalManager
import com.belvitia.lelteacher.utils.spark.getDecZipToFile
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.view.RatingBar
import com.belvitia.lelteacher.utils.view.RoundPro
import com.belvitia.lelteacher.utils.view.VoiceLineView
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar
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
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

class VocabularyActivity : BasisActivity() {
    lateinit var pojo: SparkModulePojo
    lateinit var out: SparkModuleTemplateListPojo
    lateinit var sparkVocabularyAdapter: VocabularyAdapter
    lateinit var evaText: String
    lateinit var paramZL: TAIOralEvaluationParam
    lateinit var oral: TAIOralEvaluation
    lateinit var audioUrl: String
    var wordEng: String = ""
    lateinit var mediaPlayer: MediaPlayer
    lateinit var request: lelCommonRequest
    /**
     * Posts the tick messages; it holds the activity only weakly, so pending delayed ticks do not
     * keep a destroyed activity alive.
     */
    lateinit var mHandler: MyHandler
    var isClickVoice = false

    /**
     * Module descriptor taken from the intent; it is forwarded unchanged when the exercise button
     * opens the next screen.
     */
    lateinit var dataList: QueryTemplateOut
    /**
     * Path of this word's recording, localPath/<enName>_ise.mp3, rebuilt on every getData call.
     */
    lateinit var localRecord: String
    /**
     * These three views and the two rings point at whichever card was tapped last, and each tap
     * replaces them.
     */
    lateinit var ivPlayContent: View
    lateinit var ivPlayRecord: View
    lateinit var ivRecord: View
    var rpProgressPlayRecord: RoundPro? = null
    var rpProgressPlayVoice: RoundPro? = null
    private val START_PLAY_AUDIO = 1
    lateinit var common: AudioPlayCommon
    /**
     * When true, evaluation callbacks (RecordStart, SoeCallback) return without touching the UI
     * and stopRecordFocus shows no waiting spinner; playRecord is the only place that clears it.
     */
    private var isFocueRecord = false
    lateinit var localPath: String
    private var isChangeRecoce = 0
    override fun addLottieLoading(): Boolean {
        return true
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_vocabulary
    }
    override fun setActivity() {
        findViewById<ImageView>(R.id.iv_finish).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivStopRecord).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlResult).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDoExcese).setOnClickListener(this)
        request = lelCommonRequest.getInstance()
        mHandler = MyHandler(this)
        setRecyclerView()
        // Audio, recorder and player are created only when the module extra is present.
        if (intent.getSerializableExtra("moduleCode") != null) {
            dataList = intent.getSerializableExtra("moduleCode") as QueryTemplateOut
            getVocabulary(dataList.moduleCode)
            common = AudioPlayCommon(mActivity)
            oral = TAIOralEvaluation()
            setMediaPlayer()
        }
    }

    private fun setRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_vocabulary).setHorizontalManager(mActivity)
        sparkVocabularyAdapter = VocabularyAdapter(this, R.layout.item_vpcabulary)
        findViewById<RecyclerView>(R.id.rv_vocabulary).adapter= sparkVocabularyAdapter
    }

    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.iv_finish -> onBackPressed()
            R.id.tvDoExcese -> startActivity(Intent(mContext,HyphenateWordsActivity::class.java).putExtra("moduleCode",dataList as Serializable))
            // Streams the word's reference audio into the voice ring and cancels any recording
            // still in progress, so the two never overlap.
            R.id.ivPlayContent -> {
                val id = v.getTag(R.id.position) as Int
                setNewItemView(id)
                getData(id)
                resetProgress()
                isClickVoice = true
                playContent(audioUrl,false)
                destroyRecord()
                showRecording(false)
            }
            // Despite its name, this starts a new recording and evaluation; any reference audio
            // still playing is stopped first so the microphone does not pick it up.
            R.id.ivPlayRecord -> {
                val id = v.getTag(R.id.position) as Int
                setNewItemView(id)
                getData(id)
                resetProgress()
                if (mediaPlayer.isPlaying)
                    mediaPlayer.stop()
                playRecord()
            }
            R.id.ivStopRecord -> {
                stopRecordFocus()
            }
            // Replays the learner's saved recording into the record ring, or shows a toast if
            // nothing has been recorded yet for this word.
            R.id.ivRecord ->{
                val id = v.getTag(R.id.position) as Int
                setNewItemView(id)
                getData(id)
                resetProgress()
                isClickVoice = false
                destroyRecord()
                showRecording(false)
                if (!File(localRecord).exists()) {
                    toast("请先完成录音！")
                    return
                }
                playContent(localRecord,true)
            }
            R.id.rlResult -> findViewById<RelativeLayout>(R.id.rlResult).visibility = View.GONE
        }
    }

    /**
     * Zeroes both rings of the previously bound card before pointing the fields at the card at
     * this adapter position.
     */
    private fun setNewItemView(id: Int) {
        rpProgressPlayVoice?.setProgress(0)
        rpProgressPlayRecord?.setProgress(0)
        ivPlayContent=
            sparkVocabularyAdapter.getViewByPosition(findViewById(R.id.rv_vocabulary),id,R.id.ivPlayContent)!!
        ivPlayRecord=
            sparkVocabularyAdapter.getViewByPosition(findViewById(R.id.rv_vocabulary),id,R.id.ivPlayRecord)!!
        ivRecord=
            sparkVocabularyAdapter.getViewByPosition(findViewById(R.id.rv_vocabulary),id,R.id.ivRecord)!!
        rpProgressPlayVoice=
            sparkVocabularyAdapter.getViewByPosition(findViewById(R.id.rv_vocabulary),id,R.id.rpProgressPlayVoice) as RoundPro?
        rpProgressPlayRecord=
            sparkVocabularyAdapter.getViewByPosition(findViewById(R.id.rv_vocabulary),id,R.id.rpProgressPlayRecord) as RoundPro?

    }

    /**
     * 查询词汇数据 M000000000001722
     */
    private fun getVocabulary(moduleCode: String="M000000000001722") {
        // Builds the request body from the shared token parameters plus data.moduleCode; a
        // JSONException while building it is only logged.
        try {
            showLoading()
            val root = StringTUtils.OuterParametersToken(mActivity)
            val data = JSONObject()
            data.put("moduleCode", moduleCode)
            root.put("data", data)
            request.upLoadData(root.toString(),
                    lelConsts.GET_QUERYDATA,"",
                    object :lelCommonRequestCallback<SparkModulePojo>() {
                    override fun onRequsetResultUI() {
                        dismissLoading()
                    }
                    // A null body leaves the list empty and pojo unset; getData must not run until
                    // pojo has been assigned here.
                    override fun onSuccess(b: SparkModulePojo?) {
                        if (b==null)
                            return
                        sparkVocabularyAdapter.setNewData(b.templateOut?.list)
                        pojo = b
                    }
                    override fun onFailures(e: Exception) {
                        StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                    }
                    override fun onError(msg: String) {
                        StringTUtils.requestBackLogShow(mActivity, msg)
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the item at this position from the loaded module, for example enName "apple" gives
     * localRecord .../SparkRecord/apple_ise.mp3. It sets isClickVoice to true; the record-replay
     * branch overrides that afterwards.
     */
    private fun getData(position: Int) {
        out = pojo.templateOut!!.list!![position]
        audioUrl = out.audioUrl
        wordEng = out.enName
        isClickVoice = true
        localPath =
            getDecZipToFile(
                mContext,
                "SparkRecord"
            )
        localRecord = localPath + "/" + wordEng + "_ise.mp3"
    }

     private fun setMediaPlayer() {
         mediaPlayer = MediaPlayer()
         // Remote audio and local recordings both arrive here once prepared. The clip length
         // becomes timeTotal, which later sets the recording window as well.
         mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
             override fun onPrepared(mp: MediaPlayer?) {
                 timeTotal = mp!!.duration
                 mediaPlayer.start()
                 mHandler.sendEmptyMessage(START_PLAY_AUDIO)
             }
         })
         mediaPlayer.setOnCompletionListener {
         }
     }

    /**
     * One playback tick. The percent is elapsed*100/total; for example, with a 2000 ms clip, 500
     * ms gives 25. Only the ring chosen by isClickVoice moves.
     */
    private fun startPlayAudio() {
        val max = playAudioPro * 100 / timeTotal
        if (isClickVoice) {
            rpProgressPlayVoice?.setProgress(max.toLong())
        } else rpProgressPlayRecord?.setProgress(max.toLong())
        if (playAudioPro < timeTotal) {
            mHandler.sendEmptyMessageDelayed(START_PLAY_AUDIO, 50)
            playAudioPro += 50
            LogUtil.e("teacherword_TAG", "进度：$max=== 总进度：$timeTotal")
        } else {
            mHandler.removeMessages(START_PLAY_AUDIO)
            isFocueRecord = true
            stopRecordFocus()
            playAudioPro = 0
            if (isClickVoice) {
                rpProgressPlayVoice?.setProgress(0)
            } else rpProgressPlayRecord?.setProgress(0)
        }
    }

    /**
     * One recording tick. The window is the last clip length plus 4000 ms; for example, with a
     * 2000 ms clip, 3000 ms elapsed shows 50. After the window runs out, recording stops
     * automatically.
     */
    private fun startRecordTime() {
        findViewById<XCRoundProgressBar>(R.id.conProgress).setProgress(rpProgress * 100 / (timeTotal + 4000))
        if (rpProgress < (timeTotal + 4000)) {
            mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 50)
        } else{
            mHandler.removeMessages(START_RECORD_TIME)
            stopRecordFocus()
            rpProgress = 0
        }
        rpProgress += 50
    }
    private var timeTotal = 0
    private var playAudioPro = 0
    /**
     * Message code 0 for recording ticks, while START_PLAY_AUDIO is 1; MyHandler routes by
     * comparing msg.what with both.
     */
    var START_RECORD_TIME = 0
    private var rpProgress = 0

    /**
     * Ends a recording. Unless results are being ignored, it shows a waiting message until
     * SoeCallback dismisses it.
     */
    private fun stopRecordFocus() {
        // 结束语音评测
        if (!isFocueRecord)
            showLoading(getString(R.string.read_deil_vertical_follow_reading))
        showRecording(false)
        mHandler.removeMessages(START_RECORD_TIME)
        stopRecord()
    }

    /**
     * Does nothing unless the SDK is recording. Otherwise its callback hides both overlays and
     * reveals the card's play-record button.
     */
    private fun stopRecord() {
        if (oral.isRecording) {
            oral.stopRecordAndEvaluation(object : TAIOralEvaluationCallback {
                override fun onResult(result: TAIError) {
                    findViewById<RelativeLayout>(R.id.rlResult).visibility = View.INVISIBLE
                    findViewById<RelativeLayout>(R.id.rlRecording).visibility = View.INVISIBLE
                    ivPlayRecord.visibility = View.VISIBLE
                    LogUtil.e("ACTION_UP", "结束语音评测" + result.code)
                }
            })
        }
    }

    /**
     * Cancels a recording without wanting its result: it hides the result panel, stops the
     * countdown, then sets isFocueRecord so the final evaluation data is dropped.
     */
    private fun destroyRecord() {
        findViewById<RelativeLayout>(R.id.rlResult).visibility = View.INVISIBLE
        dismissLoading()
        mHandler.removeMessages(START_RECORD_TIME)
        stopRecord()
        isFocueRecord = true
    }

    /**
     * The start callback only reports whether recording began; RecordStart then shows the overlay
     * and starts the countdown. Scores arrive later through the listener.
     */
    private fun playRecord() {
        if (findViewById<RelativeLayout>(R.id.rlResult).visibility == View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlResult).visibility = View.GONE
        rpProgress = 0
        evaText = wordEng
        LogUtil.e("智聆评测内容", evaText)
        isFocueRecord = false
        val recordName = out.enName + "_ise.mp3"
        setParamsZL()
        oral.startRecordAndEvaluation(paramZL, object :TAIOralEvaluationCallback{
            override fun onResult(result: TAIError?) {
                if (result!!.code != 0) {
                    toast(getString(R.string.msg_testing_again))
                }
                runOnUiThread(RecordStart(result))
            }
        })
        oral.setListener(object :TAIOralEvaluationListener{
            override fun onEvaluationData(
                data: TAIOralEvaluationData,
                result: TAIOralEvaluationRet?,
                error: TAIError
            ) {
                // Each audio fragment is written under localPath with the same name that getData
                // puts into localRecord, which is what the replay branch later plays.
                AppUtils.writeFileToSDCard(
                    data.audio,
                    localPath + "/",
                    recordName, true,false
                )
                runOnUiThread(SoeCallback(data, result, error))
            }

            override fun onVolumeChanged(volume: Int) {
                LogUtil.e("智聆volum讯飞volume:", "声音大小：$volume")
                runOnUiThread {
                    // The raw volume is multiplied by 8 before it drives both waveform lines.
                    findViewById<VoiceLineView>(R.id.line1).setVolume(volume * 8)
                    findViewById<VoiceLineView>(R.id.line2).setVolume(volume * 8)
                }
            }

            override fun onEndOfSpeech(isSpeak: Boolean) {
            }
            override fun onFinalEvaluationData(
                data: TAIOralEvaluationData?,
                result: TAIOralEvaluationRet?,
                error: TAIError?
            ) {
            }
        })
    }

    /**
     * Converts scores to the result panel. Completion and fluency are fractions scaled by 100 (for
     * example 0.82 gives 82), accuracy is used as is, and negative values show as 0.
     */
    fun setStarShow(result: TAIOralEvaluationRet) {
        if (isChangeRecoce==1)
            isChangeRecoce=2
        findViewById<TextView>(R.id.tvScore).text=result.suggestedScore.toInt().toString()
        findViewById<XCRoundProgressBar>(R.id.xcpRWcompProgress).setProgress((if ((result.pronCompletion * 100).toInt() > 0) (result.pronCompletion * 100).toInt() else 0))
        findViewById<XCRoundProgressBar>(R.id.xcpRWfluentProgress).setProgress(if ((result.pronFluency * 100).toInt() > 0) (result.pronFluency * 100).toInt() else 0)
        findViewById<XCRoundProgressBar>(R.id.xcpRWpreciseProgress).setProgress(if (result.pronAccuracy.toInt() > 0) result.pronAccuracy.toInt() else 0)
        // Stars: below 30 gives 0, 30 to 59 gives 1, 60 to 89 gives 2, and 90 or above gives 3.
        // For example, 72 gives two stars and the good-job image.
        if (result.suggestedScore < 30) {
            findViewById<RatingBar>(R.id.rbStarResult).setStar(0f)
            findViewById<ImageView>(R.id.ivExtOrTry).setImageResource(R.mipmap.tryagainpic)
        } else if (result.suggestedScore < 60) {
            findViewById<RatingBar>(R.id.rbStarResult).setStar(1f)
            findViewById<ImageView>(R.id.ivExtOrTry).setImageResource(R.mipmap.tryagainpic)
        } else if (result.suggestedScore < 90) {
            findViewById<RatingBar>(R.id.rbStarResult).setStar(2f)
            findViewById<ImageView>(R.id.ivExtOrTry).setImageResource(R.mipmap.goodjob)
        } else {
            findViewById<RatingBar>(R.id.rbStarResult).setStar(3f)
            findViewById<ImageView>(R.id.ivExtOrTry).setImageResource(R.mipmap.excellent)
        }
        findViewById<RelativeLayout>(R.id.rlResult).visibility = View.VISIBLE
        // The sound cut points differ from the star ones: below 60 plays the fail sound, so a
        // score of 45 earns one star with the fail sound.
        if (result.suggestedScore < 60)
            common.PlayMedia("gameflipfail.mp3", true)
        else if (result.suggestedScore < 90)
            common.PlayMedia("fanHappyGood.mp3", true)
        else common.PlayMedia("gameflipsuccess.mp3",true)
    }

    /**
     * Shows or hides the recording overlay, which displays the current word sized by
     * FragmentChoseUtils.
     */
    fun showRecording(t: Boolean) {
        if (t) {
            findViewById<RelativeLayout>(R.id.rlRecording).visibility = View.VISIBLE
            FragmentChoseUtils.setTextSizes(wordEng,findViewById(R.id.tvRecordingText), mContext)
            findViewById<TextView>(R.id.tvRecordingText).text = wordEng
            findViewById<TextView>(R.id.tvRecordingText).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlRecording).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvRecordingText).visibility = View.GONE
        }
    }
    fun recordAgain(){
        showRecording(false)
        dismissLoading()
        toast(getString(R.string.msg_testing_again))
    }

    private fun setParamsZL() {
        paramZL= TAIOralEvaluationParam()
        paramZL.context = mActivity
        paramZL.sessionId = UUID.randomUUID().toString()
        paramZL.appId = "YOUR_APP_ID"
        paramZL.soeAppId = "default"
        paramZL.secretId = "YOUR_SECRET_ID"
        paramZL.secretKey = "YOUR_SECRET_KEY"
        paramZL.token = ""
        // Reference text containing a space selects evaluation mode 1, otherwise 0; for example,
        // "ice cream" gives 1 and "apple" gives 0.
        val enableMultipleScore = if (evaText.contains(" ")) 1 else 0
        paramZL.workMode = 0
        paramZL.evalMode = enableMultipleScore
        paramZL.storageMode = 1
        paramZL.fileType = 3
        paramZL.serverType = 0
        paramZL.textMode = 0
        paramZL.scoreCoeff = "1.0".toDouble()
        paramZL.refText = StringTUtils.replaceLetter(evaText)
        // workMode is set to 0 just above, so the 5-second timeout with 5 retries always applies.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5
            paramZL.retryTimes = 5
        } else {
            paramZL.timeout = 30
            paramZL.retryTimes = 0
        }
        val recorderParam = TAIRecorderParam()
        recorderParam.fragSize = 1024
        recorderParam.fragEnable = true
        recorderParam.vadEnable = true
        // The voice-activity interval uses the same clip-plus-4000 ms window as the on-screen
        // countdown.
        recorderParam.vadInterval = timeTotal + 4000
        oral.setRecorderParam(recorderParam)
    }

    /**
     * Runs on the UI thread after the start callback. It is skipped if the attempt was cancelled
     * meanwhile.
     */
    private inner class RecordStart(private val result: TAIError?) : Runnable {
        override fun run() {
            if (isFocueRecord)
                return
            if (result!!.code == 0) {
                LogUtil.e("智聆评测", "开始评测中")
                showRecording(true)
                // Removes the word's earlier recording at the path fragments are saved to.
                val localFile = File(localPath + "/" + out.enName + "_ise.mp3")
                Utils.deleteDir(localFile)
                mHandler.sendEmptyMessage(START_RECORD_TIME)
            } else {
               recordAgain()
                LogUtil.e("智聆评测", "评测失败" + result.code)
            }
        }
    }

    private inner class SoeCallback(
        private val data: TAIOralEvaluationData,
        val result: TAIOralEvaluationRet?,
        val error: TAIError
    ) : Runnable {
        /**
         * Intermediate fragments are ignored, and only the final one (bEnd) produces a score or an
         * error.
         */
        override fun run() {
                if (data.bEnd) {
                if (isFocueRecord)
                    return
                dismissLoading()
                if (error.code != 0) {
                    recordAgain()
                    common.PlayMedia("gameflipfail.mp3", true)
                } else if (data.bEnd && result != null) {
                    if (!isFocueRecord)
                        setStarShow(result)
                    LogUtil.e("TeacherWordActivity", "语音评测分数" + result.suggestedScore)
                }
            }
        }
    }

    /**
     * Resets the shared player before loading a new source. Local files prepare synchronously and
     * URLs asynchronously, and both paths start playback in the prepared listener.
     */
    private fun playContent(audioUrl: String, isLocation: Boolean) {
        try {
            if (mediaPlayer.isPlaying)
                mediaPlayer.stop()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioUrl)
            if (isLocation)
                mediaPlayer.prepare()
            else mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            toast("音频加载失败")
        }
    }

    companion object {
        class MyHandler(activty: VocabularyActivity) :
            Handler() {
            private val weakReference: WeakReference<VocabularyActivity> = WeakReference<VocabularyActivity>(activty)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = weakReference.get()
                if (activity != null) {
                    // START_RECORD_TIME is compared first, so a message whose code matches both
                    // constants would run the recording tick.
                    if (msg.what == activity.START_RECORD_TIME) {
                        activity.startRecordTime()
                    }else if (msg.what == activity.START_PLAY_AUDIO) {
                        activity.startPlayAudio()
                    }
                }
            }
        }
    }

    /**
     * Acts only while a playback tick is pending, so an idle player's rings are left untouched.
     */
    private fun resetProgress(){
        if (mHandler.hasMessages(START_PLAY_AUDIO)) {
            playAudioPro = 0
            mHandler.removeMessages(START_PLAY_AUDIO)
            rpProgressPlayRecord?.setProgress(0)
            rpProgressPlayVoice?.setProgress(0)
            LogUtil.e("resetProgress","resetProgress == ${playAudioPro}")
        }
    }


    /**
     * isFocueRecord is set and all ticks are removed before stopping the SDK, so no late callback
     * or tick touches the UI once destruction begins.
     */
    override fun onDestroy() {
        isFocueRecord = true
        mHandler.removeCallbacksAndMessages(null)
        stopRecord()
        super.onDestroy()
        common.DestroyUtils()
        if (mediaPlayer.isPlaying)
            mediaPlayer.stop()
        mediaPlayer.release()
    }
}
