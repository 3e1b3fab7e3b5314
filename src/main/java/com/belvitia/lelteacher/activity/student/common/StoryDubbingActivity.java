/*
 * Runs the story dubbing screen: it caches the template video, plays it whole or one sentence clip
 * at a time, and records and scores the learner reading the selected sentence with the Tencent
 * oral evaluation SDK. The main-thread mHandler drives the 100 ms record and playback timers and
 * the step-by-step FFmpeg audio cutting. When every sentence has a recording, stretches of the
 * original soundtrack are cut out and placed between the recordings in time order. The pieces are
 * concatenated and muxed with the extracted silent video track. The preview screen then opens with
 * the averaged scores. storyChild, adapterPosition and isRecord are shared by the list listeners,
 * the SDK callbacks and the handler, so they must point at the same row.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.StoryDubbAdapter;
import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.bean.student.StoryChildList;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SDAudioInfo;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.CreatNewMediaUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.FFmpegUtil;
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reads queryTemplateOut, modeCode, templateCode and book, and calls DownLoadShowTyple and
 * UpLoadLearnByTyple, all inherited from BaseUploadActivity. Times from StoryChildList are in
 * milliseconds: they are multiplied by 1000 for the microsecond clipping source and divided by
 * 1000 for FFmpeg seconds.
 */
public class StoryDubbingActivity extends BaseUploadActivity {
    /**
     * Message codes for mHandler; each case in handleMessage matches one of these, and the codes
     * must stay distinct.
     */
    private static final int START_RECORD_TIME=0x00;        //录音定时器
    private static final int START_PLAYVOICE=0x01;        //显示播放进度条
    private static final int START_PLAYVOICE_STAUS=0x02;        //录音评测结果处理
    /**
     * Message code for a loop that keeps the video muted and paused.
     */
    private static final int DETLY_TIME=5;        //延迟间隔
    private static final int START_EDITAUDIO_STAUS=3;        //开始截切音频
    private static final int START_MIXAUDIOVIDEO_STAUS=4;        //开始合并音频与视频
    private String title;
    @BindView(R.id.ivStroyDubbingBack)
    ImageView ivStroyDubbingBack;
    @BindView(R.id.tvStoryDubbTitle)
    TextView tvStoryDubbTitle;
    @BindView(R.id.evvStroyDubbing)
    ExoVideoView evvStroyDubbing;
    @BindView(R.id.ivStroyDubbingList)
    ImageView ivStroyDubbingList;
    @BindView(R.id.lottieVideoPlay)
    LottieAnimationView lottieVideoPlay;
    @BindView(R.id.rvStroyDubbing)
    RecyclerView rvStroyDubbing;
    private StoryDubbAdapter storyDubbAdapter;
    private ExoMediaSourceHelper mHelper;
    private AudioPlayCommon common;
    private Context context;
    private boolean isDubbStaus;
    private List<StoryChildList> childList;
    private StoryChildList storyChild;
    private CreatNewMediaUtils mediaUtils;
    /**
     * Row of the sentence last tapped for playback or recording; it also names that row's
     * recording file, adapterPosition + "ise.mp3".
     */
    private int adapterPosition;
    private TemplateOutList out;
    /**
     * True from the start of an evaluation until a result, error or empty file clears it; while
     * true, row taps and new recordings are refused.
     */
    private boolean isRecord;
    /**
     * Lets only the first STATE_PREPARED, when the whole video is loaded, set videoTotalTim; later
     * clip sources would report only the clip length.
     */
    private boolean isFirst;
    /**
     * Per-template working folder holding the cached video, the extracted tracks, cutaudio/ and
     * the mixed outputs.
     */
    private String pathVoice;
    private String recordAudioPath;
    private lelCommonRequest request;
    private String videoUrl;
    @BindView(R.id.download_progressbar)
    ProgressBar downProgressBar;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rl_progress_all)
    RelativeLayout rlProgressAll;
    private boolean isDownLoding;
    /**
     * Length of the recording being played back, read in setPlayOnPrepared; it is the divisor for
     * the progress percentage, so START_PLAYVOICE must not run before that callback.
     */
    private int duration;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    private FFmpegAsyncUtils fftask;
    private TAIOralEvaluationParam paramZL;
    private String evaText;
    private TAIOralEvaluation oral;
    /**
     * Number of 100 ms ticks since recording started, shown as the row's elapsed time.
     */
    private int recordIndex;
    private int timeTotal;
    /**
     * While false, a finished video restarts by itself; it becomes true once the user starts
     * dubbing or taps a row, and stays true after that.
     */
    private boolean isClickRecord;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    private FFmpegAsyncUtils fftaskVideo;
    private String pathKey;
    /**
     * Index into audioList of the next piece to cut; each FFmpeg success moves it forward and
     * posts the next step.
     */
    private int editVideoAudioPosition;
    private List<SDAudioInfo> audioList;
    /**
     * Full video length in milliseconds; it drives the tail piece, the mux duration and both
     * progress percentages, and stays 0 until the first prepare.
     */
    private long videoTotalTim;
    private String extractAudioPath;
    private String extractVideoPath;
    /**
     * Bound to the main looper, so every step posted here can touch views even when posted from
     * FFmpeg or SDK callback threads.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case START_RECORD_TIME: {
                    // Stops once elapsed ticks pass the clip length: timeTotal 3200 ms gives a
                    // limit of 32, so recording ends on the tick where recordIndex reaches 33,
                    // about 3.3 s in.
                    if(recordIndex>timeTotal/100){
                        stopRecord();
                        // This ends the recording timer loop.
                        mHandler.removeMessages(START_RECORD_TIME);
                        return;
                    }
                    // Shows elapsed tenths of a second on the recording row, then re-posts itself
                    // every 100 ms.
                    storyChild.setIndexSecond(recordIndex);
                    storyDubbAdapter.setData(adapterPosition,storyChild);
                    recordIndex++;
                    mHandler.sendEmptyMessageDelayed(START_RECORD_TIME,100);
                    break;
                }
                case START_PLAYVOICE:{
                    //显示播放进度条
                    if(common.isMediaPlaying()) {
                        // Converts playback position to a percentage plus one: 1500 ms into a 3000
                        // ms recording gives 1500*100/3000+1 = 51.
                        int startDowndownSecond = (common.getMediaCurrentTime()*100/duration)+1;
                        storyChild.setPlayVoiceProgress(startDowndownSecond);
                        storyDubbAdapter.setData(adapterPosition, storyChild);
                        mHandler.sendEmptyMessageDelayed(START_PLAYVOICE, 100);
                    }
                    break;
                }
                case START_PLAYVOICE_STAUS:{
                    // Posted 500 ms after scoring; the file is the one the evaluation callback
                    // wrote for this row.
                    String recordPath = recordAudioPath+adapterPosition+"ise.mp3";
                    // An empty file means no audio was captured, so the row keeps no voice path
                    // and only the recording lock is released.
                    if(new File(recordPath).length()==0){
                        isRecord=false;
                        tvLAVLoadProgressName.setText("");
                        return;
                    }
                    isRecord=false;
                    // Storing the path marks the row as dubbed; the exit check and
                    // showStoryDubbCompelete both rely on this.
                    storyChild.setVoicePath(recordPath);
                    storyDubbAdapter.setData(adapterPosition,storyChild);
                    common.PlayMedia(storyChild.getVoicePath(),false);
                    tvLAVLoadProgressName.setText("");
                    break;
                }
                case START_EDITAUDIO_STAUS:{
                    // All pieces are handled, so their paths are joined in list order; original
                    // gaps and user recordings alternate as getAllAudioInfo placed them.
                    if(editVideoAudioPosition>=audioList.size()){
                        LogUtil.e("STORYD_Edit","剪切音频结束");
                        List<String> pathList=new ArrayList<>();
                        for(SDAudioInfo info:audioList){
                            pathList.add(info.getAudioPath());
                        }
                        String[] strings=new String[pathList.size()];
                        pathList.toArray(strings);
                        String[] mixstrings= FFmpegUtil.concatAudios(strings,pathVoice+"mixise.mp3");
                        // Mode 2 concatenates; its success handler posts the mux step only if
                        // mixise.mp3 is non-empty.
                        AudioEdit(mixstrings,2);
                        LogUtil.e("STORYD_Edit","开始合成音频");
                        return;
                    }
                    SDAudioInfo info = audioList.get(editVideoAudioPosition);
                    // An end time of -1 marks a user recording, which is used unchanged, so the
                    // chain moves straight to the next piece; any other entry is cut from the
                    // extracted original audio with millisecond times turned into seconds.
                    if(info.getEndTime()!=-1){
                        String[] data=FFmpegUtil.cutAudio(extractAudioPath,(float)info.getStartTime()/1000,
                                (float)info.getEndTime()/1000,info.getAudioPath());
                        AudioEdit(data,1);
                    }else{
                        editVideoAudioPosition++;
                        mHandler.sendEmptyMessage(START_EDITAUDIO_STAUS);
                    }
                    break;
                }
                case START_MIXAUDIOVIDEO_STAUS:{
                    LogUtil.e("STORYDUBB_edit","开始合并音乐与视频");
                    // The silent video track is made in the background by extractVideoInfo; if it
                    // is still empty, the compose fails with a message.
                    File file = new File(extractVideoPath);
                    if(file.length()==0){
                        ToastUtils.showShort(context,getString(R.string.msg_error_video_compose));
                        return;
                    }
                    String mixVideoPath=pathVoice+"mix_"+pathKey+".mp4";
                    // The mux output name uses pathKey, so each template has one final video,
                    // which DeleteEditInfo removes before a new compose.
                    String[] mixVideoAudio= FFmpegUtil.mediaMux(extractVideoPath,pathVoice+"mixise.mp3", (int) videoTotalTim/1000, mixVideoPath);
                    VideoEdit(mixVideoAudio, 1);
                    break;
                }
                // Once this message is posted, it repeats every 100 ms until
                // removeCallbacksAndMessages clears it.
                case DETLY_TIME:{
                    evvStroyDubbing.setMute(true);
                    evvStroyDubbing.pause();
                    mHandler.sendEmptyMessageDelayed(DETLY_TIME,100);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_dubbing);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views must be bound before initView and initData use them, and context must be set
        // before initView builds AudioPlayCommon.
        ButterKnife.bind(this);
        context=this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        // The media source helper is needed later to wrap the cached file in a ClippingMediaSource
        // for single-sentence playback.
        mHelper = ExoMediaSourceHelper.getInstance(this);
        ShandardVideoContralls controller = new ShandardVideoContralls(this);
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new ErrorView(this));
        VodControlView vodController = new VodControlView(this);
        vodController.setLrcBtnShowAndHide(false);
        controller.addControlComponent(vodController);
        controller.setCanChangePosition(true);
        evvStroyDubbing.setVideoController(controller);
        // Plays back the learner's recordings; its prepared and completion callbacks are set in
        // setListener.
        common=new AudioPlayCommon(context);
        isClickRecord=false;
    }

    private void initData() {
        //单个模板集合
        if(queryTemplateOut==null){
            return;
        }
        pathKey=queryTemplateOut.getKeyPath();
        List<TemplateOutList> templateList = queryTemplateOut.getList();
        title = queryTemplateOut.getQueryTempTitle();
        if(!TextUtils.isEmpty(title)) {
            tvStoryDubbTitle.setText(title);
        }
        if (templateList==null)  return;
        // Only the first template in the list is used for this screen.
        out = templateList.get(0);
        if(out==null){
            return;
        }
        request=lelCommonRequest.getInstance();
        //录音音频目录
        pathVoice=lelConsts.ONLINELESSON_FILE(context)+"storybubb_voice"+ File.separator+this.pathKey+File.separator;
        recordAudioPath=pathVoice+"recordAudio"+File.separator;
        // Clears cut pieces and mixed files from an earlier session; the cached video and
        // extracted tracks stay.
        DeleteEditInfo();
        childList = out.getChildList();
        // Must run after pathVoice is set, because both the cache path and the download target are
        // built from it.
        getStoryVideo();
        mediaUtils=new CreatNewMediaUtils();
        isFirst=true;
    }

    private void getStoryVideo() {
        String videoCacheUrl = out.getVideoUrl();
        if(TextUtils.isEmpty(videoCacheUrl)){
            ToastUtils.showShort(context,getString(R.string.msg_error_video_file));
            return;
        }
        // The cache file takes the URL text after the last slash, so the same URL always maps to
        // the same local file.
        String fileName = videoCacheUrl.substring(videoCacheUrl.lastIndexOf("/") + 1);
        videoUrl = pathVoice+fileName;
        if(StringTUtils.fileIsExists(videoUrl)){
            // Cached already: play the whole video (-1, -1 means no clipping) and extract its
            // tracks if they are not on disk yet.
            PlayVideoInfo(-1,-1);
            extractVideoInfo();
        }else {
            // The last argument passed is 0 at the start, 1 with progress while downloading, and 2
            // on success or failure.
            DownLoadShowTyple(rlProgressAll,ivCloseDown,tvProgress,downProgressBar,0,0);
            request.download(out.getVideoUrl(), pathVoice, fileName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    isDownLoding=false;
                    DownLoadShowTyple(rlProgressAll,ivCloseDown,tvProgress,downProgressBar,0,2);
                    // A zero-length download is neither played nor extracted.
                    if(file.length()!=0) {
                        PlayVideoInfo(-1,-1);
                        extractVideoInfo();
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    DownLoadShowTyple(rlProgressAll,ivCloseDown,tvProgress,downProgressBar,progress,1);
                    isDownLoding=true;
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    isDownLoding=false;
                    // The partial file is removed so the next visit downloads again instead of
                    // treating a fragment as cached.
                    File file=new File(videoUrl);
                    if(file.exists()&&file.isFile()){
                        file.delete();
                    }
                    DownLoadShowTyple(rlProgressAll,ivCloseDown,tvProgress,downProgressBar,0,2);
                }
            });
        }
    }

    private void setListener() {
        //返回按钮事件
        ivStroyDubbingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before dubbing starts, back leaves at once; after that, it asks for confirmation
                // only if some sentence still has no recording.
                if(!isDubbStaus){
                    onDestroyUi();
                    finish();
                    return;
                }
                boolean isSaveInfo=false;
                for(StoryChildList child:childList){
                    if(TextUtils.isEmpty(child.getVoicePath())){
                        isSaveInfo=true;
                        break;
                    }
                }
                if(isSaveInfo) {
                    dialogExit();
                }else{
                    onDestroyUi();
                    finish();
                }
            }
        });
        //进入配音页面
        ivStroyDubbingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No network blocks dubbing because evaluation is done online; a non-WiFi
                // connection only shows a warning.
                if(!Utils.isNetworkAvailable(context)){
                    ToastUtils.showShort(context,getString(R.string.msg_error_no_net));
                    return;
                }
                if(!Utils.isWifi(context)){
                    ToastUtils.showShort(context,getString(R.string.msg_play_video_dubbing));
                }
                isDubbStaus=true;
                ivStroyDubbingList.setVisibility(View.GONE);
                rvStroyDubbing.setVisibility(View.VISIBLE);
                setAdapter();
                // The list is shown even when empty, but there is then no first sentence to
                // select.
                if(childList==null||childList.size()==0)
                    return;
                // Dubbing starts by selecting and playing the first sentence clip.
                ClickStoryDubbing(0);
                isClickRecord=true;
            }
        });
        //查看播放音频监听
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
                // The video is muted while a recording plays so the two sounds do not overlap;
                // ClickStoryDubbing unmutes it again.
                if(!evvStroyDubbing.isMute())
                    evvStroyDubbing.setMute(true);
                duration = common.getMediaTotalTime();
                storyChild.setPlayVoice(true);
                mHandler.sendEmptyMessage(START_PLAYVOICE);
            }

            @Override
            public void setPlayOnCompletion() {
                mHandler.removeMessages(START_PLAYVOICE);
                storyChild.setPlayVoice(false);
                storyDubbAdapter.setData(adapterPosition,storyChild);
            }
        });
        //播放错误状态监听
        evvStroyDubbing.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerType) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState){
                    // The cached file is deleted on a playback error so a damaged file is
                    // downloaded again on the next visit.
                    case VideoView.STATE_ERROR:
                        ToastUtils.showShort(context,getString(R.string.msg_error_download_video));
                        File file = new File(videoUrl);
                        if(file.exists())
                            file.delete();
                        break;
                    case VideoView.STATE_PREPARED:
                        if(isFirst){
                            isFirst=false;
                            videoTotalTim = evvStroyDubbing.getDuration();
                            Log.d("tag",videoTotalTim+"");
                        }
                        break;
                }
            }
        });
        //播放结束状态监听
        evvStroyDubbing.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerType) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState){
                    // Loops the video only in preview mode; after dubbing starts, a clip plays
                    // once and stops.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        if(!isClickRecord)
                            evvStroyDubbing.replay(true);
                        break;
                }
            }
        });
    }


    private void setAdapter() {
        if(childList==null)
            return;
        // Adapter, layout manager and footer are built once; later calls only push the updated
        // choice flags with setNewData.
        if(storyDubbAdapter==null) {
            storyDubbAdapter = new StoryDubbAdapter(R.layout.storydubb_item, childList);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            rvStroyDubbing.setHasFixedSize(true);
            rvStroyDubbing.setNestedScrollingEnabled(false);
            rvStroyDubbing.setLayoutManager(manager);
            rvStroyDubbing.setHasFixedSize(true);
            rvStroyDubbing.setAdapter(storyDubbAdapter);
            View foot = getFooterView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The footer is the button that starts composing the final video.
                    showStoryDubbCompelete();
                }
            });
            storyDubbAdapter.addFooterView(foot);
        }else{
            storyDubbAdapter.setNewData(childList);
        }
        // Listeners are set on every call; each new one replaces the previous.
        storyDubbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                storyChild = childList.get(position);
                // Only the selected row responds, and nothing responds while recording, so
                // storyChild and adapterPosition cannot change during an evaluation.
                if(!storyChild.isChoiced())  return;
                if(isRecord) return;
                adapterPosition=position;
                switch (view.getId()){
                    case R.id.ivStoryDubbPlayRecordBtn:
                        //播放录音
                        if(!TextUtils.isEmpty(storyChild.getVoicePath()))
                        common.PlayMedia(storyChild.getVoicePath(),false);
                        break;
                    case R.id.ivStoryDubbRecordBtn:
                        // Any recording playback is stopped first so it is not captured by the
                        // microphone.
                        resetPlayStuas();
                        //评测并保存录音
                        playRecord(storyChild);
                        break;
                }
            }
        });
        storyDubbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!isClickRecord)
                    isClickRecord=true;
                ClickStoryDubbing(position);
            }
        });
    }

    private void showStoryDubbCompelete() {
        // The piece list and cut index are reset so a second tap on the footer starts from a clean
        // chain.
        audioList=new ArrayList<SDAudioInfo>();
        editVideoAudioPosition=0;
        //检查是否全部录音完成
        boolean isRecordCompelete=true;
        for(int i=0;i<childList.size();i++){
            String voicePath = childList.get(i).getVoicePath();
            if(TextUtils.isEmpty(voicePath)){
                isRecordCompelete=false;
                break;
            }
        }
        if(!isRecordCompelete){
            ToastUtils.showShort(context,getString(R.string.msg_error_no_dubbing));
            return;
        }
        DeleteEditInfo();
        // extractAudioPath is set only after the video is cached, and the file must be non-empty,
        // so the user must wait until audio extraction has finished.
        File extractVideoPathFile = extractAudioPath==null?null:new File(extractAudioPath);
        if(extractVideoPathFile!=null&&extractVideoPathFile.length()!=0) {
            getAllAudioInfo();
        }else{
            ToastUtils.showShort(context,getString(R.string.msg_data_error));
        }
    }

    private View getFooterView(View.OnClickListener listener) {
        View foot = getLayoutInflater().inflate(R.layout.storydubb_item_foot, (ViewGroup) rvStroyDubbing.getParent(), false);
        foot.setOnClickListener(listener);
        return foot;
    }

    //点击播放跟读
    private void ClickStoryDubbing(int position) {
        StoryChildList child = childList.get(position);
        if(child==null) return;
        // A row cannot be switched while its recording and evaluation are still running.
        if(isRecord){
            ToastUtils.showShort(context,getString(R.string.msg_audio_recording));
            return;
        }
        resetPlayStuas();
        if(evvStroyDubbing.isMute())
            evvStroyDubbing.setMute(false);
        for(int i=0;i<childList.size();i++){
            if(position==i){
                childList.get(i).setChoiced(true);
            }else{
                childList.get(i).setChoiced(false);
            }
        }
        PlayVideoInfo(child.getStartSecond(),child.getEndSecond());
        // Rebinds the list so the new choice flags show.
        setAdapter();
    }

    /**
     * Stops a recording that is playing, and clears its progress loop and playing flag, so the row
     * view and handler state match.
     */
    private void resetPlayStuas() {
        //停止正在播放的录音
        if(storyChild==null) return;
        if(common.isMediaPlaying()){
            common.setMediaPlayStop();
            if(storyChild.isPlayVoice()){
                storyChild.setPlayVoice(false);
            }
            if(mHandler.hasMessages(START_PLAYVOICE)){
                mHandler.removeMessages(START_PLAYVOICE);
            }
            storyDubbAdapter.setData(adapterPosition, storyChild);
        }
    }

    private void PlayVideoInfo(long startSecond, long endSecond) {
        // The player is released before each new source, otherwise the old clip or URL would keep
        // playing.
        evvStroyDubbing.release();
        if(startSecond!=-1&&endSecond!=-1) {
            MediaSource mediaSource = mHelper.getMediaSource("file://"+videoUrl);
            // Millisecond bounds become microseconds for ExoPlayer: 2000 to 5000 ms becomes
            // 2,000,000 to 5,000,000 µs.
            ClippingMediaSource clippingMediaSource = new ClippingMediaSource(mediaSource, startSecond * 1000, endSecond * 1000);
            evvStroyDubbing.setMediaSource(clippingMediaSource);
        }else{
            evvStroyDubbing.setUrl("file://"+videoUrl);
        }
        evvStroyDubbing.start();
    }

    /**
     * Starts recording and evaluation against the sentence text. The SDK start callback starts the
     * tick timer, the timer or voice detection stops recording, and the data listener saves the
     * audio and scores the final packet.
     */
    private void playRecord(final StoryChildList storyChild) {
        isRecord=true;
        if(oral==null)
            oral = new TAIOralEvaluation();
        // Clip length in milliseconds; it sets the timer limit and the voice-detection interval in
        // setParamsZL, so it must be set before setParamsZL.
        timeTotal = storyChild.getEndSecond()-storyChild.getStartSecond();
        evaText = storyChild.getEnName();
        setParamsZL();
        //开始语音评测
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError taiError) {
                // A start failure unlocks recording here; the timer below is not started.
                if (taiError.code != 0)
                {
                    ToastUtils.showShort(context,getString(R.string.read_deil_vertical_test_renew));
                    isRecord=false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(taiError.code==0) {
                            LogUtil.e("智聆评测", "开始评测中");
                            // The row's old recording is deleted before new audio is written for
                            // it.
                            String RecordPath = recordAudioPath+adapterPosition+"ise.mp3";
                            Utils.deleteDir(new File(RecordPath));
                            recordIndex=0;
                            mHandler.sendEmptyMessage(START_RECORD_TIME);
                        }
                    }
                });
            }
        });
        //开始语音评测监听
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, final TAIOralEvaluationRet
                    taiOralEvaluationRet, final TAIError taiError) {
                // Runs for every data packet on the SDK thread; audio goes to the row's file under
                // recordAudioPath, which START_PLAYVOICE_STAUS later reads.
                mediaUtils.writeRecordToSD(taiOralEvaluationData.audio,recordAudioPath,adapterPosition+"ise.mp3",true,false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("智聆评测", "语音评测结果" + taiOralEvaluationData.audio + "--" + taiOralEvaluationData.bEnd + "--"+
                                taiError.code + "--"+
                                "requestId:" + taiError.requestId);
                        // Only the final packet carries the result; earlier packets are only
                        // saved.
                        if (taiOralEvaluationData.bEnd) {
                            if (taiError.code != 0) {
                                isRecord=false;
                                return;
                            }
                            if (taiOralEvaluationRet != null) {
                                // A zero score is rejected: the row gets no new score or voice
                                // path, and recording is unlocked.
                                if((int)taiOralEvaluationRet.suggestedScore==0){
                                    isRecord=false;
                                    ToastUtils.showShort(context,getString(R.string.msg_error_testing_low_score));
                                    return;
                                }
                                setStarShow(taiOralEvaluationRet,storyChild);
                                LogUtil.e("StoryDubbingActivity", "语音评测分数" + taiOralEvaluationRet.suggestedScore);
                            }else{
                                isRecord=false;
                                ToastUtils.showShort(context,getString(R.string.msg_error_testing_result_empty));
                            }
                        }
                    }
                });
            }

            @Override
            public void onVolumeChanged(int i) {
            }

            // Voice detection ended the speech, so recording stops here even if the tick timer has
            // not reached the clip length.
            @Override
            public void onEndOfSpeech(boolean isEnd) {
                LogUtil.e("智聆评测", "结束评测");
                if (oral != null && oral.isRecording()) {
                    oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                        @Override
                        public void onResult(TAIError taiError) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData,
                                              TAIOralEvaluationRet taiOralEvaluationRet,
                                              TAIError taiError) {

            }
        });
    }

    /**
     * Runs one FFmpeg audio job. audioPostion 0 extracts the soundtrack, 1 cuts one piece and
     * continues the chain, 2 concatenates the pieces and then posts the mux.
     */
    private void AudioEdit(String[] edits,int audioPostion) {
        fftask = new FFmpegAsyncUtils();
        fftask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {}
            @Override
            public void onFFmpegSucceed(String result) {
                switch (audioPostion){
                    case 1:
                        LogUtil.e("STORYD_Edit","剪切音频成功");
                        // Each cut moves to the next piece only after the previous one succeeds,
                        // so cuts run one at a time in list order.
                        editVideoAudioPosition++;
                        mHandler.sendEmptyMessage(START_EDITAUDIO_STAUS);
                        break;
                    case 2:
                        // The overlay shown by getAllAudioInfo works as a once-only flag: if it is
                        // already hidden, the concat result is ignored.
                        if(rlLAVLoadProgressBg.getVisibility()==View.GONE) return;
                        rlLAVLoadProgressBg.setVisibility(View.GONE);
                        lavLoadProgress.cancelAnimation();
                        tvLAVLoadProgressName.setText("");
                        File file = new File(pathVoice+"mixise.mp3");
                        if(file.length()!=0){
                            mHandler.sendEmptyMessage(START_MIXAUDIOVIDEO_STAUS);
                        }
                        break;
                }
            }
            @Override
            public void onFFmpegFailed(String result) {
                // Any audio job that fails while the compose overlay is shown hides it, which also
                // stops the chain; extraction in mode 0 shows no overlay, so its failure is
                // silent.
                if(rlLAVLoadProgressBg.getVisibility()==View.GONE) return;
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                tvLAVLoadProgressName.setText("");
                LogUtil.e("STORYDUBB","录音失败："+result);
                if(TextUtils.isEmpty(result))       return;
                ToastUtils.showShort(context,getString(R.string.msg_error_handle_audio));
            }
            @Override
            public void onFFmpegProgress(Integer progress) {
                // Progress is turned into a percentage of videoTotalTim, in the same units, and
                // only logged; for example 30000 against 60000 gives 50.
                if(audioPostion==0) return;
                if(videoTotalTim==0) return;
                int tovideoProgress = (int) (progress * 100 / videoTotalTim);
                switch (audioPostion){
                    case 1:
                        LogUtil.e("STORYDUBB","录音剪切："+tovideoProgress);
                        break;
                    case 2:
                        LogUtil.e("STORYDUBB","音频合并："+tovideoProgress);
                        break;
                }
            }
            @Override
            public void onFFmpegCancel() {}
        });
        fftask.execute(edits);
    }

    /**
     * Muxes a separate audio file into a video with CreatNewMediaUtils, hiding the progress
     * overlay on both success and failure.
     */
    private void videoMix(String m4saPath, String mp4Path,String mixPath) {
        mediaUtils.SynthesisVideo(m4saPath, mp4Path,mixPath,new CreatNewMediaUtils.OnEditVideoCallBack() {
            @Override
            public void EditVideoCallBackSuccess() {
                LogUtil.e("KARAOKE_FFmpeg", "合成成功：");
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
            }

            @Override
            public void EditVideoCallBackError() {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                ToastUtils.showShort(context,getString(R.string.msg_error_compose));
            }
        });
    }

    /**
     * Runs one FFmpeg video job; videoPostion 0 extracts the silent video track, and 1 muxes it
     * with the mixed audio and moves on to the preview.
     */
    private void VideoEdit(String[] edits, int videoPostion) {
        fftaskVideo = new FFmpegAsyncUtils();
        fftaskVideo.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if(videoPostion==1){
                    // Avoids starting the animation twice if the overlay is already up.
                    if(rlLAVLoadProgressBg.getVisibility()==View.VISIBLE) return;
                    lavLoadProgress.playAnimation();
                    tvLAVLoadProgressName.setText(getString(R.string.see_and_do_video_audio_compose)+" 0%");
                    rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFFmpegSucceed(String result) {
                if(videoPostion==1) {
                    LogUtil.e("STORYDUBB", "合并音频视频成功");
                    String mixPath=pathVoice+"mix_"+pathKey+".mp4";
                    File mixPathFile = new File(mixPath);
                    // An empty output ends here without opening the preview.
                    if(mixPathFile.length()==0){
                        return;
                    }
                    ShareInfoData shareInfoData=new ShareInfoData();
                    shareInfoData.setVideoPath(mixPath);
                    shareInfoData.setModuleCode(modeCode);
                    shareInfoData.setTemplateCode(templateCode);
                    shareInfoData.setBookId(book.getBookId());
                    // Scores are summed and averaged with integer division: precise 85, 90 and 70
                    // give 245/3 = 81; childList is non-empty here because the footer only exists
                    // once rows are shown.
                    int precise=0,fluent=0,comp=0;
                    for(StoryChildList child:childList){
                        precise+=child.getPrecise();
                        fluent+=child.getFluent();
                        comp+=child.getComp();
                    }
                    precise=precise/childList.size();
                    fluent=fluent/childList.size();
                    comp=comp/childList.size();
                    shareInfoData.setPrecise(precise);
                    shareInfoData.setFluent(fluent);
                    shareInfoData.setComp(comp);
                    shareInfoData.setTitle(title);
                    Intent intent = new Intent(context, StoryDubbPreviewActivity.class);
                    intent.putExtra("StoryDubbPreviewData",shareInfoData);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    // This screen closes after the preview opens, and onDestroy then cleans up
                    // players and tasks.
                    finish();
                }
                // Hides the overlay after a successful mux; extraction in mode 0 never showed it.
                if(rlLAVLoadProgressBg.getVisibility()==View.VISIBLE) {
                    lavLoadProgress.cancelAnimation();
                    tvLAVLoadProgressName.setText("");
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFFmpegFailed(String result) {
                if(rlLAVLoadProgressBg.getVisibility()==View.VISIBLE) {
                    lavLoadProgress.cancelAnimation();
                    tvLAVLoadProgressName.setText("");
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFFmpegProgress(Integer progress) {
                if(videoPostion==0) return;
                if(videoTotalTim==0) return;
                int tovideoProgress = (int) (progress * 100 / videoTotalTim);
                switch (videoPostion){
                    case 1:
                        tvLAVLoadProgressName.setText(getString(R.string.see_and_do_video_audio_compose)+tovideoProgress+"%");
                        break;
                }
            }
            @Override
            public void onFFmpegCancel() {
            }
        });
        fftaskVideo.execute(edits);
    }

    /**
     * Builds the ordered list of pieces whose end time holds a length in ms. Example with a 20000
     * ms video and clips 2000-5000, 5500-9000 and 11000-14000: original 0 for 2000, recording 0,
     * recording 1 (the 500 ms gap is under 1000 and is left out), original 9000 for 2000,
     * recording 2, original tail 14000 for 6000.
     */
    private void getAllAudioInfo() {
        for(int i=0;i<childList.size();i++){
            StoryChildList child = childList.get(i);
            int audioTime;
            StringTUtils.creatFile(pathVoice+"cutaudio/");
            SDAudioInfo sDAudioInfo=new SDAudioInfo();
            SDAudioInfo sDAudioInfoChar= new SDAudioInfo();
            sDAudioInfoChar.setAudioPath(child.getVoicePath());
            // Start and end of -1 mark a recording that the cut chain passes over.
            sDAudioInfoChar.setStartTime(-1);
            sDAudioInfoChar.setEndTime(-1);
            // The first sentence is preceded by the original audio from 0 to its start; with a
            // single sentence, the original tail after it is also added.
            if(i==0){
                //第一个录音
                sDAudioInfo.setStartTime(0);
                sDAudioInfo.setEndTime(child.getStartSecond());
                sDAudioInfo.setAudioPath(pathVoice+"cutaudio/"+i+"videoise.mp3");
                audioList.add(sDAudioInfo);
                audioList.add(sDAudioInfoChar);
                if(childList.size()==1){
                    SDAudioInfo sDAudioInfoEnd=new SDAudioInfo();
                    sDAudioInfoEnd.setStartTime(child.getEndSecond());
                    sDAudioInfoEnd.setEndTime((int) videoTotalTim-child.getEndSecond());
                    sDAudioInfoEnd.setAudioPath(pathVoice+"cutaudio/"+i+"endvideoise.mp3");
                    audioList.add(sDAudioInfoEnd);
                }
            }else if(i==childList.size()-1){
                //最后一个录音
                StoryChildList childPoin = childList.get(i - 1);
                audioTime = child.getStartSecond() - childPoin.getEndSecond();
                // Original stretches between sentences shorter than one second are left out of the
                // mix.
                if(audioTime>=1000){
                    SDAudioInfo sDAudioInfoGap=new SDAudioInfo();
                    sDAudioInfoGap.setStartTime(childPoin.getEndSecond());
                    sDAudioInfoGap.setEndTime(audioTime);
                    sDAudioInfoGap.setAudioPath(pathVoice+"cutaudio/"+i+"gapvideoise.mp3");
                    audioList.add(sDAudioInfoGap);
                }
                // The last sentence is followed by the original audio from its end to the end of
                // the video, a length of videoTotalTim minus its end.
                sDAudioInfo.setStartTime(child.getEndSecond());
                sDAudioInfo.setEndTime((int) videoTotalTim-child.getEndSecond());
                sDAudioInfo.setAudioPath(pathVoice+"cutaudio/"+i+"videoise.mp3");
                audioList.add(sDAudioInfoChar);
                audioList.add(sDAudioInfo);
            }else{
                //非首尾录音
                StoryChildList childPoin = childList.get(i - 1);
                audioTime = child.getStartSecond() - childPoin.getEndSecond();
                if(audioTime>=1000){
                    sDAudioInfo.setStartTime(childPoin.getEndSecond());
                    sDAudioInfo.setEndTime(audioTime);
                    sDAudioInfo.setAudioPath(pathVoice+"cutaudio/"+i+"videoise.mp3");
                    audioList.add(sDAudioInfo);
                    audioList.add(sDAudioInfoChar);
                }else{
                    audioList.add(sDAudioInfoChar);
                }
            }
        }
        // Shows the compose overlay and starts the cut chain at index 0.
        if(audioList.size()!=0) {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText(getString(R.string.msg_handle_dubbing));
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(START_EDITAUDIO_STAUS);
        }
    }

    /**
     * Extracts the soundtrack and the silent video track from the cached video, each only if it is
     * not already on disk, so extraction runs once per template folder.
     */
    private void extractVideoInfo() {
        extractAudioPath=pathVoice+"extractAudio.aac";
        if(!StringTUtils.fileIsExists(extractAudioPath)) {
            String[] extractAudios = FFmpegUtil.extractAudio(videoUrl, extractAudioPath);
            AudioEdit(extractAudios,0);
        }
        extractVideoPath=pathVoice+"extractVideo.mp4";
        if(!StringTUtils.fileIsExists(extractVideoPath)) {
            String[] extractVideos = FFmpegUtil.extractVideo(videoUrl, extractVideoPath);
            VideoEdit(extractVideos,0);
        }
    }

    /**
     * Stores the scores on the row, colors each evaluated word in the sentence, and schedules
     * playback of the new recording.
     */
    private void setStarShow(TAIOralEvaluationRet oralResult,StoryChildList storyChild) {
        storyChild.setScore((int)oralResult.suggestedScore);
        // pronAccuracy is stored as it is, while fluency and completion are scaled by 100:
        // pronFluency 0.87 becomes 87; values of zero or less become 0.
        int accuracyResult =(int) oralResult.pronAccuracy>0?(int) oralResult.pronAccuracy:0;
        storyChild.setPrecise(accuracyResult);
        int fluentResult = (int) (oralResult.pronFluency * 100)>0?(int) (oralResult.pronFluency * 100):0;
        storyChild.setFluent(fluentResult);
        int compResult = (int) (oralResult.pronCompletion * 100)>0?(int) (oralResult.pronCompletion * 100):0;
        storyChild.setComp(compResult);
        String lowerCase = storyChild.getEnName().toLowerCase();
        List<TAIOralEvaluationWord> words = oralResult.words;
        SpannableString spannableString = new SpannableString(storyChild.getEnName());
        for(int i=0;i<words.size();i++){
            String word = words.get(i).word;
            // Searches the lowercased sentence, so only the first place a word appears is colored;
            // a repeated word gets its color set on that first span again.
            int wordPosi = lowerCase.indexOf(word);
            if(wordPosi==-1) continue;
            int endPosi=word.length()+wordPosi;
            int color;
            // Words under 60 accuracy get one color, over 80 another, and 60 to 80 a third.
            if(words.get(i).pronAccuracy<60){
                color= Color.parseColor("#eb0c16");
            }else if(words.get(i).pronAccuracy>80){
                color=Color.parseColor("#2fc102");
            }else{
                color=Color.parseColor("#31362b");
            }
            spannableString.setSpan(new ForegroundColorSpan(color),wordPosi,endPosi,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        storyChild.setSpannableString(spannableString);
        storyDubbAdapter.setData(adapterPosition,storyChild);
        // Playback of the recording waits 500 ms, which gives the last packets time to be written
        // before the file is checked.
        mHandler.sendEmptyMessageDelayed(START_PLAYVOICE_STAUS,500);
    }

    /**
     * Builds a fresh evaluation request for the current sentence with a new random session id;
     * oral must exist and evaText and timeTotal must be set first.
     */
    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = context;
        paramZL.sessionId = UUID.randomUUID().toString();
        //腾讯设置
        paramZL.appId = "YOUR_APP_ID";
        paramZL.soeAppId = "default";
        paramZL.secretId = "YOUR_SECRET_ID";
        paramZL.secretKey = "YOUR_SECRET_KEY";
        paramZL.token = "";
        //录音模式
        paramZL.workMode = 0;
        //评测模式
        paramZL.evalMode = 1;
        //音频存储模式
        paramZL.storageMode = 1;
        //音频格式
        paramZL.fileType = 3;
        //引擎类型
        paramZL.serverType = 0;
        //字符标记
        paramZL.textMode = 0;
        //打分系数
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        //正文内容
        paramZL.refText = StringTUtils.replaceLetter(evaText);

        // workMode is set to 0 just above, so the 5 second timeout and 5 retries are the ones that
        // apply.
        if (paramZL.workMode == 0) {
            //超时时间
            paramZL.timeout = 5;
            //重试次数
            paramZL.retryTimes = 5;
        } else {
            //超时时间
            paramZL.timeout = 20;
            //重试次数
            paramZL.retryTimes = 0;
        }
        TAIRecorderParam recorderparam = new TAIRecorderParam();
        //每包录音数据大小
        recorderparam.fragSize = 1024;
        //是否边录边传
        recorderparam.fragEnable = true;
        //是否采用声音活动检测
        recorderparam.vadEnable = true;
        //声音活动检测参数
        recorderparam.vadInterval = timeTotal+2;
        oral.setRecorderParam(recorderparam);
    }

    /**
     * Ends recording if it is still running; after the SDK confirms the stop, the base class is
     * told through UpLoadLearnByTyple(2).
     */
    private void stopRecord(){
        //调用停止录音
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    LogUtil.e("ACTION_UP", "结束语音评测" + taiError.code);
                    UpLoadLearnByTyple(2);
                }
            });
        }
    }

    /**
     * Asks before leaving; only a confirm releases players and tasks and closes the screen.
     */
    private void dialogExit() {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, false,
                getString(R.string.msg_dubbing_not_finish),new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    onDestroyUi();
                    finish();
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel));
        dialog.setPositiveButton(getString(R.string.sure_str));
        dialog.show();
    }

    /**
     * Removes cut pieces, the concatenated audio and the final mux so each compose starts from
     * scratch; the cached video and extracted tracks are kept.
     */
    private void DeleteEditInfo() {
        StringTUtils.deleteDirectory(pathVoice+"cutaudio/");
        StringTUtils.delFile(pathVoice+"mixise.mp3");
        StringTUtils.delFile(pathVoice+"mix_"+pathKey+".mp4");
    }

    /**
     * System back always asks, unlike the on-screen back button, which asks only when dubbing is
     * unfinished.
     */
    @Override
    public void onBackPressed() {
        dialogExit();
    }

    /**
     * Releases player and audio, clears every pending handler message, which also stops the timers
     * and cut chain, and cancels FFmpeg tasks; nulling the tasks keeps a second call from
     * cancelling them again.
     */
    private void onDestroyUi(){
        evvStroyDubbing.release();
        if (common != null) {
            common.DestroyUtils();
        }
        mHandler.removeCallbacksAndMessages(null);
        if(fftask!=null) {
            fftask.onCancel();
            fftask=null;
        }
        if(fftaskVideo!=null) {
            fftaskVideo.onCancel();
            fftaskVideo=null;
        }
    }

    /**
     * onDestroyUi may already have run from a back action; evaluation is also stopped here if the
     * microphone is still recording.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyUi();
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }
        // A download cut off by leaving the screen is deleted so the fragment is not later taken
        // as the cached video.
        if(isDownLoding){
            File file=new File(videoUrl);
            if(file.exists()&&file.isFile()){
                file.delete();
            }
        }
    }
}
