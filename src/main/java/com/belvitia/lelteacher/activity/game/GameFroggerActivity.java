/*
 * Runs a timed word-ordering game in rounds. Each round plays an audio clip, lays its words out
 * shuffled along a bottom row and places ten target slots above them. The player drags or taps
 * words into the slots, which fill in order from the first empty one. When every word slot is
 * filled, the slot texts are compared in order with the round's word list. A match plays a jump
 * animation and advances to the next round, and a mismatch plays an error animation and rebuilds
 * the same round. The rounds come from a serialized QueryTemplateOut extra, and after the last
 * round the chronometer time is shown on a result panel.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.belvitia.lelteacher.bean.student.RPostion;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.bean.student.TextViewInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Round state lives in index, out and froggers. Placement state lives in tvList, tvPositionList,
 * rlPositionList, location and indexClick, and every round build replaces it. All of it is touched
 * only on the main thread, from view callbacks, animation listeners and mHandler.
 */
public class GameFroggerActivity extends BaseActivity {

    @BindView(R.id.rlGameFroggerContent)
    RelativeLayout rlGameFroggerContent;
    @BindView(R.id.llGameFroggerBottom)
    LinearLayout llGameFroggerBottom;
    @BindView(R.id.rlGameFroggerLisenter)
    RelativeLayout rlGameFroggerLisenter;
    @BindView(R.id.xcpGameFroggerPro)
    XCRoundProgressBar xcpGameFroggerPro;

    @BindView(R.id.tvGameSucDivierNotId)
    ImageView tvGameSucDivierNotId;
    @BindView(R.id.tvGameSucTipsNotId)
    TextView tvGameSucTipsNotId;
    @BindView(R.id.llPMWordNotId)
    LinearLayout llPMWordNotId;
    @BindView(R.id.llGameFroggerTimeNotId)
    LinearLayout llGameFroggerTimeNotId;
    @BindView(R.id.llRegionBgNotId)
    LinearLayout llRegionBgNotId;

    @BindView(R.id.tvGameFroggerTitle)
    TextView tvGameFroggerTitle;
    @BindView(R.id.ivGameFroggerBack)
    ImageView ivGameFroggerBack;

    /**
     * The current round's entry. It stays null until the first round is built, and the
     * replay-audio click handler ignores taps until then.
     */
    private TemplateOutList out;
    private List<TemplateOutList> outList;

    private AudioPlayBackground playCommonBg,playCommonClick;
    private AudioPlayCommon playCommon;
    /**
     * Zero-based round index into outList. nextPassGame advances it and playAgain resets it to 0.
     */
    private int index;
    /**
     * Words of the current round in the order the slots must hold them. intoTure compares slot i
     * with entry i.
     */
    private List<GameFroggerMonkey> froggers;
    private Context context;
    /**
     * Word views of the current round in shuffled order. Entry i matches entry i of tvPositionList
     * and the touch listener attached by DragOnListener(i).
     */
    private List<TextView> tvList;
    /**
     * The slot the next placed word goes into. It is kept in step with indexClick by
     * getAllHeightWidth, intoTure and ClickOnListner.
     */
    private RPostion location;
    /**
     * One RPostion per slot. Each holds a window-space rectangle {x, y, width, height}, the view
     * placed in it, that view's text and a filled flag.
     */
    private List<RPostion> rlPositionList;
    /**
     * Starting {x, y} of each word view inside the bottom row, captured after layout. A word that
     * is dropped outside its target or leaves the screen snaps back here.
     */
    private List<float[]> tvPositionList;
    private List<RelativeLayout> rlList;
    /**
     * firstClickX/Y is the touch point inside the view at ACTION_DOWN. tempX/Y is the offset
     * between raw screen coordinates and the view's parent coordinates, so MOVE events can turn
     * raw coordinates straight into a view position.
     */
    private float firstClickX, firstClickY, tempX, tempY;
    /**
     * Gesture start and end times, used to tell a tap from a drag.
     */
    private long startTime, endTime;
    /**
     * Screen size in pixels. It is used for the animation width and as the bounds a dragged word
     * may not cross.
     */
    private float width3, height3;
    /**
     * Last view position computed in ACTION_MOVE. ACTION_UP runs its slot hit test against these
     * values, not against the up event's coordinates.
     */
    private float positionX, positionY;
    /**
     * Index into rlPositionList of the slot that location refers to.
     */
    private int indexClick = 0;
    private QueryTemplateOut queryTemplateOut;
    /**
     * Grows by 3000 each time a round hits the chronometer limit. playAgain resets it to 0.
     */
    private int totalTime = 0;
    private List<TextViewInfo> endTv;

    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;

    @BindView(R.id.ivShowGameClose)
    ImageView ivShowGameClose;
    @BindView(R.id.cmtGameFroggerTime)
    Chronometer cmtGameFroggerTime;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;

    @BindView(R.id.tvCommonGameRegionPlayBtn)
    TextView tvCommonGameRegionPlayBtn;
    @BindView(R.id.tvCommonGameRegionShowBtn)
    TextView tvCommonGameRegionShowBtn;

    @BindView(R.id.lavGameFrogger)
    LottieAnimationView lavGameFrogger;

    /**
     * Cleared while a tap is being handled and set back at the end of both ClickOnListner paths. A
     * tap that arrives while it is false is ignored.
     */
    private boolean isReset = true;

    /**
     * Screen width divided by 1334. It scales the slot margins and selects which animation file to
     * load.
     */
    private double scal;
    @BindView(R.id.tvGameRegionAllRightName)
    TextView tvGameRegionAllRightName;

    // 把当前视图转为图片
    private Bitmap creatBitmap;

    @BindView(R.id.llGameFlipShowPicture)
    LinearLayout llGameFlipShowPicture;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;

    private CorporationInfo corporationInfo;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.llGameRegionSomeError)
    LinearLayout llGameRegionSomeError;
    @BindView(R.id.tvGameRegionSomeErrorName)
    TextView tvGameRegionSomeErrorName;
    @BindView(R.id.rvCommonCurrentRanking)
    RecyclerView rvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRanking)
    TextView tvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRankingNmb)
    TextView tvCommonCurrentRankingNmb;
    @BindView(R.id.tvCommonCurrentRankingTips)
    TextView tvCommonCurrentRankingTips;

    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.rvShowGameRegionError)
    RecyclerView rvShowGameRegionError;

    private lelCommonRequest commonRequest;
    private GameCommon common;
    @BindView(R.id.lavGameFroggerError)
    LottieAnimationView lavGameFroggerError;
    @BindView(R.id.tvGameBestRecord)
    TextView tvGameBestRecord;
    @BindView(R.id.tvGameCurrentRecord)
    TextView tvGameCurrentRecord;
    @BindView(R.id.llGameRegionAllRight)
    LinearLayout llGameRegionAllRight;
    private String playName;
    @BindView(R.id.tvGameFroggerNumber)
    TextView tvGameFroggerNumber;

    /**
     * Message codes for the two self-rescheduling loops in mHandler.
     */
    private static final int PROGRESS_CIRCLE = 0;
    private static final int PLAY_JUMP = 2;
    @BindView(R.id.ivGameFroggerImg)
    ImageView ivGameFroggerImg;
    @BindView(R.id.rlCommonCompleteGameBg)
    RelativeLayout rlCommonCompleteGameBg;
    /**
     * Set false for a gesture that starts on a word already sitting in a slot. Such a word can be
     * tapped back out but not dragged.
     */
    private boolean isCanClick = true;
    /**
     * Lets onDestroyUI release players and messages only once, although it is reached from several
     * exit paths.
     */
    private boolean isReleased = false;


    /**
     * Handler on the main looper that drives two loops by re-posting its own messages.
     * PROGRESS_CIRCLE updates the audio ring and PLAY_JUMP repeats the jump sound.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CIRCLE:
                    // 音频播放进度
                    if (!playCommon.isMediaPlaying()) return;
                    // Multiplying before dividing keeps integer precision. For example, 1500 ms
                    // played of 6000 ms gives 150000 / 6000 = 25 percent.
                    int progress = (playCommon.getMediaCurrentTime() * 100) / playCommon.getMediaDurationTime();
                    xcpGameFroggerPro.setProgress(progress);
                    // Polls again in 100 ms while the clip is still playing.
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
                case PLAY_JUMP:
                    // Repeats the jump clip every 330 ms until the success animation's end
                    // listener removes PLAY_JUMP.
                    playCommonClick.PlayAudio("froggercrossjump.mp3", true);
                    mHandler.sendEmptyMessageDelayed(PLAY_JUMP, 330L);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_frogger);
        // Binding has to happen before initView and setListener, because both use the bound views
        // immediately.
        ButterKnife.bind(this);
        context = GameFroggerActivity.this;

        initView();
        setListener();
    }

    /**
     * Creates the audio players and request helpers, sizes the frog animation and reads the round
     * list. The first round is not built here: the intro star animation's end listener builds it.
     */
    private void initView() {
        playCommon = new AudioPlayCommon(context);
        playCommonBg = new AudioPlayBackground(context);
        playCommonClick = new AudioPlayBackground(context);

        commonRequest = lelCommonRequest.getInstance();
        common = new GameCommon(context,commonRequest);

        // Must run before any round is built, because slot margins and drag bounds read scal,
        // width3 and height3.
        setAllLotusLeaf();

        rlList = new ArrayList<>();
        tvPositionList = new ArrayList<>();
        rlPositionList = new ArrayList<>();
        endTv = new ArrayList<>(10);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // With no extra, tvList and outList stay null and the intro animation never plays, so no
        // round ever starts.
        if (queryTemplateOut == null) return;
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvGameFroggerTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        if (outList != null && outList.size() != 0) {
            tvList = new ArrayList<>();
            index = 0;

            // A guide video is shown first only when its URL is non-empty and the status is 2.
            // Closing it starts the intro animation.
            if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
                ComDialogPlayGuide guide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        lottieGameStarCommon.playAnimation();
                    }
                });
                guide.show();
            } else {
                lottieGameStarCommon.playAnimation();
            }
        }
    }

    /**
     * Reads the screen metrics, stretches the frog animation to the full screen width and chooses
     * its file by scale. For example, a 2001 px wide screen gives scal 1.5 and loads datas.json,
     * while a 1334 px screen gives 1.0 and loads data.json.
     */
    private void setAllLotusLeaf() {
        String jsonUrl;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        width3 = dm.widthPixels;
        height3 = dm.heightPixels;
        scal = width3 / 1334.0;

        LogUtil.e("TAG_GameFrogree", "屏幕尺寸: width" + width3 + " height" + height3 + "density1" + density);
        if (scal >= 1.5) {
            jsonUrl = "froggercroass/datas.json";
        } else {
            jsonUrl = "froggercroass/data.json";
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width3, RelativeLayout.LayoutParams.MATCH_PARENT);
        lavGameFrogger.setLayoutParams(params);
        lavGameFrogger.setCacheComposition(true);
        lavGameFrogger.setAnimation(jsonUrl);
    }

    private void setListener() {

        cmtGameFroggerTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The limit is 3000 * 1000 ms, which is 3000 seconds per round. At that point the
                // chronometer is stopped, its base is reset, 3000 is added to totalTime and the
                // game moves to the next round.
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 3000 * 1000L) {
                    chronometer.stop();
                    cmtGameFroggerTime.setBase(SystemClock.elapsedRealtime());
                    totalTime += 3000;
                    nextPassGame();
                }
            }
        });

        ivGameFroggerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases players and pending messages before finishing, so no loop keeps running
                // after the screen closes.
                onDestroyUI();
                finish();
            }
        });

        rlGameFroggerLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No round is built yet, so there is no clip to replay.
                if (out == null) return;
                // Clears the ring and cancels any pending poll before restarting the clip. The
                // prepared callback then starts a fresh polling loop.
                xcpGameFroggerPro.setProgress(0);
                if (mHandler.hasMessages(PROGRESS_CIRCLE))
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                playCommon.PlayMedia(out.getAudioUrl(), false);
            }
        });

        tvCommonGameRegionPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAgain();
            }
        });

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
                // Both buttons are hidden while the decor view is captured, so they are left out
                // of the image. They are shown again right after the capture.
                tvCommonGameRegionShowBtn.setVisibility(View.GONE);
                tvCommonGameRegionPlayBtn.setVisibility(View.GONE);
                creatBitmap= ImgTransUtil.getViewBitmap(getWindow().getDecorView());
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

        ivCommonShowshareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three share actions pass modes 1, 2 and 3 to GameCommon, together with the
                // bitmap captured by the show button's handler.
                common.showInformationToWechart(1,llGameFlipShowPicture,creatBitmap,rlCommonShowWechartBg);
            }
        });

        ivCommonShowshareAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.showInformationToWechart(2,llGameFlipShowPicture,creatBitmap,rlCommonShowWechartBg);
            }
        });

        ivCommonShowsaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.showInformationToWechart(3,llGameFlipShowPicture,creatBitmap,rlCommonShowWechartBg);
            }
        });

        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A fraction of exactly 1 marks the final frame. The animation is cancelled right
                // away so this block runs once per play.
                if (animation.getAnimatedFraction() == 1) {
                    lottieGameStarCommon.cancelAnimation();
                    llGameStarCommon.setVisibility(View.GONE);

                    // This is the only place the chronometer is started. Each play of the intro
                    // animation builds the round at the current index and restarts timing from
                    // zero.
                    setGameInfoToPlay();
                    cmtGameFroggerTime.setBase(SystemClock.elapsedRealtime());
                    cmtGameFroggerTime.start();
                }
            }
        });

        lavGameFrogger.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {

                    lavGameFrogger.setVisibility(View.GONE);
                    if (lavGameFrogger.isAnimating()) lavGameFrogger.cancelAnimation();
                    // Stops the repeating jump sound started in intoTure.
                    if (mHandler.hasMessages(PLAY_JUMP)) mHandler.removeMessages(PLAY_JUMP);
                    ivGameFroggerImg.setVisibility(View.VISIBLE);

                    // Advances only after the success animation has finished, so the next round
                    // never appears under it.
                    nextPassGame();
                }
            }
        });

        lavGameFroggerError.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    lavGameFroggerError.setVisibility(View.GONE);
                    lavGameFroggerError.cancelAnimation();
                    ivGameFroggerImg.setVisibility(View.VISIBLE);

                    // Rebuilds the same round, since index is unchanged. The words are reshuffled
                    // and every slot is emptied.
                    NextShow();
                }
            }
        });

        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpGameFroggerPro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                // Polling starts only once the clip is prepared, because the progress calculation
                // divides by the clip's duration.
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });

        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });

        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAgain();
            }
        });
    }

    /**
     * Clears the counters and the result panels, then replays the intro animation. Its end
     * listener builds round 0 and restarts the chronometer.
     */
    private void playAgain(){

        rlCommonCompleteGameBg.setVisibility(View.GONE);

        totalTime = 0;
        llGameOnLResult.setVisibility(View.GONE);
        index = 0;
        indexClick = 0;
        llGameStarCommon.setVisibility(View.VISIBLE);
        lottieGameStarCommon.playAnimation();
    }

    /**
     * Without corporation info, the school info is built locally by GameCommon. With it, the info
     * is fetched by corporation GUID while the loading animation shows. A null result shows a
     * toast and an error message is passed to StringTUtils.
     */
    private void getCorporationInformationSchool() {
        if (corporationInfo == null) {
            ShowSchoolInfo info = common.CreatSchoolInfomation();
            common.CreatSchoolInformation((Activity)context,info,playName,llGameFlipShowPicture,rlCommonShowWechartBg);
        }else {
            common.getCorporationInformationSchool(rlLottieLoading, lottieLoading, corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack() {
                @Override
                public void schoolInfoResult(ShowSchoolInfo score) {
                    if (score==null){
                        ToastUtils.showShort(context,"获取分享信息失败，请稍后重试！");
                        return;
                    }else {
                        common.CreatSchoolInformation((Activity)context,score,playName,llGameFlipShowPicture,rlCommonShowWechartBg);
                    }
                }

                @Override
                public void schoolInfoErrorResult(String message) {
                    StringTUtils.requestBackLogShow(context,message);
                }
            });
        }
    }

    private void nextPassGame() {
        // For example, with three rounds, finishing round index 2 makes index 3, which is not
        // below 3, so the result panel is shown.
        index++;
        if (index < outList.size()) {
            playCommonClick.PlayAudio("froggercross_next.mp3",true);
            NextShow();
        } else {
            if (queryTemplateOut != null) {
                playCommonClick.PlayAudio("gamecomplete.mp3", true);
                // Passes the chronometer and the score view to StringTUtils.setGameResult before
                // the result panel becomes visible.
                StringTUtils.setGameResult(cmtGameFroggerTime,tvGameOnLResultScore);
                llGameOnLResult.setVisibility(View.VISIBLE);
                // The reading is reported only when the template's status is 2.
                if (queryTemplateOut.getStaus() == 2)StringTUtils.ReportReadInformation(queryTemplateOut,context);
            } else {
                UploadInformation();
            }
        }
    }

    private void showGameRegionInformation(GameBallCompInfo score) {
        if (corporationInfo == null) {
            tvCommonCurrentRanking.setText("TOP 5 in Region:");
        }else {
            tvCommonCurrentRanking.setText("TOP 5 in School:");
        }

        if (score.getThisRecord()!=null && !TextUtils.isEmpty(score.getThisRecord().getStudentName())){
            playName = score.getThisRecord().getStudentName();
            tvGameRegionAllRightName.setText(playName);
        }

        if (score.getThisRecord()!=null && score.getBestRecord()!=null){
            String currentTime = StringTUtils.TimeToData(score.getThisRecord().getUseTime());
            String bestTime = StringTUtils.TimeToData(score.getBestRecord().getUseTime());

            if (!TextUtils.isEmpty(currentTime))tvGameCurrentRecord.setText(currentTime);
            if (!TextUtils.isEmpty(bestTime))tvGameBestRecord.setText(bestTime);
        }
    }

    /**
     * 错误弹窗
     *
     * @param ShowTips 提示内容
     */
    private void ShowErrorDialog(String ShowTips) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, ShowTips, new CommomDialog.OnCloseListener() {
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
     * Attaches the gesture handling for word view position. ACTION_DOWN records offsets and
     * whether the word is already placed. ACTION_MOVE makes the word follow the finger inside the
     * screen. ACTION_UP treats the gesture as a tap or as a drop onto the target slot.
     */
    private void DragOnListener(int position) {
        tvList.get(position).setOnTouchListener(new View.OnTouchListener() {// 调用View的OnTouchListener
            @Override

            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        firstClickX = event.getX();// 触摸位置相对控件的X坐标
                        firstClickY = event.getY();// 触摸位置相对控件的Y坐标

                        // The touch point minus the touch offset inside the view gives the view's
                        // own screen position. Subtracting its in-parent X leaves the parent's
                        // screen origin. For example, rawX 160, touch x 10 and view X 50 give
                        // tempX 100, so a later rawX of 300 puts the view at 300 - 10 - 100 = 190.
                        tempX = event.getRawX() - event.getX() - view.getX();
                        tempY = event.getRawY() - event.getY() - view.getY();

                        startTime = System.currentTimeMillis();
                        isCanClick = true;
                        // 已放入格子的控件不能再拖动
                        for (RPostion r : rlPositionList) {
                            if (r!=null && r.getV() == view) {
                                isCanClick = false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Placed words are not moved by dragging.
                        if (!isCanClick) return false;
                        positionX = event.getRawX() - firstClickX - tempX;
                        positionY = event.getRawY() - firstClickY - tempY;

                        // If the word would cross any screen edge, it jumps back to its starting
                        // spot instead of following the finger.
                        if (positionX <= 0 || positionY <= 0 || positionX + view.getWidth() >= width3 || positionY + view.getHeight() >= height3) {
                            view.setX(tvPositionList.get(position)[0]);
                            view.setY(tvPositionList.get(position)[1]);
                        } else {
                            view.setX(positionX);
                            view.setY(positionY);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();//获取结束时间
                        // A gesture counts as a tap when it lasts under 100 ms and moves less than
                        // 15 px on each axis.
                        if ((endTime - startTime) < 100 && Math.abs(event.getX() - firstClickX)<15 && Math.abs(event.getY() -firstClickY)<15)
                        {
                            Log.e("打印操作：","间隔时间" + ( endTime  - startTime )  + " --- "+"移动的位置X" + Math.abs(event.getX()-firstClickX)+ " --- " + Math.abs(event.getY()-firstClickY));
                            // A tap that arrives while another tap is being handled is ignored.
                            if (!isReset) return true;
                            isReset = false;
                            ClickOnListner(position, view);
                        } else {
                            // A non-tap gesture on a placed word only restores the flag and leaves
                            // the word where it is.
                            if (!isCanClick) {
                                isCanClick = true;
                                return false;
                            }
                            // The drop is accepted when the word's centre falls inside the target
                            // slot rectangle. For example, with a slot {400, 120, 81, 33}, a view
                            // 60 px wide at positionX 380 has centre 410, which lies between 400
                            // and 481.
                            if (location.getRpositionList()[0] <= view.getWidth() / 2 + positionX && (location.getRpositionList()[0] + location.getRpositionList()[2]) >= view.getWidth() / 2 + positionX
                                    && location.getRpositionList()[1] <= view.getHeight() / 2 + positionY && (location.getRpositionList()[1] + location.getRpositionList()[3]) >= view.getHeight() / 2 + positionY) {

                                intoTure(view);

                            } else {
                                // 最后将view移回之前的位置
                                view.setX(tvPositionList.get(position)[0]);
                                view.setY(tvPositionList.get(position)[1]);
                            }
                        }
                        break;

                }
                return true;

            }

        });
    }

    /**
     * Handles a tap. A word still in the bottom row is placed into the target slot. A word that
     * has moved away from its origin, meaning it sits in a slot, is sent back to the row and its
     * slot is freed.
     */
    private void ClickOnListner(int position, View view) {
        playCommonClick.PlayAudio("click_ture.mp3",true);

        Log.e("打印操作：", "控件的现有位置" + view.getX() + " --- " + view.getY()
                + "控件的原来的位置" + tvPositionList.get(position)[0] + " --- "
                + tvPositionList.get(position)[1]);

        // Within 30 px of its origin on both axes, the word is treated as still being in the row.
        if (Math.abs(view.getX() - tvPositionList.get(position)[0]) < 30 &&
                Math.abs(view.getY() - tvPositionList.get(position)[1]) < 30) {

            intoTure(view);
        } else {
            isReset = true;
            // 最后将view移回之前的位置
            view.setX(tvPositionList.get(position)[0]);
            view.setY(tvPositionList.get(position)[1]);
            // The loop remembers the last empty slot seen before it reaches the tapped word's
            // slot. If one exists, it stays the target and only the tapped slot is cleared.
            // Otherwise the tapped slot becomes the target. For example, with words in slots 0 to
            // 3, tapping slot 1 makes slot 1 the target, and then tapping slot 3 keeps slot 1 as
            // the target and just empties slot 3.
            boolean isIndex = false;
            for (int i = 0; i < rlPositionList.size(); i++) {
                View v = rlPositionList.get(i).getV();
                if (v == null) {
                    isIndex = true;
                    indexClick = i;
                    location = rlPositionList.get(i);
                } else if (view == v) {
                    if (isIndex) {
                        RPostion postion1 = rlPositionList.get(i);
                        postion1.setV(null);
                        postion1.setText("");
                        postion1.setIndex(false);
                        return;
                    }
                    indexClick = i;
                    location = rlPositionList.get(i);
                    location.setV(null);
                    location.setText("");
                    location.setIndex(false);
                    return;
                }
            }
        }
    }

    /**
     * Puts the view into the current target slot, centres it there and moves the target to the
     * first empty slot. When no empty slot lies within the word count, it checks the answer and
     * plays either the error or the success animation.
     */
    private void intoTure(View view) {
        location.setV(view);
        location.setText(((TextView) view).getText().toString());
        location.setIndex(true);

        // Centres the word in the slot using integer halves. For example, slot x 400 and width 81
        // give 400 + 40 = 440, and a 60 px wide word then sits at 410.
        view.setX(location.getRpositionList()[0] + location.getRpositionList()[2] / 2 - view.getWidth() / 2);
        view.setY(location.getRpositionList()[1] + location.getRpositionList()[3] / 2 - view.getHeight() / 2);

        // 找到第一个空格子，若已超出单词数量则视为全部放完
        boolean isBreak = true;
        // Picks the first slot without the filled flag. For example, with 4 words and slots 0 to 3
        // filled, i is 4, and since 4 is not below 4, all word slots count as done. The flag also
        // stays set when all ten slots are full.
        for (int i = 0; i < rlPositionList.size(); i++) {
            if (rlPositionList.get(i).isIndex()) continue;
            indexClick = i;
            if (i < froggers.size()) isBreak = false;
            break;
        }

        isReset = true;
        if (!isBreak) {
            location = rlPositionList.get(indexClick);
        } else {

            for (int i = 0; i < froggers.size(); i++) {
                // Slot i must hold word i of froggers. The first mismatch starts the error
                // animation, whose end listener rebuilds the round.
                if (!froggers.get(i).getWord().equals(rlPositionList.get(i).getText())) {
                    lavGameFroggerError.setVisibility(View.VISIBLE);
                    lavGameFroggerError.playAnimation();
                    ivGameFroggerImg.setVisibility(View.GONE);
                    return;
                }
            }

            lavGameFrogger.setVisibility(View.VISIBLE);
            lavGameFrogger.playAnimation();
            // Starts the repeating jump sound, which the success animation's end listener stops.
            mHandler.sendEmptyMessage(PLAY_JUMP);
            ivGameFroggerImg.setVisibility(View.GONE);
            LogUtil.e("Tag", "宽度：" + lavGameFrogger.getX() + " --- " + width3);
        }
    }

    private void NextShow() {
        setGameInfoToPlay();
        // Resets the target to slot 0 after the rebuild. This still happens before the pre-draw
        // listener reads indexClick, because that listener only runs on the next layout pass.
        indexClick = 0;
    }

    /**
     * Replaces the slot containers with ten fresh ones and schedules a one-time measurement after
     * layout.
     */
    private void CreatRelativeLayoutInfo(){

        if (rlList.size() != 0) rlList.clear();
        rlGameFroggerContent.removeAllViews();
        for (int i = 0; i < 10; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_81),
                    (int) getResources().getDimension(R.dimen.dp_33));
            int line;
            if (scal>1.5){
                // Left margins step by 101 design units scaled by scal, with a larger base offset
                // above scale 1.5. For example, at scal 1.0, slot 3 gets (150 + 303) * 1.0 = 453
                // px.
                line = (int) ((170 + 101 * (i)) * scal);
            }else {
                line = (int) ((150 + 101 * (i)) * scal);
            }

            // Odd slots are pushed down by dp_33, so neighbouring slots sit at alternating
            // heights.
            if (i%2 == 0){
                layoutParams.setMargins( line,0,0,0);
            }else {
                layoutParams.setMargins(line, (int) getResources().getDimension(R.dimen.dp_33),0,0);
            }
            relativeLayout.setLayoutParams(layoutParams);
            rlList.add(relativeLayout);
            rlGameFroggerContent.addView(relativeLayout);
        }

        // Positions are only valid after layout, so they are read just before the next draw. The
        // listener removes itself to run once, and returning false skips that single frame.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getAllHeightWidth();
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Snapshots each word's start position inside the bottom row and each slot's window rectangle.
     * It then points location at slot indexClick.
     */
    private void getAllHeightWidth() {

        if (tvPositionList.size() != 0) tvPositionList.clear();
        for (int i = 0; i < tvList.size(); i++) {
            TextView textView = tvList.get(i);
            float[] tvPostion = new float[2];
            tvPostion[0] = textView.getX();
            tvPostion[1] = textView.getY();

            tvPositionList.add(tvPostion);
        }


        if (rlPositionList.size() != 0) rlPositionList.clear();
        for (int i = 0; i < rlList.size(); i++) {

            RelativeLayout relativeLayout = rlList.get(i);

            int[] LO = new int[2];
            // Slot rectangles use window coordinates, and the drop hit test compares them with the
            // word's computed position.
            relativeLayout.getLocationInWindow(LO);

            int rlWidth = relativeLayout.getWidth();
            int rlHeight = relativeLayout.getHeight();

            int[] rlPostion = new int[4];
            rlPostion[0] = LO[0];
            rlPostion[1] = LO[1];
            rlPostion[2] = rlWidth;
            rlPostion[3] = rlHeight;

            RPostion rPostion = new RPostion();
            rPostion.setRpositionList(rlPostion);
            rlPositionList.add(rPostion);

        }
        location = rlPositionList.get(indexClick);
    }

    /**
     * Builds the round at index in a fixed order: word views, then slots, which schedules
     * measurement, then the counter, the audio and last the touch listeners. The listeners need
     * tvList filled, and the measured positions arrive before the first touch can be handled.
     */
    private void setGameInfoToPlay() {
        out = outList.get(index);
        // A null round entry leaves the previous round's views on screen.
        if (out == null) {
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
            return;
        }

        froggers = out.getApiLessonFrogCrossRiverChildOutList();
        CreatTextViewInfo();
        CreatRelativeLayoutInfo();
        // Shows a one-based counter, for example "2/5" for index 1 of five rounds.
        tvGameFroggerNumber.setText((index+1)+"/"+outList.size());

        xcpGameFroggerPro.setProgress(0);
        if (mHandler.hasMessages(PROGRESS_CIRCLE))
            mHandler.removeMessages(PROGRESS_CIRCLE);
        playCommon.PlayMedia(out.getAudioUrl(), false);

        for (int i = 0; i < tvList.size(); i++) {
            DragOnListener(i);
        }
    }

    /**
     * Shuffles a copy of the list, so froggers keeps the answer order that intoTure checks
     * against.
     */
    private void CreatTextViewInfo(){
        if (tvList.size() != 0) tvList.clear();
        llGameFroggerBottom.removeAllViews();
        // 复制一份单词列表后打乱顺序
        List<GameFroggerMonkey> list_arr = new ArrayList<>();
        list_arr.addAll(froggers);
        Collections.shuffle(list_arr);
        for (int i = 0; i < list_arr.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            textView.setTextColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams lp;
            // Content type 1 uses fixed dp_36 bubbles with 22 sp text. Any other type uses
            // wrap-content text at 15 sp with dp_3 padding.
            if (out.getContextType()==1){
                lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_36),
                        (int) getResources().getDimension(R.dimen.dp_36));
                textView.setTextSize(22);
                textView.setBackgroundResource(R.mipmap.frogcross_qipao);
                textView.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_1), (int) getResources().getDimension(R.dimen.dp_2));

                // Only even positions get a bottom margin, so adjacent words are offset from each
                // other.
                if (i%2 == 0){
                    lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_18),(int) getResources().getDimension(R.dimen.dp_23));
                }else {
                    lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_18),0);
                }
            }else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setTextSize(15);
                textView.setPadding((int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_3), (int) getResources().getDimension(R.dimen.dp_3));
                if (i%2 == 0){
                    lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_6),(int) getResources().getDimension(R.dimen.dp_38));
                }else {
                    lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.dp_6),0);
                }
            }
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lp);
            textView.setText(list_arr.get(i).getWord());
            llGameFroggerBottom.addView(textView);
            tvList.add(textView);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity, and onDestroyUI then releases audio and
        // messages. The isReleased flag keeps the later onDestroy call from repeating that work.
        super.onBackPressed();
        onDestroyUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Background music plays only while the screen is in the foreground. It starts here and
        // stops in onPause.
        playCommonBg.PlayAudio("froggercrossbg.mp3");
    }

    @Override
    protected void onPause() {
        super.onPause();
        playCommonBg.setMediaPlayStop();
    }

    /**
     * 每次退出前先清空资源释放
     */
    private void onDestroyUI() {
        if (isReleased) return;
        isReleased = true;
        playCommon.DestroyUtils();
        playCommonBg.DeleteMediaPlayer();
        playCommonClick.DeleteMediaPlayer();
        cmtGameFroggerTime.stop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Resources are released before the superclass tears the activity down.
        onDestroyUI();
        super.onDestroy();
    }

    private void UploadInformation() {}
}
