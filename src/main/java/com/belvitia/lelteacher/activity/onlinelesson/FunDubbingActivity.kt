/*
 * Runs a dubbing exercise over one locally stored story video, in two modes. In mode 1 the learner
 * picks sentences from a list and records a take for each. The oral evaluation SDK scores each
 * take and streams its audio to disk. Finishing cuts background audio from the video's extracted
 * track around those takes, joins everything, and muxes the result onto the silent extracted
 * video. In mode 2 the whole video plays muted with lyrics while a voice recorder, and optionally
 * the front camera, capture one take that is muxed or overlaid onto the video. FFmpeg jobs and UI
 * timers are chained through mHandler messages and editType codes, and each finished video is
 * saved to the database before the result screen opens.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.onlinelesson.basis.BasisUploadActivity
import com.belvitia.lelteacher.adapter.online.FunDubbingAdapter
import com.belvitia.lelteacher.audio.core.VoiceRecorder
import com.belvitia.lelteacher.bean.student.ShareInfoData
import com.belvitia.lelteacher.bean.student.StoryChildList
import com.belvitia.lelteacher.bean.student.TemplateOutList
import com.belvitia.lelteacher.request.OnDownloadListener
import com.belvitia.lelteacher.utils.AudioPlayCommon
import com.belvitia.lelteacher.utils.AudioPlayInterface
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.SDAudioInfo
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.lessonutils.CreatNewMediaUtils
import com.belvitia.lelteacher.utils.onlinelesson.EmptyVodControlView
import com.belvitia.lelteacher.utils.setVerticalManager
import com.belvitia.lelteacher.utils.student.CameraPreview
import com.belvitia.lelteacher.utils.student.FFmpegUtil
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls
import com.belvitia.lelteacher.utils.view.VoiceLineView
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar
import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcView
import com.belvitia.lelteacher.view.CommomDialogText
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView
import com.belvitia.lelteacher.view.lifecycle.LifeFFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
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
import java.util.UUID

/**
 * 趣味配音
 * */
class FunDubbingActivity : BasisUploadActivity() {
    /**
     * Message "what" codes handled by mHandler at the end of the class; START_RECORD_TIME (0) and
     * UPDATE_READ_RECORD belong to the same set, and all five values must stay distinct.
     */
    val START_PLAYVOICE = 1
    val START_PLAYVOICE_STAUS = 2
    val START_EDITAUDIO_STAUS = 3
    val START_MIXAUDIOVIDEO_STAUS = 4
    /**
     * Code of the sentence-recording tick message; it shares recordIndex with UPDATE_READ_RECORD,
     * and both recording starts reset recordIndex to 0 before their tick begins.
     */
    var START_RECORD_TIME = 0
        private set
    val UPDATE_READ_RECORD = 5
    /**
     * Ordered pieces for the final concatenation, rebuilt by getAllAudioInfo: cuts of the
     * extracted track carry real end values, and recorded takes carry end value -1.
     */
    val audioList: ArrayList<SDAudioInfo> = ArrayList()
    /**
     * Cursor into audioList for the cut loop; it only advances after a cut succeeds or a take is
     * skipped, so one FFmpeg cut runs at a time.
     */
    private var editVideoAudioPosition = 0
    /**
     * Camcorder profile applied to the camera take in prepareMediaRecorder.
     */
    val quality = CamcorderProfile.QUALITY_480P
    /**
     * 1 selects the sentence list and 2 the full-video read mode; inCommonMode and inReadMode test
     * these values.
     */
    var mode = 1
    /**
     * Set once on entry and appended to outputPath, so each visit to the screen writes a new
     * output file.
     */
    var enterTime: Long = 0
    /**
     * Whether read mode also records from the camera; changeMode resets it to false in both modes.
     */
    var openCamera = false
    lateinit var oral: TAIOralEvaluation
    lateinit var paramZL: TAIOralEvaluationParam
    lateinit var pojo: TemplateOutList
    lateinit var mHelper: ExoMediaSourceHelper
    lateinit var adapter: FunDubbingAdapter
    lateinit var common: AudioPlayCommon
    lateinit var recorder: VoiceRecorder
    lateinit var mediaRecorder: MediaRecorder
    lateinit var mPreview: CameraPreview
    lateinit var mediaUtils: CreatNewMediaUtils
    lateinit var videoUrl: String
    /**
     * Total length of the take being played, read from AudioPlayCommon; it is the divisor for the
     * play progress in START_PLAYVOICE.
     */
    var duration = 0
    /**
     * Video length in milliseconds from the file metadata; it divides every progress percentage
     * and sets the read-mode stop limit, and stays 0 until getTotalTime runs.
     */
    var videoTotalTim: Long = 0
    /**
     * Sentence text passed to the evaluator as refText; playRecord sets it just before
     * setParamsZL.
     */
    private var evaText: String? = null
    /**
     * Length of the sentence being recorded (end minus start); it limits the recording tick and
     * sets the voice-activity window.
     */
    var timeTotal = 0
    /**
     * Gate checked by most click handlers; true from the start of a take until its result is
     * stored or recording fails.
     */
    var isRecord = false
    /**
     * Tick counter for whichever recording timer runs; ticks are posted 100 ms apart.
     */
    var recordIndex = 0
    /**
     * Per-template working folder under the lesson files; every intermediate path below is built
     * from it.
     */
    var pathVoice: String? = null
    var pathKey: String? = null
    private var mCamera: Camera? = null
    /**
     * Makes releaseMediaRecorder reset and release the single MediaRecorder at most once.
     */
    private var mediaRecorderReleased = false
    /**
     * Held by reference so changeMode can detach the lyric view from ll_lyric and attach it again,
     * since findViewById no longer finds it once it is removed.
     */
    private val lyricView: LrcView? by lazy { findViewById<LrcView>(R.id.v_lyric) }
    /**
     * True while a download reports progress; onDestroy then deletes the partial file so the
     * existence check in getStoryVideo does not treat it as complete.
     */
    var isDownLoding = false
    /**
     * Adds the shared gamestar layout, which holds llGameStarCommon and the animation that
     * startReadRecord plays before a take.
     */
    override fun addContentView(contentView: View): View {
        addFunctionView(contentView, R.layout.gamestar_common)
        return super.addContentView(contentView)
    }

    override fun addDownloadLoading(): Boolean {
        return true
    }

    override fun addLottieLoading(): Boolean {
        return true
    }

    override fun setlayoutResID(): Int = R.layout.games_activity_fun_dubbing

    /**
     * Everything after the data check depends on pojo. It must be assigned before setVideoPlayer
     * and setRecyclerView read its childList. The adapter must exist before getStoryVideo and
     * changeMode call clickItem, and initialize must build mPreview before initCamera calls
     * refreshCamera on it.
     */
    override fun setActivity() {
        super.setActivity()
        findViewById<ImageView>(R.id.v_finish).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.change_mode).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_help).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_read_record).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_read_stop_record).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_camera).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llGameStarCommon).visibility = View.GONE
        // Unless the extra is a TemplateOutList with at least one sentence and a video URL, the
        // screen toasts and closes, leaving most lateinit fields unset.
        val extras = intent.getSerializableExtra("pojo")
        if (extras != null) {
            val pojo1 = extras as TemplateOutList
            val list1 = pojo1.childList
            val videoUrl = pojo1.videoUrl
            if (list1 != null && list1.isNotEmpty() && !videoUrl.isNullOrBlank()) {
                pojo = pojo1
                findViewById<TextView>(R.id.tv_page_title).text = pojo.enName ?: getString(R.string.story_dubbing_title)
                pathKey = queryTemplateOut.keyPath
                // The downloaded video and all intermediates for this template live in this
                // folder, keyed by the template's keyPath.
                pathVoice = lelConsts.ONLINELESSON_FILE(mContext) + "fundubbing_voice" + File.separator + pathKey + File.separator
                enterTime = System.currentTimeMillis()
                oral = TAIOralEvaluation()
                mediaUtils = CreatNewMediaUtils()
                common = AudioPlayCommon(mContext)
                common.setOnAudioPlayInterface(object : AudioPlayInterface {
                    // When a take is ready, the sentence's own clip plays muted beside it and the
                    // progress tick starts.
                    override fun setPlayOnPrepared() {
                        duration = common.mediaTotalTime
                        adapter.selectSingle?.isPlayVoice = true
                        playVideo()
                        findViewById<LifeExoVideoView>(R.id.video_view).setMute(true)
                        mHandler.sendEmptyMessage(START_PLAYVOICE)
                    }

                    // Stops the progress tick and redraws the selected row without its playing
                    // state.
                    override fun setPlayOnCompletion() {
                        mHandler.removeMessages(START_PLAYVOICE)
                        adapter.selectSingle?.isPlayVoice = false
                        adapter.notifyItemChanged(adapter.selectIndex)
                    }
                })
                recorder = VoiceRecorder()
                mediaRecorder = MediaRecorder()
                lifecycle.addObserver(common)
                setVideoPlayer()
                setRecyclerView()
                getStoryVideo()
                initialize()
                changeMode(1)
                DeleteEditInfo()
            } else {
                toast(getString(R.string.msg_data_error))
                finish()
            }
        } else {
            toast(getString(R.string.msg_data_error))
            finish()
        }
    }

    /**
     * Builds the player controls and loads the lyric view from the sentence list.
     */
    private fun setVideoPlayer() {
        mHelper = ExoMediaSourceHelper.getInstance(this)
        val controller = ShandardVideoContralls(this)
        controller.addControlComponent(PrepareView(this))
        controller.addControlComponent(ErrorView(this))
        controller.addControlComponent(object : EmptyVodControlView(this) {
            override fun setProgress(duration: Int, position: Int) {
                super.setProgress(duration, position)
                // In read mode each progress update moves the lyric highlight to the current
                // playback position.
                if (inReadMode) {
                    val lrcView = findViewById<LrcView>(R.id.v_lyric)
                    lrcView?.updateTime(position)
                }
            }

            override fun onClick(v: View) {
                // Control taps are ignored while any recording runs.
                if (isRecord) {
                    return
                }
                when (v.id) {
                    R.id.mPlayButton -> {
                        // A tap while the video plays first stops any take playback and unmutes
                        // the video, then super.onClick handles the tap as usual.
                        if (mControlWrapper.isPlaying) {
                            resetAudioStatus()
                            findViewById<LifeExoVideoView>(R.id.video_view).setMute(false)
                        }
                    }
                }
                super.onClick(v)
            }
        })
        //拖动播放进度
        controller.setCanChangePosition(true)
        findViewById<LifeExoVideoView>(R.id.video_view).setVideoController(controller)
        findViewById<LifeExoVideoView>(R.id.video_view).addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                // Pauses at the end of playback, whether the source was a clip or the full video.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    findViewById<LifeExoVideoView>(R.id.video_view).pause()
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {

            }
        })
        // Each sentence becomes one lyric line spanning its start and end values.
        var list = ArrayList<Lrc>()
        pojo.childList.forEach {
            list.add(Lrc(it.startSecond.toLong(), it.endSecond.toLong(), it.enName))
        }
        val lrcView = findViewById<LrcView>(R.id.v_lyric)
        if (lrcView != null)
            lrcView.setLrcData(list)
        lifecycle.addObserver(findViewById<LifeExoVideoView>(R.id.video_view))
    }

    private fun setRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).setVerticalManager(mActivity, false).setSmoothScrollbarEnabled(true)
        adapter = FunDubbingAdapter(this, R.layout.item_fun_dubbing)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A click on the footer row reaches onClick as R.id.footer and starts the final
        // composition.
        val footerView = layoutInflater.inflate(R.layout.item_footer_fun_dubbing, findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        footerView.findViewById<View>(R.id.footer).setOnClickListener(this)
        adapter.addFooterView(footerView)
        adapter.addData(pojo.childList)
    }

    /**
     * Apart from finish, the camera toggle and the stop button, each action is refused while
     * isRecord is true. Row buttons act only on the selected row; a tap on another row only
     * selects it.
     */
    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.v_finish -> {
                onBackPressed()
            }
            R.id.change_mode -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
                changeMode()
            }
            R.id.footer -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
                showStoryDubbCompelete()
            }
            R.id.ivStoryDubbPlayRecordBtn -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
                val parentPosition = v.getTag(R.id.position) as Int
                // A take plays only if its row is already selected, so the first tap on another
                // row selects it and a second tap plays.
                if (checkClick(parentPosition)) {
                    val audioPath = adapter.data[parentPosition].voicePath
                    if (audioPath != null) {
                        common.PlayMedia(audioPath, false)
                    }
                } else {
                    clickItem(parentPosition)
                }
            }
            R.id.ivStoryDubbRecordBtn -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
                val parentPosition = v.getTag(R.id.position) as Int
                if (checkClick(parentPosition)) {
                    resetAudioStatus()
                    val childList = adapter.data[parentPosition]
                    playRecord(childList)
                } else {
                    clickItem(parentPosition)
                }
            }
            R.id.iv_help -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
            }
            R.id.ll_camera -> {
                changeCameraUi()
            }
            // A second start is ignored while a recording runs.
            R.id.iv_read_record -> {
                if (isRecord) {
                    return
                }
                startReadRecord()
            }
            R.id.iv_read_stop_record -> {
                stopReadRecord()
            }
            R.id.v_parent -> {
                if (isRecord) {
                    toast(getString(R.string.msg_audio_recording))
                    return
                }
                val parentPosition = v.getTag(R.id.position) as Int
                clickItem(parentPosition)
            }
        }
    }

    /**
     * Defaults to toggling; the preview container is only made invisible, not removed, so the
     * preview surface stays attached.
     */
    private fun changeCameraUi(open: Boolean = !openCamera) {
        openCamera = open
        if (openCamera) {
            findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.fundubbing7)
            findViewById<TextView>(R.id.tv_camera).text = getString(R.string.turn_off_camera)
            findViewById<RelativeLayout>(R.id.rlRSeeDo).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.fundubbing2)
            findViewById<TextView>(R.id.tv_camera).text = getString(R.string.turn_on_camera)
            findViewById<RelativeLayout>(R.id.rlRSeeDo).visibility = View.INVISIBLE
        }
    }

    /**
     * Plays the overlay animation first; the take starts only when the animation reaches its last
     * frame.
     */
    private fun startReadRecord() {
        isRecord = true
        recordIndex = 0
        findViewById<LinearLayout>(R.id.llGameStarCommon).visibility = View.VISIBLE
        findViewById<LifeExoVideoView>(R.id.video_view).pause()
        // Clears listeners left by an earlier run, so the start block runs once per animation.
        findViewById<LottieAnimationView>(R.id.lottieGameStarCommon).removeAllUpdateListeners()
        findViewById<LottieAnimationView>(R.id.lottieGameStarCommon).addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // animatedFraction equals 1.0 on the final frame, which starts the take.
                if (animation.animatedFraction == 1.0f) {
                    findViewById<LinearLayout>(R.id.llGameStarCommon).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_menu_read).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_record_parent).visibility = View.VISIBLE
                    // Start order: progress tick, optional camera recording, the full video muted,
                    // then the voice recorder into the "temp_read_dub" file.
                    mHandler.sendEmptyMessage(UPDATE_READ_RECORD)
                    if (openCamera) starRecord()
                    playFullVideo()
                    findViewById<LifeExoVideoView>(R.id.video_view).setMute(true)
                    try {
                        recorder.isCustomNamingFile(true, "temp_read_dub")
                        recorder.startRecording(mContext)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (recorder.isRecording) {
                            recorder.discardRecording()
                        }
                        isRecord = false
                        toast(getString(R.string.msg_error_record))
                    }
                }
            }
        })
        findViewById<LottieAnimationView>(R.id.lottieGameStarCommon).playAnimation()
    }

    /**
     * Called by the stop button and by the read tick when the time runs out.
     */
    private fun stopReadRecord() {
        isRecord = false
        resetMessageHandler()
        findViewById<RelativeLayout>(R.id.rl_menu_read).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_record_parent).visibility = View.GONE
        // A result of 401 shows the no-permission message; only a positive result goes on to
        // composition, and any other value stops without output.
        val mRecordFile = recorder.stopRecodings()
        if (mRecordFile == 401){
            toast(getString(R.string.msg_error_record_no_authority))
        }else if (mRecordFile > 0) {
            // With the camera on, the camera file is scaled and then overlaid on the silent video
            // through VideoEdit types 3 and 4. Without it, the voice take is muxed onto the silent
            // video as type 2.
            if (openCamera) {
                mediaRecorder.stop()
                // Removes a scaled file left by an earlier take before the new one is written to
                // the same path.
                val scale= File(cameraScaleVideoPath)
                if (scale.exists()){
                    scale.delete()
                }
                val camera = FFmpegUtil.scalePicVideos(cameraVideoPath, 2, 2, cameraScaleVideoPath)
                VideoEdit(camera, 3)
            } else {
                val recordAudioPath = recorder.getVoiceFilePath()
                LogUtil.e(javaClass.simpleName, File(videoUrl).exists().toString() + File(recordAudioPath).exists() + File(outputPath).exists())
                // The third argument is the video length in whole seconds, e.g. 60500 ms gives 60.
                val mux = FFmpegUtil.mediaMux(extractVideoPath, recordAudioPath, videoTotalTim.toInt() / 1000, outputPath)
                VideoEdit(mux, 2)
            }
        }
    }

    private fun resetMessageHandler() {
        mHandler.removeMessages(UPDATE_READ_RECORD)
    }

    /**
     * The default argument flips the mode: mode 1 gives 2 and mode 2 gives 1.
     */
    fun changeMode(mode: Int = if (inCommonMode) 2 else 1) {
        this.mode = mode
        when (mode) {
            // Sentence mode: selects and plays the first clip, shows the list and detaches the
            // lyric view.
            1 -> {
                findViewById<ImageView>(R.id.iv_mode_common).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_mode_read).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_mode).text = getString(R.string.paragraph_mode)
                clickItem(0)
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                val lrcView = lyricView
                if (lrcView != null) findViewById<FrameLayout>(R.id.ll_lyric).removeView(lrcView)
                findViewById<RelativeLayout>(R.id.rl_menu_read).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_record_parent).visibility = View.GONE
                changeCameraUi(false)
            }
            // Read mode: plays the whole video, hides the list and attaches the lyric view into
            // ll_lyric; both branches switch the camera off.
            2 -> {
                findViewById<ImageView>(R.id.iv_mode_common).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_mode_read).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_mode).text = getString(R.string.sentence_mode)
                playFullVideo()
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                val lrcView = lyricView
                if (lrcView != null) lrcView.visibility = View.VISIBLE
                if (lrcView != null) findViewById<FrameLayout>(R.id.ll_lyric).addView(lrcView)
                findViewById<RelativeLayout>(R.id.rl_menu_read).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_record_parent).visibility = View.GONE
                changeCameraUi(false)
            }
        }
    }

    /**
     * True only when position is the adapter's selected row.
     */
    private fun checkClick(position: Int): Boolean {
        if (position == adapter.selectIndex) {
            return true
        }
        return false
    }

    /**
     * Stops any take playback, selects and scrolls to the row if it is not already selected, then
     * plays the selected clip with sound.
     */
    private fun clickItem(position: Int) {
        resetAudioStatus()
        if (!checkClick(position)) {
            adapter.clickTag(position)
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(position)
        }
        playVideo()
        findViewById<LifeExoVideoView>(R.id.video_view).setMute(false)
    }

    /**
     * Refuses to compose unless every sentence has a take. audioList and its cursor are cleared
     * first, so a repeated tap rebuilds from scratch.
     */
    private fun showStoryDubbCompelete() {
        audioList.clear()
        editVideoAudioPosition = 0
        val iterator = adapter.data.iterator()
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().voicePath)) {
                toast(getString(R.string.msg_error_no_dubbing))
                return
            }
        }
        DeleteEditInfo()
        // Every background cut reads from the extracted audio track, so an empty or missing track
        // stops here.
        if (File(extractAudioPath).length() != 0L)
            getAllAudioInfo()
        else
            toast(getString(R.string.msg_data_error))
    }

    /**
     * The local file name is the URL's last path segment, e.g. ".../v/story1.mp4" becomes
     * pathVoice + "story1.mp4". An existing file is used directly; otherwise it is downloaded and
     * the same three steps run on success.
     */
    private fun getStoryVideo() {
        val studentStoryVideo = pojo.videoUrl
        if (TextUtils.isEmpty(studentStoryVideo)) {
            toast(getString(R.string.msg_error_video_file))
            return
        }
        val lastIndexOf = studentStoryVideo.lastIndexOf("/") + 1
        val substring = studentStoryVideo.substring(lastIndexOf)
        videoUrl = pathVoice + substring
        if (StringTUtils.fileIsExists(videoUrl)) {
            extractVideoInfo()
            getTotalTime()
            clickItem(0)
        } else {
            DownLoadShowTyple(findViewById<RelativeLayout>(R.id.rlProgressAll), findViewById<ImageView>(R.id.ivCloseDown),
                    findViewById<TextView>(R.id.tvProgress), findViewById<ProgressBar>(R.id.downProgressBar), 0, 0)
            request.download(pojo.videoUrl, pathVoice, substring, object : OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    isDownLoding = false
                    DownLoadShowTyple(findViewById<RelativeLayout>(R.id.rlProgressAll), findViewById<ImageView>(R.id.ivCloseDown),
                            findViewById<TextView>(R.id.tvProgress), findViewById<ProgressBar>(R.id.downProgressBar), 0, 2)
                    // After a zero-length download, no video info is extracted and no clip is
                    // selected.
                    if (file.length() != 0L) {
                        extractVideoInfo()
                        getTotalTime()
                        clickItem(0)
                    }
                }

                override fun onDownloading(progress: Int) {
                    DownLoadShowTyple(findViewById<RelativeLayout>(R.id.rlProgressAll), findViewById<ImageView>(R.id.ivCloseDown),
                            findViewById<TextView>(R.id.tvProgress), findViewById<ProgressBar>(R.id.downProgressBar), progress, 1)
                    isDownLoding = true
                }

                override fun onDownloadFailed(e: Exception) {
                    isDownLoding = false
                    // Deletes a partial file, so the next visit downloads again instead of finding
                    // the file present.
                    val file = File(videoUrl)
                    if (file.exists() && file.isFile) {
                        file.delete()
                    }
                    DownLoadShowTyple(findViewById<RelativeLayout>(R.id.rlProgressAll), findViewById<ImageView>(R.id.ivCloseDown),
                            findViewById<TextView>(R.id.tvProgress), findViewById<ProgressBar>(R.id.downProgressBar), 0, 2)
                }
            })
        }
    }

    /**
     * METADATA_KEY_DURATION is in milliseconds; the non-null assertion throws when the file
     * reports no duration.
     */
    private fun getTotalTime() {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoUrl)
        videoTotalTim = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        retriever.release()
    }

    /**
     * Acts only when a take is playing: it stops playback, clears the row's play state and
     * progress, and stops the progress tick.
     */
    private fun resetAudioStatus() {
        val single = adapter.selectSingle
        if (single != null) {
            if (common.isMediaPlaying) {
                common.setMediaPlayStop()
                single.isPlayVoice = false
                single.playVoiceProgress = 0
                mHandler.removeMessages(START_PLAYVOICE)
                adapter.notifyItemChanged(adapter.selectIndex)
            }
        }
    }

    /**
     * Plays the entire local video from the start, as read mode needs.
     */
    private fun playFullVideo() {
        findViewById<LifeExoVideoView>(R.id.video_view).setUrl("file://" + videoUrl)
        findViewById<LifeExoVideoView>(R.id.video_view).playVideo()
    }

    /**
     * Defaults to the selected row's bounds, or to row 0 when nothing is selected (selectIndex
     * below 0).
     */
    private fun playVideo(startPosition: Int = adapter.data[if (adapter.selectIndex >= 0) adapter.selectIndex else 0].startSecond,
                          endPosition: Int = adapter.data[if (adapter.selectIndex >= 0) adapter.selectIndex else 0].endSecond) {
        val mediaSource = mHelper.getMediaSource("file://" + videoUrl)
        // ClippingMediaSource takes microseconds, so multiplying by 1000 treats the row values as
        // milliseconds: startSecond 4000 and endSecond 7500 play 4.0 s to 7.5 s.
        val source = ClippingMediaSource(mediaSource, startPosition.toLong() * 1000, endPosition.toLong() * 1000)
        findViewById<LifeExoVideoView>(R.id.video_view).setMediaSource(source)
        findViewById<LifeExoVideoView>(R.id.video_view).playVideo()
    }

    /**
     * Starts a scored sentence take. timeTotal and evaText are set before setParamsZL because that
     * method reads both.
     */
    private fun playRecord(childList: StoryChildList) {
        findViewById<LifeExoVideoView>(R.id.video_view).setMute(true)
        isRecord = true
        timeTotal = childList.endSecond - childList.startSecond
        evaText = childList.enName
        setParamsZL()
        oral.startRecordAndEvaluation(paramZL, object : TAIOralEvaluationCallback {
            // SDK callbacks are handled through runOnUiThread, so UI and field changes run on the
            // main thread.
            override fun onResult(error: TAIError) {
                runOnUiThread {
                    // Code 0 means recording started; the tick then counts up from 0.
                    if (error.code == 0) {
                        recordIndex = 0
                        mHandler.sendEmptyMessage(START_RECORD_TIME)
                    } else {
                        isRecord = false
                    }
                }
            }
        })
        oral.setListener(object : TAIOralEvaluationListener {
            override fun onEvaluationData(data: TAIOralEvaluationData, result: TAIOralEvaluationRet) {
                // Each audio packet is added to the selected sentence's take, read back at voiceFilePath.
                mediaUtils.writeRecordToSD(data.audio, recordAudioPath, adapter.selectIndex.toString() + "ise.mp3", true, false)
            }

            // The final result scores and colors the sentence, and setStarShow then schedules
            // playback of the take.
            override fun onFinalEvaluationData(data: TAIOralEvaluationData, result: TAIOralEvaluationRet) {
                runOnUiThread { setStarShow(result, childList) }
            }

            override fun onEvaluationError(data: TAIOralEvaluationData, error: TAIError) {
                runOnUiThread {
                    isRecord = false
                    dismissLoading()
                }
            }

            // When the recorder's voice activity check detects the end of speech, the take stops
            // early.
            override fun onEndOfSpeech(isSpeak: Boolean) {
                runOnUiThread { stopRecord() }
            }

            override fun onVolumeChanged(volume: Int) {

            }
        })
    }

    /**
     * Runs one FFmpeg audio command. editType 0 is extraction, 1 is one cut of the serial loop,
     * and 2 is the final concatenation.
     */
    private fun AudioEdit(command: Array<String>, editType: Int) {
        val ffmpegAsyncUtils = LifeFFmpegAsyncUtils()
        lifecycle.addObserver(ffmpegAsyncUtils)
        showLoading()
        ffmpegAsyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {

            }

            override fun onFFmpegSucceed(executeOutput: String?) {
                when (editType) {
                    1 -> {
                        LogUtil.e("STORYD_Edit", "剪切音频成功")
                        // Advancing the cursor only on success keeps the loop serial: the posted
                        // message starts the next cut.
                        editVideoAudioPosition++
                        mHandler.sendEmptyMessage(START_EDITAUDIO_STAUS)
                    }
                    2 -> {
                        dismissLoading()
                        // Only a non-empty mixed file moves on to muxing with the video.
                        if (File(mixisePath).length() != 0L)
                            mHandler.sendEmptyMessage(START_MIXAUDIOVIDEO_STAUS)
                    }
                }
            }

            override fun onFFmpegFailed(executeOutput: String?) {
                dismissLoading()
                LogUtil.e("STORYDUBB", "录音失败：" + executeOutput)
                // Failures without output text are only logged, with no toast.
                if (TextUtils.isEmpty(executeOutput)) return
                toast(getString(R.string.msg_error_handle_audio))
            }

            override fun onFFmpegProgress(progress: Int?) {
                if (editType == 0) return
                if (videoTotalTim == 0L) return
                // e.g. progress 30000 with videoTotalTim 60000 gives 50.
                val editProgress = (progress!! * 100 / videoTotalTim).toInt() /*当前视频处理进度*/
                if (editType == 1)
                    LogUtil.e("STORYDUBB", "录音剪切：" + "${editProgress}")
                else if (editType == 2)
                    LogUtil.e("STORYDUBB", "音频合并：" + "${editProgress}")
            }

            override fun onFFmpegCancel() {

            }
        })
        ffmpegAsyncUtils.execute(command)
    }

    /**
     * Runs one FFmpeg video command. editType 0 extracts the silent video, 1 muxes the mixed
     * dubbing from sentence mode, and 2 muxes the read-mode voice take. Type 3 scales the camera
     * take and chains into 4, which overlays it on the video.
     */
    private fun VideoEdit(command: Array<String>, editType: Int) {
        val ffmpegAsyncUtils = LifeFFmpegAsyncUtils()
        lifecycle.addObserver(ffmpegAsyncUtils)
        showLoading()
        ffmpegAsyncUtils.setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
                when (editType) {
                    1, 2, 3, 4 -> {
                        showLoading(getString(R.string.see_and_do_video_audio_compose) + " 0%")
                    }
                }
            }

            override fun onFFmpegSucceed(executeOutput: String) {
                dismissLoading()
                when (editType) {
                    1, 2 -> {
                        LogUtil.e("STORYDUBB", "合并音频视频成功")
                        // A non-empty output is saved as a share record and passed to the result
                        // screen, which replaces this one.
                        if (File(outputPath).length() != 0L) {
                            var shareInfoData = ShareInfoData()
                            shareInfoData.videoPath = outputPath
                            shareInfoData.moduleCode = modeCode
                            shareInfoData.templateCode = templateCode
                            shareInfoData.bookId = book.bookId
                            shareInfoData.mode = mode
                            shareInfoData.bookName = book.bookName
                            shareInfoData.title = queryTemplateOut.queryTempTitle
                            shareInfoData.partName = pojo.enName
                            shareInfoData.createTime = System.currentTimeMillis()
                            when (editType) {
                                1 -> {
                                    shareInfoData.mode = 1
                                    var precise = 0 //准确度
                                    var fluent = 0 //流利度
                                    var comp = 0    //完整度
                                    // Integer averages over all sentences, e.g. precise values 70,
                                    // 85 and 96 sum to 251 and average to 83.
                                    for (item in adapter.data) {
                                        precise += item.precise
                                        fluent += item.fluent
                                        comp += item.comp
                                    }
                                    val preciseAvg = precise / adapter.data.size
                                    val fluentAvg = fluent / adapter.data.size
                                    val compAvg = comp / adapter.data.size
                                    shareInfoData.precise = preciseAvg
                                    shareInfoData.fluent = fluentAvg
                                    shareInfoData.comp = compAvg
                                }
                                2 -> {
                                    shareInfoData.mode = 2
                                }
                            }
                            // The database id is stored on the record before it is passed on.
                            shareInfoData.id = saveDB(shareInfoData)
                            var intent = Intent(mContext, FunDubbingResultActivity::class.java)
                            intent.putExtra("pojo", shareInfoData as Serializable)
                            startActivity(intent)
                            finish()
                        }
                    }
                    3 -> {
                        // Overlays the scaled camera video on the silent extracted video into
                        // outputPath, continuing as type 4.
                        val mux = FFmpegUtil.picInPicVideo(extractVideoPath, cameraScaleVideoPath, "W-w-20:20", outputPath)
                        VideoEdit(mux, 4)
                    }
                    4 -> {
                        LogUtil.e("STORYDUBB", "合并音频视频成功")
                        if (File(outputPath).length() != 0L) {
                            var shareInfoData = ShareInfoData()
                            shareInfoData.videoPath = outputPath
                            shareInfoData.moduleCode = modeCode
                            shareInfoData.templateCode = templateCode
                            shareInfoData.bookId = book.bookId
                            shareInfoData.mode = mode
                            shareInfoData.bookName = book.bookName
                            shareInfoData.title = queryTemplateOut.queryTempTitle
                            shareInfoData.partName = pojo.enName
                            shareInfoData.createTime = System.currentTimeMillis()
                            shareInfoData.mode = 2
                            shareInfoData.id = saveDB(shareInfoData)
                            var intent = Intent(mContext, FunDubbingResultActivity::class.java)
                            intent.putExtra("pojo", shareInfoData as Serializable)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }

            override fun onFFmpegFailed(executeOutput: String) {
                dismissLoading()
                // Extraction failures (type 0) pass without a toast.
                if (editType != 0) toast(getString(R.string.msg_error_video_compose))
            }

            override fun onFFmpegProgress(progress: Int?) {
                editProgress(editType, progress!!)
            }

            override fun onFFmpegCancel() {

            }

            fun editProgress(editType: Int, progress: Int) {
                // Extraction and the scaling step show no percentage.
                if (editType == 0 || editType == 3) return
                if (videoTotalTim == 0L) return
                val editProgress = (progress * 100 / videoTotalTim).toInt() /*当前视频处理进度*/
                setLoadingText(getString(R.string.see_and_do_video_audio_compose) + "${editProgress}%")
            }
        })
        ffmpegAsyncUtils.execute(command)
    }

    /**
     * Builds audioList in play order. Each take goes in with end -1, meaning it is used as
     * recorded. Cuts of the extracted track sit between takes, with start and end values that the
     * handler divides by 1000.
     */
    private fun getAllAudioInfo() {
        adapter.data.forEachIndexed { index, item ->
            val (_, _, startTime, endTime, _, _, _, _, _, _, recordPath) = item
            StringTUtils.creatFile(pathVoice + "cutaudio/")
            val cutAudio = SDAudioInfo()/*剪切后准备生成的音频*/
            val recordAudio = SDAudioInfo()/*录音录制的音频*/
            recordAudio.setAudioPath(recordPath)
            recordAudio.setStartTime(-1)
            recordAudio.setEndTime(-1)
            // The first row gets a cut starting at 0 before its take. The last row's take is
            // followed by a cut that starts at the row's start, with end value video length minus
            // that start. A middle row gets a cut before its take only when difTime is at least
            // 1000; at 800, only the take is added.
            if (index == 0) {
                cutAudio.setStartTime(0)
                cutAudio.setEndTime(endTime)
                cutAudio.setAudioPath(pathVoice + "cutaudio/" + index + "videoise.mp3")
                audioList.add(cutAudio)
                audioList.add(recordAudio)
            } else if (index == adapter.data.size - 1) {
                cutAudio.setStartTime(startTime)
                cutAudio.setEndTime(videoTotalTim.toInt() - startTime)
                cutAudio.setAudioPath(pathVoice + "cutaudio/" + index + "videoise.mp3")
                audioList.add(recordAudio)
                audioList.add(cutAudio)
            } else {
                val endCutSecond = adapter.data[index - 1].component3()
                val difTime = endTime - endCutSecond
                if (difTime >= 1000) {
                    cutAudio.setStartTime(endCutSecond)
                    cutAudio.setEndTime(difTime)
                    cutAudio.setAudioPath(pathVoice + "cutaudio/" + index + "videoise.mp3")
                    audioList.add(cutAudio)
                    audioList.add(recordAudio)
                } else {
                    audioList.add(recordAudio)
                }
            }
        }
        // With at least one entry, the loading text is shown and the cut loop begins.
        if (audioList.size == 0) return
        showLoading(getString(R.string.msg_handle_dubbing))
        mHandler.sendEmptyMessage(START_EDITAUDIO_STAUS)
    }

    /**
     * Extracts the audio track and the silent video only when their files are absent, so later
     * visits reuse them; the two jobs start without waiting on each other.
     */
    private fun extractVideoInfo() {
        if (!StringTUtils.fileIsExists(extractAudioPath)) {
            val extract = FFmpegUtil.extractAudio(videoUrl, extractAudioPath)
            AudioEdit(extract, 0)
        }
        if (!StringTUtils.fileIsExists(extractVideoPath)) {
            val extract = FFmpegUtil.extractVideo(videoUrl, extractVideoPath)
            VideoEdit(extract, 0)
        }
    }

    /*展示星星*/
    fun setStarShow(result: TAIOralEvaluationRet, childList: StoryChildList) {
        // suggestedScore becomes the row's star count; negative accuracy, fluency or completion
        // values are clamped to 0.
        val star = result.suggestedScore.toInt()
        childList.score = star/*星星*/
        val precise = if (result.pronAccuracy.toInt() > 0) result.pronAccuracy.toInt() else 0
        childList.precise = precise
        // Fluency and completion are multiplied by 100 and truncated, e.g. 0.87 gives 87.
        val fluent = if ((result.pronFluency * 100 * 1.0).toInt() > 0) (result.pronFluency * 100 * 1.0).toInt() else 0
        childList.fluent = fluent
        val comp = if ((result.pronCompletion * 100 * 1.0).toInt() > 0) (result.pronCompletion * 100 * 1.0).toInt() else 0
        childList.comp = comp

        // Each scored word is matched at its first occurrence in the lowercased sentence and
        // colored by accuracy: below 60 takes the first color, above 80 the second, and 60 to 80
        // the third, so 75 takes the third. Words that are not found stay uncolored.
        val textLowerCase = childList.enName!!.toLowerCase()
        val words = result.words
        val style = SpannableString(childList.enName)
        for (i in 0 until words.size) {
            val word = words[i].word!!
            val indexOf = textLowerCase.indexOf(word)
            if (indexOf != -1) {
                val endIndex = indexOf + word.length
                val color = if (words[i].pronAccuracy < 60) Color.parseColor("#eb0c16") else
                    if (words[i].pronAccuracy > 80) Color.parseColor("#2fc102") else Color.parseColor("#31362b")
                style.setSpan(ForegroundColorSpan(color), indexOf, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        childList.spannableString = style
        adapter.setData(adapter.selectIndex, childList)
        // After 500 ms, START_PLAYVOICE_STAUS checks the take file and plays it when it is
        // non-empty.
        mHandler.sendEmptyMessageDelayed(START_PLAYVOICE_STAUS, 500)
    }

    /**
     * Builds a fresh parameter set for each take, with a new random session id and refText passed
     * through replaceLetter.
     */
    private fun setParamsZL() {
        paramZL = TAIOralEvaluationParam()
        paramZL.context = mContext
        paramZL.sessionId = UUID.randomUUID().toString()/*sessionId*/
        paramZL.appId = "YOUR_TAI_APP_ID"/*appId*/
        paramZL.soeAppId = "default"/*soeAppId*/
        paramZL.secretId = "YOUR_TAI_SECRET_ID"/*secretId*/
        paramZL.secretKey = "YOUR_TAI_SECRET_KEY"/*secretKey*/
        paramZL.token = ""/*token*/
        paramZL.workMode = 0 /*work mode*/
        paramZL.evalMode = 1 /*eval mode*/
        paramZL.storageMode = 1 /*storage_mode*/
        paramZL.fileType = 3 /*audio format*/
        paramZL.serverType = 0 /*0:english 1:chinese*/
        paramZL.textMode = 0
        paramZL.scoreCoeff = "1.0".toDouble() /*score level*/
        paramZL.refText = StringTUtils.replaceLetter(evaText)

        // workMode is set to 0 just above, so the 5 s timeout with 5 retries applies.
        if (paramZL.workMode == 0) {
            paramZL.timeout = 5
            paramZL.retryTimes = 5
        } else {
            paramZL.timeout = 20
            paramZL.retryTimes = 0
        }
        // The recorder sends 1024-size fragments with voice activity detection on; vadInterval is
        // the sentence length plus 2, e.g. 3500 gives 3502.
        val recorderParam = TAIRecorderParam()
        recorderParam.fragSize = 1024
        recorderParam.fragEnable = true
        recorderParam.vadEnable = true
        val vadInterval = timeTotal + 2
        recorderParam.vadInterval = vadInterval
        oral.setRecorderParam(recorderParam)
    }

    /**
     * Both the tick limit and end-of-speech call this; the isRecording check keeps a stop from
     * being sent when the evaluator is not recording.
     */
    private fun stopRecord() {
        if (oral.isRecording) {
            oral.stopRecordAndEvaluation(object : TAIOralEvaluationCallback {
                override fun onResult(error: TAIError) {
                    LogUtil.e("ACTION_UP", "结束语音评测" + error.code)
                    UpLoadLearnByTyple(2)
                }
            })
        }
    }

    /**
     * Asks before leaving; finish runs only when the dialog reports actionId true.
     */
    private fun dialogExit() {
        val dialog1 = CommomDialogText(mContext, R.style.dialog, false, getString(R.string.msg_dubbing_not_finish)) { dialog, actionId ->
            dialog.dismiss()
            if (actionId) {
                finish()
            }
        }
        dialog1.setNegativeButton(getString(R.string.cancel))
        dialog1.setPositiveButton(getString(R.string.exit))
        dialog1.show()
    }

    /**
     * Paths are derived from pathVoice and pathKey, so each template keeps its own set.
     * voiceFilePath follows the selected row: row 2 gives recordAudio/2ise.mp3 under pathVoice.
     */
    val recordAudioPath: String get() = pathVoice + "recordAudio" + File.separator
    val voiceFilePath: String get() = recordAudioPath + adapter.selectIndex + "ise.mp3"/*每一段表演的录音*/
    val extractAudioPath: String get() = pathVoice + "extractAudio.aac"
    val extractVideoPath: String get() = pathVoice + "extractVideo.mp4"
    val mixisePath: String get() = pathVoice + "mixise.mp3"/*配音后剪切合成的音频*/
    val cameraVideoPath: String get() = pathVoice + "camera" + pathKey + ".mp4"
    val cameraScaleVideoPath: String get() = pathVoice + "camera" + pathKey + "_scale.mp4"
    /**
     * The output sits in the shared output folder, named by template key plus enterTime.
     */
    val outputPath: String get() = lelConsts.FUN_DUBBING_PATH_OUTPUT(mContext) + pathKey + enterTime + ".mp4"

    /**
     * Clears intermediate cut, take, mix and camera files; the extracted track, silent video and
     * downloaded video are kept for reuse.
     */
    private fun DeleteEditInfo() {
        StringTUtils.deleteDirectory(pathVoice + "cutaudio/")
        StringTUtils.delFile(recordAudioPath)/*删除录音文件夹下的所有录音*/
        /*删除所有合并的*/
        StringTUtils.delFile(mixisePath)
        StringTUtils.delFile(cameraVideoPath)
        StringTUtils.delFile(cameraScaleVideoPath)
    }

    val inCommonMode: Boolean get() = mode == 1

    val inReadMode: Boolean get() = mode == 2

    /**
     * Opens the camera each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initCamera()
    }

    override fun onPause() {
        super.onPause()
        // Lets other apps have the camera while this screen is away; onResume opens it again. A
        // camera take under way keeps it, as the recorder is writing from it.
        if (!(isRecord && openCamera)) releaseCamera()
    }

    /**
     * Closes the screen when the device has no camera. Otherwise, only when no camera is held, it
     * opens the front camera if there is one or else the default one, and passes it to the
     * preview.
     */
    private fun initCamera() {
        if (!hasCamera(applicationContext)) {
            toast(getString(R.string.msg_error_no_camera))
            releaseMediaRecorder()
            releaseCamera()
            finish()
            return
        }
        if (mCamera == null) {
            releaseCamera()
            val frontId = findFrontFacingCamera()
            mCamera = if (frontId >= 0) Camera.open(frontId) else Camera.open()
            mPreview.refreshCamera(mCamera)
        }
    }

    private fun initialize() {
        // Created while mCamera is still null; initCamera later passes in the opened camera
        // through refreshCamera.
        mPreview = CameraPreview(mContext, mCamera)
        findViewById<RelativeLayout>(R.id.rlRSeeDo).addView(mPreview)
    }

    /**
     * A prepare failure or an exception from start releases the recorder and the camera and closes
     * the screen.
     */
    private fun starRecord() {
        if (!prepareMediaRecorder()) {
            toast(getString(R.string.msg_error_camera_init))
            releaseMediaRecorder()
            releaseCamera()
            finish()
            return
        }
        runOnUiThread(Runnable {
            try {
                mediaRecorder.start()
            } catch (e: Exception) {
                releaseMediaRecorder()
                releaseCamera()
                finish()
            }
        })
    }

    private fun prepareMediaRecorder(): Boolean {
        // The camera must be unlocked before MediaRecorder can use it, and the sources must be set
        // before the profile, as MediaRecorder requires.
        mCamera!!.unlock()
        mediaRecorder.setCamera(mCamera)
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        mediaRecorder.setProfile(CamcorderProfile.get(quality))
        // Any old camera file at the same path is removed first.
        val videoFile = File(cameraVideoPath)
        if (videoFile.exists()) {
            videoFile.delete()
        }
        mediaRecorder.setOutputFile(cameraVideoPath)
        try {
            mediaRecorder.prepare()
            return true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            releaseMediaRecorder()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            releaseMediaRecorder()
            return false
        }
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none.
     */
    private fun findFrontFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                break
            }
        }
        return cameraId
    }

    private fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    /**
     * Does nothing when no camera is held; clearing the field makes initCamera open a new one.
     */
    private fun releaseCamera() {
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * Does nothing after the first call, and skips lock() when there is no camera. lock() gives the
     * camera back to the app after MediaRecorder used it, so this must run before releaseCamera.
     */
    private fun releaseMediaRecorder() {
        if (mediaRecorderReleased) return
        mediaRecorderReleased = true
        mediaRecorder.reset()
        mediaRecorder.release()
        mCamera?.lock()
    }

    /**
     * Deletes a half-downloaded video, releases the recorder and camera, and drops pending handler
     * messages so no tick fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isDownLoding) {
            val file = File(videoUrl)
            if (file.exists() && file.isFile) {
                file.delete()
            }
        }
        deleteIsRecord()
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun deleteIsRecord() {
        // pathVoice stays null when setActivity rejected its data, and mediaRecorder is then
        // uninitialized too, so this returns before touching either.
        if (pathVoice == null) return
        val camera = File(cameraVideoPath)
        if (camera.exists() && camera.isFile) camera.delete()
        releaseMediaRecorder()
        releaseCamera()
    }


    /**
     * Converts the Long that the DAO insert returns into the Int id stored on the record.
     */
    private fun saveDB(data: ShareInfoData): Int {
        return mApplication.dbInstance.shareInfoDao().insert(data).toInt()
    }

    /**
     * Main-thread handler that drives every timer and the audio cut loop; each message does one
     * step and may post the next.
     */
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) { /*播放录音*/
                START_PLAYVOICE -> {
                    if (common.isMediaPlaying) {
                        // Percent plus one, e.g. 1500 of 3000 gives 51.
                        val position = common.mediaCurrentTime * 100 / duration + 1
                        adapter.selectSingle?.playVoiceProgress = position
                        adapter.notifyItemChanged(adapter.selectIndex)
                        sendEmptyMessageDelayed(START_PLAYVOICE, 100)
                    }
                }
                /*剪切录音*/
                START_EDITAUDIO_STAUS -> {
                    // When the cursor passes the end, all pieces are joined in list order into
                    // mixisePath.
                    if (editVideoAudioPosition >= audioList.size) {
                        LogUtil.e("STORYD_Edit", "剪切音频结束")
                        val array = ArrayList<String>()
                        for (item in audioList) {
                            array.add(item.getAudioPath())
                        }
                        val arr = array.toTypedArray()
                        val mixes = FFmpegUtil.concatAudios(arr, mixisePath)/*合并所有音频*/
                        AudioEdit(mixes, 2)
                        LogUtil.e("STORYD_Edit", "开始合成音频")
                        return
                    }
                    val info = audioList[editVideoAudioPosition]
                    // Entries with a real end value are cut from the extracted track in seconds
                    // (e.g. 12500 becomes 12.5). Takes (end -1) are kept as recorded, and the loop
                    // moves straight on.
                    if (info.getEndTime() != -1) {
                        val cutaudio = FFmpegUtil.cutAudio(extractAudioPath, info.getStartTime().toFloat() / 1000,
                                info.getEndTime().toFloat() / 1000, info.getAudioPath())
                        AudioEdit(cutaudio, 1)
                    } else {
                        editVideoAudioPosition++
                        sendEmptyMessage(START_EDITAUDIO_STAUS)
                    }
                }
                START_MIXAUDIOVIDEO_STAUS -> { /*合并音频视频*/
                    LogUtil.e("STORYDUBB_edit", "开始合并音乐与视频")
                    // The silent extracted video must exist and be non-empty before muxing.
                    if (File(extractVideoPath).length() == 0L) {
                        toast(getString(R.string.msg_error_video_compose))
                        return
                    }
                    val mix = FFmpegUtil.mediaMux(extractVideoPath, mixisePath, videoTotalTim.toInt() / 1000, outputPath)
                    VideoEdit(mix, 1)
                }
                /*更新录音进度*/
                START_RECORD_TIME -> {
                    // Stops after the sentence length in 100 ms ticks, e.g. timeTotal 3500 stops
                    // once recordIndex passes 35, after 36 ticks.
                    if (recordIndex > timeTotal / 100) {
                        stopRecord()
                        removeMessages(START_RECORD_TIME)
                        return
                    }
                    // indexSecond drives the selected row's recording progress display.
                    adapter.selectSingle?.indexSecond = recordIndex
                    adapter.notifyItemChanged(adapter.selectIndex)
                    recordIndex++
                    sendEmptyMessageDelayed(START_RECORD_TIME, 100L)
                }
                /*播放录音取状态*/
                START_PLAYVOICE_STAUS -> {
                    // Reads voiceFilePath for the selected row; only a non-empty take clears
                    // isRecord, is stored on the row and is played.
                    val recordAudioPath = voiceFilePath
                    if (File(recordAudioPath).length() != 0L) {
                        isRecord = false
                        adapter.selectSingle?.voicePath = recordAudioPath
                        adapter.notifyItemChanged(adapter.selectIndex)
                        common.PlayMedia(adapter.selectSingle?.voicePath, false)
                    }
                    dismissLoading()
                }
                /*更新录制读者进度*/
                UPDATE_READ_RECORD -> {
                    // Stops once recordIndex passes the video length in 100 ms ticks, e.g. 60000
                    // ms allows 600 ticks.
                    if (recordIndex > videoTotalTim / 100) {
                        stopReadRecord()
                        resetMessageHandler()
                        return
                    }
                    recordIndex++
                    val position = findViewById<LifeExoVideoView>(R.id.video_view).currentPosition
                    // Ring progress is the playback position as a percent, e.g. 15000 of 60000
                    // gives 25; the recorder's maximum amplitude drives both voice lines.
                    val value = (position * 100 / videoTotalTim).toInt()
                    findViewById<XCRoundProgressBar>(R.id.conProgress).setProgress(value)
                    val maxAmplitude = recorder.maxAmplitude
                    LogUtil.e(javaClass.simpleName, maxAmplitude.toString())
                    findViewById<VoiceLineView>(R.id.line1).setVolume(maxAmplitude)
                    findViewById<VoiceLineView>(R.id.line2).setVolume(maxAmplitude)
                    sendEmptyMessageDelayed(UPDATE_READ_RECORD, 100L)
                }
            }
        }
    }

}
