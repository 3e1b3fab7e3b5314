/*
 * Runs a picture-book follow-reading screen. Pages are loaded from a downloaded book folder and
 * shown in a pager whose swiping stays locked until the current page is passed. Each page's
 * narration plays while its lyric line is highlighted character by character, and when the
 * narration ends the child's reading is recorded and scored by the TAI oral evaluation SDK. One
 * MediaPlayer handles narration, sound effects and playback of the child's recording, and
 * isContentMark tells its listeners which of the three is loaded. mHandler drives the timed work
 * on the main thread: line changes, character steps, the recording countdown and the delayed
 * hiding of the score. A score of 60 or more marks a page passed, and once all pages pass, the
 * share flow uploads the recording list and sends a web link to WeChat.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.PicGlyFollowAdapter;
import com.belvitia.lelteacher.audio.LrcHandle;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.AutoInfo;
import com.belvitia.lelteacher.bean.student.PicGlyInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.RequestCommData;
import com.belvitia.lelteacher.bean.student.VoiceUpload;
import com.belvitia.lelteacher.fragment.picfragment.PicBaseFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.VoiceRequst;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.DataCleanManager;
import com.belvitia.lelteacher.utils.DrawableGetUtil;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.Utils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.student.MyLimitViewPage;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.view.VoiceLineView;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;
import com.youth.banner.transformer.DepthPageTransformer;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class PicGayFollowActivity extends BaseActivity {
    /**
     * Message code for one character step of the lyric highlight. SETTING_CODE also has the value
     * 1, but it is a request code for startActivityForResult, not a handler message.
     */
    private static final int UPDATE_LYRC = 1;
    /**
     * Swiping is switched with setScrollble: it is locked while the current page is unpassed and
     * unlocked once that page scores 60 or more.
     */
    @BindView(R.id.myLimitViewPage)
    MyLimitViewPage myLimitViewPage;
    // Bound by PicGayFollowActivity_ViewBinding, which sets this field.
    @BindView(R.id.llControl)
    RelativeLayout llControl;
    /**
     * Shows the current lyric line; the handler calls updateSpanPosition(start, end, current) to
     * highlight the characters up to currentIndex.
     */
    @BindView(R.id.lrcView)
    LrcView lrcView;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivRes)
    ImageView ivRes;
    @BindView(R.id.rlRes)
    RelativeLayout rlRes;
    @BindView(R.id.tvLineRed)
    TextView tvLineRed;
    @BindView(R.id.tvLineBlue)
    TextView tvLineBlue;
    @BindView(R.id.tvLineOrange)
    TextView tvLineOrange;
    @BindView(R.id.starOne)
    ImageView starOne;
    @BindView(R.id.starTwo)
    ImageView starTwo;
    @BindView(R.id.starThree)
    ImageView starThree;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivShowAllPassBack)
    ImageView ivShowAllPassBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlShowAllPass)
    RelativeLayout rlShowAllPass;
    @BindView(R.id.tvShowPic)
    TextView tvShowPic;
    @BindView(R.id.tvFallowAtuoAgain)
    TextView tvFallowAtuoAgain;
    @BindView(R.id.ivPonun)
    ImageView ivPonun;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPlayRecord)
    ImageView ivPlayRecord;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.ivExtOrTry)
    ImageView ivExtOrTry;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.rlScore)
    RelativeLayout rlScore;
    @BindView(R.id.aniMonster)
    LottieAnimationView aniMonster;
    @BindView(R.id.rlSRecord)
    RelativeLayout rlSRecord;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Both voice-level bars get volume * 9 from the evaluation listener while a take runs.
     */
    @BindView(R.id.line2)
    VoiceLineView line2;
    @BindView(R.id.line1)
    VoiceLineView line1;
    @BindView(R.id.rlRecordIng)
    RelativeLayout rlRecordIng;
    @BindView(R.id.ivStopRecord)
    ImageView ivStopRecord;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.llRllottieLoading)
    RelativeLayout llRllottieLoading;
    /**
     * The accuracy, fluency and completion rings are filled by setStarShow after each scored take.
     */
    @BindView(R.id.preciseProgress)
    XCRoundProgressBar preciseProgress;
    @BindView(R.id.fluentProgress)
    XCRoundProgressBar fluentProgress;
    @BindView(R.id.compProgress)
    XCRoundProgressBar compProgress;
    /**
     * Recording countdown ring, filled in percent of totalTime by the START_RECORD_TIME ticks.
     */
    @BindView(R.id.conProgress)
    XCRoundProgressBar conProgress;
    /**
     * WeChat API handle created in onCreate; only showInformationToWechart uses it.
     */
    private IWXAPI api;
    @BindView(R.id.tvTips)
    TextView tvTips;
    private Context context;
    /**
     * Pages kept for follow-reading, renumbered in initData so each page's getPage() equals its
     * index here. Calls such as picGlyInfoList.get(picGlyInfo.getPage()) and the next-page swipe
     * depend on this.
     */
    private List<PicGlyInfo> picGlyInfoList;
    /**
     * Share upload list that showLastPage rebuilds from every page and SaveAutoInfo sends.
     */
    private List<VoiceUpload> voiceInfo;
    private ApiPicBookOut apiPicBookOut;
    private QueryTemplateOut queryTemplateOut;
    /**
     * Page currently on screen; set by initData, onPageSelected and the restart button.
     */
    private PicGlyInfo picGlyInfo;
    /**
     * Every page parsed from the book JSON, before the follow-reading pages are picked out.
     */
    private ArrayList<PicGlyInfo> picGlyInfoArrayList;
    private List<PicBaseFragment> fragmentList;
    private PicGlyFollowAdapter picGalleryAdapter;
    private MediaPlayer mediaPlayer;
    private lelCommonRequest request;
    private UploadLearn uploadLearn;
    /**
     * Key of the current page's recording file: the lyric file name with dots removed, followed by
     * the page number. For example, lyr "p1.lrc" on page 0 gives "p1lrc0" and the file
     * msc/p1lrc0ise.mp3 under pathVoice.
     */
    private String id;
    /**
     * Book content folder taken from the first page in initData; recordings are written under its
     * msc/ subfolder.
     */
    private String pathVoice;
    private String upImgUrl;
    private int upId;
    /**
     * Start of the highlight span. Nothing in this class assigns it after this line, so highlights
     * always begin at the first character.
     */
    private int startIndex = 0;
    /**
     * Character count of the current lyric line, which is also the number of highlight steps for
     * that line.
     */
    private int endIndex = 0;
    /**
     * Index of the next character step; it runs from 0 up to endIndex.
     */
    private int currentIndex = 0;
    /**
     * When true, the handler times delays from the characters still left in the line instead of
     * restarting the line.
     */
    private boolean isFromPause = false;
    /**
     * Duration in milliseconds of the line being shown, taken from mTimeList.
     */
    private Integer lyrcTime = 0;
    /**
     * Index of the line the next PAGE_CHANGE message will show.
     */
    private int lyrcLine = 0;
    /**
     * All lyric lines of the page joined, each preceded by a space; this text is the reference
     * sent to evaluation.
     */
    private String wordEng = "";
    private boolean isStopLine = false;
    /**
     * Sum of the page's line durations, computed by initPlayLyrc.
     */
    private int timeTotal;
    /**
     * Recording budget in ms: the page's time total plus 2000. It serves both as the VAD interval
     * and as the full length of the countdown ring.
     */
    private int totalTime;
    private String localPath;
    private String evaText;
    private AutoInfo autoInfo;
    private Bitmap showBitmap;
    private String picGlyInfoStr;
    /**
     * Tells the shared player's listeners what is loaded: 1 for page narration, 2 for a sound
     * effect, 3 for the child's recording.
     */
    private int isContentMark;
    private String lyrcText;
    private List<String> wordList;
    /**
     * Set when a page passes so that DISMISS_STAR swipes to the next page; cleared on page change
     * and before each result is shown.
     */
    private boolean isNext;
    /**
     * Parallel lists: mWords.get(i) is shown for mTimeList.get(i) ms, and PAGE_CHANGE indexes both
     * with lyrcLine.
     */
    private List<Integer> timeList;
    private List<Integer> mTimeList;
    private List<String> mWords;
    private boolean isRecord;
    /**
     * Evaluation engine, created on the first playRecord and reused for later takes.
     */
    private TAIOralEvaluation oral;

    private File recordFile;
    private String voiceStr;
    private String voiceLyr;
    private int positions = 0;
    private String zipFilePath;
    private String filePath;
    /**
     * Last suggested score, truncated to an int; setStarShow raises negative values to 0.
     */
    private int total_score = 0;
    private String jsonFileName = null;
    /**
     * When true, DISMISS_STAR replays the page narration after hiding the result.
     */
    private boolean isAgain = false;
    /**
     * Evaluation parameters, rebuilt for every take by setParamsZL.
     */
    private TAIOralEvaluationParam paramZL;
    /**
     * Overwritten in initData by the "type" intent extra, which may be null.
     */
    private String type = "READ";
    public MediaPlayer playerCommon;
    /**
     * Created while the activity is being constructed, so each message below runs on the main
     * thread and can touch views. onDestroy removes all five message codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the line with characters up to currentIndex highlighted, then reschedules
                // itself for the next step while steps remain.
                case UPDATE_LYRC:
                    ivShare.setVisibility(View.GONE);
                    if (msg.what == UPDATE_LYRC) {
                        lrcView.setText(lyrcText);
                        lrcView.updateSpanPosition(startIndex, endIndex, currentIndex);
                        // A line of endIndex characters takes endIndex steps. A blank line has
                        // endIndex 0, so it goes straight to the reset below and no division by
                        // endIndex happens here.
                        if (currentIndex < endIndex) {
                            if (isFromPause) {
                                float difference = endIndex - currentIndex;
                                float remaining = difference < 0 ? -difference : difference;
                                // Example: endIndex 10, currentIndex 4, lyrcTime 2000 gives
                                // remaining 6, then 1200 ms divided by 6 steps, so 200 ms to the
                                // next step.
                                mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, (int) ((remaining / endIndex) * lyrcTime) / (int) (remaining / endIndex * endIndex));
                                isFromPause = false;
                            } else {
                                // Even split of the line time: a 2000 ms line of 10 characters
                                // advances one character every 200 ms, using integer division.
                                mHandler.sendEmptyMessageDelayed(UPDATE_LYRC, lyrcTime / endIndex);
                            }
                            currentIndex++;
                        } else {
                            currentIndex = 0;//去掉 已经播放完的数据
                            mHandler.removeMessages(UPDATE_LYRC);
                        }
                    }
                    break;
                // Moves to line lyrcLine: takes its text and duration, schedules the next
                // PAGE_CHANGE after that duration and starts character stepping at once. It stops
                // after the last entry of mTimeList.
                case PAGE_CHANGE:
                    // mWords needs at least as many entries as mTimeList, because both are indexed
                    // by lyrcLine.
                    if (lyrcLine < mTimeList.size()) {

                        lyrcText = mWords.get(lyrcLine).trim();
                        LogUtil.e("PAGE_CHANGE", lyrcLine + "");
                        if (TextUtils.isEmpty(lyrcText)) {
                            // A blank line has no characters to step through, so the step count
                            // is zero.
                            endIndex = 0;
                        } else {
                            // For example, "How are you" gives 11 steps, spaces included.
                            endIndex = lyrcText.length();
                        }

                        // Resuming a line: the next line change waits only for the part of the
                        // line still left. For example, 6 of 10 characters left on a 2000 ms line
                        // waits 1200 ms.
                        if (isFromPause) {
                            isStopLine = true;
                            float difference = endIndex - currentIndex;
                            float remaining = difference < 0 ? -difference : difference;
                            mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, (int) ((remaining / endIndex) * lyrcTime));
                        } else {
                            isStopLine = false;
                            // Fresh line: its full duration is both the delay before the next line
                            // and the time its character steps share, and stepping restarts from
                            // 0.
                            lyrcTime = mTimeList.get(lyrcLine);
                            mHandler.sendEmptyMessageDelayed(PAGE_CHANGE, lyrcTime);
                            currentIndex = 0;
                        }
                        // Advanced before UPDATE_LYRC runs, so the next PAGE_CHANGE reads the
                        // following line.
                        lyrcLine++;
                        mHandler.sendEmptyMessage(UPDATE_LYRC);
                    } else {
                        mHandler.removeMessages(PAGE_CHANGE);
                    }
                    break;
                // Sent 2000 ms after a passing score. It hides the result and, when isNext is set,
                // swipes to the next page with animation, which runs onPageSelected for that page.
                case DISMISS_STAR:
                    rlResult.setVisibility(View.INVISIBLE);
                    if (isAgain) {
                        funBtn(4);
                        playContent(picGlyInfo.getVoiceName());
                        isAgain = false;
                    }
                    if (isNext) {

                        myLimitViewPage.setCurrentItem(picGlyInfo.getPage() + 1, true);
                    }
                    break;
                // Sent 1000 ms after a passing score; on the last page, once passed, it enables
                // every control and shows the share icon.
                case SHOW_LAST:
                    if (picGlyInfo.getPage() == picGlyInfoList.size() - 1 && picGlyInfo.isHasPass()) {
                        funBtn(4);
                        ivShare.setVisibility(View.VISIBLE);
                    }
                    break;
                // Countdown tick every 50 ms. For example, with totalTime 5000 the ring reads 2500
                // * 100 / 5000 = 50 at half time, and at 5000 the take is ended through
                // stopRecordFocus.
                case START_RECORD_TIME:
                    conProgress.setProgress(progress * 100 / totalTime);
                    if (progress < totalTime) {
                        mHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 50);
                    } else {
                        mHandler.removeMessages(START_RECORD_TIME);
                        stopRecordFocus();
                        progress = 0;
                    }
                    // Runs in both branches; before the next countdown, playRecord or the
                    // stopRecord callback sets progress back to 0.
                    progress = progress + 50;
                    break;
            }
        }
    };

    /**
     * Handler message codes used with UPDATE_LYRC; SETTING_CODE is the request code for the app
     * settings screen.
     */
    private static final int PAGE_CHANGE = 2;
    private static final int DISMISS_STAR = 3;
    private static final int SHOW_LAST = 4;
    private static final int START_RECORD_TIME = 5;
    private static final int SETTING_CODE = 1;
    /**
     * True while the current take is abandoned: destroyRecord sets it and playRecord clears it.
     * While it is true, result callbacks only refresh the buttons and keep the page's stored
     * recording URL and stars unchanged.
     */
    private boolean isFocueRecord = false;
    private boolean isPauseBack = false;
    /**
     * Passed to the SDK in setParamsZL as both the timeout and the retry count.
     */
    private int timeOut = 5;
    /**
     * Elapsed milliseconds of the recording countdown.
     */
    private int progress = 0;
    private boolean isMonster = false;

    /**
     * Rebuilds voiceInfo from every page: the evaluation audio URL stored on the page becomes both
     * voice path and web path, along with the background image name and the joined lyric text. It
     * then opens the all-passed panel, where tvShowPic starts the upload.
     */
    private void showLastPage() {
        // Cleared first so pressing share again does not append a second copy of every page.
        if (voiceInfo.size() != 0) {
            voiceInfo.clear();
        }
        for (PicGlyInfo content : picGlyInfoList) {
            if (content == null) {
                continue;
            }
            VoiceUpload voice = new VoiceUpload();
            String lyr = content.getLyr().replace(".", "");
            int page = content.getPage();
            voice.setVoicePath(content.getRecordUrl());
            voice.setWebPath(content.getRecordUrl());
            voice.setImgName(content.getBgImgName());
            voice.setContent(content.getContentLyr());
            voiceInfo.add(voice);
        }
        rlShowAllPass.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("PicGayFollowActivity", "耗时:" + System.currentTimeMillis());
        // The layout must be set before ButterKnife.bind looks up the views.
        setContentView(R.layout.activity_pic_follow_detail);
        LogUtil.e("PicGayFollowActivity", "耗时:" + System.currentTimeMillis());
        context = this;
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false);
        // The shared player must exist before initData and setListener: initData calls playContent
        // on it, and setListener attaches its prepared and completion listeners.
        mediaPlayer = new MediaPlayer();
        tvTips.setText("评测中");
        initData();
        initCornerBg();
        setListener();
        // Recording permission is requested after the first page's narration has already been
        // prepared.
        getMustPermission();
        // Starting state: narration and follow-read enabled, recording playback disabled until a
        // recording exists.
        funBtn(1);
    }

    private void initCornerBg() {
        // Gives the blue and orange line views a colored background through DrawableGetUtil, using
        // the 1dp dimension.
        DrawableGetUtil.setBackground(getResources().getDimension(R.dimen.dp_1), getResources().getColor(R.color.colorblue1), tvLineBlue);
        DrawableGetUtil.setBackground(getResources().getDimension(R.dimen.dp_1), getResources().getColor(R.color.colororange1), tvLineOrange);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running take before the handler messages and players are dropped.
        destroyRecord();
        // All five codes are removed so no delayed step, countdown or page advance reaches views
        // of a destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(UPDATE_LYRC);
            mHandler.removeMessages(PAGE_CHANGE);
            mHandler.removeMessages(DISMISS_STAR);
            mHandler.removeMessages(SHOW_LAST);
            mHandler.removeMessages(START_RECORD_TIME);
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            // Setting it to null makes playContent and playEffect return early from their null
            // checks.
            mediaPlayer = null;
        }
        if (playerCommon != null) {
            playerCommon.release();
            playerCommon = null;
        }
    }

    private void setListener() {
        // Tapping the score panel hides it.
        rlRes.setOnClickListener(v -> rlRes.setVisibility(View.INVISIBLE));
        ivShare.setOnClickListener(v -> {
            // Sharing needs checkHasDo to find every page passed; showLastPage then fills the
            // upload list and opens the panel.
            if (checkHasDo()) {
                showLastPage();
                //分享
                ivShare.setVisibility(View.GONE);
            } else {
                ToastUtils.show(context, "请评测所有页面，再分享", Toast.LENGTH_SHORT);
            }

        });
        myLimitViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A new page never inherits a pending advance from the previous one.
                isNext = false;
                // Stops narration and lyric stepping of the page being left.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mHandler.removeMessages(UPDATE_LYRC);
                    mHandler.removeMessages(PAGE_CHANGE);
                }

                // The pager and picGlyInfoList use the same indexes.
                picGlyInfo = picGlyInfoList.get(i);
                // The last page, once passed, gets full controls; other pages hide the share icon.
                if (picGlyInfo.getPage() == picGlyInfoList.size() - 1 && picGlyInfo.isHasPass()) {
                    funBtn(4);
                } else {
                    ivShare.setVisibility(View.GONE);
                }
                // Points recording-file lookups at the new page.
                id = picGlyInfo.getLyr().replace(".", "") + picGlyInfo.getPage();
                // Abandons any take still running for the old page, so its late results are
                // ignored.
                destroyRecord();
                //已经评测
                if (picGlyInfo.isHasPass()) {
                    // A passed page can be left freely and its controls all stay enabled.
                    myLimitViewPage.setScrollble(true);
                    funBtn(4);
                } else {
                    // An unpassed page starts its narration at once and stays locked until it is
                    // passed.
                    playContent(picGlyInfo.getVoiceName());
                    myLimitViewPage.setScrollble(false);
                    funBtn(1);
                }
                // Clears the old page's line until the new narration starts stepping.
                lrcView.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivShowAllPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGameCommonShowWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlCommonShowWechartBg.setVisibility(View.GONE);
            }
        });
        ivCommonShowshareAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInformationToWechart(false);
            }
        });
        ivCommonShowshareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInformationToWechart(true);
            }
        });

        tvShowPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShowImageIcon();
                SaveAutoInfo();
            }
        });

        tvFallowAtuoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlShowAllPass.setVisibility(View.GONE);
                // With no pages there is nothing to restart, so only the panel is hidden.
                if (picGlyInfoList == null || picGlyInfoList.size() == 0) {
                    return;
                }
                picGlyInfo = picGlyInfoList.get(0);
                // Jumps without animation. onPageSelected fires only if the pager was on another
                // page, so the state below is also set here.
                myLimitViewPage.setCurrentItem(picGlyInfo.getPage(), false);
                myLimitViewPage.setScrollble(false);
                funBtn(1);
                // Clears every page's pass flag, so each page must be read again before sharing.
                for (PicGlyInfo pFollow : picGlyInfoList) {
                    pFollow.setHasPass(false);
                }
                playContent(picGlyInfo.getVoiceName());
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                if (isContentMark == 1) {
                    lyrcLine = 0;
                    currentIndex = 0;
                    lrcView.setVisibility(View.VISIBLE);
                    initPlayLyrc();
                    mHandler.sendEmptyMessage(PAGE_CHANGE);
                }
            }
        });

        // When narration ends, the follow-read take starts automatically; effects and recording
        // playback end without further action.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (isContentMark == 1) {
                    playRecord();
                }
            }
        });

        ivPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running take before playing the child's recording.
                destroyRecord();
                String s = pathVoice + "msc/" + id + "ise.mp3";
                if (recordFileExist()) {
                    // Removing a pending DISMISS_STAR keeps a just-passed page from swiping away
                    // while the child listens back.
                    mHandler.removeMessages(DISMISS_STAR);
                    rlResult.setVisibility(View.INVISIBLE);
                    funBtn(4);
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(s);
                        mediaPlayer.prepare();
                        //播放录音是文件为3
                        isContentMark = 3;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(context, "请先完成录音！");
                }
            }
        });

        // Starts a follow-read take by hand, the same way narration end does.
        ivPonun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecord();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the narration; its completion then starts a new take.
                destroyRecord();
                playContent(picGlyInfo.getVoiceName());
            }
        });
        ivStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the take early but keeps its result, unlike destroyRecord.
                stopRecordFocus();

            }
        });
    }

    /**
     * True only when every page is passed; an empty list also gives true.
     */
    private boolean checkHasDo() {
        for (PicGlyInfo content : picGlyInfoList) {
            if (content.isHasPass()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Abandons the current take: hides the loading, result and recording panels, stops the
     * countdown and the SDK, and sets isFocueRecord so callbacks still arriving for that take only
     * refresh the buttons.
     */
    private void destroyRecord() {
        llRllottieLoading.setVisibility(View.INVISIBLE);
        lottieLoading.cancelAnimation();
        rlResult.setVisibility(View.INVISIBLE);
        rlSRecord.setVisibility(View.INVISIBLE);
        mHandler.removeMessages(START_RECORD_TIME);
        stopRecord();
        isFocueRecord = true;
    }


    /**
     * Ends a take on purpose, from the stop button or the end of the countdown, and keeps its
     * result. isFocueRecord is left as it is, so for a take started by playRecord the loading
     * animation stays until onEvaluationData delivers the score.
     */
    private void stopRecordFocus() {
        if (!isFocueRecord) {
            llRllottieLoading.setVisibility(View.VISIBLE);
            lottieLoading.playAnimation();
            tvTips.setVisibility(View.VISIBLE);
        }
        rlSRecord.setVisibility(View.INVISIBLE);
        mHandler.removeMessages(START_RECORD_TIME);
        stopRecord();
        // Reports through UploadLearn with fixed arguments after each stopped take.
        uploadLearn.UplaodInfo(-1L, "", "", "", 2, "");

    }

    private void getShowImageIcon() {
        // Requests a 150 by 150 fill-cropped version of the cover through the image server's
        // resize query.
        String uri = upImgUrl + "?x-oss-process=image/resize,m_fill,h_150,w_150";
        // Loading is asynchronous, so a share sent before the bitmap arrives uses the app icon as
        // thumbnail.
        Glide.with(context).load(uri).asBitmap().centerCrop().override(150, 150).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showBitmap = resource;
            }
        });
    }

    private void showInformationToWechart(boolean isSession) {
        rlCommonShowWechartBg.setVisibility(View.GONE);
        final String url;
        // autoInfo comes from a successful SaveAutoInfo, and that success is also what shows the
        // panel holding these share buttons.
        String url2 = lelConsts.HTMLWEB_FOLLOWSHAR + "?pciBookId=" + autoInfo.getShareGuid() + "&studentGuid="
                + autoInfo.getStudentGuid();
        // Template books shared after an upload use the online page keyed by code instead.
        if (queryTemplateOut != null && !TextUtils.isEmpty(code)) {
            url2 = lelConsts.HTMLWEB_FOLLOWSHAR_ONLINE
                    + "?code=" + code;
        }

        url = url2;
        String tite = CacheBean.shareName(mApplication.getPUserInfo()) + "宝贝为绘本进行了配音";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = tite;
        msg.description = "点击阅读";

        if (showBitmap != null) {
            msg.setThumbImage(showBitmap);
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_t));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        // Checked after the request is built; nothing is sent when WeChat is not installed.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context, "请先安装微信");
            return;
        }
        // true sends to a chat, false to the timeline.
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Tag made of the type followed by the current milliseconds, such as "webpage" plus the
        // timestamp; a null type gives the bare timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Share guid returned by the last template upload; empty until then.
     */
    private String code = "";

    /**
     * Uploads the share list built by showLastPage and, on success, keeps the returned AutoInfo
     * and opens the WeChat share panel.
     */
    private void SaveAutoInfo() {
        tvTips.setVisibility(View.INVISIBLE);
        lottieLoading.playAnimation();
        llRllottieLoading.setVisibility(View.VISIBLE);
        RequestCommData requestCommData = StringTUtils.requestCommData(context);
        String uploadApi = "";
        VoiceRequst voiceRequst = new VoiceRequst();
        if (queryTemplateOut != null) {
            voiceRequst.setModuleCode(queryTemplateOut.getModuleCode());
            uploadApi = lelConsts.UPLAODSAVEAUTO_ONLINE;
        }
        // When both sources are set, the picture-book endpoint is used because it is assigned
        // last; with neither set, uploadApi stays empty.
        if (apiPicBookOut != null) {
            voiceRequst.setPicBookId(upId);
            uploadApi = lelConsts.UPLAODSAVEAUTO;
        }
        voiceRequst.setShareInfos(voiceInfo);
        requestCommData.setData(voiceRequst);
        String uploadJson = new Gson().toJson(requestCommData);
        request.upLoadData(uploadJson, uploadApi, "", new lelCommonRequestCallback<AutoInfo>() {

            @Override
            public void onRequsetResultUI() {
                // Hides the loading animation started at the top of this method.
                llRllottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(AutoInfo info) throws JSONException {
                if (info != null) {
                    autoInfo = info;
                    if (queryTemplateOut != null) {
                        // Only template books key their share link by this guid.
                        code = autoInfo.getShareGuid();
                    }
                    rlCommonShowWechartBg.setVisibility(View.VISIBLE);
                    ivCommonShowsaveAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                StringTUtils.requestBackLogShow(context, msg);
            }
        });
    }

    private void playRecord() {
        mHandler.removeMessages(UPDATE_LYRC);
        mHandler.removeMessages(PAGE_CHANGE);
        lrcView.updateSpanPosition(startIndex, endIndex, endIndex);
        lyrcLine = 0;
        currentIndex = 0;
        lrcView.setVisibility(View.VISIBLE);
        initPlayLyrcFllow();
        mHandler.sendEmptyMessage(PAGE_CHANGE);
        // Marks this take as live; destroyRecord sets the flag again to abandon it.
        isFocueRecord = false;
        // Stops narration so it is not recorded along with the voice.
        if (mediaPlayer != null) mediaPlayer.reset();
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }

        // Reference text rebuilt by initPlayLyrcFllow, so it has no blank lines.
        evaText = wordEng;
        LogUtil.e("智聆评测内容", evaText);
        // Must come after oral exists, because setParamsZL calls oral.setRecorderParam.
        setParamsZL();
        oral.startRecordAndEvaluation(paramZL, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError ret) {
                if (ret.code != 0) {
                    ToastUtils.showShort(context, "请重新评测");
                }

                // runOnUiThread moves the view work onto the main thread whichever thread the SDK
                // calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeMessages(DISMISS_STAR);
                        // A take abandoned before it started leaves the screen as destroyRecord
                        // set it.
                        if (isFocueRecord) {
                            return;
                        }
                        if (recordFileExist() && picGlyInfo.isHasPass()) {
                            funBtn(4);
                        } else {
                            funBtn(1);
                        }
                        ivPonun.setImageResource(R.mipmap.ico_gendu_huise);
                        ViewChild.setClicked(ivPonun, false);
                        // Recording has started: show the recording panel and begin the countdown
                        // from 0.
                        if (ret.code == 0) {//开始评测
                            isRecord = true;
                            LogUtil.e("智聆评测", "开始评测中");
                            rlResult.setVisibility(View.VISIBLE);
                            rlSRecord.setVisibility(View.VISIBLE);
                            rlRes.setVisibility(View.INVISIBLE);
                            progress = 0;
                            mHandler.sendEmptyMessage(START_RECORD_TIME);
                            String s = pathVoice + "msc/" + id + "ise.mp3";
                            File file = new File(s);
                            LogUtil.e("DELETEFILE", s);
                            // Deletes the previous take's file so recordFileExist becomes true
                            // only once this take writes audio.
                            Utils.deleteDir(file);
                            localPath = null;
                        } else {//错误
                            recordAgain();
                            if (recordFileExist() && picGlyInfo.isHasPass()) {
                                funBtn(4);
                            } else {
                                funBtn(1);
                            }
                            LogUtil.e("智聆评测", "评测失败" + ret.code);
                        }
                    }
                });

            }
        });

        // Captured at start so audio chunks go to the page where the take began, even if the
        // current page changes meanwhile.
        final String recordId = id;
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
                // Each audio chunk is written to the file named with recordId, not the current id.
                AppUtils.writeFileToSDCard(taiOralEvaluationData.audio, pathVoice + "msc/", recordId + "ise.mp3", true, false);
                LogUtil.e("智聆评测", "语音评测结果" + taiOralEvaluationData.audio + "--" + taiOralEvaluationData.bEnd + "--" + taiError.code + "--requestId:" + taiError.requestId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeMessages(DISMISS_STAR);
                        localPath = pathVoice + "msc/" + id + "ise.mp3";
                        LogUtil.e("localPath", localPath);
                        // bEnd marks the final delivery of the take, carrying either the score or
                        // an error.
                        if (taiOralEvaluationData.bEnd) {//评测结束
                            rlSRecord.setVisibility(View.INVISIBLE);
                            llRllottieLoading.setVisibility(View.INVISIBLE);
                            lottieLoading.cancelAnimation();
                            if (taiError.code != 0) {//错误
                                recordAgain();
                                playEffect("gameflipfail.mp3");
                                if (recordFileExist()) {
                                    funBtn(4);
                                } else {
                                    funBtn(1);
                                }
                            } else {//回调成功
                                if (taiOralEvaluationData.bEnd && taiOralEvaluationRet != null) {//获取结果成功
                                    if (!isFocueRecord) {
                                        // Kept only for live takes; showLastPage later shares this
                                        // URL.
                                        picGlyInfo.setRecordUrl(taiOralEvaluationRet.audioUrl);
                                    }
                                    String json2 = new Gson().toJson(taiOralEvaluationRet);
                                    double total_score2 = taiOralEvaluationRet.suggestedScore;
                                    // The score is truncated, so 87.6 becomes 87.
                                    total_score = (int) total_score2;
                                    evaluatorResult(taiOralEvaluationRet);
                                    LogUtil.e("GLYGLYGlyPragment", "语音评测分数" + total_score);
                                } else {//未获取结果
                                    if (recordFileExist()) {
                                        funBtn(4);
                                    } else {
                                        funBtn(1);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {

            }

            // Called when voice activity detection or the user ends speech; it stops evaluation if
            // still recording, and the result arrives through onEvaluationData.
            @Override
            public void onEndOfSpeech(boolean bFromUser) {
                LogUtil.e("智聆评测", "结束评测");
                if (oral != null && oral.isRecording() == true) {
                    oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                        @Override
                        public void onResult(TAIError ret) {
                            LogUtil.e("ACTION_UP", "结束语音评测");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llRllottieLoading.setVisibility(View.INVISIBLE);
                                    lottieLoading.cancelAnimation();
                                    isRecord = false;
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onVolumeChanged(final int volume) {
                LogUtil.e("智聆volum讯飞volume:", "" + volume);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Scales the SDK level for the bars, so volume 5 draws 45.
                        line1.setVolume(volume * 9);
                        line2.setVolume(volume * 9);
                    }
                });

            }
        });
    }

    /**
     * Hides the loading animation and asks the child to try again.
     */
    private void recordAgain() {
        llRllottieLoading.setVisibility(View.INVISIBLE);
        lottieLoading.cancelAnimation();
        ToastUtils.showShort(context, "请重新评测");
    }

    /**
     * An abandoned take only refreshes the buttons by whether a recording file exists; a live take
     * shows its stars.
     */
    private void evaluatorResult(TAIOralEvaluationRet taiOralEvaluationRet) {
        if (isFocueRecord) {
            if (recordFileExist()) {
                funBtn(4);
            } else {
                funBtn(1);
            }
        } else {
            setStarShow(taiOralEvaluationRet);
        }
    }

    /**
     * Builds the file from the current id on each call and checks the disk, so it follows page
     * changes.
     */
    private boolean recordFileExist() {
        String s = pathVoice + "msc/" + id + "ise.mp3";
        recordFile = new File(s);
        if (recordFile.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the score, rings, stars and sound for a live take, then either locks the page for
     * another try or marks it passed and schedules the advance.
     */
    private void setStarShow(TAIOralEvaluationRet taiOralEvaluationRet) {
        rlRes.setVisibility(View.VISIBLE);
        if (total_score < 0) {
            total_score = 0;
        }
        tvScore.setText("" + total_score);
        LogUtil.e("分数", taiOralEvaluationRet.pronAccuracy + "--" + taiOralEvaluationRet.pronFluency + "---" + taiOralEvaluationRet.pronCompletion);
        // Accuracy is used as it is; fluency and completion are scaled by 100, so 0.85 shows 85.
        // Negative values show 0.
        preciseProgress.setProgress(taiOralEvaluationRet.pronAccuracy > 0 ? (int) taiOralEvaluationRet.pronAccuracy : 0);
        fluentProgress.setProgress(taiOralEvaluationRet.pronFluency * 100 > 0 ? (int) (taiOralEvaluationRet.pronFluency * 100) : 0);
        compProgress.setProgress(taiOralEvaluationRet.pronCompletion * 100 > 0 ? (int) (taiOralEvaluationRet.pronCompletion * 100) : 0);
        isNext = false;
        // Follow-read stays disabled while the result is shown.
        funBtn(3);
        // Stars: below 30 none, 30 to 59 one, 60 to 89 two, 90 and up three. Below 60 shows the
        // try-again image.
        if (total_score < 30) {
            starOne.setImageResource(R.mipmap.pic_star_off);
            starTwo.setImageResource(R.mipmap.pic_star_off);
            starThree.setImageResource(R.mipmap.pic_star_off);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (total_score < 60) {
            starOne.setImageResource(R.mipmap.pic_star_on);
            starTwo.setImageResource(R.mipmap.pic_star_off);
            starThree.setImageResource(R.mipmap.pic_star_off);
            ivExtOrTry.setImageResource(R.mipmap.tryagainpic);
        } else if (total_score < 90) {
            starOne.setImageResource(R.mipmap.pic_star_on);
            starTwo.setImageResource(R.mipmap.pic_star_on);
            starThree.setImageResource(R.mipmap.pic_star_off);
            ivExtOrTry.setImageResource(R.mipmap.goodjob);
        } else {
            starOne.setImageResource(R.mipmap.pic_star_on);
            starTwo.setImageResource(R.mipmap.pic_star_on);
            starThree.setImageResource(R.mipmap.pic_star_on);
            ivExtOrTry.setImageResource(R.mipmap.excellent);
        }
        String starAudio = "";
        // Sounds: below 60 the fail effect, 60 to 89 the good effect, 90 and up the success
        // effect.
        if (total_score < 60) starAudio = "gameflipfail.mp3";
        else if (total_score < 90) starAudio = "fanHappyGood.mp3";
        else starAudio = "gameflipsuccess.mp3";
        playEffect(starAudio);
        // A failing take keeps the page locked unless it was passed earlier, and re-enables every
        // control.
        if (total_score < 60) {
            if (!picGlyInfoList.get(picGlyInfo.getPage()).isHasPass()) {
                myLimitViewPage.setScrollble(false);
            } else {
                myLimitViewPage.setScrollble(true);
            }
            funBtn(4);
        } else {
            isAgain = false;
            // Passing marks the page, unlocks swiping and schedules the last-page check after 1 s
            // and the advance after 2 s.
            picGlyInfoList.get(picGlyInfo.getPage()).setHasPass(true);
            myLimitViewPage.setScrollble(true);
            isNext = true;
            mHandler.sendEmptyMessageDelayed(SHOW_LAST, 1000);
            mHandler.sendEmptyMessageDelayed(DISMISS_STAR, 2000);
        }
    }

    private void playEffect(String type) {
        // After onDestroy the player is null and effects are skipped.
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.reset();
            AssetManager am = context.getAssets();
            AssetFileDescriptor afd = am.openFd(type);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd
                        .getLength());
            } finally {
                // The descriptor is closed once setDataSource has used it, even if that call
                // throws.
                afd.close();
            }
            mediaPlayer.prepare();
            // Mark 2 keeps the prepared listener from stepping lyrics and keeps the completion
            // listener from starting a take.
            isContentMark = 2;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void setParamsZL() {
        paramZL = new TAIOralEvaluationParam();
        paramZL.context = context;
        //sessionId需要保证唯一性,推荐使用UUID
        paramZL.sessionId = UUID.randomUUID().toString();

        paramZL.appId = "TAI_APP_ID_PLACEHOLDER";
        paramZL.soeAppId = "default";
        paramZL.secretId = "TAI_SECRET_ID_PLACEHOLDER";
        paramZL.secretKey = "TAI_SECRET_KEY_PLACEHOLDER";
        paramZL.token = "";
        //设置评测模式
        int mode;
        // "reviewTypeParagraph" selects mode 2 and anything else mode 1; getReviewType must be
        // non-null here.
        if (picGlyInfo.getReviewType().equals("reviewTypeParagraph")) {
            mode = 2;
        } else {
            mode = 1;
        }
        paramZL.workMode = 0;
        paramZL.evalMode = mode;
        paramZL.storageMode = 1;
        //mp3格式
        paramZL.fileType = 3;
        paramZL.serverType = 0;
        paramZL.textMode = 0;
        paramZL.scoreCoeff = Double.parseDouble("1.0");
        paramZL.refText = evaText;
        // workMode is set to 0 above, so timeout and retry count both take timeOut, which is 5.
        if (paramZL.workMode == 0) {
            paramZL.timeout = timeOut;
            paramZL.retryTimes = timeOut;
        } else {
            paramZL.timeout = 30;
            paramZL.retryTimes = 0;
        }
        TAIRecorderParam recorderParam = new TAIRecorderParam();
        // Audio is delivered in 1024-byte fragments, with voice activity detection ending the
        // take.
        recorderParam.fragSize = 1024;
        recorderParam.fragEnable = true;
        recorderParam.vadEnable = true;
        // For example, a page total of 6000 ms gives 8000 ms for detection and for the countdown
        // ring. The page total is filled by initPlayLyrc when narration starts.
        totalTime = picGlyInfo.getTimeTotal() + 2000;
        //开启vad检测，检测超时则自动结束评测
        recorderParam.vadInterval = totalTime;
        oral.setRecorderParam(recorderParam);
    }

    private void stopRecord() {
        // Stops lyric stepping and hides the line before the SDK is stopped.
        stopPlayLYRC();
        isRecord = false;
        if (oral != null && oral.isRecording() == true) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError ret) {
                    LogUtil.e("ACTION_UP", "结束语音评测" + ret.code);
                    // Resets the countdown once the SDK confirms the stop.
                    progress = 0;
                }
            });
        }
    }

    private void stopPlayLYRC() {
        mHandler.removeMessages(UPDATE_LYRC);
        mHandler.removeMessages(PAGE_CHANGE);
        // Marks the whole line as read before hiding it.
        lrcView.updateSpanPosition(startIndex, endIndex, endIndex);
        lyrcLine = 0;
        currentIndex = 0;
        lrcView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the page's lyric file, stores its summed duration and joined text on the page, and
     * leaves mWords and mTimeList set for PAGE_CHANGE.
     */
    private void initPlayLyrc() {
        wordEng = "";
        LrcHandle lrcHandle = new LrcHandle();
        String lyrcPath = null;
        if (picGlyInfo != null) {
            lyrcPath = picGlyInfo.getFilePath() + "/" + picGlyInfo.getLyr();
        }
        //设置歌词字体大小
        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        //设置歌词颜色
        lrcView.setDefaultColor(Color.BLACK);
        lrcView.setCurrentColor(Color.RED);

        if (lyrcPath != null) {
            lrcHandle.readLRC(lyrcPath);
            mTimeList = new ArrayList<>();
            mWords = new ArrayList<>();
            // The fresh lists above are replaced by the lists LrcHandle returns.
            mWords = lrcHandle.getWords();
            mTimeList = lrcHandle.getTime();
            timeTotal = 0;
            // For example, lines of 2000, 1500 and 2500 ms give a page total of 6000.
            for (int i = 0; i < lrcHandle.getTime().size(); i++) {
                timeTotal = timeTotal + lrcHandle.getTime().get(i);
            }
            picGlyInfoList.get(picGlyInfo.getPage()).setTimeTotal(timeTotal);
            for (int i = 0; i < mWords.size(); i++) {
                // For example, "Hello world" and "How are you" give " Hello world How are you"; a
                // blank line adds an extra space.
                wordEng = wordEng + " " + mWords.get(i).trim();
            }
            picGlyInfoList.get(picGlyInfo.getPage()).setContentLyr(wordEng);
        }
    }

    //去掉空格，去掉空格对应的时间
    private void initPlayLyrcFllow() {
        wordEng = "";
        LrcHandle lrcHandle = new LrcHandle();
        String lyrcPath = null;
        if (picGlyInfo != null) {
            lyrcPath = picGlyInfo.getFilePath() + "/" + picGlyInfo.getLyr();
        }
        //设置歌词字体大小
        lrcView.setDefaultSize(14, true);
        lrcView.setCurrentSize(14, true);
        //设置歌词颜色
        lrcView.setDefaultColor(Color.BLACK);
        lrcView.setCurrentColor(Color.RED);

        if (lyrcPath != null) {
            lrcHandle.readLRC(lyrcPath);
            mTimeList = new ArrayList<>();
            timeList = new ArrayList<>();
            mWords = new ArrayList<>();
            wordList = new ArrayList<>();
            mWords = lrcHandle.getWords();
            mTimeList = lrcHandle.getTime();
            // Keeps only non-blank lines along with their durations. For example, ["Hi", "",
            // "Bye"] with [1000, 800, 1200] becomes ["Hi", "Bye"] with [1000, 1200], and wordEng
            // becomes " Hi Bye".
            for (int i = 0; i < mWords.size(); i++) {
                if (!TextUtils.isEmpty(mWords.get(i).trim())) {
                    wordList.add(mWords.get(i).trim());
                    timeList.add(mTimeList.get(i));
                }
            }
            // mWords and mTimeList are LrcHandle's own lists, so they are refilled from the
            // filtered copies instead of being edited during the loop.
            mWords.clear();
            mTimeList.clear();
            mWords.addAll(wordList);
            mTimeList.addAll(timeList);
            for (int i = 0; i < mWords.size(); i++) {
                wordEng = wordEng + " " + mWords.get(i).trim();
            }
            // The page time total is not recomputed here, so it still includes the durations of
            // dropped blank lines.
            picGlyInfoList.get(picGlyInfo.getPage()).setContentLyr(wordEng);
        }
    }

    private void playContent(String voiceName) {
        mHandler.removeMessages(UPDATE_LYRC);
        mHandler.removeMessages(PAGE_CHANGE);
        if (mediaPlayer == null) return;
        mediaPlayer.reset();
        // Marks the previous line fully read before the new audio loads.
        lrcView.updateSpanPosition(startIndex, endIndex, endIndex);
        String path = picGlyInfo.getFilePath() + "/" + voiceName;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // The mark is set only when preparing succeeded; after an IOException, the trace is
            // printed and the old mark stays.
            isContentMark = 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        picGlyInfoList = new ArrayList<>();
        voiceInfo = new ArrayList<>();
        request = lelCommonRequest.getInstance();
        playerCommon = new MediaPlayer();

        uploadLearn = new UploadLearn(request, context);
        // Reads the launch extras: "type", the picture book under "ApiPicBook" and the template
        // under "moduleCode".
        type = getIntent().getStringExtra("type");
        apiPicBookOut = (ApiPicBookOut) getIntent().getSerializableExtra("ApiPicBook");
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut != null) {
            zipFilePath = queryTemplateOut.getDownLoadPtah();//本地路径
        }


        // A picture book overrides a template's path, because it is assigned last.
        if (apiPicBookOut != null) {
            upImgUrl = apiPicBookOut.getPicBookImgUrl();
            upId = apiPicBookOut.getBid();

            String path = apiPicBookOut.getPicBookName() + "/" + apiPicBookOut.getVersion();
            zipFilePath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentPic/" + path;//本地路径
        }

        // Must run before the loop below, because it fills picGlyInfoArrayList, filePath and
        // fragmentList.
        getZipData(zipFilePath);

        /*
            初始配音
         */
        for (int i = 0; i < picGlyInfoArrayList.size(); i++) {
            picGlyInfoArrayList.get(i).setFilePath(filePath);
            // Only pages in the "PictureBookTypeVoicePlay" state are kept, switched to the
            // "PictureBookTypeVoicePonun" state, which then picks their fragment.
            if (picGlyInfoArrayList.get(i).getVcState().equals("PictureBookTypeVoicePlay")) {
                picGlyInfoArrayList.get(i).setVcState("PictureBookTypeVoicePonun");
                picGlyInfoList.add(picGlyInfoArrayList.get(i));
            }
        }

        if (picGlyInfoList.size() > 0) {
            for (int i = 0; i < picGlyInfoList.size(); i++) {
                picGlyInfoList.get(i).setHasPass(false);
                // Renumbers kept pages from 0, so page numbers match list indexes.
                picGlyInfoList.get(i).setPage(i);
                picGlyInfoList.get(i).setTotalPage(picGlyInfoList.size());
                PicBaseFragment fragment = FragmentChoseUtils.getPicFragment(picGlyInfoList.get(i).getVcState());
                // A null fragment is skipped, so fragmentList and picGlyInfoList line up only when
                // every state maps to a fragment.
                if (fragment != null) fragmentList.add(fragment);
            }
        }

        picGalleryAdapter = new PicGlyFollowAdapter(getSupportFragmentManager(), fragmentList, picGlyInfoList);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
        myLimitViewPage.setOffscreenPageLimit(0);
        myLimitViewPage.setAdapter(picGalleryAdapter);
        myLimitViewPage.setCurrentItem(positions, false);

        myLimitViewPage.setPageTransformer(true, new DepthPageTransformer());
        // The first page starts locked until it is passed.
        myLimitViewPage.setScrollble(false);
        LogUtil.e("PicGayDetailActivity", "耗时开始4" + System.currentTimeMillis());

        // Needs at least one kept page.
        picGlyInfo = picGlyInfoList.get(0);
        pathVoice = picGlyInfo.getFilePath();
        // Deletes recordings left from an earlier session, so recordFileExist starts false for
        // every page.
        DataCleanManager.deleteDirectory(pathVoice + "msc/");
        id = picGlyInfo.getLyr().replace(".", "") + picGlyInfo.getPage();

        // Narration of the first page starts through the prepared listener.
        playContent(picGlyInfo.getVoiceName());

        if (queryTemplateOut != null) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
    }

    private void getZipData(String imagePath) {
        File imageFile = new File(imagePath);
        File[] files = imageFile.listFiles();
        int length = files.length;
        for (int i = 0; i < length; i++) {
            // Each directory overwrites filePath and jsonFileName, so the last directory listed
            // wins; File.listFiles gives no ordering.
            if (files[i].isDirectory()) {
                File dir = files[i];
                String absolutePath = dir.getAbsolutePath();
                // Removes "msc" from the path to get the content folder.
                filePath = absolutePath.replace("msc", "");//预加载文件路径
                if (apiPicBookOut != null) {
                    jsonFileName = filePath + "/PictureBook.json";
                }
                if (queryTemplateOut != null) {
                    jsonFileName = filePath + "/zipConfig.json";
                }
            } else {
                LogUtil.e("TAG", "本地资源错误");
            }
        }
        // Parses the JSON as a list of pages with Gson, using the TypeToken for the generic list
        // type.
        picGlyInfoStr = getJson(jsonFileName);
        Type type = new TypeToken<List<PicGlyInfo>>() {
        }.getType();
        Gson gson = new Gson();
        // Created here, before initData adds fragments to it.
        fragmentList = new ArrayList<>();
        picGlyInfoArrayList = gson.fromJson(picGlyInfoStr, type);
        if (queryTemplateOut != null) {
            // The template cover becomes the share thumbnail source.
            upImgUrl = queryTemplateOut.getCoverImg();
        }
    }

    private String getJson(String fileName) {
        // Reads the file as UTF-8 and joins its lines without separators. A missing file or read
        // error is only printed, so the result can be empty or partial.
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            FileInputStream fis = new FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            bufferedReader = new BufferedReader(isr);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            isr.close();
            fis.close();
            bufferedReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    private void getMustPermission() {
        // Asks for RECORD_AUDIO; denial or a rationale request opens showTipsDialog.
        PermissionUtil.getInstance().request(PicGayFollowActivity.this, new String[]{
                Manifest.permission.RECORD_AUDIO}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permission) {
                StringBuilder sb = new StringBuilder();
                for (String p : permission) {
                    // Keeps the text after the last dot, so "android.permission.RECORD_AUDIO" logs
                    // as "RECORD_AUDIO ".
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + sb.toString());
                return;
            }

            @Override
            public void onPermissionDenied(String... permission) {
                StringBuilder sb = new StringBuilder();
                for (String p : permission) {
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + sb.toString());
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permission) {
                StringBuilder sb = new StringBuilder();
                for (String p : permission) {
                    sb.append(p.substring(p.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + sb.toString());
                showTipsDialog();
            }

            @Override
            public void onPermissionGranted() {
            }
        });
    }

    private void showTipsDialog() {
        // Cannot be dismissed by tapping outside, so the user has to choose.
        new AlertDialog.Builder(PicGayFollowActivity.this).setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前功能缺少文件读写权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining closes the screen.
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Confirming opens this app's settings; onActivityResult asks again on
                        // return.
                        startAppSettings();
                    }
                }).show();
    }

    private void startAppSettings() {
        // The "package:" URI opens the details page of this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    /**
     * Control states. 1: narration and follow-read on, recording playback off. 2: only narration
     * on. 3: narration and recording playback on, follow-read off. 4: all three on. Any other
     * value changes nothing.
     */
    private void funBtn(int star) {
        switch (star) {
            case 1:
                ivPlay.setImageResource(R.mipmap.ico_bofangyuanyin);
                ivPlayRecord.setImageResource(R.mipmap.ico_bofangluyin_huise);
                ivPonun.setImageResource(R.mipmap.ico_gendu);

                ViewChild.setClicked(ivPlay, true);
                ViewChild.setClicked(ivPlayRecord, false);
                ViewChild.setClicked(ivPonun, true);
                break;
            case 2:
                ivPlay.setImageResource(R.mipmap.ico_bofangyuanyin);
                ivPlayRecord.setImageResource(R.mipmap.ico_bofangluyin_huise);
                ivPonun.setImageResource(R.mipmap.ico_gendu_huise);

                ViewChild.setClicked(ivPlay, true);
                ViewChild.setClicked(ivPlayRecord, false);
                ViewChild.setClicked(ivPonun, false);
                break;

            case 4:
                ivPlay.setImageResource(R.mipmap.ico_bofangyuanyin);
                ivPlayRecord.setImageResource(R.mipmap.ico_bofangluyin);
                ivPonun.setImageResource(R.mipmap.ico_gendu);

                ViewChild.setClicked(ivPlay, true);
                ViewChild.setClicked(ivPlayRecord, true);
                ViewChild.setClicked(ivPonun, true);

                break;
            case 3:
                ivPlay.setImageResource(R.mipmap.ico_bofangyuanyin);
                ivPlayRecord.setImageResource(R.mipmap.ico_bofangluyin);
                ivPonun.setImageResource(R.mipmap.ico_gendu_huise);
                ViewChild.setClicked(ivPlay, true);
                ViewChild.setClicked(ivPlayRecord, true);
                ViewChild.setClicked(ivPonun, false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings asks for the permission again, and may show the dialog again.
        if (requestCode == SETTING_CODE)
            getMustPermission();
    }

    private void showSharePage() {
    }
}
