/*
 * Runs a listening word game in which each entry of the template list from the intent gives an
 * audio clip, a target word and child entries whose words fill three buttons, and the player taps
 * the button whose text equals the target. A start Lottie animation loads the first round and
 * starts the chronometer, and it can wait for a guide video dialog first. A correct tap plays that
 * button's animation, and its end advances index, while a wrong tap plays the error animation, and
 * its end reloads the same round. The fields index, outItem and lavCommon carry state between the
 * listeners, and a main-looper Handler polls the audio player to fill the progress ring. After the
 * last round the result panel is shown, and onDestroyUI releases audio, timer and pending messages
 * once.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.game.GameBallCompInfo;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.bean.student.CorporationInfo;
import com.belvitia.lelteacher.bean.student.GameFroggerMonkey;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.List;

public class MonkeyTreeActivity extends BaseActivity {

    @BindView(R.id.tvMonKeyTreeTitle)
    TextView tvMonKeyTreeTitle;
    @BindView(R.id.ivMonKeyTreeBack)
    ImageView ivMonKeyTreeBack;
    @BindView(R.id.cmtMonKeyTreeTime)
    Chronometer cmtMonKeyTreeTime;
    @BindView(R.id.xcpMonKeyTreePro)
    XCRoundProgressBar xcpMonKeyTreePro;
    @BindView(R.id.tvMonKeyTreeNumber)
    TextView tvMonKeyTreeNumber;
    @BindView(R.id.llRegionBgNotId)
    LinearLayout llRegionBgNotId;
    @BindView(R.id.ivMonkeyTreeImg)
    ImageView ivMonkeyTreeImg;
    @BindView(R.id.lavMonkeyTreeError)
    LottieAnimationView lavMonkeyTreeError;
    @BindView(R.id.lavMonkeyTreeFirst)
    LottieAnimationView lavMonkeyTreeFirst;
    @BindView(R.id.lavMonkeyTreeThree)
    LottieAnimationView lavMonkeyTreeThree;
    @BindView(R.id.lavMonkeyTreeTwo)
    LottieAnimationView lavMonkeyTreeTwo;
    @BindView(R.id.stvFirstWord)
    Button stvFirstWord;
    @BindView(R.id.stvThreeWord)
    Button stvThreeWord;
    @BindView(R.id.stvTwoWord)
    Button stvTwoWord;
    @BindView(R.id.tvMonkeytreeNotClick)
    TextView tvMonkeytreeNotClick;
    @BindView(R.id.ivShowGameClose)
    ImageView ivShowGameClose;
    @BindView(R.id.tvCommonGameRegionShowBtn)
    TextView tvCommonGameRegionShowBtn;
    @BindView(R.id.tvCommonGameRegionPlayBtn)
    TextView tvCommonGameRegionPlayBtn;
    @BindView(R.id.llGameRegionAllRight)
    LinearLayout llGameRegionAllRight;
    @BindView(R.id.tvGameRegionAllRightName)
    TextView tvGameRegionAllRightName;
    @BindView(R.id.tvGameCurrentRecord)
    TextView tvGameCurrentRecord;
    @BindView(R.id.tvGameBestRecord)
    TextView tvGameBestRecord;
    @BindView(R.id.tvCommonCurrentRanking)
    TextView tvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRankingTips)
    TextView tvCommonCurrentRankingTips;
    @BindView(R.id.tvCommonCurrentRankingNmb)
    TextView tvCommonCurrentRankingNmb;
    @BindView(R.id.rvCommonCurrentRanking)
    RecyclerView rvCommonCurrentRanking;
    @BindView(R.id.llGameFlipShowPicture)
    LinearLayout llGameFlipShowPicture;
    @BindView(R.id.llMonKeyTreeTimeNotId)
    LinearLayout llMonKeyTreeTimeNotId;
    @BindView(R.id.llMonKeyTreeNotId)
    LinearLayout llMonKeyTreeNotId;
    @BindView(R.id.tvGameSucTipsNotId)
    TextView tvGameSucTipsNotId;
    @BindView(R.id.tvGameSucDivierNotId)
    ImageView tvGameSucDivierNotId;
    @BindView(R.id.llGameRegionSomeError)
    LinearLayout llGameRegionSomeError;
    @BindView(R.id.tvGameRegionSomeErrorName)
    TextView tvGameRegionSomeErrorName;
    @BindView(R.id.rvShowGameRegionError)
    RecyclerView rvShowGameRegionError;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.rlMonKeyTreeLisenter)
    RelativeLayout rlMonKeyTreeLisenter;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.rlCommonCompleteGameBg)
    RelativeLayout rlCommonCompleteGameBg;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llRecordingLoading)
    RelativeLayout llRecordingLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;



    private Context context;
    /**
     * Rounds read from the intent extra. Each round method reads outList.get(index), so the list
     * must be non-empty before a round loads, and initDataView only starts the game in that case.
     */
    private List<TemplateOutList> outList;
    /**
     * Round now on screen. It is null until the first round loads, and the listen area and answer
     * check return early while it is null.
     */
    private TemplateOutList outItem ;
    /**
     * Child entries of outItem, whose words go on the three buttons.
     */
    private List<GameFroggerMonkey> monkeys;
    /**
     * Zero-based round position. NextGameShow and nextPassGame increment it, playAgain resets it
     * to 0, and the counter shows index + 1, e.g. "2/5" on the second of five rounds.
     */
    private int index;
    private lelCommonRequest commonRequest;
    private GameCommon common;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground playBackground;
    private QueryTemplateOut queryTemplateOut;
    /**
     * Correct-answer animation that finished last. NextGameShow and playAgain hide it, and
     * onDestroyUI cancels it.
     */
    private LottieAnimationView lavCommon;
    /**
     * The only message code the handler uses, so removeMessages(PROGRESS_CIRCLE) clears every
     * pending progress poll.
     */
    private static final int PROGRESS_CIRCLE = 0;
    /**
     * Seconds banked across chronometer resets. The tick listener adds 3000 for each 50-minute
     * cap, and UploadInformation adds the seconds since the current base.
     */
    private int totalTime = 0;
    /**
     * Screenshot of the decor view taken when the show button is tapped, then handed to the three
     * share actions.
     */
    private Bitmap creatBitmap;
    /**
     * Student name taken from the last upload result and used when the share card is built.
     */
    private String playName;
    private CorporationInfo corporationInfo;
    /**
     * Guard that lets onDestroyUI release things only once, since back, close, quit, the error
     * dialog and onDestroy can all call it.
     */
    private boolean uiReleased;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * Views are bound before initDataView and setListener because both use them. The start
     * animation's end listener is added in setListener within the same main-thread pass, before
     * any animation frame is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monkey_tree);

        ButterKnife.bind(this);
        context = this;

        initDataView();
        setListener();
        BgAudioKt.addRandomBgAudio(this);

    }

    /**
     * Creates the helpers and reads the rounds from the "moduleCode" extra. With no extra, or with
     * an empty list, it returns without playing the start animation, so no round loads and the
     * chronometer never starts.
     */
    private void initDataView() {
        commonRequest = lelCommonRequest.getInstance();
        common = new GameCommon(context, commonRequest);
        playCommon = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvMonKeyTreeTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        if (outList != null && outList.size() != 0) {
            index = 0;
            // With a guide video URL and status 2, the start animation waits for the guide
            // dialog's close callback. Otherwise it plays at once.
            if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl())&&queryTemplateOut.getStaus() == 2 ) {
                new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        lottieGameStarCommon.playAnimation();
                    }
                }).show();
            } else {
                lottieGameStarCommon.playAnimation();
            }
        }
    }

    /**
     * Loads round index into the views: it hides the overlay shown on the last tap, fills the
     * button texts, updates the counter and plays the round audio. outItem is replaced first, so
     * with a null entry or no child words only a toast appears, and the previous button texts
     * remain.
     */
    private void setGameMenkeyTreeData() {
        if (tvMonkeytreeNotClick.getVisibility() == View.VISIBLE) {
            tvMonkeytreeNotClick.setVisibility(View.GONE);
        }
        outItem = outList.get(index);
        if (outItem == null){
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
            return;
        }
        monkeys = outItem.getApiLessonMonkeyClimbTreesChildOuts();
        if (monkeys == null||monkeys.size() == 0){
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
        }else {
            // Positions 0 and 1 go to the first and second buttons, and every later entry goes to
            // the third. With four entries the fourth word therefore overwrites the third, and
            // with fewer than three the unfilled buttons keep the previous round's text.
            for (int i = 0; i < monkeys.size(); i++) {
                if (i == 0) {
                    stvFirstWord.setText(monkeys.get(i).getWord());
                } else if (i == 1) {
                    stvTwoWord.setText(monkeys.get(i).getWord());
                } else {
                    stvThreeWord.setText(monkeys.get(i).getWord());
                }
            }
            // Shows a one-based position over the round count, e.g. index 2 of 4 rounds reads
            // "3/4".
            tvMonKeyTreeNumber.setText((index + 1) + "/" + outList.size());

            playCommon.PlayMedia(outItem.getAudioUrl(), false);
        }
    }

    private void setListener() {
        cmtMonKeyTreeTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed milliseconds since the base. At 50 minutes (3,000,000 ms) the clock
                // stops and its base resets, 3000 seconds are banked in totalTime, and
                // nextPassGame moves on and restarts the clock unless the rounds are used up.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time >= (50 * 60 * 1000)) {
                    chronometer.stop();
                    cmtMonKeyTreeTime.setBase(SystemClock.elapsedRealtime());
                    totalTime += (50 * 60);
                    nextPassGame();

                }

            }
        });

        tvCommonGameRegionPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAgain();
            }
        });

        // Hides the completion panel and releases audio and timer before finishing.
        ivShowGameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCommonCompleteGameBg.setVisibility(View.GONE);
                onDestroyUI();
                finish();
            }
        });

        tvCommonGameRegionShowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are hidden only while the bitmap is captured, so they are left out
                // of the screenshot, and then shown again.
                tvCommonGameRegionShowBtn.setVisibility(View.GONE);
                tvCommonGameRegionPlayBtn.setVisibility(View.GONE);
                creatBitmap = ImgTransUtil.getViewBitmap(getWindow().getDecorView());
                tvCommonGameRegionShowBtn.setVisibility(View.VISIBLE);
                tvCommonGameRegionPlayBtn.setVisibility(View.VISIBLE);
                getCorporationInformationSchool();
            }
        });

        tvGameCommonShowWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCommonShowWechartBg.setVisibility(View.GONE);
            }
        });

        // The three share buttons pass modes 1, 2 and 3 with the same captured bitmap. creatBitmap
        // stays null if the show button was never tapped.
        ivCommonShowshareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.showInformationToWechart(1, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });

        ivCommonShowshareAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.showInformationToWechart(2, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });

        ivCommonShowsaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.showInformationToWechart(3, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });

        ivMonKeyTreeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });

        // Replays the current round's audio. Before the first round loads, outItem is null and the
        // tap is ignored.
        rlMonKeyTreeLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outItem == null){
                    return;
                }
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
            }
        });

        // Lottie update listeners fire on every frame, and comparing the fraction to 1 reacts only
        // at the final frame. Here that hides the start layer, loads round index and restarts the
        // chronometer from zero.
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    lottieGameStarCommon.cancelAnimation();
                    setGameMenkeyTreeData();
                    cmtMonKeyTreeTime.setBase(SystemClock.elapsedRealtime());
                    cmtMonKeyTreeTime.start();
                }
            }
        });

        // index is unchanged after a wrong answer, so this reloads the same round, which hides the
        // overlay and replays the audio, and then swaps the error animation back for the tree
        // image.
        lavMonkeyTreeError.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    setGameMenkeyTreeData();
                    lavMonkeyTreeError.setVisibility(View.GONE);
                    ivMonkeyTreeImg.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each correct animation stores itself in lavCommon before NextGameShow, so the right view
        // is hidden when the next round loads or on play again.
        lavMonkeyTreeFirst.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    lavCommon = lavMonkeyTreeFirst;
                    NextGameShow();
                }
            }
        });

        lavMonkeyTreeTwo.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    lavCommon = lavMonkeyTreeTwo;
                    NextGameShow();
                }
            }
        });

        lavMonkeyTreeThree.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    lavCommon = lavMonkeyTreeThree;
                    NextGameShow();
                }
            }
        });

        // Keeps the progress ring in step with the round audio. Completion resets it to 0 and
        // drops any pending poll. Preparation first clears a poll chain still running from the
        // previous clip and then posts a fresh one, so only one chain of polls is alive.
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpMonKeyTreePro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                    xcpMonKeyTreePro.setProgress(0);
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                }
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });

        // The three word buttons share one check that compares the tapped text with the round's
        // word.
        stvFirstWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompareWordIsSeclect(stvFirstWord);
            }
        });
        stvTwoWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompareWordIsSeclect(stvTwoWord);
            }
        });
        stvThreeWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompareWordIsSeclect(stvThreeWord);
            }
        });
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAgain();
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });
    }

    /**
     * Builds the share card. Without corporationInfo it uses the default school info from common.
     * Otherwise it requests the school info for the corporation GUID with the loading layer shown,
     * builds the card only from a non-null result and shows a toast on null, and passes a request
     * error to StringTUtils for display.
     */
    private void getCorporationInformationSchool() {
        if (corporationInfo == null) {
            common.CreatSchoolInformation((Activity) context, common.CreatSchoolInfomation(), playName,llGameFlipShowPicture, rlCommonShowWechartBg);
            return;
        }
        common.getCorporationInformationSchool(rlLottieLoading,lottieLoading,corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack() {
            @Override
            public void schoolInfoResult(ShowSchoolInfo showSchoolInfo) {
                if (showSchoolInfo == null){
                    ToastUtils.showShort(context,"获取分享信息失败，请稍后重试！");
                    return;
                }
                common.CreatSchoolInformation((Activity) context, showSchoolInfo, playName,llGameFlipShowPicture, rlCommonShowWechartBg);
            }

            @Override
            public void schoolInfoErrorResult(String error) {
                StringTUtils.requestBackLogShow(context,error);
            }
        });

    }

    /**
     * Resets the round index and total time, hides the last correct animation and the result
     * panels, and replays the start animation, whose end listener loads round 0 and restarts the
     * chronometer. It relies on lavCommon having been set by a finished correct animation.
     */
    private void playAgain() {
        index = 0;
        lavCommon.setVisibility(View.GONE);
        ivMonkeyTreeImg.setVisibility(View.VISIBLE);
        llGameOnLResult.setVisibility(View.GONE);
        llGameStarCommon.setVisibility(View.VISIBLE);
        lottieGameStarCommon.playAnimation();
        rlCommonCompleteGameBg.setVisibility(View.GONE);
        totalTime = 0;
    }

    /**
     * Advances after the 50-minute cap. Past the last round it reports reading when status is 2
     * and writes the score from totalTime. Otherwise it loads the next round and restarts the
     * clock, whose base the tick listener has just reset.
     */
    private void nextPassGame() {
        index += 1;
        if (index >= outList.size()) {
            if (queryTemplateOut != null) {
                if (queryTemplateOut.getStaus() == 2) {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                StringTUtils.setGameResult(totalTime, tvGameOnLResultScore);
            }
        } else {
            setGameMenkeyTreeData();
            cmtMonKeyTreeTime.start();
        }
    }


    /**
     * Adds the whole seconds since the chronometer base to totalTime, e.g. a base 95,500 ms ago
     * adds 95. It then uploads the total under game code "6" with the corporation GUID, or with an
     * empty string if there is no corporationInfo.
     */
    private void UploadInformation() {
        long stopTime = SystemClock.elapsedRealtime();
        int thisTime = (int) ((stopTime - cmtMonKeyTreeTime.getBase()) / 1000);
        totalTime += thisTime;
        String corporationGuid = "";
        if (corporationInfo != null){
            corporationGuid = corporationInfo.getCorporationGuid();
        }
        // A final copy, so the anonymous callback can capture the GUID.
        final String finalGuid = corporationGuid;
        common.UploadInformation("6",rlLottieLoading,lottieLoading, finalGuid,totalTime, new GameCommon.UploadInfoCallBack() {
            @Override
            public void UploadResult(GameBallCompInfo gameBallCompInfo) {
                // A null result ends the flow with nothing shown. A non-null result loads the
                // ranking, shows the completion panel and fills the records.
                if (gameBallCompInfo == null) {
                    return;
                }
                common.getGameRank("6", finalGuid,tvCommonCurrentRankingNmb,rvCommonCurrentRanking);
                rlCommonCompleteGameBg.setVisibility(View.VISIBLE);
                showGameRegionInformation(gameBallCompInfo);
            }

            @Override
            public void UploadErrorResult(String error) {
                ShowErrorDialog(error);
            }
        });
    }

    /**
     * The heading reads Region without corporationInfo and School with it. The player name is
     * taken only when non-empty, and the two record times are formatted only when both records
     * exist. An empty formatted time leaves the earlier text in place.
     */
    private void showGameRegionInformation(GameBallCompInfo gameBallCompInfo) {
        if (corporationInfo == null){
            tvCommonCurrentRanking.setText("TOP 5 in Region:");
        }else {
            tvCommonCurrentRanking.setText("TOP 5 in School:");
        }
        if (gameBallCompInfo.getThisRecord() != null && !TextUtils.isEmpty(gameBallCompInfo.getThisRecord().getStudentName())) {
            playName = gameBallCompInfo.getThisRecord().getStudentName();
            tvGameRegionAllRightName.setText(playName);
        }

        if (gameBallCompInfo.getThisRecord() != null && gameBallCompInfo.getBestRecord() != null) {
            String thisTime = StringTUtils.TimeToData(gameBallCompInfo.getThisRecord().getUseTime());
            String bestTime = StringTUtils.TimeToData(gameBallCompInfo.getBestRecord().getUseTime());
            if (!TextUtils.isEmpty(thisTime)) {
                tvGameCurrentRecord.setText(thisTime);
            }

            if (!TextUtils.isEmpty(bestTime)) {
                tvGameBestRecord.setText(bestTime);
            }
        }
    }

    /**
     * Shows the upload error with a positive button labelled "重新提交". Either choice dismisses the
     * dialog, and only the non-confirm choice also releases resources and finishes the activity.
     */
    private void ShowErrorDialog(String error) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, error, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (!confirm) {
                    onDestroyUI();
                    finish();
                }
            }
        });
        dialog.setPositiveButton("重新提交");
        dialog.show();
    }

    /**
     * Runs at the end of a correct animation. It either moves to the next round, hiding that
     * animation and showing the tree again, or after the last round it writes the score from the
     * chronometer, reports reading, shows the result panel and plays the completion sound. With 3
     * rounds, the third correct answer makes index 3, which is not below 3, so the result branch
     * runs.
     */
    private void NextGameShow() {
        index += 1;
        if (index < outList.size()) {
            lavCommon.setVisibility(View.GONE);
            ivMonkeyTreeImg.setVisibility(View.VISIBLE);
            setGameMenkeyTreeData();
        } else {
            StringTUtils.setGameResult(cmtMonKeyTreeTime, tvGameOnLResultScore);
            // queryTemplateOut is non-null here, because outList is only filled when the extra was
            // present.
            if (queryTemplateOut.getStaus() == 2) {
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            llGameOnLResult.setVisibility(View.VISIBLE);
            playBackground.PlayAudio("gamecomplete.mp3", true);

        }
    }

    /**
     * 判断对错
     */
    private void CompareWordIsSeclect(TextView word) {
        // Ignored until a round has loaded. The overlay is made visible on both outcomes, and only
        // setGameMenkeyTreeData hides it again when a round loads.
        if (outItem == null){
            return;
        }
        String wordStr = word.getText().toString();
        String str = outItem.getWord();
        tvMonkeytreeNotClick.setVisibility(View.VISIBLE);
        // Exact string equality, so case and spaces must match. The identity of the tapped button
        // picks which of the three correct animations plays.
        if (wordStr.equals(str)) {
            if (word == stvFirstWord) {
                showLottieAnimationView(lavMonkeyTreeFirst);
            } else if (word == stvTwoWord) {
                showLottieAnimationView(lavMonkeyTreeTwo);
            } else {
                showLottieAnimationView(lavMonkeyTreeThree);
            }
        } else {
            // For a wrong answer the error animation takes the tree image's place, and its end
            // listener reloads the round.
            lavMonkeyTreeError.setVisibility(View.VISIBLE);
            ivMonkeyTreeImg.setVisibility(View.GONE);
            lavMonkeyTreeError.playAnimation();

        }
    }

    /**
     * Swaps the tree image for the given animation, whose end listener then calls NextGameShow.
     */
    private void showLottieAnimationView(LottieAnimationView view) {
        view.setVisibility(View.VISIBLE);
        ivMonkeyTreeImg.setVisibility(View.GONE);
        view.playAnimation();
    }

    /**
     * Releases right after the superclass handling. onDestroy later calls onDestroyUI again, and
     * uiReleased turns that call into a no-op.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onDestroyUI();
    }

    /**
     * Releases in order the round and background audio players, the chronometer, pending progress
     * polls and the last correct animation.
     */
    private void onDestroyUI() {
        if (uiReleased) {
            return;
        }
        uiReleased = true;
        playCommon.DestroyUtils();
        playBackground.DeleteMediaPlayer();
        cmtMonKeyTreeTime.stop();
        if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
            mHandler.removeMessages(PROGRESS_CIRCLE);
        }
        if (lavCommon != null) {
            lavCommon.cancelAnimation();
        }
    }

    /**
     * While audio plays, progress is the position times 100 divided by the duration, in integer
     * arithmetic, e.g. 1500 of 6000 ms gives 25. The message then reposts itself after 100 ms.
     * Once playback stops, the chain ends without reposting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (!playCommon.isMediaPlaying()) {
                    return;
                }
                int currentTime = playCommon.getMediaCurrentTime();
                int allTime = playCommon.getMediaDurationTime();
                int timePro = currentTime * 100 / allTime;
                xcpMonKeyTreePro.setProgress(timePro);
                mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };

    /**
     * Releases before the superclass teardown. This is a no-op if back, close, quit or the error
     * dialog already released things.
     */
    @Override
    protected void onDestroy() {
        onDestroyUI();
        super.onDestroy();
    }
}
