/*
 * Runs a karaoke screen that plays a template's audio or video track, reveals the lyrics one
 * character at a time, and can record the user singing over it. Setup reads the template data and
 * fetches the lyric file, downloading it if no local copy exists. playVideoInfo then picks the
 * track, fetches it the same way and starts the VideoView. After that, the player's state listener
 * drives the rest: preparing restarts the lyric chain on mHandler and starts recording when
 * isRecord is set, a pause tears playback down, and completion stops the recording and builds the
 * result. The take, mixed into the video for video templates, goes to KaraokePreviewActivity and
 * this screen closes.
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
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.audio.core.VoiceRecorder;
import com.belvitia.lelteacher.audio.utils.CommonUtils;
import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.CreatNewMediaUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KaraokeActivity extends BaseUploadActivity {
    /**
     * Message codes for mHandler: INIT_LYRC loads the next lyric line, UPDATE_LYRC advances the
     * highlight within a line, and UPDATE_RECORD refreshes the recording progress ring.
     */
    private static final int INIT_LYRC = 0;
    private static final int UPDATE_LYRC = 1;
    private static final int UPDATE_RECORD = 3;

    /**
     * True while a download reports progress, and cleared on success or failure; the back arrow
     * and the system back key are ignored while it is set.
     */
    private boolean isDownload = Boolean.FALSE;
    private Context context;
    private TemplateOutList out;
    private String title, saveKey, decZipToFile, newVideoPath;
    /**
     * isOriginal selects the first track URL over the second one, and isRecord marks that a take
     * is wanted or running; both start false.
     */
    private boolean isAudio, isOriginal = Boolean.FALSE, isRecord = Boolean.FALSE;

    @BindView(R.id.ivKaraokeBack)
    ImageView ivKaraokeBack;
    @BindView(R.id.tvKaraokeTitle)
    TextView tvKaraokeTitle;
    @BindView(R.id.ivKaraokeVideoThumb)
    ImageView ivKaraokeVideoThumb;
    @BindView(R.id.vvKaraokeVideo)
    VideoView vvKaraokeVideo;
    @BindView(R.id.ivKaraokePlayBtn)
    ImageView ivKaraokePlayBtn;
    @BindView(R.id.rpKaraokeProgress)
    RoundPro rpKaraokeProgress;
    @BindView(R.id.ivKaraokeSongBtn)
    ImageView ivKaraokeSongBtn;

    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;

    @BindView(R.id.lvKaraokeText)
    LrcView lvKaraokeText;
    private File lrcFile;
    private String lyrcText;
    private List<Integer> mTimeList;
    private List<String> mWords;
    //进度相关
    private int lyrcLine = 0, endIndex = 0, currentIndex = 0;
    /**
     * Used as the current line's duration in milliseconds, since it is passed straight to
     * sendEmptyMessageDelayed.
     */
    private Integer lyrcTime = 0;
    /**
     * Captured when the player is prepared; it is the denominator of the recording progress
     * percentage.
     */
    private long videoDuration;
    //多媒体相关
    private VoiceRecorder recorder;
    private CreatNewMediaUtils videoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaoke);
        // Keeps the display awake while a track plays or a take records, since neither involves
        // touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must happen before initData, which writes to the bound views right away.
        ButterKnife.bind(this);
        context = this;
        initData();
        initListener();
    }

    private void initData() {
        // Without template data, only the recorder is created, so the click handlers that query
        // recorder still have an object to call.
        if (null == queryTemplateOut) {
            recorder = new VoiceRecorder();
            return;
        }

        List<TemplateOutList> list = queryTemplateOut.getList();
        // An empty template list cannot supply track or lyric URLs, so the screen closes.
        if (null == list || list.size() == 0) {
            ToastUtils.showShort(context, "数据异常，请稍后重试！");
            finish();
            return;
        }
        out = list.get(0);
        if (null == out) {
            return;
        }
        //标题赋值
        title = queryTemplateOut.getQueryTempTitle();
        //保存目录名称
        saveKey = queryTemplateOut.getKeyPath();
        if (!TextUtils.isEmpty(title)) {
            tvKaraokeTitle.setText(title);
        }

        //是否为音频
        if (TextUtils.isEmpty(out.getAudioUrl())) {
            isAudio = false;
        } else {
            isAudio = true;
        }
        if (isAudio) {
            //音频
            ivKaraokeVideoThumb.setVisibility(View.VISIBLE);
            vvKaraokeVideo.setVisibility(View.GONE);
            //加载背景图
            Glide.with(context).load(out.getBgImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.karaokezhanweitu).error(R.mipmap.karaokezhanweitu).into(ivKaraokeVideoThumb);
        } else {
            //视频
            ivKaraokeVideoThumb.setVisibility(View.VISIBLE);
            //占位图，影片准备好后隐藏
            ivKaraokeVideoThumb.setImageResource(R.mipmap.karaokezhanweitu);
        }
        vvKaraokeVideo.setScreenScaleType(3);
        vvKaraokeVideo.addOnStateChangeListener(mOnStateChangeListener);

        // The default size and color style the lyric text as a whole, and the current size and
        // color are used for the highlighted range passed through updateSpanPosition.
        lvKaraokeText.setDefaultSize(14, true);
        lvKaraokeText.setCurrentSize(14, true);
        lvKaraokeText.setDefaultColor(Color.parseColor("#c28e6e"));
        lvKaraokeText.setCurrentColor(Color.parseColor("#a873ef"));
        // Empty lists make loadLrcFile parse the file on the first play.
        mTimeList = new ArrayList<>();
        mWords = new ArrayList<>();
        // All downloaded and generated files for this template live under this directory. Names
        // are joined to it with "/", so the lyric, track and mix_ files sit side by side.
        decZipToFile = lelConsts.ONLINELESSON_FILE(context) + saveKey + File.separator + "karaoke";

        //进入界面加载歌词文件
        getLrcText();

        // This recorder replaces nothing from the early return above, because that path never
        // reaches this line.
        recorder = new VoiceRecorder();
        videoUtils = new CreatNewMediaUtils();
    }

    private void initListener() {
        // Back arrow: same behaviour as onBackPressed, ignored during a download, otherwise a
        // confirm dialog that also stops any take.
        ivKaraokeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownload) {
                    return;
                }
                if (isRecord) {
                    dialogCloseRecord(Boolean.TRUE, "是否停止录音并退出", "退出");
                } else {
                    dialogCloseRecord(Boolean.TRUE, "是否退出", "退出");
                }
            }
        });
        // Switching between the two tracks is refused while a take is active, because restarting
        // playback would cut the recording's timing.
        ivKaraokePlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecord) {
                    ToastUtils.showShort(context, "您正在录音，不能切换哦！");
                    return;
                }
                // A recorder still running without isRecord is thrown away before switching.
                if (recorder.isRecording()) {
                    recorder.discardRecording();
                }
                // Toggling isOriginal changes which URL playVideoInfo chooses; calling it restarts
                // the lyrics from the first line.
                if (isOriginal) {
                    ivKaraokePlayBtn.setImageResource(R.mipmap.karaoke_yuanying);
                    isOriginal = Boolean.FALSE;
                } else {
                    ivKaraokePlayBtn.setImageResource(R.mipmap.karaoke_chang);
                    isOriginal = Boolean.TRUE;
                }
                playVideoInfo();
            }
        });
        // The microphone button stops a running take through a dialog. Otherwise it sets isRecord
        // before restarting playback, so the recording starts only once the player reaches
        // STATE_PREPARED and lines up with the track's start.
        ivKaraokeSongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecord) {
                    dialogCloseRecord(Boolean.FALSE, "是否停止录音", "停止");
                } else {
                    isRecord = Boolean.TRUE;
                    playVideoInfo();
                    resetRecordUi();
                }
            }
        });
    }

    //获取歌词文件
    private void getLrcText() {
        String name;
        name = out.getLyricUrl();
        // The local name is the URL's last path segment; for example, ".../songs/a.lrc" gives
        // "a.lrc". A URL with no "/" gives lastIndexOf -1, so the whole string is used.
        String fileName = name.substring(name.lastIndexOf("/") + 1, name.length());
        String lrcFilePath = decZipToFile + "/" + fileName;
        // A lyric file already on disk is reused and playback starts immediately; otherwise a
        // loading animation covers the screen until the download finishes.
        if (StringTUtils.fileIsExists(lrcFilePath)) {
            lrcFile = new File(lrcFilePath);
            //播放音频
            playVideoInfo();
        } else {
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
            lavLoadProgress.playAnimation();
            // Playback waits for the lyric download. If it fails, a message is shown and the
            // screen closes.
            request.download(out.getLyricUrl(), decZipToFile, fileName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // The callbacks clear isDownload so that back navigation works again after the
                    // lyric download.
                    isDownload = Boolean.FALSE;
                    lavLoadProgress.cancelAnimation();
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    lrcFile = file;
                    //播放音频
                    playVideoInfo();
                }

                @Override
                public void onDownloading(int progress) {
                    isDownload = Boolean.TRUE;
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    isDownload = Boolean.FALSE;
                    lavLoadProgress.cancelAnimation();
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    ToastUtils.showShort(context, "加载歌词失败，请稍后重试！");
                    finish();
                }
            });
        }
    }

    //播放影片和设置VideoView封面
    private void playVideoInfo() {
        // Each play path depends on the lyric file, so a missing one ends the screen rather than
        // playing without lyrics.
        if (null == lrcFile) {
            ToastUtils.showShort(context, "加载歌词失败，请稍后重试！");
            finish();
            return;
        }

        //清空歌词并移除待处理消息
        resetMessageHandler();

        //先加载歌词
        loadLrcFile();

        //文件下载
        if (vvKaraokeVideo.isPlaying()) {
            vvKaraokeVideo.release();
        }
        String name, netVideoUrl;
        // When the first track is not selected, the second URL is used if it exists; otherwise the
        // code falls back to the first one. The audio and video branches follow the same rule with
        // their own URL pairs.
        if (isAudio) {
            if (isOriginal) {
                name = out.getAudioUrl();
                netVideoUrl = out.getAudioUrl();
            } else {
                if (TextUtils.isEmpty(out.getSecondAudioUrl())) {
                    name = out.getAudioUrl();
                    netVideoUrl = out.getAudioUrl();
                } else {
                    name = out.getSecondAudioUrl();
                    netVideoUrl = out.getSecondAudioUrl();
                }
            }
        } else {
            if (isOriginal) {
                name = out.getVideoUrl();
                netVideoUrl = out.getVideoUrl();
            } else {
                if (TextUtils.isEmpty(out.getSecondVideoUrl())) {
                    name = out.getVideoUrl();
                    netVideoUrl = out.getVideoUrl();
                } else {
                    name = out.getSecondVideoUrl();
                    netVideoUrl = out.getSecondVideoUrl();
                }
            }
        }
        String fileName = name.substring(name.lastIndexOf("/") + 1, name.length());
        String filePath = decZipToFile + "/" + fileName;
        if (StringTUtils.fileIsExists(filePath)) {
            vvKaraokeVideo.setUrl("file://" + (filePath));
            vvKaraokeVideo.start();
        } else {
            DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 0);
            request.download(netVideoUrl, decZipToFile, fileName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    isDownload = Boolean.FALSE;
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                    // A zero-length download is not handed to the player, so nothing plays and the
                    // progress panel just closes.
                    if (file.length() != 0) {
                        vvKaraokeVideo.setUrl("file://" + (file.getAbsolutePath()));
                        vvKaraokeVideo.start();
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    isDownload = Boolean.TRUE;
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, progress, 1);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    //如果下载失败，则删除本地未下载完成的文件
                    File filePath = new File(decZipToFile + "/" + fileName);
                    if (filePath.exists() && filePath.isFile()) {
                        filePath.delete();
                    }
                    isDownload = Boolean.FALSE;
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                }
            });
        }
    }

    //加载歌词文件
    private void loadLrcFile() {
        // If the parse returned an empty word list, this check will reparse the file on every
        // play.
        if (mWords.size() == 0) {
            LrcHandle lrcHandle = new LrcHandle();
            lrcHandle.readLRC(lrcFile.getAbsolutePath());
            mWords = lrcHandle.getWords();
            mTimeList = lrcHandle.getTime();
        }
    }

    //播放状态监听
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                // On prepare, the lyric position resets to the first line, so every play or replay
                // starts the lyrics in step with the track.
                case VideoView.STATE_PREPARED:
                    if (!isAudio) {
                        ivKaraokeVideoThumb.setVisibility(View.GONE);
                    }
                    lyrcLine = 0;
                    currentIndex = 0;
                    videoDuration = vvKaraokeVideo.getDuration();
                    mHandler.sendEmptyMessage(INIT_LYRC);
                    // A take starts here, not in the button handler, so the recording and the
                    // track begin together.
                    if (isRecord) {
                        bigainRecord();
                    }
                    break;
                case VideoView.STATE_PLAYING:
                    lvKaraokeText.setVisibility(View.VISIBLE);
                    break;
                // A pause releases the player and discards any running take, so a paused session
                // cannot be resumed.
                case VideoView.STATE_PAUSED:
                    onDestroyAllMedia();
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // Completion runs completedRecord whether or not a take was active; a
                    // non-positive length from the recorder ends it there.
                    vvKaraokeVideo.release();
                    completedRecord();
                    break;
            }
        }
    };

    //开始录音
    private void bigainRecord() {
        // This starts the progress ring loop, which re-posts itself only while isRecord is set and
        // the player is playing.
        mHandler.sendEmptyMessage(UPDATE_RECORD);
        if (!CommonUtils.isSdcardExist()) {
            ToastUtils.showShort(context, "录制语音需要足够内存支持！");
            return;
        }
        try {
            if (null != recorder) {
                // The take is named from saveKey, so each template keeps its own recording file.
                recorder.isCustomNamingFile(Boolean.TRUE, saveKey + "_Record");
                recorder.startRecording(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly started recording is thrown away on failure, so no broken file is used
            // later.
            if (recorder.isRecording()) {
                recorder.discardRecording();
            }
            ToastUtils.showShort(context, "录制失败，请检查权限后重试！");
        }
    }

    //完成录音
    private void completedRecord() {
        // Recording state and the UI are reset before the result is handled, so every return path
        // below leaves the buttons idle.
        isRecord = Boolean.FALSE;
        resetMessageHandler();
        resetRecordUi();

        //录音完成，401表示未取得录音权限
        int length = recorder.stopRecodings();
        // The recorder uses 401 as its no-permission result; it must be checked before the generic
        // length check, because it is also a positive value.
        if (length == 401) {
            ToastUtils.showShort(context, "录音未取得权限");
            return;
        }
        if (length <= 0) {
            return;
        }
        String VoiceFile = recorder.getVoiceFilePath();
        String url;
        if (isAudio) {
            url = out.getAudioUrl();
        } else if (TextUtils.isEmpty(out.getSecondVideoUrl())) {
            url = out.getVideoUrl();
        } else {
            url = out.getSecondVideoUrl();
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        //生成的文件地址
        newVideoPath = decZipToFile + "/" + "mix_" + fileName;
        //下载下来的原音频
        String videoPath = decZipToFile + "/" + fileName;
        File file = new File(newVideoPath);
        // An old mix_ output is deleted so that the new synthesis does not meet an existing file.
        if (file.exists() && file.isFile()) {
            file.delete();
        }

        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText("音视频处理中...");
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);

        // For audio templates no mixing happens. The raw voice file becomes the preview path if it
        // is non-empty, and the loading overlay stays up because intoPreview closes this screen.
        if (isAudio) {
            File file1 = new File(VoiceFile);
            if (file1.length() != 0) {
                LogUtil.e("KaraokeActivity_TAG", "录音地址：" + VoiceFile);
                newVideoPath = VoiceFile;
                //进入预览界面
                intoPreview();
            } else {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                ToastUtils.showShort(context, "合成失败，请重试！");
            }
        } else {
            // Video templates combine the downloaded track with the voice file into newVideoPath.
            // The overlay stays until one of the callbacks hides it.
            videoUtils.SynthesisVideo(videoPath, VoiceFile, newVideoPath, new CreatNewMediaUtils.OnEditVideoCallBack() {
                @Override
                public void EditVideoCallBackSuccess() {
                    LogUtil.e("KARAOKE_FFmpeg", "合成成功：");
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    lavLoadProgress.cancelAnimation();
                    //进入预览界面
                    intoPreview();
                }

                @Override
                public void EditVideoCallBackError() {
                    rlLAVLoadProgressBg.setVisibility(View.GONE);
                    lavLoadProgress.cancelAnimation();
                    ToastUtils.showShort(context, "合成失败");
                }
            });
        }

    }

    //弹出停止录音弹出框
    private void dialogCloseRecord(final boolean isExit, String title, String btnLeft) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, title, Boolean.FALSE, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (isExit) {
                        onDestroyAllMedia();
                        finish();
                    } else {
                        isRecord = Boolean.FALSE;
                        resetMessageHandler();
                        resetRecordUi();
                        // Only a recorder that is actually running is discarded, which avoids
                        // calling it while it is idle.
                        if (recorder.isRecording()) {
                            recorder.discardRecordings();
                        }

                        if (vvKaraokeVideo.isPlaying()) {
                            vvKaraokeVideo.release();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton(btnLeft);
        dialog.show();
    }

    //进入预览
    private void intoPreview() {
        //分享所需信息组装，作为参数进行传递
        ShareInfoData data = new ShareInfoData();
        data.setModuleCode(modeCode);
        data.setVideoPath(newVideoPath);
        data.setTemplateCode(templateCode);
        data.setBookId(book.getBookId());
        data.setTitle(title);
        data.setImgUrl(out.getBgImg());
        Intent intent = new Intent(context, KaraokePreviewActivity.class);
        intent.putExtra("KaraokePreviewData", data);
        startActivity(intent);
        finish();
    }

    // 更新显示歌词和录音进度
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_LYRC: {//加载新歌词
                    // An empty line shows nothing and waits its full duration before the next
                    // line. Once every line is used, the chain stops and the text is cleared.
                    if (lyrcLine < mTimeList.size()) {
                        lyrcText = mWords.get(lyrcLine).trim();
                        lyrcTime = mTimeList.get(lyrcLine);
                        if (TextUtils.isEmpty(lyrcText)) {
                            lyrcLine++;
                            mHandler.sendEmptyMessageDelayed(INIT_LYRC, lyrcTime);
                        } else {
                            endIndex = lyrcText.length();
                            mHandler.sendEmptyMessage(UPDATE_LYRC);
                        }
                    } else {
                        mHandler.removeMessages(INIT_LYRC);
                        lvKaraokeText.setText("");
                    }
                    break;
                }

                case UPDATE_LYRC: {//更新歌词
                    //赋值歌词
                    lvKaraokeText.setText(lyrcText + "");
                    lvKaraokeText.updateSpanPosition(0, endIndex, currentIndex);
                    // The line's duration is split evenly over its characters. For example, 3000
                    // ms over "hello" (length 5) steps every 600 ms; after the index reaches 5,
                    // the next line loads at once. Integer division rounds down, so 3000 ms over 7
                    // characters gives 428 ms steps.
                    if (currentIndex < endIndex) {   //判断结束字符，一个字一个字的显示
                        mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, lyrcTime / endIndex);
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                        lyrcLine++;
                        mHandler.sendEmptyMessage(INIT_LYRC);
                        mHandler.removeMessages(UPDATE_LYRC);
                    }
                    break;
                }

                case UPDATE_RECORD: {
                    if (isRecord && vvKaraokeVideo.isPlaying()) {
                        // The progress is a percentage plus one. For example, position 30000 of
                        // 60000 gives 30000*100/60000+1 = 51.
                        int progress = (int) (vvKaraokeVideo.getCurrentPosition() * 100 / videoDuration + 1);
                        rpKaraokeProgress.setProgress(progress);
                        mHandler.sendEmptyMessageDelayed(UPDATE_RECORD, 500);
                    }
                    break;
                }
            }
        }
    };

    //重置录音按钮状态和进度条
    private void resetRecordUi() {
        // The ring and the microphone icon always mirror isRecord, so callers change isRecord
        // first and then call this method.
        if (isRecord) {
            rpKaraokeProgress.setVisibility(View.VISIBLE);
            ivKaraokeSongBtn.setImageResource(R.mipmap.karaoke_luyingzhong);
        } else {
            rpKaraokeProgress.setVisibility(View.GONE);
            ivKaraokeSongBtn.setImageResource(R.mipmap.karaoke_huatong);
        }
    }

    //关闭handler的事件并清空歌词
    private void resetMessageHandler() {
        // Clearing the text here means every restart or stop also blanks the lyric line on screen.
        if (null == mHandler) {
            return;
        }
        lvKaraokeText.setText("");
        mHandler.removeMessages(UPDATE_LYRC);
        mHandler.removeMessages(INIT_LYRC);
        mHandler.removeMessages(UPDATE_RECORD);
    }

    //当前页面或者播放器其他异常情况退出释放播放器
    private void onDestroyAllMedia() {
        // This is the common teardown for pause, exit and playback errors: messages are cleared,
        // the player is paused if needed and always released, and a running take is discarded with
        // isRecord reset.
        resetMessageHandler();
        if (null != vvKaraokeVideo) {
            if (vvKaraokeVideo.isPlaying()) {
                vvKaraokeVideo.pause();
            }
            vvKaraokeVideo.release();
        }
        if (recorder.isRecording()) {
            recorder.discardRecordings();
            isRecord = Boolean.FALSE;
            resetRecordUi();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during a download, so the screen cannot close mid-download; otherwise it
        // always asks before leaving.
        if (isDownload) {
            return;
        }
        if (isRecord) {
            dialogCloseRecord(Boolean.TRUE, "是否停止录音并退出", "退出");
        } else {
            dialogCloseRecord(Boolean.TRUE, "是否退出", "退出");
        }
    }

}
