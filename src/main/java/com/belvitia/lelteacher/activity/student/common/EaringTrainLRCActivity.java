/*
 * Plays a list of ear-training tracks one after another, with a spinning cover disc, a needle, a
 * seek bar with mm:ss times and a scrolling lyric view. The track list comes from the launching
 * intent, and position is the shared index of the current track; list taps, the completion
 * callback and the lyric callbacks all read or move it. For each track, getMusicLrcInfo finds the
 * lyric file in the local cache or downloads it, then playMusicInfo starts the audio. The prepare
 * callback loads that lyric file into the lyric view. Each new lyric line is copied into tvPlay,
 * where a matching magic-image word is shown in red.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.EarTranAdapter;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.bean.game.LyrcInfo;
import com.belvitia.lelteacher.bean.student.ModuleInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.view.image.GlideCircleTransform;
import com.belvitia.lelteacher.utils.view.lrcview.LyricsReader;
import com.belvitia.lelteacher.utils.view.lrcview.model.LyricsLineInfo;
import com.belvitia.lelteacher.utils.view.lrcview.widget.ManyLyricsView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Lyric downloads report progress through DownLoadShowTyple, which this class inherits, as it is
 * not declared here.
 */
public class EaringTrainLRCActivity extends BaseUploadActivity {

    @BindView(R.id.lavLong)
    LottieAnimationView lavLong;
    @BindView(R.id.ivEarTrainBack)
    ImageView ivEarTrainBack;
    @BindView(R.id.tvEarTrainTitle)
    TextView tvEarTrainTitle;
    @BindView(R.id.llEarTrainTitleNotId)
    LinearLayout llEarTrainTitleNotId;
    @BindView(R.id.rveartrainList)
    RecyclerView rveartrainList;
    @BindView(R.id.tveartrainNoData)
    TextView tveartrainNoData;
    @BindView(R.id.rlEarTrainContentNotId)
    RelativeLayout rlEarTrainContentNotId;
    @BindView(R.id.ivPicGlyPlayCd)
    ImageView ivPicGlyPlayCd;
    @BindView(R.id.ivPicGlyPlayNodls)
    ImageView ivPicGlyPlayNodls;
    @BindView(R.id.tvEarTrainLrc)
    ManyLyricsView tvEarTrainLrc;
    @BindView(R.id.rlPicGlyPlayNodls)
    RelativeLayout rlPicGlyPlayNodls;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.ivPicGlyPlayOrPause)
    ImageView ivPicGlyPlayOrPause;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.rlPlayContrallNotId)
    RelativeLayout rlPlayContrallNotId;
    @BindView(R.id.rlProNotId)
    RelativeLayout rlProNotId;
    @BindView(R.id.viewNotId)
    View viewNotId;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tipEarTrainLrc)
    TextView tipEarTrainLrc;
    @BindView(R.id.tvMagic)
    ImageView tvMagic;
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;

    /**
     * Shared with the adapter and AudioPlayUtils. It stays null when the intent carries neither
     * extra, and then most setup is skipped.
     */
    private List<TemplateOutList> outList;
    private EarTranAdapter adapter;
    private Context context;
    private String keyPath;
    /**
     * Directory that lyric files are cached in and downloaded to, built in initData from the app's
     * lesson folder, keyPath and "EarTrain".
     */
    private String decZipToFile;
    private ObjectAnimator mDiskAnimator, mNeedleAnimator;
    /**
     * Lyric file of the current track, or null until that file is on disk. getMusicLrcInfo resets
     * it for every track, and the prepare callback reads it.
     */
    private File lrcFile;
    private LyricsReader lyricsReader;
    private String modeCode;

    private boolean isPlaying;//是否播放
    private AudioPlayUtils utils;
    /**
     * Index into outList of the track being played. After the last track it wraps back to 0.
     */
    private int position;//播放位置
    /**
     * Stays false until the first track is prepared. Taps on the play/pause button before then are
     * ignored.
     */
    private boolean isStart;//单次初始化
    /**
     * Set to UTC in initData so a millisecond count prints as elapsed time, not a clock time. For
     * example, 95000 ms prints as "01:35".
     */
    private SimpleDateFormat format;
    private LrcHandle lrcHandle;
    private List<Integer> mTimeList;
    private List<String> mWords;
    private String lrcStr;
    private List<LyrcInfo> lyrcInfoList;
    /**
     * Index of the next line the INIT_LYRC timer will show from mWords and mTimeList.
     */
    private int lyrcLine = 0;
    /**
     * Set when playback resumes. The next INIT_LYRC then steps back one line and waits only for
     * the unplayed rest of that line.
     */
    private boolean isStopRepLay;
    private String lyrcText;
    /**
     * Milliseconds already played of the current timed line. UPDATE_LYRC adds 100 to it every 100
     * ms.
     */
    private int currentIndex = 0;
    private Integer lyrcTime = 0;
    private lelCommonRequest request;
    private boolean isDownload;
    /**
     * The lyric download of the track now chosen. A callback of any other download is late (the
     * user moved on or left) and changes nothing.
     */
    private OnDownloadListener lrcDownload;
    private final static int INIT_LYRC = 1;
    private final static int UPDATE_LYRC = 2;
    private final static int PLAY_IMG = 3;//显示魔法图片
    private boolean showImg = false;
    /**
     * Text of the last line passed to playFocusLrc. A repeated callback for the same line is
     * ignored.
     */
    private String old = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData writes to the bound views.
        // initData must run before setLisenter, because setLisenter returns early without
        // attaching the audio listeners while utils is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earing_trainlrc);
        ButterKnife.bind(this);
        context = EaringTrainLRCActivity.this;
        initData();//初始化数据
        initView();//初始化控件
        setLisenter();
    }


    /**
     * The normal colour and the highlight colour of the lyric view are both set to tv_tthre. The
     * view therefore draws every line alike, and the focused line is styled separately in tvPlay.
     */
    private void initView() {
        lyrcInfoList = new ArrayList<>();
        tvEarTrainLrc.setSize((int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_10));
        tvEarTrainLrc.setPaintHLColor(new int[]{context.getResources().getColor(R.color.tv_tthre), context.getResources().getColor(R.color.tv_tthre)}, false);
        tvEarTrainLrc.setPaintColor(new int[]{context.getResources().getColor(R.color.tv_tthre), context.getResources().getColor(R.color.tv_tthre)}, false);
        tvEarTrainLrc.setOnLrcListener(new ManyLyricsView.OnLrcListener() {
            @Override
            public void onLrcPlayClicked(int timeMillis) {
            }

            @Override
            public void playFocusLrc(String str, LyricsLineInfo lineInfo) {
                if (!old.equals(str)) {
                    tvMagic.setVisibility(View.INVISIBLE);
                    tvPlay.setVisibility(View.INVISIBLE);
                    lrcStr = str;
                    showImg = true;
                    tvPlay.setVisibility(View.VISIBLE);
                    tvPlay.setText(str);
                    LogUtil.e("setOnLrcListener", str + lineInfo);
                    // Playback time from the player, compared below with each entry's start value.
                    int current = utils.getCurrent();
                    // Entry i covers the times after the start of entry i-1, up to and including
                    // its own start. Entry 0 covers every time up to its own start. The first
                    // entry whose range holds current and whose word is in the line wins. For
                    // example, with starts 5, 12 and 20 and current 10, entry 0 fails because 10 >
                    // 5, and entry 1 matches because 5 < 10 <= 12.
                    for (int i = 0; i < outList.get(position).getLessonMagicImageChildOutList().size(); i++) {
                        int second = (int) outList.get(position).getLessonMagicImageChildOutList().get(i).getStartSecond();
                        if (i > 0) {
                            if (current <= second && current > outList.get(position).getLessonMagicImageChildOutList().get(i - 1).getStartSecond()) {
                                //表示后一行开始高亮
                                String imgStr = outList.get(position).getLessonMagicImageChildOutList().get(i).getWord();
                                // The contains check makes indexOf below return a valid index, so
                                // the span ranges stay inside the string. The isEmpty test comes
                                // first and skips an entry with no word (null or empty), on which
                                // contains would throw or always be true.
                                if (!TextUtils.isEmpty(imgStr) && lrcStr.contains(imgStr)) {
                                    LogUtil.e("PLAY_IMG:" + i, imgStr + "图片" + outList.get(position).getLessonMagicImageChildOutList().get(i).getStartSecond());
                                    Glide.with(context).load(outList.get(position).getLessonMagicImageChildOutList().get(i).getImgUrl())
                                            .into(tvMagic);
                                    tvMagic.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(outList.get(position).getLessonMagicImageChildOutList().get(i).getImgUrl())
                                            .into(tvMagic);
                                    tvMagic.setVisibility(View.VISIBLE);
                                    int index = lrcStr.indexOf(imgStr);
                                    SpannableString spanString = new SpannableString(lrcStr);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2f322c")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff302c")), index, index + imgStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2f322c")), index + imgStr.length(), lrcStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tvPlay.setText(spanString);
                                    LogUtil.e("playFocusLrc", "后行开始突出单词");
                                    break;
                                }
                            }

                        } else {
                            // Handles the first entry, which has no earlier start to bound it from
                            // below.
                            if (current <= second) {
                                //表示第一行开始高亮
                                String imgStr = outList.get(position).getLessonMagicImageChildOutList().get(i).getWord();
                                if (!TextUtils.isEmpty(imgStr) && lrcStr.contains(imgStr)) {
                                    LogUtil.e("PLAY_IMG:" + i, imgStr + "图片" + outList.get(position).getLessonMagicImageChildOutList().get(i).getStartSecond());
                                    Glide.with(context).load(outList.get(position).getLessonMagicImageChildOutList().get(i).getImgUrl())
                                            .into(tvMagic);
                                    tvMagic.setVisibility(View.VISIBLE);
                                    int index = lrcStr.indexOf(imgStr);
                                    SpannableString spanString = new SpannableString(lrcStr);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2f322c")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff302c")), index, index + imgStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2f322c")), index + imgStr.length(), lrcStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                    tvPlay.setText(spanString);
                                    LogUtil.e("playFocusLrc", "第一行开始突出单词");
                                    break;
                                }
                            }
                        }
                    }
                }
                // Recorded even when no entry matched, so the same line is not processed twice.
                old = str;
            }
        });
    }

    /**
     * Returns str with every case-sensitive occurrence of each key coloured red, including
     * overlapping ones. It tries each start index with regionMatches. For example, str "aa a" with
     * key "a" colours positions 0, 1 and 3. A null or empty str gives an empty result.
     */
    private CharSequence changeText(String str, List<String> keys) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        SpannableStringBuilder styles = new SpannableStringBuilder(str);
        for (String key : keys) {
            for (int i = 0; i < str.length(); i++) {
                if (str.regionMatches(false, i, key, 0, key.length())) {
                    styles.setSpan(new ForegroundColorSpan(Color.parseColor("#ff302c")), i, i + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        }
        return styles;
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Fills outList from the intent, builds the list, the time format, the animators and the
        // player, then starts track 0.
        Intent intent = getIntent();
        QueryTemplateOut queryTemplateOut = (QueryTemplateOut) intent.getSerializableExtra("moduleCode");
        ModuleInfo moduleInfo = (ModuleInfo) intent.getSerializableExtra("moduleInfo");
        // With neither extra present, utils is never created, and setLisenter then attaches only
        // the back button.
        if (queryTemplateOut == null && moduleInfo == null) {
            return;
        }
        // When both extras are present, QueryTemplateOut is used and moduleInfo is ignored.
        if (queryTemplateOut != null) {
            outList = queryTemplateOut.getList();
            modeCode = queryTemplateOut.getModuleCode();
            tvEarTrainTitle.setText(queryTemplateOut.getQueryTempTitle());
            keyPath = queryTemplateOut.getKeyPath();
            //判断是否阅读上报
            if (queryTemplateOut.getStaus() == 2) {
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            // Loads the cover as a circle into the disc image. playcd is shown while loading and
            // if loading fails.
            Glide.with(context).load(queryTemplateOut.getCoverImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.playcd)//加载中的占位图
                    .error(R.mipmap.playcd)
                    .transform(new GlideCircleTransform(context)).into(ivPicGlyPlayCd);
        } else if (moduleInfo != null) {
            // Only the track list comes from this extra. The title, keyPath, modeCode and cover
            // keep their defaults.
            outList = moduleInfo.getPageOut().getData();
        }

        if (outList == null) {
            return;
        }

        request = lelCommonRequest.getInstance();
        // The lyric file name from the URL is appended to this directory in getMusicLrcInfo.
        decZipToFile = lelConsts.ONLINELESSON_FILE(context) + keyPath + File.separator + "EarTrain";
        // Builds the list before the first track starts, so ChangePlayUi has an adapter to
        // refresh.
        setData();
        mTimeList = new ArrayList<>();
        mWords = new ArrayList<>();
        lrcHandle = new LrcHandle();
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        //创建唱片旋转动画
        mDiskAnimator = getDiscObjectAnimator(ivPicGlyPlayCd);
        mNeedleAnimator = getNeedleAnimator(rlPicGlyPlayNodls);
        // The player gets the whole list, and PlayAudio(position) later picks the track.
        utils = new AudioPlayUtils(context, outList);
        isStart = false;
        position = 0;
        getMusicLrcInfo();
    }

    //更改阅读上报
    private void ReportReadInformation() {
        try {
            ReportReadInfo info = new ReportReadInfo();
            info.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), modeCode, new ReportReadInfo.ReportReadInfoCallBack() {
                @Override
                public void onSuccess() {
                    SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setLisenter() {
        ivEarTrainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the audio, drops a pending lyric download and clears queued messages
                // before the screen closes.
                onDestroyUI();
                finish();
            }
        });
        if (utils == null) {
            return;
        }

        //单首音乐播放完毕
        utils.setOnAudioPlayCompletion(new AudioPlayUtils.AudioPlayCompletionListener() {
            @Override
            public void AudioPlayOnCompletion() {
                //播放下面一首音乐
                if (position == outList.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                getMusicLrcInfo();
                LogUtil.e("EarTrain", "下标：" + position);
            }
        });
        //单首音乐播放进度
        utils.setOnAudioPlayPlaying(new AudioPlayUtils.AudioPlayPlayingListener() {
            @Override
            public void AudioPlayOnPlaying(int duration, int currentPosition) {
                musicSeekBar.setMax(duration);
                musicSeekBar.setProgress(currentPosition);
                String totalTime = format.format(new Date(duration));
                String currentTime = format.format(new Date(currentPosition));
                tvCurrentTime.setText(currentTime);
                tvTotalTime.setText(totalTime);
            }
        });
        //监听音乐播放或者暂停
        utils.setOnAudioPlayPlayorPasue(new AudioPlayUtils.AudioPlayPlayOrPauseListener() {
            @Override
            public void AudioPlayOnPlayOrPause(boolean playOrPause) {
                isPlaying = playOrPause;
                if (isPlaying) {
                    ivPicGlyPlayOrPause.setImageResource(R.mipmap.playbtn_pause);
                    playDiscAnimator();
                    isStopRepLay = true;
                    if (lrcFile == null) {
                        return;
                    }
                } else {
                    if (mHandler.hasMessages(INIT_LYRC)) {
                        mHandler.removeMessages(INIT_LYRC);
                    }
                    if (mHandler.hasMessages(UPDATE_LYRC)) {
                        mHandler.removeMessages(UPDATE_LYRC);
                    }
                    ivPicGlyPlayOrPause.setImageResource(R.mipmap.playbtn_play);
                    pauseDiscAnimatior();
                }
            }
        });
        //监听音乐缓冲加载事件
        utils.setOnAudioPlayPrepare(new AudioPlayUtils.AudioPlayPrepareListener() {
            @Override
            public void AudioPlayOnPrepare() {
                isPlaying = true;
                if (!isStart) {
                    isStart = true;
                }
                ChangePlayUi(position);
                playDiscAnimator();
                ivPicGlyPlayOrPause.setImageResource(R.mipmap.playbtn_pause);
                if (lrcFile == null) {
                    return;
                }
                if (lrcFile.length() == 0) {
                    return;
                }
                // Each lyric line's text and end time are appended to lyrcInfoList.
                lyrcLine = 0;
                LyricsReader lyricsReader = new LyricsReader();
                try {
                    lyricsReader.loadLrc(lrcFile);
                    lyricsReader.getLrcLineInfos();
                    tvEarTrainLrc.initLrcData();
                    tvEarTrainLrc.setLyricsReader(lyricsReader);
                    // Starts the lyric view at time 1 as playback begins.
                    tvEarTrainLrc.play(1);
                    if (tvEarTrainLrc.getLrcLineInfos() != null) {
                        for (int i = 0; i < tvEarTrainLrc.getLrcLineInfos().size(); i++) {
                            LyrcInfo lyrcInfo = new LyrcInfo();
                            lyrcInfo.setEndTime(tvEarTrainLrc.getLrcLineInfos().get(i).getStartTime());
                            lyrcInfo.setEndTime(tvEarTrainLrc.getLrcLineInfos().get(i).getEndTime());
                            lyrcInfo.setLyrcText(tvEarTrainLrc.getLrcLineInfos().get(i).getLineLyrics());
                            lyrcInfoList.add(lyrcInfo);
                        }
                    }
                } catch (Exception e) {
                    // If the file cannot be parsed, the lyric view is hidden and the tip shown in
                    // its place.
                    e.printStackTrace();
                    tvEarTrainLrc.setVisibility(View.INVISIBLE);
                    tipEarTrainLrc.setVisibility(View.VISIBLE);
                }
            }
        });
        //监听音乐缓冲进度
        utils.setBufferingUpdateListener(new AudioPlayUtils.AudioOnBufferingUpdateListener() {
            @Override
            public void AudioOnBufferingUpdate(int percent) {
                LogUtil.e("EarTrain", "音乐加载进度：" + percent);
            }
        });
        //拖动进度条
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBarbar, int progress, boolean fromUser) {
                // Only drags by the user seek the player and the lyric view. The seek bar updates
                // from AudioPlayOnPlaying arrive with fromUser false, so they do not seek again.
                if (fromUser) {
                    utils.setProgressTo(progress);
                    LogUtil.e("EarTrain", "音乐歌词进度：" + progress);
                    tvEarTrainLrc.play(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ivPicGlyPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStart) {
                    utils.PlayOrPause();
                }
            }
        });
        lavLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lavLong.playAnimation();
            }
        });
    }

    //标记当前播放项并刷新列表
    private void ChangePlayUi(int p) {
        // Only index p is flagged as playing. The list is then resubmitted and scrolled so that
        // the track is visible.
        for (int i = 0; i < outList.size(); i++) {
            if (i == p) {
                outList.get(i).setPlayEarTrain(true);
            } else {
                outList.get(i).setPlayEarTrain(false);
            }
        }
        setData();
        rveartrainList.scrollToPosition(p);
    }

    private void setData() {
        // The adapter and layout manager are created once. Later calls only swap in the data.
        if (adapter == null) {
            adapter = new EarTranAdapter(R.layout.eartrain_item, outList, context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rveartrainList.setLayoutManager(manager);
            rveartrainList.setAdapter(adapter);
        } else {
            adapter.setNewData(outList);
        }
        // Set on every call, and each time it replaces the listener set before.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                // The tapped row index becomes the current track, and its lyric is fetched before
                // it plays.
                position = position1;
                getMusicLrcInfo();
            }
        });
    }

    private void getMusicLrcInfo() {
        // Guards against an index past the end of the list.
        if (position > outList.size() - 1) {
            return;
        }
        TemplateOutList outList1 = outList.get(position);

        // Drops a queued lyric timer step that belongs to the previous track.
        if (mHandler.hasMessages(INIT_LYRC)) {
            mHandler.removeMessages(INIT_LYRC);
        }
        //判断歌词是否为空
        lrcFile = null;
        // Clearing this makes any download still running for an earlier track stale, so its
        // callbacks do not touch this track.
        lrcDownload = null;
        // Until this track's lyric file is set, the tip shows in place of the last track's lyrics,
        // which stop.
        tvEarTrainLrc.initLrcData();
        tvEarTrainLrc.setVisibility(View.INVISIBLE);
        tipEarTrainLrc.setVisibility(View.VISIBLE);
        // An empty URL or a bare "/" means the track has no lyrics. The tip says so and the audio
        // plays straight away.
        if (TextUtils.isEmpty(outList1.getLyricUrl()) || TextUtils.equals(outList1.getLyricUrl(), "/")) {
            tipEarTrainLrc.setText("暂无内容");
            playMusicInfo();
        } else {
            //获取歌词名称
            String lrcUrl = outList1.getLyricUrl();
            // The file name is the text after the last slash, for example "a/b/song.lrc" gives
            // "song.lrc". A URL with no slash gives lastIndexOf -1, so the whole string is used.
            int lrcStart = lrcUrl.lastIndexOf("/");
            String lrcName = lrcUrl.substring(lrcStart + 1, lrcUrl.length());
            final String decZipToFilePath = decZipToFile + "/" + lrcName;
            // A file already cached under that name is reused without downloading.
            if (StringTUtils.fileIsExists(decZipToFilePath)) {
                lrcFile = new File(decZipToFilePath);
                tipEarTrainLrc.setVisibility(View.INVISIBLE);
                tvEarTrainLrc.setVisibility(View.VISIBLE);
                playMusicInfo();
            } else {
                tipEarTrainLrc.setText("歌词加载中...");
                DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 0);
                // The listener is stored in lrcDownload as it is passed in. Each callback can then
                // compare itself with lrcDownload to tell whether its track is still current.
                request.download(outList1.getLyricUrl(), decZipToFile, lrcName, lrcDownload = new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The progress UI is cleared even for a stale download, as it is shared by
                        // all downloads.
                        DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                        isDownload = false;
                        if (lrcDownload != this) {
                            return;
                        }
                        lrcFile = file;
                        tipEarTrainLrc.setVisibility(View.INVISIBLE);
                        tvEarTrainLrc.setVisibility(View.VISIBLE);
                        playMusicInfo();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        isDownload = true;
                        DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 1);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        isDownload = false;
                        if (lrcDownload == this) {
                            tipEarTrainLrc.setText("歌词加载失败");
                        }
                        // Removes whatever was written at the target path, so a later visit
                        // downloads again instead of reusing a broken file.
                        File f = new File(decZipToFilePath);
                        if (f.exists() && f.isFile()) {
                            f.delete();
                        }
                        DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                        // Audio still plays after a failed lyric download, unless the user has
                        // moved on.
                        if (lrcDownload == this) {
                            playMusicInfo();
                        }
                    }
                });
            }
        }
    }

    private void playMusicInfo() {
        // Only the audio starts here. The lyric file is loaded into the view later, in the prepare
        // callback.
        utils.PlayAudio(position);
        ChangePlayUi(position);
        if (lrcFile == null) {
            return;
        }
        if (lrcFile.length() == 0) {
            return;
        }
    }

    private void playDiscAnimator() {
        // A paused disc resumes from its current angle instead of restarting at 0 degrees.
        if (mDiskAnimator.isPaused()) {
            mDiskAnimator.resume();
        } else {
            mDiskAnimator.start();
        }
        mNeedleAnimator.start();
    }

    private void pauseDiscAnimatior() {
        mDiskAnimator.pause();
        // Reversing turns the needle back from 35 degrees to 0.
        mNeedleAnimator.reverse();
    }

    /**
     * 创建旋转动画，在20秒的时间内旋转360度。
     */
    private ObjectAnimator getDiscObjectAnimator(ImageView drawee) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(drawee, "rotation", 0.0f, 360.0f);
        // INFINITE repeats forever. With the linear interpolator the disc turns at a steady 18
        // degrees per second.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(20 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 创建唱针旋转动画,时间为0.5s,初始值为0度，目标值为35度
     */
    private ObjectAnimator getNeedleAnimator(RelativeLayout needleView) {
        // Resets the needle so the animation always starts from 0 degrees.
        needleView.setRotation(0);
        ObjectAnimator needleAnimator = ObjectAnimator.ofFloat(needleView, "rotation", 0, 35);
        needleAnimator.setDuration(500);
        return needleAnimator;
    }


    /**
     * Created on the thread that builds the activity and bound to its looper, so messages run
     * there. INIT_LYRC shows one timed line and schedules the next after that line's time.
     * UPDATE_LYRC counts currentIndex up every 100 ms until it reaches lyrcTime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_LYRC:
                    if (lyrcLine >= mTimeList.size()) {
                        mHandler.removeMessages(INIT_LYRC);
                    } else {
                        // On resume, the line that was cut off is shown again. For example, a 2000
                        // ms line paused at currentIndex 800 schedules the next line in 1200 ms.
                        // UPDATE_LYRC keeps counting from 800.
                        if (isStopRepLay) {
                            lyrcLine--;
                            if (lyrcLine < 0) return;
                        }
                        lyrcText = mWords.get(lyrcLine);
                        lyrcText = lyrcText.trim();
                        lyrcTime = mTimeList.get(lyrcLine);
                        if (isStopRepLay) {
                            isStopRepLay = false;
                            mHandler.sendEmptyMessageDelayed(INIT_LYRC, lyrcTime - currentIndex);
                            LogUtil.e("EaringTrainingActivity_TAG", "当前时间：" + currentIndex + "---- 总时间：" + String.valueOf(lyrcTime));
                        } else {
                            currentIndex = 0;
                            mHandler.sendEmptyMessageDelayed(INIT_LYRC, lyrcTime);
                        }
                        lyrcLine++;
                        if (mHandler.hasMessages(UPDATE_LYRC)) {
                            mHandler.removeMessages(UPDATE_LYRC);
                        }
                        mHandler.sendEmptyMessage(UPDATE_LYRC);
                    }
                    break;
                case UPDATE_LYRC:
                    // For example, with lyrcTime 250, the count goes 0, 100, 200, 300 and then
                    // stops, because 300 is not less than 250.
                    if (currentIndex < lyrcTime) {
                        currentIndex += 100;
                        mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, 100);
                    } else {
                        currentIndex = 0;
                        mHandler.removeMessages(UPDATE_LYRC);
                    }
                    break;
                case PLAY_IMG:
                    for (int i = 0; i < outList.get(position).getLessonMagicImageChildOutList().size(); i++) {
                        outList.get(position).getLessonMagicImageChildOutList().get(i).getStartSecond();
                        utils.getCurrent();
                    }
                    mHandler.sendEmptyMessageDelayed(PLAY_IMG, 1);
                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        onDestroyUI();
        super.onBackPressed();
    }

    /**
     * Can run twice, from the back button or onBackPressed and then from onDestroy. The null check
     * covers the case where initData returned before creating utils.
     */
    private void onDestroyUI() {
        if (utils != null) {
            utils.DeleteClass();
        }
        lrcDownload = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared again here, so no queued lyric or image message runs after the
        // activity is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        onDestroyUI();
    }
}
