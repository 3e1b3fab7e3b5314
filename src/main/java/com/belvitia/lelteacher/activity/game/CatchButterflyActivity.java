/*
 * Runs a read-aloud game: a word is shown and played over a scrolling background, the player
 * records themselves saying it, and a score of 60 or more counts as catching the butterfly and
 * moves to the next word. initView loads the word list from the "moduleCode" extra and plays the
 * intro star animation. When that animation ends, the background scroll, the timer and the first
 * word start. Two main-thread handlers share the screen: mHandle scrolls the background, and
 * playHandler drives the audio and recording progress rings. Each attempt runs playRecord, then
 * setStarShow, then moveFingerAnimation, and the catch animation's end either advances index or
 * replays the word; nextPassGame shows the result after the last word. onDestroyUI releases audio,
 * timer, handlers and any recording, and uiReleased keeps onDestroy from repeating it.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.adapter.student.RunCarBgAdapter;
import com.belvitia.lelteacher.bean.game.GameBallCompInfo;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.bean.student.CorporationInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CatchButterflyActivity extends BaseActivity {
    @BindView(R.id.ivCatchButterflyBack)
    ImageView ivCatchButterflyBack;
    @BindView(R.id.rvCatchButterflyBg)
    RecyclerView rvCatchButterflyBg;
    @BindView(R.id.ivCatchButterflyRecord)
    ImageView ivCatchButterflyRecord;
    private Context context;
    /**
     * Gates the background scroll: resetAnimatonUi sets it true, and the end of the finger move
     * animation or onDestroyUI sets it false, so the scene pauses after each attempt until the
     * next reset.
     */
    private boolean isGo = true;
    private static final int RUNNERBLE_BG = 0;
    /**
     * Window x position of llCatchBfButterflybg, measured once at the first pre-draw;
     * moveFingerAnimation uses it as the base for the finger's target translation.
     */
    private int with;
    @BindView(R.id.lavCatchBfButterfly)
    LottieAnimationView lavCatchBfButterfly;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.lavCatchBfFinger)
    LottieAnimationView lavCatchBfFinger;
    @BindView(R.id.lavCatchBfFingerCatch)
    LottieAnimationView lavCatchBfFingerCatch;
    /**
     * Self-rescheduling loop: each RUNNERBLE_BG tick scrolls 10 px and posts itself again after 20
     * ms, about 500 px per second. While isGo is false the loop keeps ticking but skips the
     * scroll, so only removing the message stops it.
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RUNNERBLE_BG) {
                if (isGo && rvCatchButterflyBg != null)
                    rvCatchButterflyBg.scrollBy(10, 0);
                mHandle.sendEmptyMessageDelayed(RUNNERBLE_BG, 20);
            }
        }
    };
    @BindView(R.id.tvCatchButterflyTitle)
    TextView tvCatchButterflyTitle;
    @BindView(R.id.tvCatchButterflyNumber)
    TextView tvCatchButterflyNumber;
    @BindView(R.id.cmtCatchButterflyTime)
    Chronometer cmtCatchButterflyTime;
    @BindView(R.id.xcpCatchButterflyPro)
    XCRoundProgressBar xcpCatchButterflyPro;
    @BindView(R.id.llCatchButterflyNotId)
    LinearLayout llCatchButterflyNotId;
    @BindView(R.id.rlCatchButterflyLisenter)
    RelativeLayout rlCatchButterflyLisenter;
    @BindView(R.id.stvCatchBfWord)
    StrokeTextView stvCatchBfWord;
    /**
     * Position of the current word in outList; initView and playAgain reset it to 0, and the catch
     * animation listener increments it after a successful catch.
     */
    private int index;
    @BindView(R.id.rlCatchBfRecording)
    RelativeLayout rlCatchBfRecording;
    @BindView(R.id.tvCatchBfScore)
    TextView tvCatchBfScore;
    @BindView(R.id.xcpCatchBfRecordingPro)
    XCRoundProgressBar xcpCatchBfRecordingPro;
    @BindView(R.id.llRecordingLoading)
    RelativeLayout llRecordingLoading;
    @BindView(R.id.llCatchBfButterflybg)
    LinearLayout llCatchBfButterflybg;
    private List<TemplateOutList> outList;
    /**
     * Set only from a non-empty student name in showGameRegionInformation and passed into the
     * share picture builders.
     */
    private String playName;
    private AudioPlayCommon playCommon;
    /**
     * True from playRecord until the final evaluation segment or setStarShow; onEvaluationData
     * drops results while it is false, so results arriving after onDestroyUI are ignored.
     */
    private boolean isRecord;

    private QueryTemplateOut queryTemplateOut;
    /**
     * Current word entry, null until setCatchButterflyData first runs; the audio replay paths
     * return early while it is null.
     */
    private TemplateOutList outItem;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.llRegionBgNotId)
    LinearLayout llRegionBgNotId;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llCatchButterflyTimeNotId)
    LinearLayout llCatchButterflyTimeNotId;
    @BindView(R.id.rvCommonCurrentRanking)
    RecyclerView rvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRanking)
    TextView tvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRankingNmb)
    TextView tvCommonCurrentRankingNmb;
    @BindView(R.id.tvCommonCurrentRankingTips)
    TextView tvCommonCurrentRankingTips;
    @BindView(R.id.llGameFlipShowPicture)
    LinearLayout llGameFlipShowPicture;
    @BindView(R.id.rlCommonCompleteGameBg)
    RelativeLayout rlCommonCompleteGameBg;
    @BindView(R.id.tvCommonGameRegionPlayBtn)
    TextView tvCommonGameRegionPlayBtn;
    @BindView(R.id.tvCommonGameRegionShowBtn)
    TextView tvCommonGameRegionShowBtn;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.tvGameCurrentRecord)
    TextView tvGameCurrentRecord;
    @BindView(R.id.tvGameBestRecord)
    TextView tvGameBestRecord;
    @BindView(R.id.llGameRegionAllRight)
    LinearLayout llGameRegionAllRight;
    @BindView(R.id.tvGameRegionAllRightName)
    TextView tvGameRegionAllRightName;
    @BindView(R.id.tvGameSucDivierNotId)
    ImageView tvGameSucDivierNotId;
    @BindView(R.id.tvGameSucTipsNotId)
    TextView tvGameSucTipsNotId;
    @BindView(R.id.ivShowGameClose)
    ImageView ivShowGameClose;

    private GameCommon common;
    private lelCommonRequest commonRequest;
    /**
     * Result of the last attempt, written by setStarShow and read by both moveFingerAnimation and
     * the catch animation end listener.
     */
    private boolean isCatche;
    @BindView(R.id.rvShowGameRegionError)
    RecyclerView rvShowGameRegionError;
    @BindView(R.id.llGameRegionSomeError)
    LinearLayout llGameRegionSomeError;
    @BindView(R.id.tvGameRegionSomeErrorName)
    TextView tvGameRegionSomeErrorName;
    private CorporationInfo corporationInfo;
    /**
     * Screenshot of the window taken by the show button and handed to each share action.
     */
    private Bitmap creatBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_butterfly);
        // Views must be bound before initView, which reads and drives them.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        context = this;
        // initView must run before setListener, because setListener registers a callback on
        // playCommon, which initView creates.
        initView();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void setListener() {
        ivCatchButterflyBack.setOnClickListener(view -> {
            onDestroyUI();
            finish();
        });

        // Resetting first turns the scroll back on and restores the idle finger, so a retry starts
        // from the same state as a new word.
        ivCatchButterflyRecord.setOnClickListener(view -> {
            resetAnimatonUi();
            playRecord();
        });

        // Completion is detected by the animated fraction reaching 1 in an update listener, and
        // the animation is cancelled so the check does not fire again.
        lottieGameStarCommon.addAnimatorUpdateListener(animation -> {
            if (animation.getAnimatedFraction() == 1) {
                lottieGameStarCommon.cancelAnimation();
                llGameStarCommon.setVisibility(View.GONE);
                // Removing any pending tick before sending a new one keeps a single scroll loop
                // alive when playAgain replays the intro.
                mHandle.removeMessages(RUNNERBLE_BG);
                mHandle.sendEmptyMessage(RUNNERBLE_BG);
                lavCatchBfFinger.playAnimation();
                lavCatchBfButterfly.playAnimation();
                //第一道题目
                setCatchButterflyData();
                // The chronometer base is reset to now so the elapsed time nextPassGame reports
                // counts from the first word.
                cmtCatchButterflyTime.setBase(SystemClock.elapsedRealtime());
                cmtCatchButterflyTime.start();
            }

        });

        rlCatchButterflyLisenter.setOnClickListener(view -> {
            if (outItem == null)
                return;
            // Clearing the ring and its pending ticks lets the ring restart from 0 when the
            // replayed audio reports prepared.
            xcpCatchButterflyPro.setProgress(0);
            if (playHandler.hasMessages(PROGRESS_CIRCLE))
                playHandler.removeMessages(PROGRESS_CIRCLE);
            playCommon.PlayMedia(outItem.getAudioUrl(), false);
        });
        // Prepared starts the progress ring loop and completion clears it, so the ring only moves
        // while audio plays.
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpCatchButterflyPro.setProgress(0);
                playHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                playHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
        tvGameOnLResultQuit.setOnClickListener(view -> {
            onDestroyUI();
            finish();
        });
        tvGameOnLResultPlayAgain.setOnClickListener(view -> {
            playAgain();
        });
        // Tapping the recording panel ends the recording before the 10-second limit in
        // playHandler.
        rlCatchBfRecording.setOnClickListener(view -> {
            StopRecodeing();
        });

        lavCatchBfFingerCatch.addAnimatorUpdateListener(animation -> {
            if (animation.getAnimatedFraction() == 1) {
                // Runs when the catch animation finishes. A catch advances index: with 5 words,
                // index 4 becomes 5, 5 < 5 fails, and nextPassGame shows the result. A miss keeps
                // index, replays the word and resets the scene for another try.
                ivCatchButterflyRecord.setVisibility(View.VISIBLE);
                if (isCatche) {
                    index++;
                    if (index < outList.size()) {
                        setCatchButterflyData();
                    } else {
                        //游戏结束展示成绩
                        nextPassGame();
                    }
                } else {
                    if (outItem == null)
                        return;
                    playCommon.PlayMedia(outItem.getAudioUrl(), false);
                    resetAnimatonUi();
                }
            }

        });

        tvCommonGameRegionPlayBtn.setOnClickListener(view -> {
            playAgain();
        });
        ivShowGameClose.setOnClickListener(view -> {
            rlCommonCompleteGameBg.setVisibility(View.GONE);
            onDestroyUI();
            finish();
        });

        tvCommonGameRegionShowBtn.setOnClickListener(view -> {
            //先进行隐藏操作
            tvCommonGameRegionShowBtn.setVisibility(View.GONE);
            tvCommonGameRegionPlayBtn.setVisibility(View.GONE);
            creatBitmap = ImgTransUtil.getViewBitmap(getWindow().getDecorView());
            tvCommonGameRegionShowBtn.setVisibility(View.VISIBLE);
            tvCommonGameRegionPlayBtn.setVisibility(View.VISIBLE);
            getCorporationInformationSchool();
        });
        tvGameCommonShowWC.setOnClickListener(view -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });

        // The three share buttons pass the same picture container, snapshot and overlay, and
        // differ only in the first argument.
        ivCommonShowshareFriend.setOnClickListener(view -> {
            common.showInformationToWechart(1, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
        });
        ivCommonShowshareAll.setOnClickListener(view -> {
            common.showInformationToWechart(2, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);

        });
        ivCommonShowsaveAll.setOnClickListener(view -> {
            common.showInformationToWechart(3, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
        });

    }

    /**
     * Without corporationInfo the share picture is built from locally created school info.
     * Otherwise the info is fetched by corporation guid with the loading animation shown. A null
     * result shows a toast, and an error string goes to StringTUtils.requestBackLogShow.
     */
    private void getCorporationInformationSchool() {
        if (corporationInfo == null) {
            common.CreatSchoolInformation((Activity) context, common.CreatSchoolInfomation(), playName, llGameFlipShowPicture, rlCommonShowWechartBg);
            return;
        }
        common.getCorporationInformationSchool(rlLottieLoading, lottieLoading, corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack() {
            @Override
            public void schoolInfoResult(ShowSchoolInfo schoolInfo) {
                if (schoolInfo == null) {
                    ToastUtils.showShort(context, "获取分享信息失败，请稍后重试！");
                    return;
                }
                common.CreatSchoolInformation((Activity) context, schoolInfo, playName, llGameFlipShowPicture, rlCommonShowWechartBg);
            }

            @Override
            public void schoolInfoErrorResult(String error) {
                StringTUtils.requestBackLogShow(context, error);
            }
        });
    }

    /**
     * Resets the round and replays the intro; the intro's completion listener then restarts the
     * scroll loop and the timer and loads the word at index 0.
     */
    private void playAgain() {
        rlCommonCompleteGameBg.setVisibility(View.GONE);
        totalTime = 0;
        llGameOnLResult.setVisibility(View.GONE);
        index = 0;
        llGameStarCommon.setVisibility(View.VISIBLE);
        lottieGameStarCommon.playAnimation();
    }

    private void nextPassGame() {
        if (queryTemplateOut != null) {
            // Reading is reported only for status 2, the same status that enables the guide video
            // in initView.
            if (queryTemplateOut.getStaus() == 2) {
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            playBackground.PlayAudio("gamecomplete.mp3", true);
            // StringTUtils.setGameResult takes the running chronometer, so the time shown covers
            // the play since the last intro ended.
            StringTUtils.setGameResult(cmtCatchButterflyTime, tvGameOnLResultScore);
            llGameOnLResult.setVisibility(View.VISIBLE);
        }
    }

    private void showGameRegionInformation(GameBallCompInfo gameBallCompInfo) {
        // The heading depends only on whether corporationInfo is set.
        if (corporationInfo == null) {
            tvCommonCurrentRanking.setText("TOP 5 in Region:");
        } else {
            tvCommonCurrentRanking.setText("TOP 5 in School:");
        }

        if (gameBallCompInfo.getThisRecord() != null) {
            // The player name is replaced only by a non-empty name, so an earlier name stays
            // otherwise.
            if (!TextUtils.isEmpty(gameBallCompInfo.getThisRecord().getStudentName())) {
                playName = gameBallCompInfo.getThisRecord().getStudentName();
                tvGameRegionAllRightName.setText(playName);
            }
        }


        // Times are shown only when both records exist, and each label is written only when its
        // formatted time is non-empty.
        if (gameBallCompInfo.getThisRecord() != null && gameBallCompInfo.getBestRecord() != null) {
            String thisTime = StringTUtils.TimeToData(gameBallCompInfo.getThisRecord().getUseTime());
            String bestTime = StringTUtils.TimeToData(gameBallCompInfo.getBestRecord().getUseTime());
            if (!TextUtils.isEmpty(thisTime))
                tvGameCurrentRecord.setText(thisTime);
            if (!TextUtils.isEmpty(bestTime))
                tvGameBestRecord.setText(bestTime);
        }
    }

    private void UploadInformation() {
    }

    private void ShowErrorDialog(String rst) {
        // Confirm calls UploadInformation, and any other close releases the screen and finishes
        // it; the dialog is dismissed in both cases.
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, rst, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    UploadInformation();
                } else {
                    onDestroyUI();
                    finish();
                }
            }
        });
        dialog.setPositiveButton("重新提交");
        dialog.show();
    }


    /**
     * Plays the completion sound in nextPassGame and is released in onDestroyUI.
     */
    private AudioPlayBackground playBackground;

    private void initView() {
        setCatchButterflyAdapter();
        // The players, request and GameCommon are created before the early returns, so setListener
        // and onDestroyUI always find them even when there is no data.
        playCommon = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);
        commonRequest = lelCommonRequest.getInstance();
        common = new GameCommon(context, commonRequest);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // With no extra or an empty list the intro never plays, so the game never starts and only
        // the back button acts.
        if (queryTemplateOut == null)
            return;
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvCatchButterflyTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        if (outList == null || outList.size() == 0)
            return;
        index = 0;
        // The guide video appears only with a non-empty URL and status 2; closing it by either
        // button starts the intro.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
            ComDialogPlayGuide guideDialog = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    lottieGameStarCommon.playAnimation();
                }
            });
            guideDialog.show();
        } else {
            lottieGameStarCommon.playAnimation();
        }

    }

    /**
     * Precondition: outList is non-empty, which holds because the intro only starts when initView
     * finds a list. An index past the end is clamped to the last word; for example size 3 and
     * index 5 give index 2.
     */
    private void setCatchButterflyData() {
        resetAnimatonUi();
        if (index > (outList.size() - 1))
            index = (outList.size() - 1);
        outItem = outList.get(index);
        if (outItem == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        stvCatchBfWord.setText(outItem.getWord());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) stvCatchBfWord.getLayoutParams();
        // Setting the same params again makes the view request a new layout for the new word text.
        stvCatchBfWord.setLayoutParams(lp);
        // Shows the 1-based position, e.g. index 1 of 5 words gives "2/5".
        tvCatchButterflyNumber.setText((index + 1) + "/" + outList.size());
        xcpCatchButterflyPro.setProgress(0);
        if (playHandler.hasMessages(PROGRESS_CIRCLE))
            playHandler.removeMessages(PROGRESS_CIRCLE);
        playCommon.PlayMedia(outItem.getAudioUrl(), false);

    }

    private static final int PROGRESS_CIRCLE = 1;
    private static final int START_RECORD_TIME = 2;
    /**
     * Both loops here re-post themselves every 100 ms until their stop condition.
     */
    private Handler playHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CIRCLE:
                    // The ring loop ends as soon as playback stops; setPlayOnPrepared starts it
                    // again.
                    if (!playCommon.isMediaPlaying())
                        return;
                    // Percent played as current over duration times 100, e.g. 1500 of 3000 gives
                    // 50.
                    int nowTime = playCommon.getMediaCurrentTime() * 100 / playCommon.getMediaDurationTime();
                    xcpCatchButterflyPro.setProgress(nowTime);
                    playHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
                case START_RECORD_TIME:
                    // recordIndex counts milliseconds in 100 ms steps. The ring shows
                    // recordIndex*100/10000, so 2500 gives 25. Once it passes 10000, after 101
                    // ticks, the recording is stopped and the loop ends; StopRecodeing's callback
                    // sets it back to 0.
                    if (recordIndex > 10 * 1000) {
                        StopRecodeing();
                        return;
                    }
                    int time = recordIndex * 100 / (10 * 1000);
                    xcpCatchBfRecordingPro.setProgress(time);
                    recordIndex += 100;
                    playHandler.sendEmptyMessageDelayed(START_RECORD_TIME, 100);

                    break;
            }
        }
    };


    private void playRecord() {
        if (outItem == null)
            return;
        isRecord = true;
        // The evaluator is created once and reused; it must exist before setParamsZL, which sets
        // its recorder parameters.
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        String refText = outItem.getWord();
        TAIOralEvaluationParam params = setParamsZL(refText);
        oral.startRecordAndEvaluation(params, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError taiError) {
                // A non-zero start error clears isRecord, so later evaluation results are ignored
                // and the record button stays available.
                if (taiError.code != 0) {
                    ToastUtils.showShort(context, "请重新评测");
                    isRecord = false;
                    return;
                }
                // The SDK callback switches to the main thread before touching views. The word
                // audio is stopped so it does not play into the recording.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playHandler.sendEmptyMessage(START_RECORD_TIME);
                        ivCatchButterflyRecord.setVisibility(View.GONE);
                        rlCatchBfRecording.setVisibility(View.VISIBLE);
                        playCommon.setMediaPlayStop();
                    }
                });

            }
        });

        // The listener is set again on each attempt and replaces the previous one.
        oral.setListener(new TAIOralEvaluationListener() {

            // 录音机声音回调
            @Override
            public void onVolumeChanged(int volume) {
                //音量的大小
            }

            // 分段评测结果回调
            @Override
            public void onEvaluationData(final TAIOralEvaluationData oralEvaluationData, final TAIOralEvaluationRet oralEvaluationRet, final TAIError error) {
                if (!isRecord)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("CatchButterfly_TAG", "语音评测中" + oralEvaluationData.audio + "--" + oralEvaluationData.bEnd
                                + "--" + error.code + "--requestId:" + error.requestId);
                        // Only the final segment acts. It hides the loading panel and either shows
                        // the score or re-shows the record button with a toast on an error code or
                        // a null result.
                        if (oralEvaluationData.bEnd) {
                            isRecord = false;
                            llRecordingLoading.setVisibility(View.GONE);
                            if (error.code != 0) {
                                ivCatchButterflyRecord.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(context, "评测失败，请重新评测");
                                return;
                            }

                            if (oralEvaluationRet != null) {
                                setStarShow(oralEvaluationRet);
                                LogUtil.e("CatchButterfly_TAG", "语音评测分数" + oralEvaluationRet.suggestedScore);
                            } else {
                                ivCatchButterflyRecord.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(context, "评测结果为空，请重新评测");
                            }
                        }
                    }
                });
            }

            @Override
            public void onEndOfSpeech(final boolean timeout) {
                LogUtil.e("CatchButterfly_TAG", "---onEndOfSpeech");
            }

            // 最终评测结果回调
            @Override
            public void onFinalEvaluationData(final TAIOralEvaluationData oralEvaluationData, final TAIOralEvaluationRet oralEvaluationRet, final TAIError error) {

            }
        });
    }

    /**
     * The suggested score is truncated to int, so 59.9 becomes 59 and counts as a miss. The catch
     * finger animation starts here, and its end listener in setListener reads isCatche to advance
     * or retry.
     */
    private void setStarShow(TAIOralEvaluationRet oralEvaluationRet) {
        isRecord = false;
        int starNum = (int) oralEvaluationRet.suggestedScore;

        tvCatchBfScore.setVisibility(View.VISIBLE);
        tvCatchBfScore.setText("" + starNum);
        lavCatchBfFinger.setVisibility(View.GONE);
        lavCatchBfFinger.cancelAnimation();
        lavCatchBfFingerCatch.setVisibility(View.VISIBLE);
        lavCatchBfFingerCatch.playAnimation();
        //低于60分，没有抓到蝴蝶
        if (starNum < 60) {
            isCatche = false;
            moveFingerAnimation();
        } else {
            isCatche = true;
            moveFingerAnimation();
        }
    }

    private void setCatchButterflyAdapter() {
        // Two copies of the same background sit side by side in a horizontal list that mHandle
        // scrolls.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.catchbutter_bg);
        list.add(R.mipmap.catchbutter_bg);
        RunCarBgAdapter mAdapter = new RunCarBgAdapter(context, list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        //设置布局管理器
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCatchButterflyBg.setLayoutManager(llm);
        //设置Adapter
        rvCatchButterflyBg.setAdapter(mAdapter);
        rvCatchButterflyBg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative left offset of 2 dp overlaps each item with the previous one to close
                // the seam between copies.
                outRect.left = -AppUtils.dpToPx(context, 2.0F);
            }
        });

        // Measures the butterfly area once, at the first pre-draw after layout, then removes
        // itself; returning false skips drawing that single frame.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int[] location = new int[2];
                        llCatchBfButterflybg.getLocationInWindow(location);
                        with = location[0];
                        //移除
                        getWindow().getDecorView()
                                .getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        return false;
                    }
                }
        );

    }

    private int totalTime = 0;

    /**
     * Restores the idle state: scroll on, score hidden, idle finger shown and playing, and the
     * catch finger moved back to x 0 and made INVISIBLE, which keeps its layout space.
     */
    private void resetAnimatonUi() {
        isGo = true;
        if (tvCatchBfScore.getVisibility() == View.VISIBLE)
            tvCatchBfScore.setVisibility(View.GONE);
        if (lavCatchBfFinger.getVisibility() == View.GONE)
            lavCatchBfFinger.setVisibility(View.VISIBLE);
        lavCatchBfFinger.playAnimation();
        if (lavCatchBfFingerCatch.getVisibility() == View.VISIBLE) {
            lavCatchBfFingerCatch.setTranslationX(0);
            lavCatchBfFingerCatch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only while the SDK is recording, so a tap after the 10-second stop or a second tap does
     * nothing. The callback swaps the recording panel for the loading panel, which
     * onEvaluationData hides when the final segment arrives.
     */
    private void StopRecodeing() {
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                    // 录音机停止回调
                    playHandler.removeMessages(START_RECORD_TIME);
                    recordIndex = 0;
                    xcpCatchBfRecordingPro.setProgress(recordIndex);
                    rlCatchBfRecording.setVisibility(View.GONE);
                    llRecordingLoading.setVisibility(View.VISIBLE);
                    LogUtil.e("CatchButterfly_TAG", "手动或时间到结束语音评测");
                }
            });
        }
    }

    /**
     * The target x is relative to with: a catch stops 250 px short of it, a miss 500 px short.
     * With with at 800 that is 550 versus 300. The move lasts 1900 ms.
     */
    private void moveFingerAnimation() {
        float position = 0;

        if (isCatche) {
            position = with - 250;
        } else
            position = with - 500;
        ObjectAnimator object = ObjectAnimator.ofFloat(lavCatchBfFingerCatch, "translationX", position);
        object.setDuration(1900);
        object.start();
        object.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stopping the scroll when the move ends keeps the background still until
                // resetAnimatonUi runs for the next attempt.
                isGo = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private TAIOralEvaluation oral;

    private TAIOralEvaluationParam setParamsZL(String refText) {
        final TAIOralEvaluationParam params = new TAIOralEvaluationParam();
        params.context = context;
        // A new session id for every attempt keeps each recording's results apart; refText is the
        // word being scored.
        params.sessionId = UUID.randomUUID().toString();

        params.appId = "YOUR_APP_ID";
        params.soeAppId = "default";
        params.secretId = "YOUR_SECRET_ID";
        params.secretKey = "YOUR_SECRET_KEY";

        params.workMode = 0;
        params.evalMode = 0;
        params.storageMode = 1;
        params.fileType = 3;
        params.serverType = 0;
        params.textMode = 0;
        double scoreCoeff = Double.parseDouble("1.0");
        params.scoreCoeff = scoreCoeff;
        params.refText = refText;
        // workMode is set to 0 just above, so this branch applies: a 10-second timeout and 5
        // retries.
        if (params.workMode == 0) {
            params.timeout = 10;
            params.retryTimes = 5;//失败重试次数
        } else {
            params.timeout = 12;
            params.retryTimes = 0;
        }
        TAIRecorderParam recorderParams = new TAIRecorderParam();
        // Fragments of 1024 are sent while recording, so results arrive in segments to
        // onEvaluationData. Voice activity detection is on, with an interval of 12.
        recorderParams.fragSize = 1024;
        recorderParams.fragEnable = true;
        recorderParams.vadEnable = true;
        recorderParams.vadInterval = 12;
        oral.setRecorderParam(recorderParams);
        return params;
    }

    /**
     * Elapsed milliseconds of the current recording, in 100 ms steps, driven by START_RECORD_TIME.
     */
    private int recordIndex = 0;
    /**
     * Set by onDestroyUI so onDestroy skips a second release after back or quit has already
     * released.
     */
    private boolean uiReleased;

    /**
     * The superclass call finishes the activity, then audio, handlers and recording are released.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onDestroyUI();
    }

    /**
     * isRecord is cleared first so late evaluation results are dropped. Each handler is cleared
     * only if a particular message is pending, so record ticks can remain until onDestroy clears
     * playHandler unconditionally. An in-flight recording is stopped with an empty callback.
     */
    private void onDestroyUI() {
        uiReleased = true;
        isGo = false;
        isRecord = false;
        playCommon.DestroyUtils();
        playBackground.DeleteMediaPlayer();
        cmtCatchButterflyTime.stop();
        if (mHandle.hasMessages(RUNNERBLE_BG)) {
            mHandle.removeCallbacksAndMessages(null);
        }
        if (playHandler.hasMessages(PROGRESS_CIRCLE)) {
            playHandler.removeCallbacksAndMessages(null);
        }
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError taiError) {
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!uiReleased)
            onDestroyUI();
        // This clears playHandler unconditionally, removing any record-timer ticks that
        // onDestroyUI's check may have left.
        playHandler.removeCallbacksAndMessages(null);
    }

}
