/*
 * Plays a picture book unpacked from a zip. Each page image sits in a ViewPager, and one shared
 * voice track plays through the video view, with each page covering a time span taken from the SRT
 * subtitle entries the page lists. A Handler polls the playback position every 50 ms and turns the
 * page once the page end is passed; pages whose start time is -1 wait 2.5 s instead. Record mode
 * reuses the same paging but stops at each page end, and lets the user read the page text aloud
 * for oral evaluation, with a countdown ring, volume lines and a score panel. The flags
 * isFirstPlay, isRecord, scal, isPlayRcordAudio and isFocueRecord coordinate these paths, and all
 * of them run on the main thread.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.bean.student.PBDetail;
import com.belvitia.lelteacher.bean.student.PBDetailInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ZipPathInfo;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.spark.SRTReader;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.subtitle.runtime.AppTaskExecutor;
import com.belvitia.lelteacher.utils.subtitle.widget.SimpleSubtitleView;
import com.belvitia.lelteacher.utils.video_view.IjkVideoView;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.image.TouchImageView;
import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;
import com.youth.banner.transformer.StackTransformer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 绘本内容播放
 */
public class PicbookDetailActivity extends BaseActivity {
    //============================播放界面
    @BindView(R.id.ivPicBDeatalBack)
    ImageView ivPicBDeatalBack;
    @BindView(R.id.ivPicBDBtnsLrc)
    ImageView ivPicBDBtnsLrc;
    @BindView(R.id.ivPicBDBtnHelp)
    ImageView ivPicBDBtnHelp;
    @BindView(R.id.ivPicBDBtnScal)
    ImageView ivPicBDBtnScal;
    @BindView(R.id.ssvPicBDetailLrc)
    SimpleSubtitleView ssvPicBDetailLrc;
    //----------  功能按钮
    @BindView(R.id.ivPlayAudioBtn)
    ImageView ivPlayAudioBtn;
    @BindView(R.id.tvPicBDetailNumb)
    TextView tvPicBDetailNumb;
    @BindView(R.id.llPicBDFirstBtns)
    LinearLayout llPicBDFirstBtns;
    @BindView(R.id.ivPicBDBtnRec)
    ImageView ivPicBDBtnRec;
    //============================主要播放界面
    //----------  播放界面内容
    @BindView(R.id.vpPicBDetail)
    NoScrollViewPage vpPicBDetail;
    //----------  录音界面
    @BindView(R.id.llPicBDRecordBtn)
    LinearLayout llPicBDRecordBtn;
    @BindView(R.id.ivPicBDRBtnLrc)
    ImageView ivPicBDRBtnLrc;
    @BindView(R.id.stvPicBDRecord)
    StrokeTextView stvPicBDRecord;
    @BindView(R.id.stvPicBDPlayAudio)
    StrokeTextView stvPicBDPlayAudio;
    @BindView(R.id.stvPicBDPlayRecord)
    StrokeTextView stvPicBDPlayRecord;
    @BindView(R.id.rlPicBDRecodingbg)
    RelativeLayout rlPicBDRecodingbg;
    //----------------录音中节目内容
    @BindView(R.id.tvPicBDRecodingContent)
    TextView tvPicBDRecodingContent;
    @BindView(R.id.vlvPicBDline1)
    VoiceLineView vlvPicBDline1;
    @BindView(R.id.vlvPicBDline2)
    VoiceLineView vlvPicBDline2;
    @BindView(R.id.rpPicBDRecordingBtn)
    RoundPro rpPicBDRecordingBtn;
    //----------------评测结果内容
    @BindView(R.id.rlPicBDResult)
    RelativeLayout rlPicBDResult;
    @BindView(R.id.stvPicBDResScore)
    StrokeTextView stvPicBDResScore;
    @BindView(R.id.xcpPicBDResprecise)
    XCRoundProgressBar xcpPicBDResprecise;
    @BindView(R.id.xcpPicBDResfluent)
    XCRoundProgressBar xcpPicBDResfluent;
    @BindView(R.id.xcpPicBDRescomp)
    XCRoundProgressBar xcpPicBDRescomp;
    @BindView(R.id.tvPicBDResScoreTip)
    TextView tvPicBDResScoreTip;
    @BindView(R.id.ivPicBDHelpKnow)
    ImageView ivPicBDHelpKnow;
    @BindView(R.id.rlPicBDHelpBg)
    LinearLayout rlPicBDHelpBg;
    @BindView(R.id.vvPicBDPlay)
    IjkVideoView vvPicBDPlay;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;

    /**
     * Read from the "moduleCode" intent extra; its download path names the zip that holds the
     * book.
     */
    private QueryTemplateOut queryTemplateOut;
    private PbdetailPager pagerAdapter;
    /**
     * Pages parsed from the book JSON. Each item also carries its pre-inflated view, its time
     * span, its words and the path of the user's recording.
     */
    private List<PBDetailInfo> list;
    /**
     * Index of the current page, shared by the pager listener, the handler callbacks and the
     * recording code. Switching mode resets it to 0.
     */
    private int position;
    private MHandler mHandler;
    /**
     * Handler message codes; PROGRESS_LIST, START_RECORD_TIME and DELAY_TIME (0, 1, 2) must stay
     * distinct.
     */
    private static final int PROGRESS_LIST = 0;
    private static final int START_RECORD_TIME = 1;
    /**
     * Milliseconds of recording elapsed, raised by 100 on each countdown tick.
     */
    private int recordPro;
    private Context context;
    private TAIOralEvaluation oral;
    private TAIOralEvaluationParam paramZL;

    /**
     * Length in ms of the current page's span in the voice track. It sets both the record
     * countdown and the end-point detection window.
     */
    private int timeTotal;
    /**
     * Directory the zip was unpacked into; the image, subtitle and voice file names are resolved
     * against it.
     */
    private String filePath;
    private PBDetail pbDetail;
    /**
     * Subtitle text of the current page. It is shown while recording and sent as the reference
     * text.
     */
    private String wordEng = "";
    /**
     * When true, the next playback start releases the player and reloads the whole track. The
     * PREPARED state then seeks to the page start and clears the flag.
     */
    private boolean isFirstPlay = true;
    /**
     * True while the record button bar is shown. Polling then pauses at the page end instead of
     * turning the page.
     */
    private boolean isRecord;
    private boolean scal = false;
    /**
     * Base folder for recordings; files go to its recordPtah subfolder.
     */
    private String localPath;
    private static final int DELAY_TIME = 2;
    private ZipPathInfo info;
    private AudioPlayBackground playBgMusic;
    /**
     * Set when a recording is cut short on teardown, so late evaluator callbacks leave the UI
     * alone.
     */
    private boolean isFocueRecord;
    /**
     * True while the user's own recording plays, so the PREPARED handling skips the book's seek
     * and subtitle setup.
     */
    private boolean isPlayRcordAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picbook_detail);
        // Views must be bound before initData, because setDataDetail already changes their
        // visibility.
        ButterKnife.bind(this);
        context = this;
        initData();
        // Runs even when initData returned early. It depends on mHandler, which initData creates
        // first.
        setListener();
    }

    private void setListener() {
        LogUtil.e("Thread","Thread:"+Thread.currentThread().getName());
        //内容播放切换监听
        vpPicBDetail.setNoScroll(false);
        vpPicBDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with the pager so the handler and the click code act on
                // the shown page.
                PicbookDetailActivity.this.position = position;
                LogUtil.e("vvPicBDPlay_count", "次数vp:" + PicbookDetailActivity.this.position);
                // In record mode every page change reloads the track, so PREPARED seeks to the new
                // page's start and recomputes timeTotal.
                if (isRecord) {
                    isFirstPlay = true;
                }
                setPageDataplayAudio();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vvPicBDPlay.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Only PLAYING and PAUSED are mirrored into the play button's selected state;
                // ERROR only shows a toast.
                switch (playState) {
                    case VideoView.STATE_ERROR:
                        ToastUtils.showShort(context, getString(R.string.msg_error_download_video));
                        break;
                    case VideoView.STATE_PLAYING:
                        ivPlayAudioBtn.setSelected(true);
                        break;
                    case VideoView.STATE_PAUSED:
                        ivPlayAudioBtn.setSelected(false);
                        break;
                    case VideoView.STATE_PREPARED:
                        if (isPlayRcordAudio) {
                            break;
                        }
                        // Runs only on the first prepare after a reload. It binds subtitles,
                        // starts polling and seeks to the page start. For example, start 12000 and
                        // end 18500 seek to 12000 and give a timeTotal of 6500.
                        if (isFirstPlay) {
                            ivPlayAudioBtn.setSelected(true);
                            ssvPicBDetailLrc.setSubtitlePath(filePath + "/" + pbDetail.getLrcName());
                            isFirstPlay = false;
                            mHandler.sendEmptyMessage(PROGRESS_LIST);
                            long startTime = list.get(position).getStartTime();
                            vvPicBDPlay.seekTo(startTime);
                            timeTotal = (int) (list.get(position).getEndTime() - list.get(position).getStartTime());
                        }
                        break;
                }
            }
        });
    }


    private void initData() {
        // Without this extra the method returns before the list is created.
        mHandler = new MHandler(this);
        // With no extra, the list stays null and the screen stays empty.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        list = new ArrayList<>();
        localPath = lelConsts.BOOKDOWNLOAD_PATH + "LELStudentUnit/demoBook/";
        playBgMusic = new AudioPlayBackground(context);
        setDataDetail();//设置数据和view
    }

    private void setDataDetail() {

        // Returns the unpack directory and the JSON text. On null, the file at the download path
        // is deleted and the activity closes.
        info = StringTUtils.OpenZipAndJsonGey(context, queryTemplateOut.getDownLoadPtah());
        if (info == null) {
            new File(queryTemplateOut.getDownLoadPtah()).delete();
            finish();
            return;
        }
        // Each later failure only shows a toast and leaves the pager without an adapter.
        if (TextUtils.isEmpty(info.getJson())) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        filePath = info.getPath();
        pbDetail = JSONObject.parseObject(info.getJson(), PBDetail.class);
        if (pbDetail == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        if (pbDetail.getShowLists() == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        list.addAll(pbDetail.getShowLists());
        for (int i = 0; i < list.size(); i++) {
            // This local variable shadows the ZipPathInfo field of the same name.
            PBDetailInfo info = list.get(i);
            if (info != null) {
                //处理图片，拼接图片路径
                info.setImgName(filePath + "/" + info.getImgName());
                //处理字幕
                String strPositions = info.getLyrPositions();
                // lyrPositions holds comma-separated 1-based subtitle entry indexes. For example,
                // "3,4,5" becomes ["3","4","5"] and "7" becomes ["7"]. Arrays.asList yields a
                // fixed-size list.
                if (!TextUtils.isEmpty(strPositions)) {
                    List<String> strings;
                    if (strPositions.contains(",")) {
                        String[] pName = strPositions.split(",");
                        strings = Arrays.asList(pName);
                    } else {
                        strings = new ArrayList<>();
                        strings.add(strPositions);
                    }
                    list.get(i).setOrderList(strings);
                }
            }
        }
        // With no subtitle file, the subtitle and record buttons are hidden and the pages are
        // built at once. Otherwise page building waits for the subtitle parse.
        if (TextUtils.isEmpty(pbDetail.getLrcName())) {
            ivPicBDBtnsLrc.setVisibility(View.GONE);
            ivPicBDBtnRec.setVisibility(View.GONE);
            ssvPicBDetailLrc.setVisibility(View.GONE);
            setPlayData();
        } else {
            getLrcInfo();  //查询字幕信息
        }
    }

    private void getLrcInfo() {
        File file = new File(filePath + "/" + pbDetail.getLrcName());
        // A non-empty subtitle file preselects both subtitle toggles.
        if (file.length() != 0) {
            ivPicBDBtnsLrc.setSelected(true);
            ivPicBDRBtnLrc.setSelected(true);
        }
        // SRT parsing runs on a background executor. Its results are applied on the main thread,
        // because they change the list and lead to view setup.
        AppTaskExecutor.deskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<Lrc> lrcList = SRTReader.read(file);
                AppTaskExecutor.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // If the reader returns null, setPlayData never runs and no pages appear.
                        if (lrcList != null) {
                            for (int i = 0; i < list.size(); i++) {
                                PBDetailInfo info = list.get(i);
                                if (info != null) {
                                    StringBuilder writers = new StringBuilder();
                                    List<String> strings = info.getOrderList();
                                    if (strings != null) {
                                        for (int j = 0; j < strings.size(); j++) {
                                            if (!TextUtils.isEmpty(strings.get(j))) {
                                                // The index is 1-based, which is why entries are
                                                // read at position - 1.
                                                int position = Integer.parseInt(strings.get(j));
                                                // Indexes past the last entry are skipped and add
                                                // neither time nor text.
                                                if (position <= lrcList.size()) {
                                                    // Only the first index sets the page start and only
                                                    // the last sets the page end. A page with a single
                                                    // index gets both from that index.
                                                    if (j == 0) {
                                                        //开始时间
                                                        info.setStartTime(lrcList.get(position - 1).getTime());
                                                    }
                                                    if (j == strings.size() - 1) {
                                                        //结束时间
                                                        info.setEndTime(lrcList.get(position - 1).getEndtime());
                                                    }
                                                    // For example, "3,4,5" makes the page text entries
                                                    // 3, 4 and 5, each followed by a newline.
                                                    writers.append(lrcList.get(position - 1).getText() + "\n");
                                                }
                                            }
                                        }
                                        info.setWords(writers.toString());
                                    }
                                }
                            }
                            setPlayData();
                        }
                    }
                });
            }
        });
    }

    //设置view和viewpager
    private void setPlayData() {
        // One view is inflated per page and kept on its item. The adapter then adds and removes
        // these same views instead of creating new ones.
        for (int i = 0; i < list.size(); i++) {
            View contentView = getLayoutInflater().inflate(R.layout.pbditem_photo, null);
            TouchImageView imageView = (TouchImageView) contentView.findViewById(R.id.ivpbditem);
            // Disabled so the image ignores touch until the zoom button enables it.
            imageView.setEnabled(false);
            Uri imgUri = Uri.parse(list.get(i).getImgName());
            if (imgUri != null) {
                imageView.setImageURI(imgUri);
            }

            list.get(i).setView(contentView);
        }
        // Starts at page 0 and calls setPageDataplayAudio directly to begin playback for that
        // page.
        position = 0;
        pagerAdapter = new PbdetailPager();
        vpPicBDetail.setAdapter(pagerAdapter);
       vpPicBDetail.setPageTransformer(true, new StackTransformer());
        vpPicBDetail.setCurrentItem(position);
        setPageDataplayAudio();
    }

    //设置页面内容播放数据
    private void setPageDataplayAudio() {
        isPlayRcordAudio = false;
        // For example, the first of 12 pages shows "1 / 12".
        tvPicBDetailNumb.setText((position + 1) + " / " + list.size());
        wordEng = list.get(position).getWords();
        // A book without a voice file hides the play button and gets no playback and no automatic
        // page turning.
        if (TextUtils.isEmpty(pbDetail.getVoiceName())) {
            ivPlayAudioBtn.setVisibility(View.INVISIBLE);
            return;
        }
        // Clears the timers left from the previous page so a stale tick cannot turn or pause this
        // page.
        if (mHandler.hasMessages(PROGRESS_LIST)) {
            mHandler.removeMessages(PROGRESS_LIST);
        }
        if (mHandler.hasMessages(DELAY_TIME)) {
            mHandler.removeMessages(DELAY_TIME);
        }
        // Reload path: the subtitles are bound to the fresh player and the track starts from its
        // beginning. The seek to the page start happens in the PREPARED state.
        if (isFirstPlay) {
            vvPicBDPlay.release();
            ssvPicBDetailLrc.bindToMediaPlayer(vvPicBDPlay, false);
            vvPicBDPlay.setUrl("file://" + filePath + "/" + pbDetail.getVoiceName());
            vvPicBDPlay.start();
        } else {
            // Otherwise the track is already loaded, so playback only jumps to this page's start.
            long startTime = list.get(position).getStartTime();
            // A start time of -1 schedules DELAY_TIME for 2500 ms (500 * 5), pauses audio and
            // hides subtitles if playing, and skips polling.
            if (startTime == -1) {
                mHandler.sendEmptyMessageDelayed(DELAY_TIME, 500 * 5);
                if (vvPicBDPlay.isPlaying()) {
                    vvPicBDPlay.pause();
                    ssvPicBDetailLrc.setVisibility(View.GONE);
                }
                return;
            }
            if (ssvPicBDetailLrc.getVisibility() == View.GONE) {
                ssvPicBDetailLrc.setVisibility(View.VISIBLE);
            }
            vvPicBDPlay.resume();
            vvPicBDPlay.seekTo(startTime);
            ssvPicBDetailLrc.resume();
            // Only record mode needs timeTotal, for its countdown and end-point window.
            if (isRecord) {
                timeTotal = (int) (list.get(position).getEndTime() - list.get(position).getStartTime());
            }
            mHandler.sendEmptyMessage(PROGRESS_LIST);
        }
    }

    @OnClick({R.id.ivPicBDeatalBack, R.id.ivPlayAudioBtn, R.id.ivPicBDBtnHelp, R.id.ivPicBDBtnScal, R.id.ivPicBDBtnsLrc, R.id.ivPicBDBtnRec, R.id.ivPicBDRBtnLrc, R.id.stvPicBDRecord, R.id.rpPicBDRecordingBtn, R.id.stvPicBDPlayAudio, R.id.stvPicBDPlayRecord, R.id.rlPicBDResult, R.id.ivPicBDHelpKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPicBDeatalBack:
                // Back from record mode returns to the normal bar and restarts at page 0.
                // Otherwise it leaves the activity.
                if (llPicBDRecordBtn.getVisibility() == View.VISIBLE) {
                    isRecord = false;
                    ChangeRecordUi();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.ivPicBDHelpKnow:
                rlPicBDHelpBg.setVisibility(View.GONE);
                break;
            case R.id.stvPicBDRecord:
                // The book track is paused so it does not play over the microphone.
                if (vvPicBDPlay.isPlaying()) {
                    vvPicBDPlay.pause();
                }
                playRecord();//开始跟读录音评测
                break;
            case R.id.stvPicBDPlayAudio:
                // A stopped player reloads the track; a playing one only seeks back to the page
                // start.
                if (!vvPicBDPlay.isPlaying()) {
                    isFirstPlay = true;
                }
                setPageDataplayAudio();
                break;
            case R.id.stvPicBDPlayRecord:
                if (TextUtils.isEmpty(list.get(position).getRecordLoaclPath())) {
                    ToastUtils.showShort(context, getString(R.string.msg_no_recorded_audio));
                    return;
                }
                // isFirstPlay is also set, so the next book playback reloads the voice track in
                // place of the recording.
                isPlayRcordAudio = true;
                isFirstPlay = true;
                if (vvPicBDPlay != null) {
                    vvPicBDPlay.release();
                }
                vvPicBDPlay.setUrl("file://" + list.get(position).getRecordLoaclPath());
                vvPicBDPlay.start();
                break;
            case R.id.rpPicBDRecordingBtn:
                // Tapping the countdown ring ends the recording early and sends it for scoring.
                stopRecordFocus();
                break;
            case R.id.rlPicBDResult:
                rlPicBDResult.setVisibility(View.GONE);
                break;
            case R.id.ivPicBDBtnHelp://帮助
                rlPicBDHelpBg.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPicBDBtnScal://缩放
                setImageScal();
                break;
            case R.id.ivPlayAudioBtn://媒体播放状态
                if (vvPicBDPlay.isPlaying()) {
                    vvPicBDPlay.pause();
                    ssvPicBDetailLrc.pause();
                } else {
                    vvPicBDPlay.resume();
                    ssvPicBDetailLrc.resume();
                }
                break;
            case R.id.ivPicBDBtnsLrc://字幕
            case R.id.ivPicBDRBtnLrc://字幕
                // The two subtitle toggles are kept in step; the record-bar toggle decides the new
                // state.
                if (ivPicBDRBtnLrc.isSelected()) {
                    ivPicBDBtnsLrc.setSelected(false);
                    ivPicBDRBtnLrc.setSelected(false);
                    ssvPicBDetailLrc.setVisibility(View.GONE);
                } else {
                    ivPicBDBtnsLrc.setSelected(true);
                    ivPicBDRBtnLrc.setSelected(true);
                    ssvPicBDetailLrc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivPicBDBtnRec://录音
                isRecord = true;
                // Leaves zoom first so paging and subtitles are restored before the mode switch.
                if (scal == true) {
                    setImageScal();
                }
                ChangeRecordUi();
                break;
        }
    }

    private void setImageScal() {
        // Works on the current page's stored view. It returns quietly if the view or its image is
        // missing.
        View view = list.get(position).getView();
        if (view == null) {
            return;
        }
        TouchImageView imageView = (TouchImageView) view.findViewById(R.id.ivpbditem);
        if (imageView == null) {
            return;
        }
        // Zooming out restores paging, turns subtitles back on when a subtitle file exists, and
        // resumes playback outside record mode.
        if (scal) {
            //缩小
            ivPicBDBtnScal.setImageResource(R.drawable.pbdetail_fangda);
            vpPicBDetail.setNoScroll(false);
            if (!TextUtils.isEmpty(pbDetail.getLrcName())) {
                ssvPicBDetailLrc.setVisibility(View.VISIBLE);
            }
            imageView.setZoom(1);
            imageView.setEnabled(false);
            ivPicBDRBtnLrc.setSelected(true);
            ivPicBDRBtnLrc.setEnabled(true);
            scal = false;
            if (!isRecord) {
                ssvPicBDetailLrc.resume();
                vvPicBDPlay.resume();
            }
        } else {//放大
            // Zooming in pauses playback, hides subtitles, and locks the subtitle toggle. It
            // doubles the image and lets it take touch, and blocks paging so drags pan the image.
            ivPicBDBtnScal.setImageResource(R.drawable.pbdetail_suoxiao);
            ssvPicBDetailLrc.pause();
            vvPicBDPlay.pause();
            ivPicBDRBtnLrc.setSelected(false);
            ivPicBDRBtnLrc.setEnabled(false);
            ssvPicBDetailLrc.setVisibility(View.GONE);
            imageView.setZoom(2);
            imageView.setEnabled(true);
            vpPicBDetail.setNoScroll(true);
            scal = true;
        }
    }

    private void ChangeRecordUi() {
        // Both directions restart from page 0 with a full track reload.
        if (isRecord) {
            llPicBDFirstBtns.setVisibility(View.GONE);
            llPicBDRecordBtn.setVisibility(View.VISIBLE);
        } else {
            llPicBDRecordBtn.setVisibility(View.GONE);
            llPicBDFirstBtns.setVisibility(View.VISIBLE);
            // Hiding the recording overlay also cancels its pending countdown ticks.
            showRecording(false);
            showRecordingResult(false);
        }
        position = 0;
        isFirstPlay = true;
        // setCurrentItem fires onPageSelected, which already plays the page. The direct call is
        // for when page 0 is already shown.
        if (vpPicBDetail.getCurrentItem() == position) {
            setPageDataplayAudio();
        } else {
            vpPicBDetail.setCurrentItem(position);  //会触发切换事件
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hands out the pre-inflated page views. isViewFromObject compares identity because
     * instantiateItem returns the view itself.
     */
    private class PbdetailPager extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position).getView());
            return list.get(position).getView();
        }
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep it alive. Messages
     * that arrive after it is collected are dropped.
     */
    private static class MHandler extends Handler {
        private WeakReference<PicbookDetailActivity> mWeakReference;

        public MHandler(PicbookDetailActivity context) {
            this.mWeakReference = new WeakReference<PicbookDetailActivity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            PicbookDetailActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case PROGRESS_LIST://音频
                    activity.setProgressPlayAudio();
                    break;
                case START_RECORD_TIME://录音
                    activity.setProgresRecord();
                    break;
                case DELAY_TIME://无音频的延长时间
                    activity.setDelayPlay();
                    break;
            }
        }
    }

    //控制播放音频
    private void setProgressPlayAudio() {
        // Polls every 50 ms until playback reaches the page end. For example, with end 18500 a
        // position of 18520 stops polling.
        if (vvPicBDPlay.getCurrentPosition() >= list.get(position).getEndTime()) {
            mHandler.removeMessages(PROGRESS_LIST);
            if (!isRecord) {
                // In normal mode the next page is selected, and onPageSelected seeks the track
                // there. After the last page the player is released and isFirstPlay is set, so the
                // next play reloads from the beginning.
                position++;
                if (position > list.size() - 1) {
                    isFirstPlay = true;
                    position = list.size() - 1;
                    vvPicBDPlay.release();
                } else {
                    vvPicBDPlay.pause();
                    ssvPicBDetailLrc.pause();
                    vpPicBDetail.setCurrentItem(position);
                }
            } else {
                // Record mode stays on the page and just pauses at its end.
                vvPicBDPlay.pause();
            }
        } else {
            mHandler.sendEmptyMessageDelayed(PROGRESS_LIST, 50);
        }
    }

    //控制录音弹窗进度
    private void setProgresRecord() {
        // Allows the page span plus 4000 ms. For example, timeTotal 6000 gives 10000, and
        // recordPro 2500 shows 25% on the ring.
        int buy = timeTotal + 4000;
        int progree = recordPro * 100 / buy;
        rpPicBDRecordingBtn.setProgress(progree);
        // Ticks every 100 ms. Once the allowance runs out the countdown stops and the recording is
        // sent for scoring.
        if (recordPro < buy) {
            mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 100);
        } else {
            mHandler.removeMessages(START_RECORD_TIME);
            stopRecordFocus();
            recordPro = 0;
        }
        recordPro += 100;
    }

    //控制无音频的延迟时间继续播放
    private void setDelayPlay() {
        // Same page advance as polling uses, for pages with no timing that waited 2.5 s.
        position++;
        if (position > list.size() - 1) {
            isFirstPlay = true;
            position = list.size() - 1;
            vvPicBDPlay.release();
        } else {
            vpPicBDetail.setCurrentItem(position);
        }
    }

    /**
     * 开始跟读录音评测
     */
    private void playRecord() {
        // A result panel from the previous attempt is hidden before the new one starts.
        if (rlPicBDResult.getVisibility() == View.VISIBLE) {
            rlPicBDResult.setVisibility(View.GONE);
        }
        // The evaluator is created once and reused for every attempt.
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        recordPro = 0;
        LogUtil.e("智聆评测内容", wordEng);
        isFocueRecord = false;
        // Parameters are rebuilt on each attempt from the current wordEng and timeTotal.
        setParamsZL();
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(final TAIError error) {
                if (error.code != 0) {
                    ToastUtils.showShort(context, getString(R.string.msg_testing_again));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFocueRecord) {
                            return;
                        }
                        // On a successful start the overlay shows the page text. The old file for
                        // this page (named by page index) is deleted and the countdown starts.
                        if (error.code == 0) {
                            LogUtil.e("智聆评测", "开始评测中");
                            showRecording(true);
                            String filename = localPath + "/recordPtah/" + position + "_ise.mp3";
                            Utils.deleteDir(new File(filename));
                            mHandler.sendEmptyMessage(START_RECORD_TIME);
                        } else {
                            showRecording(false);
                        }
                    }
                });
            }
        });
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {

            }

            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Each data chunk is written to the page's file in recordPtah before the UI work
                // is posted.
                AppUtils.writeFileToSDCard(data.audio, localPath + "/recordPtah/", position + "_ise.mp3", true, false);
                LogUtil.e("智聆评测", "语音评测结果" + data.audio + "--" + data.bEnd + "--" + error.code + "--requestId:" + error.requestId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("localPath", localPath + "/recordPtah/" + position + "_ise.mp3");
                        // Only the final chunk (bEnd) ends the loading animation and leads to a
                        // result.
                        if (data.bEnd) {
                            rlLAVLoadProgressBg.setVisibility(View.GONE);
                            lavLoadProgress.cancelAnimation();
                            if (isFocueRecord) {
                                return;
                            }
                            if (error.code != 0) {
                                // 回调失败
                                showRecording(false);
                                playBgMusic.PlayAudio("gameflipfail.mp3", true);
                            } else {
                                if (data.bEnd && null != result) {
                                    // A successful result stores the recording path on the page,
                                    // so the play-recording button can find it.
                                    list.get(position).setRecordLoaclPath(localPath + "/recordPtah/" + position + "_ise.mp3");
                                    if (!isFocueRecord) {
                                        setStarShow(result);
                                    }
                                    LogUtil.e("TeacherWordActivity", "语音评测分数" + result.suggestedScore);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onVolumeChanged(final int volume) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 按音量刷新波动控件
                        vlvPicBDline1.setVolume(volume * 10);
                        vlvPicBDline2.setVolume(volume * 10);
                    }
                });
            }

            @Override
            public void onEndOfSpeech(boolean b) {

            }
        });

    }

    //去显示评测的结果
    private void setStarShow(TAIOralEvaluationRet result) {
        // pronAccuracy is used as-is, while fluency and completion are multiplied by 100; negative
        // values are clamped to 0. For example, a fluency of 0.87 shows 87.
        stvPicBDResScore.setText("" + (int) result.suggestedScore);
        xcpPicBDResprecise.setProgress((int) result.pronAccuracy > 0 ? (int) result.pronAccuracy : 0);
        xcpPicBDResfluent.setProgress((int) (result.pronFluency * 100) > 0 ? (int) (result.pronFluency * 100) : 0);
        xcpPicBDRescomp.setProgress((int) (result.pronCompletion * 100) > 0 ? (int) (result.pronCompletion * 100) : 0);
        // Scores below 60 show "Try Again", 60 to 79 show "Good Job" and 80 and up show
        // "Excellent". The sounds use the same bands.
        if (result.suggestedScore < 30) {
            tvPicBDResScoreTip.setText("Try Again");
        } else if (result.suggestedScore < 60) {
            tvPicBDResScoreTip.setText("Try Again");
        } else if (result.suggestedScore < 80) {
            tvPicBDResScoreTip.setText("Good Job");
        } else {
            tvPicBDResScoreTip.setText("Excellent");
        }
        showRecordingResult(true);
        if (result.suggestedScore < 60) {
            playBgMusic.PlayAudio("gameflipfail.mp3", true);
        } else if (result.suggestedScore < 80) {
            playBgMusic.PlayAudio("fanHappyGood.mp3", true);
        } else {
            playBgMusic.PlayAudio("gameflipsuccess.mp3", true);
        }
    }

    private void showRecording(boolean b) {
        if (b) {
            rlPicBDRecodingbg.setVisibility(View.VISIBLE);
            tvPicBDRecodingContent.setText(wordEng);
        } else {
            rlPicBDRecodingbg.setVisibility(View.GONE);
            // Every path that hides the overlay also cancels pending countdown ticks.
            if (mHandler.hasMessages(START_RECORD_TIME)) {
                mHandler.removeMessages(START_RECORD_TIME);
            }
        }
    }

    private void showRecordingResult(boolean b) {
        if (b) {
            rlPicBDResult.setVisibility(View.VISIBLE);
        } else {
            rlPicBDResult.setVisibility(View.GONE);
        }
    }


    //停止录音进度并结束评测
    private void destoryMediaOrPlay() {
        // A pending tick means a recording is running. It is then marked as forced, so callbacks
        // skip the UI, and the evaluator is stopped.
        if (mHandler.hasMessages(START_RECORD_TIME)) {
            mHandler.removeMessages(START_RECORD_TIME);
            isFocueRecord = true;
            showRecordingResult(false);
            stopRecordFocus();
        }
    }

    private void stopRecordFocus() {
        // A normal stop shows the loading animation until the final chunk arrives; a forced stop
        // skips it.
        if (!isFocueRecord) {
            lavLoadProgress.playAnimation();
            tvLAVLoadProgressName.setText(getString(R.string.sentence_assessment) + "...");
            rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        }
        showRecording(false);
        // The evaluator is only stopped while it is still recording.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    LogUtil.e("ACTION_UP", "结束语音评测 -- stopRecordAndEvaluation");
                }
            });
        }
    }

    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();
        // 评测上下文
        paramZL.context = context;
        // 本次会话ID,不能重复
        paramZL.sessionId = UUID.randomUUID().toString();
        // 应用id
        paramZL.appId = "YOUR_APP_ID";
        paramZL.soeAppId = "default";
        // 密钥id
        paramZL.secretId = "YOUR_SECRET_ID";
        // 密钥key
        paramZL.secretKey = "YOUR_SECRET_KEY";
        // 临时令牌
        paramZL.token = "";
        // 工作模式
        paramZL.workMode = 0;
        // Work mode 0 gives a 5 s timeout and 5 retries.
        if (paramZL.workMode == 0) {
            // 超时时长，单位：秒
            paramZL.timeout = 5;
            // 重试次数
            paramZL.retryTimes = 5;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }
        paramZL.storageMode = 1;
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        paramZL.textMode = 0;
        // 评分系数
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        // 评测模式
        paramZL.evalMode = 2;
        // 设置评测内容
        paramZL.refText = StringTUtils.replaceLetter(wordEng);
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        // 语音数据分包大小
        recorderParam.fragSize = 1024;
        // 是否对录音数据分包
        recorderParam.fragEnable = true;
        // 是否进行端点检测
        recorderParam.vadEnable = true;
        // 端点检测时间阈值，单位ms
        recorderParam.vadInterval = timeTotal + 4000;
        oral.setRecorderParam(recorderParam);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs after the superclass's onDestroy.
        destoryUi();
    }

    private void destoryUi() {
        if (vvPicBDPlay != null) {
            // Release the player, stop any recording in progress, then clear every handler message
            // so no callback reaches the destroyed views.
            vvPicBDPlay.release();
        }
        destoryMediaOrPlay();
        mHandler.removeCallbacksAndMessages(null);
        if (ssvPicBDetailLrc != null) {
            ssvPicBDetailLrc.destroy();
        }
    }

}
