/*
 * Runs a letter-spelling balloon game: each round plays a spoken prompt, lays out one blank tile
 * per answer letter, and lets the player tap 26 letter images until every tile is filled. A wrong
 * tap inflates a balloon animation, and the fourth wrong tap or 90 seconds on the chronometer
 * fails the round. Rounds come from a network request when the intent carries no template, or from
 * the template's own list otherwise; loading starts when the intro Lottie animation reaches its
 * last frame. nextGame advances indexGame, and after the last round it either shows the template
 * result panel or calls UploadInformation. Timer tasks post to handler to move on or play failure
 * music, mHandler animates the progress ring, and onDestroyUi releases the players, the timer and
 * pending messages.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.GameInfoAdapter;
import com.belvitia.lelteacher.bean.game.GameBallCompInfo;
import com.belvitia.lelteacher.bean.game.GameBallInfo;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.bean.student.CorporationInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 气球游戏
 */
public class GameBallonActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in ButterKnife.bind inside onCreate, so none of them may
     * be touched before that call.
     */
    @BindView(R.id.ivGameBallonBack)
    ImageView ivGameBallonBack;
    @BindView(R.id.ctHWTime)
    Chronometer ctHWTime;
    /**
     * The 26 letter images double as per-round state: clickBtnCompareData disables a tapped
     * letter, and resetBtn re-enables only the disabled ones at the start of the next round.
     */
    @BindView(R.id.ivGame_a)
    ImageView ivGameA;
    @BindView(R.id.ivGame_b)
    ImageView ivGameB;
    @BindView(R.id.ivGame_c)
    ImageView ivGameC;
    @BindView(R.id.ivGame_d)
    ImageView ivGameD;
    @BindView(R.id.ivGame_e)
    ImageView ivGameE;
    @BindView(R.id.ivGame_f)
    ImageView ivGameF;
    @BindView(R.id.ivGame_g)
    ImageView ivGameG;
    @BindView(R.id.ivGame_h)
    ImageView ivGameH;
    @BindView(R.id.ivGame_i)
    ImageView ivGameI;
    @BindView(R.id.ivGame_j)
    ImageView ivGameJ;
    @BindView(R.id.ivGame_k)
    ImageView ivGameK;
    @BindView(R.id.ivGame_l)
    ImageView ivGameL;
    @BindView(R.id.ivGame_m)
    ImageView ivGameM;
    @BindView(R.id.ivGame_n)
    ImageView ivGameN;
    @BindView(R.id.ivGame_o)
    ImageView ivGameO;
    @BindView(R.id.ivGame_p)
    ImageView ivGameP;
    @BindView(R.id.ivGame_q)
    ImageView ivGameQ;
    @BindView(R.id.ivGame_r)
    ImageView ivGameR;
    @BindView(R.id.ivGame_s)
    ImageView ivGameS;
    @BindView(R.id.ivGame_t)
    ImageView ivGameT;
    @BindView(R.id.ivGame_u)
    ImageView ivGameU;
    @BindView(R.id.ivGame_v)
    ImageView ivGameV;
    @BindView(R.id.ivGame_w)
    ImageView ivGameW;
    @BindView(R.id.ivGame_x)
    ImageView ivGameX;
    @BindView(R.id.ivGame_y)
    ImageView ivGameY;
    @BindView(R.id.ivGame_z)
    ImageView ivGameZ;
    /**
     * Replays the prompt audio; its click listener disables it, and the mediaPlayer completion
     * listener enables it again.
     */
    @BindView(R.id.rlGameBallonLisenter)
    RelativeLayout rlGameBallonLisenter;
    @BindView(R.id.llShowTextAnswer)
    LinearLayout llShowTextAnswer;
    @BindView(R.id.ivGameBallReset)
    ImageView ivGameBallReset;
    @BindView(R.id.ivGameLottieBg)
    ImageView ivGameLottieBg;
    @BindView(R.id.gameottiePlaying)
    LottieAnimationView gameottiePlaying;
    @BindView(R.id.gameLottieSuccess)
    LottieAnimationView gameLottieSuccess;
    @BindView(R.id.tvGameBallonNumb)
    TextView tvGameBallonNumb;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    /**
     * Round progress ring that shows the percentage of the prompt audio played; only mHandler's
     * UPDAT_PROGRESS ticks and the reset button update it.
     */
    @BindView(R.id.xcpGameBallonProgress)
    XCRoundProgressBar xcpGameBallonProgress;
    @BindView(R.id.tvGameBallContent)
    TextView tvGameBallContent;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.rlCommonCompleteGameBg)
    RelativeLayout rlCommonCompleteGameBg;
    @BindView(R.id.llGameRegionAllRight)
    LinearLayout llGameRegionAllRight;
    @BindView(R.id.tvCommonCurrentRankingNmb)
    TextView tvCommonCurrentRankingNmb;
    @BindView(R.id.tvCommonCurrentRankingTips)
    TextView tvCommonCurrentRankingTips;
    @BindView(R.id.tvCommonCurrentRanking)
    TextView tvCommonCurrentRanking;
    @BindView(R.id.tvGameCurrentRecord)
    TextView tvGameCurrentRecord;
    @BindView(R.id.tvGameBestRecord)
    TextView tvGameBestRecord;
    @BindView(R.id.tvGameRegionAllRightName)
    TextView tvGameRegionAllRightName;
    @BindView(R.id.llGameRegionSomeError)
    LinearLayout llGameRegionSomeError;
    @BindView(R.id.tvGameRegionSomeErrorName)
    TextView tvGameRegionSomeErrorName;
    @BindView(R.id.rvCommonCurrentRanking)
    RecyclerView rvCommonCurrentRanking;
    @BindView(R.id.tvCommonGameRegionShowBtn)
    TextView tvCommonGameRegionShowBtn;
    @BindView(R.id.tvCommonGameRegionPlayBtn)
    TextView tvCommonGameRegionPlayBtn;
    @BindView(R.id.rvShowGameRegionError)
    RecyclerView rvShowGameRegionError;
    @BindView(R.id.llGameShowPicture)
    LinearLayout llGameShowPicture;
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
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.ivShowGameClose)
    ImageView ivShowGameClose;

    /**
     * What code for mHandler's progress tick; handler uses its own codes 1 and 2 separately.
     */
    private static final int UPDAT_PROGRESS = 0;
    /**
     * mediaPlayer is shared by the prompt, the tap sounds and the success and failure music, while
     * backMediaPlay carries the background track; onDestroyUi releases both and sets them to null.
     */
    private MediaPlayer mediaPlayer, backMediaPlay;
    /**
     * Rounds of the current run; each entry's true flag records whether it was solved, and
     * showGameErrorInfoAdapter hands this same list to the result adapter.
     */
    private List<GameBallInfo> gameBallInfos;
    /**
     * Answer tiles in answer order, so tile i shows answer character i; clickBtnCompareData
     * ignores taps unless the list size equals the answer length.
     */
    private List<TextView> textViewList;
    /**
     * totalTime is in seconds: a solved round adds its whole elapsed seconds, and a failed or
     * timed-out round adds a flat 90. errorCount is reset to 0 by showGameInformation at each
     * round start.
     */
    private int totalTime = 0, errorCount;      //总用时，出现错误的次数
    private GameBallInfo gameBallInfo;      //当前游戏的数据源
    private int indexGame;           //第几个游戏;
    /**
     * isSomeError becomes true on the first failed or timed-out round, and only initView sets it
     * back to false. isInternet is passed to playAudio and also tells onPrepared whether to drive
     * the progress ring. isClick gates letter taps and is false once a round is decided.
     */
    private boolean isSomeError, isInternet, isClick;           //有错误，是否网络播放,textview是否可以被点击
    /**
     * Both values are in milliseconds; courrentProgress grows by 100 on each 100 ms tick.
     */
    private int totalTimeProgress;  //语音播放的总时长
    private int courrentProgress;   //不断在更新的播放进度
    /**
     * Counts filled tiles rather than correct taps: for the answer "apple", one tap on 'p' fills
     * positions 1 and 2 and adds 2, so four taps (a, p, l, e) reach 5 and win.
     */
    private int trueCount;     //判断是否成功的
    /**
     * Taken from a record's student name in showGameRegionInformation and passed to
     * CreatSchoolInformation when sharing.
     */
    private String playName = "";    //分享时显示的学生名
    /**
     * Read from the "moduleCode" intent extra. When it is null, rounds come from
     * getGameInformation; otherwise they come from its list, and nextGame shows the
     * llGameOnLResult panel at the end.
     */
    private QueryTemplateOut queryTemplateOut;  //生成的包含子模块的一个对象
    private GameInfoAdapter infoAdapter;     //展示数据的适配器对象
    private GameCommon gameCommon;
    /**
     * The reset button sets this so that timer tasks still pending from the previous round skip
     * their work; each letter tap clears it again.
     */
    private boolean isRest = false;          //是否重置
    /**
     * One Timer serves every delayed task; onDestroyUi cancels it, which also drops any task still
     * scheduled.
     */
    private Timer timer;          //定时延长播放成功音乐的时间
    private Bitmap creatBitmap;   //分享到微信的时候生成的图片对象
    /**
     * Read from shared preferences when the intro ends without a template, and falls back to "3-6"
     * when the stored value is empty.
     */
    private String categoryId;        //哪个年龄段
    /**
     * Chooses the ranking title in showGameRegionInformation and, in
     * getCorporationInformationSchool, whether share details are built locally or fetched by its
     * guid.
     */
    private CorporationInfo corporationInfo;
    private lelCommonRequest commonRequest;
    private GameBallonActivity context;

    /**
     * TimerTask bodies run on the Timer's thread, so they post here to do UI work on the looper of
     * the thread that built the activity. Code 1 moves to the next round. Code 2 plays the local
     * failure music, with isInternet cleared so the progress ring stays idle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    nextGame();
                    break;
                case 2:
                    isInternet = false;
                    gameCommon.playAudio("gameballfailmusic.mp3", mediaPlayer, isInternet);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Self-rescheduling 100 ms tick for the progress ring. For a 2500 ms prompt, the first tick
     * sets courrentProgress to 100 and the ring to 100*100/2500 = 4%. The 25th tick reaches 2500
     * and 100%, and the next tick sees courrentProgress >= totalTimeProgress, sets the ring back
     * to 0 and stops rescheduling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDAT_PROGRESS:
                    // A duration of zero or less would make the percentage divide by zero, so the
                    // loop just ends.
                    if (totalTimeProgress <= 0) {
                        return;
                    }
                    if (courrentProgress >= totalTimeProgress) {
                        xcpGameBallonProgress.setProgress(0);
                    } else {
                        courrentProgress += 100;
                        int percent = ((courrentProgress * 100) / totalTimeProgress);
                        xcpGameBallonProgress.setProgress(percent);
                        mHandler.sendEmptyMessageDelayed(UPDAT_PROGRESS, 100);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * initView has to run before setListener, because setListener registers callbacks on
     * mediaPlayer, and initView is what creates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("GAMEBALL", "开始时间0：" + System.currentTimeMillis());
        setContentView(R.layout.activity_game_ballon);
        ButterKnife.bind(this);
        this.context = this;
        initView();
        setListener();
        // Key and value pair sent with the "gamecenter_pzqq" count event for the statistics
        // service.
        Map<String, String> map = new HashMap<>();
        map.put("膨胀气球界面", "膨胀气球-游戏-Android");
        //统计页面渠道事件数量的统计
        StatsConfig.getInstance();
        StatsConfig.onCountEvent(context, "gamecenter_pzqq", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Background music starts on every resume and is stopped in onPause, so it follows the
        // activity's foreground state.
        gameCommon.playAudioBackgound("gameballbackmusic.mp3", backMediaPlay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (backMediaPlay != null && backMediaPlay.isPlaying()) {
            backMediaPlay.stop();
        }
    }

    /**
     * All 26 letters share one handler that maps the view id to its image and lowercase letter.
     * Taps are ignored until a round is loaded, and after a round is decided (isClick false).
     */
    @OnClick({R.id.ivGame_a, R.id.ivGame_b, R.id.ivGame_c, R.id.ivGame_d, R.id.ivGame_e, R.id.ivGame_f, R.id.ivGame_g, R.id.ivGame_h,
            R.id.ivGame_i, R.id.ivGame_j, R.id.ivGame_k, R.id.ivGame_l, R.id.ivGame_m, R.id.ivGame_n, R.id.ivGame_o, R.id.ivGame_p, R.id.ivGame_q, R.id.ivGame_r,
            R.id.ivGame_s, R.id.ivGame_t, R.id.ivGame_u, R.id.ivGame_v, R.id.ivGame_w, R.id.ivGame_x, R.id.ivGame_y, R.id.ivGame_z})
    public void onViewClicked(View view) {
        if (gameBallInfo == null) {
            return;
        }
        if (gameBallInfos == null) {
            return;
        }
        if (!isClick) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivGame_a:
                //点击得是a
                clickBtnCompareData(ivGameA, 'a');
                break;
            case R.id.ivGame_b:
                clickBtnCompareData(ivGameB, 'b');
                break;
            case R.id.ivGame_c:
                clickBtnCompareData(ivGameC, 'c');
                break;
            case R.id.ivGame_d:
                clickBtnCompareData(ivGameD, 'd');
                break;
            case R.id.ivGame_e:
                clickBtnCompareData(ivGameE, 'e');
                break;
            case R.id.ivGame_f:
                clickBtnCompareData(ivGameF, 'f');
                break;
            case R.id.ivGame_g:
                clickBtnCompareData(ivGameG, 'g');
                break;
            case R.id.ivGame_h:
                clickBtnCompareData(ivGameH, 'h');
                break;
            case R.id.ivGame_i:
                clickBtnCompareData(ivGameI, 'i');
                break;
            case R.id.ivGame_j:
                clickBtnCompareData(ivGameJ, 'j');
                break;
            case R.id.ivGame_k:
                clickBtnCompareData(ivGameK, 'k');
                break;
            case R.id.ivGame_l:
                clickBtnCompareData(ivGameL, 'l');
                break;
            case R.id.ivGame_m:
                clickBtnCompareData(ivGameM, 'm');
                break;
            case R.id.ivGame_n:
                clickBtnCompareData(ivGameN, 'n');
                break;
            case R.id.ivGame_o:
                clickBtnCompareData(ivGameO, 'o');
                break;
            case R.id.ivGame_p:
                clickBtnCompareData(ivGameP, 'p');
                break;
            case R.id.ivGame_q:
                clickBtnCompareData(ivGameQ, 'q');
                break;
            case R.id.ivGame_r:
                clickBtnCompareData(ivGameR, 'r');
                break;
            case R.id.ivGame_s:
                clickBtnCompareData(ivGameS, 's');
                break;
            case R.id.ivGame_t:
                clickBtnCompareData(ivGameT, 't');
                break;
            case R.id.ivGame_u:
                clickBtnCompareData(ivGameU, 'u');
                break;
            case R.id.ivGame_v:
                clickBtnCompareData(ivGameV, 'v');
                break;
            case R.id.ivGame_w:
                clickBtnCompareData(ivGameW, 'w');
                break;
            case R.id.ivGame_x:
                clickBtnCompareData(ivGameX, 'x');
                break;
            case R.id.ivGame_y:
                clickBtnCompareData(ivGameY, 'y');
                break;
            case R.id.ivGame_z:
                clickBtnCompareData(ivGameZ, 'z');
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Creates the request helper, the players and the Timer that later callbacks depend on,
        // then starts the intro animation whose final frame triggers round loading.
        this.commonRequest = lelCommonRequest.getInstance();
        this.gameCommon = new GameCommon(context, commonRequest);
        gameBallInfos = new ArrayList<>();
        textViewList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        backMediaPlay = new MediaPlayer();
        timer = new Timer();
        isSomeError = false;
        indexGame = 0;
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut != null) {
            //不为空
            if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
                ComDialogPlayGuide dialog = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isAgree) {
                        lottieGameStarCommon.playAnimation();
                    }
                });
                dialog.show();
            } else {
                lottieGameStarCommon.playAnimation();
            }
        } else {
            lottieGameStarCommon.playAnimation();
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Registers every listener: round timeout, audio prepare and completion, replay, play
        // again, reset, quit, share, and the intro end that loads rounds.
        ivGameBallonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUi();
                finish();
            }
        });
        ctHWTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The tick comes about once a second. Once 90000 ms (90 s) have passed, the round
                // counts as failed, totalTime takes the same 90 s penalty as four wrong taps, and
                // play moves on.
                if ((SystemClock.elapsedRealtime() - chronometer.getBase()) >= 90000) {
                    chronometer.stop();
                    if (!isSomeError) {
                        isSomeError = true;
                    }
                    // The base is reset before nextGame; showGameInformation sets it again and
                    // restarts the chronometer if another round exists.
                    ctHWTime.setBase(SystemClock.elapsedRealtime());
                    totalTime += 90;
                    gameBallInfo.setTrue(false);
                    gameBallInfos.set(indexGame, gameBallInfo);
                    nextGame();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //准备播放音频
                LogUtil.e("FiveFragLess", "onPrepared");
                // Only prompt audio, played with isInternet true, restarts the progress ring from
                // 0; tap sounds and music start playback without touching it.
                if (isInternet) {
                    //设置进度条
                    if (mHandler.hasMessages(UPDAT_PROGRESS)) {
                        mHandler.removeMessages(UPDAT_PROGRESS);
                    }
                    courrentProgress = 0;
                    xcpGameBallonProgress.setProgress(0);
                    totalTimeProgress = mediaPlayer.getDuration();
                    if (totalTimeProgress > 0) {
                        mHandler.sendEmptyMessage(UPDAT_PROGRESS);
                    }
                }
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Re-enables the replay area that its own click listener disabled, so the prompt
                // cannot be restarted while it is still playing.
                if (!rlGameBallonLisenter.isEnabled()) {
                    rlGameBallonLisenter.setEnabled(true);
                }
                mediaPlayer.stop();
            }
        });

        rlGameBallonLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新播放的音频
                if (gameBallInfo == null) {
                    return;
                }
                // isInternet is set true before playAudio so that onPrepared drives the progress
                // ring for this replay.
                rlGameBallonLisenter.setEnabled(false);
                isInternet = true;
                gameCommon.playAudio(gameBallInfo.getAudio(), mediaPlayer, isInternet);
            }
        });
        // Hides the region result and reloads rounds from the same source the run used; totalTime
        // is cleared so the new run's score starts at 0.
        tvCommonGameRegionPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再玩一次
                rlCommonCompleteGameBg.setVisibility(View.GONE);
                totalTime = 0;
                if (queryTemplateOut == null) {
                    //从外层进来的游戏
                    getGameInformation();
                } else {
                    List<TemplateOutList> templateOutListList = queryTemplateOut.getList();
                    getGameBallOnLineData(templateOutListList);
                }
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出游戏
                onDestroyUi();
                finish();
            }
        });
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再玩一次
                llGameOnLResult.setVisibility(View.GONE);
                // Only the score is cleared here; the round list and indexGame are rebuilt once
                // the intro reaches its last frame.
                totalTime = 0;
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
                // The rounds are loaded by the intro animation listener once it ends.
            }
        });
        // Restarts the current run from round 0. The ring and its tick are cleared first, and
        // isRest is set so that a round-end task already scheduled through taskTime or
        // taskTimePlayAudio does nothing when it fires.
        ivGameBallReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新开始游戏
                totalTime = 0;
                totalTimeProgress = 0;
                courrentProgress = 0;
                xcpGameBallonProgress.setProgress(totalTimeProgress);
                if (mHandler.hasMessages(UPDAT_PROGRESS)) {
                    mHandler.removeMessages(UPDAT_PROGRESS);
                }
                isRest = true;
                // Disabled until the reload finishes; getGameInformation's onRequsetResultUI
                // enables it again.
                ivGameBallReset.setEnabled(false);
                if (queryTemplateOut == null) {
                    //从外层进来的游戏
                    getGameInformation();
                } else {
                    List<TemplateOutList> templateOutListList = queryTemplateOut.getList();
                    getGameBallOnLineData(templateOutListList);
                }
            }
        });
        ivShowGameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCommonCompleteGameBg.setVisibility(View.GONE);
                onDestroyUi();
                finish();
            }
        });
        tvCommonGameRegionShowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons are hidden around the capture call and shown again right after,
                // so the bitmap taken of the decor view is captured without them.
                tvCommonGameRegionShowBtn.setVisibility(View.GONE);
                tvCommonGameRegionPlayBtn.setVisibility(View.GONE);
                creatBitmap = ImgTransUtil.getViewBitmap(getWindow().getDecorView());
                tvCommonGameRegionShowBtn.setVisibility(View.VISIBLE);
                tvCommonGameRegionPlayBtn.setVisibility(View.VISIBLE);
                //分享
                getCorporationInformationSchool();
            }
        });
        tvGameCommonShowWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCommonShowWechartBg.setVisibility(View.GONE);
            }
        });
        // The first argument selects the share mode: 1, 2 or 3 for the three icons; all of them
        // use creatBitmap captured by the share button.
        ivCommonShowshareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信分享给朋友
                gameCommon.showInformationToWechart(1, llGameShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        ivCommonShowshareAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到朋友圈
                gameCommon.showInformationToWechart(2, llGameShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        ivCommonShowsaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                gameCommon.showInformationToWechart(3, llGameShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        // Runs on every animation frame, and only the final frame (fraction exactly 1) hides the
        // intro and loads rounds, either over the network or from the template list.
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float lastPer = animation.getAnimatedFraction();
                if (lastPer == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    if (queryTemplateOut == null) {
                        categoryId = SharedPrefUtils.getInstance(context).getString("saveAgeCategroy");
                        if (TextUtils.isEmpty(categoryId)) {
                            categoryId = "3-6";
                        }
                        //从外层进来的游戏
                        getGameInformation();
                    } else {
                        List<TemplateOutList> templateOutListList = queryTemplateOut.getList();
                        getGameBallOnLineData(templateOutListList);
                    }
                }
            }
        });
    }

    /**
     * 下一个游戏
     */
    private void nextGame() {
        // Moves to the next round or finishes the run. With 5 rounds, indexGame 4 becomes 5, which
        // is not below 5, so the end branch runs.
        LogUtil.e("GAMEBALL", "开始时间1：" + System.currentTimeMillis());
        indexGame++;
        if (indexGame < gameBallInfos.size()) {
            gameBallInfo = gameBallInfos.get(indexGame);
            showGameInformation();
        } else {
            if (queryTemplateOut != null) {
                //学校游戏
                if (queryTemplateOut.getStaus() == 2) {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                StringTUtils.setGameResult(totalTime, tvGameOnLResultScore);
                llGameOnLResult.setVisibility(View.VISIBLE);
                gameCommon.playAudio("gamecomplete.mp3", mediaPlayer, false);
            } else {
                // Clears the last round's success animation before the run without a template
                // ends.
                if (gameLottieSuccess.getVisibility() == View.VISIBLE) {
                    gameLottieSuccess.cancelAnimation();
                    gameLottieSuccess.setVisibility(View.GONE);
                }
                UploadInformation();
            }
        }
    }

    /**
     * 请求网络数据
     */
    private void getGameInformation() {
        // Shows the loader, then requests rounds with fixed data fields dataSize 5 and type 2
        // added to the token parameters from OuterParametersToken.
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("dataSize", 5);
            jsonObjectData.put("type", 2);
            jsonObject.put("data", jsonObjectData);
            commonRequest.upLoadData(jsonObject.toString(), lelConsts.GET_PLAYGAMEINFO, "gameOnCategory", new lelCommonRequestCallback<List<GameBallInfo>>() {
                @Override
                public void onRequsetResultUI() {
                    // Hides the loader and re-enables the reset button that its click listener
                    // disabled.
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                    ivGameBallReset.setEnabled(true);
                }

                @Override
                public void onSuccess(List<GameBallInfo> gameBallInfoList) throws JSONException {
                    // A null list leaves the current rounds untouched. An empty one clears them
                    // and shows a toast without starting play, and any other list restarts from
                    // round 0.
                    if (gameBallInfoList == null) {
                        return;
                    }
                    if (gameBallInfos.size() != 0) {
                        gameBallInfos.clear();
                    }
                    gameBallInfos.addAll(gameBallInfoList);
                    if (gameBallInfos.size() == 0) {
                        ToastUtils.showShort(context, "没有游戏数据，请退出后重试！");
                        return;
                    }
                    indexGame = 0;
                    gameBallInfo = gameBallInfos.get(indexGame);
                    showGameInformation();
                }

                @Override
                public void onFailures(Exception exception) {
                    ShowErrorInformation("请求超时");
                }

                @Override
                public void onError(String rtnFlag) {
                    // The flag "-6006" goes to requestBackLogShow; every other flag is shown in
                    // the closable dialog of ShowErrorInformation.
                    if (rtnFlag.equals("-6006")) {
                        StringTUtils.requestBackLogShow(context, rtnFlag);
                    } else {
                        ShowErrorInformation(rtnFlag);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据moduleCode 获取模块数据
     */
    private void GetModuleTypeChildNewInfo() {
        // Requests the module by the template's moduleCode. On a non-null result it builds rounds
        // from the list held in the queryTemplateOut field.
        try {
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("moduleCode", queryTemplateOut.getModuleCode());
            jsonObject.put("data", jsonObjectData);
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            commonRequest.upLoadData(jsonObject.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    rlLottieLoading.setVisibility(View.GONE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(QueryTemplateOut result) throws JSONException {
                    if (result == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    List<TemplateOutList> templateOutListList = queryTemplateOut.getList();
                    getGameBallOnLineData(templateOutListList);
                }

                @Override
                public void onFailures(Exception exception) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String rtnFlag) {
                    StringTUtils.requestBackLogShow(context, rtnFlag);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 学校的游戏数据
     *
     * @param templateOutListList
     */
    private void getGameBallOnLineData(List<TemplateOutList> templateOutListList) {
        // Rebuilds gameBallInfos from template entries by copying answer, audio URL and text into
        // new GameBallInfo objects, so each round starts with a fresh true flag. An empty list
        // shows a toast and leaves play stopped.
        if (gameBallInfos.size() != 0) {
            gameBallInfos.clear();
        }
        for (int i = 0; i < templateOutListList.size(); i++) {
            GameBallInfo ballInfo = new GameBallInfo();
            TemplateOutList templateOutList = templateOutListList.get(i);
            ballInfo.setAnswer(templateOutList.getAnswer());
            ballInfo.setAudio(templateOutList.getAudioUrl());
            ballInfo.setText(templateOutList.getText());
            gameBallInfos.add(ballInfo);
        }
        if (gameBallInfos.size() == 0) {
            ToastUtils.showShort(context, "没有游戏数据，请退出后重试！");
            return;
        }
        indexGame = 0;
        gameBallInfo = gameBallInfos.get(indexGame);
        showGameInformation();
    }

    /**
     * 游戏结果显示
     */
    private void showGameErrorInfoAdapter() {
        // The adapter is created once with gameBallInfos; later calls pass the same list through
        // setNewData.
        if (infoAdapter == null) {
            infoAdapter = new GameInfoAdapter(R.layout.gameerrorinfo_item, gameBallInfos);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rvShowGameRegionError.setLayoutManager(manager);
            rvShowGameRegionError.setAdapter(infoAdapter);
        } else {
            infoAdapter.setNewData(gameBallInfos);
        }
    }

    /**
     * 分享时候获取老师数据
     */
    private void getCorporationInformationSchool() {
        // With no corporationInfo the share card is built from locally created school info;
        // otherwise the info is fetched by corporation guid, and a null result shows a toast
        // instead.
        if (corporationInfo == null) {
            ShowSchoolInfo showSchoolInfo = gameCommon.CreatSchoolInfomation();
            gameCommon.CreatSchoolInformation(context, showSchoolInfo, playName, llGameShowPicture, rlCommonShowWechartBg);
        } else {
            gameCommon.getCorporationInformationSchool(rlLottieLoading, lottieLoading, corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack() {
                @Override
                public void schoolInfoResult(ShowSchoolInfo showSchoolInfo) {
                    if (showSchoolInfo == null) {
                        ToastUtils.showShort(context, "获取分享信息失败，请稍后重试！");
                        return;
                    }
                    gameCommon.CreatSchoolInformation(context, showSchoolInfo, playName, llGameShowPicture, rlCommonShowWechartBg);
                }

                @Override
                public void schoolInfoErrorResult(String errorCode) {
                    StringTUtils.requestBackLogShow(context, errorCode);
                }
            });
        }
    }

    /**
     * 游戏结果显示
     *
     * @param gameBallCompInfo
     */
    private void showGameRegionInformation(GameBallCompInfo gameBallCompInfo) {
        // The rank number and tip are shown only for an error-free run, and the title says Region
        // or School depending on corporationInfo.
        tvCommonCurrentRankingNmb.setVisibility(isSomeError ? View.GONE : View.VISIBLE);
        tvCommonCurrentRankingTips.setVisibility(isSomeError ? View.GONE : View.VISIBLE);
        if (corporationInfo == null) {
            tvCommonCurrentRanking.setText("TOP 5 in Region:");
        } else {
            tvCommonCurrentRanking.setText("TOP 5 in School:");
        }
        // After an error, the name comes from the best record and the error list is shown. For an
        // all-right run it comes from this record, and both times are formatted through
        // TimeToData, each shown only when non-empty.
        if (isSomeError) {
            //此时有错误，显示错误列表
            if (gameBallCompInfo.getBestRecord() != null) {
                if (!TextUtils.isEmpty(gameBallCompInfo.getBestRecord().getStudentName())) {
                    playName = gameBallCompInfo.getBestRecord().getStudentName();
                    tvGameRegionSomeErrorName.setText(playName);
                }
            }
            showGameErrorInfoAdapter();
            if (llGameRegionAllRight.getVisibility() == View.VISIBLE) {
                llGameRegionAllRight.setVisibility(View.GONE);
            }
            if (llGameRegionSomeError.getVisibility() == View.GONE) {
                llGameRegionSomeError.setVisibility(View.VISIBLE);
            }
        } else {
            if (gameBallCompInfo.getThisRecord() != null) {
                if (!TextUtils.isEmpty(gameBallCompInfo.getThisRecord().getStudentName())) {
                    playName = gameBallCompInfo.getThisRecord().getStudentName();
                    tvGameRegionAllRightName.setText(playName);
                }
            }
            if (llGameRegionAllRight.getVisibility() == View.GONE) {
                llGameRegionAllRight.setVisibility(View.VISIBLE);
            }
            if (llGameRegionSomeError.getVisibility() == View.VISIBLE) {
                llGameRegionSomeError.setVisibility(View.GONE);
            }
            if (gameBallCompInfo.getThisRecord() != null && gameBallCompInfo.getBestRecord() != null) {
                String currentTime = StringTUtils.TimeToData(gameBallCompInfo.getThisRecord().getUseTime());
                String bastTime = StringTUtils.TimeToData(gameBallCompInfo.getBestRecord().getUseTime());
                if (!TextUtils.isEmpty(currentTime)) {
                    tvGameCurrentRecord.setText(currentTime);
                }
                if (!TextUtils.isEmpty(bastTime)) {
                    tvGameBestRecord.setText(bastTime);
                }
            }
        }
    }

    /**
     * 内容错误时候点击提交
     *
     * @param errorInfos
     */
    private void ShowErrorDialog(String errorInfos) {
        // Confirming retries UploadInformation; cancelling closes the activity after releasing
        // resources.
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, errorInfos, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    UploadInformation();
                } else {
                    onDestroyUi();
                    finish();
                }
            }
        });
        dialog.setPositiveButton("重新提交");
        dialog.show();
    }

    /**
     * 加载游戏不同的内容
     */
    private void showGameInformation() {
        // Starts the round at indexGame: it clears the per-round counters, hides leftover
        // animations, shows the prompt text, builds the tiles, restores the letters, and sets the
        // counter, e.g. "2/5" for the second of five rounds. It then restarts the chronometer from
        // 0 and plays the prompt with the progress ring enabled.
        LogUtil.e("GAMEBALL", "开始时间2：" + System.currentTimeMillis());
        if (gameBallInfo == null) {
            ToastUtils.showShort(context, "游戏数据有误，请退出后重新获取！");
            return;
        }
        errorCount = 0;
        trueCount = 0;
        isClick = true;
        if (gameottiePlaying.getVisibility() == View.VISIBLE) {
            gameottiePlaying.cancelAnimation();
            gameottiePlaying.setVisibility(View.GONE);
            ivGameLottieBg.setVisibility(View.VISIBLE);
        }
        if (gameLottieSuccess.getVisibility() == View.VISIBLE) {
            gameLottieSuccess.cancelAnimation();
            gameLottieSuccess.setVisibility(View.GONE);
        }
        String text = gameBallInfo.getText();
        if (!TextUtils.isEmpty(text)) {
            String playTextTips = FragmentChoseUtils.ReplaceStringes(text);
            tvGameBallContent.setText(playTextTips);
        }
        // Tiles are rebuilt only for a non-empty answer; with an empty answer, clickBtnCompareData
        // shows a toast on every tap.
        if (!TextUtils.isEmpty(gameBallInfo.getAnswer())) {
            //创建提示文本框
            int answerLength = gameBallInfo.getAnswer().length();
            CreatTextView(answerLength);
        }
        LogUtil.e("GAMEBALL", "开始时间3：" + System.currentTimeMillis());
        resetBtn();
        tvGameBallonNumb.setText((indexGame + 1) + "/" + gameBallInfos.size());
        ctHWTime.setBase(SystemClock.elapsedRealtime());
        ctHWTime.start();
        LogUtil.e("GAMEBALL", "开始时间5：" + System.currentTimeMillis());
        isInternet = true;
        gameCommon.playAudio(gameBallInfo.getAudio(), mediaPlayer, isInternet);
        LogUtil.e("GAMEBALL", "结束时间：" + System.currentTimeMillis());
    }

    /**
     * 播放本地的动画效果
     *
     * @param assetName
     */
    private void showLocalLottieEffects(String assetName, boolean isGoing) {
        // Loads the Lottie asset from the folder <assetName> (data.json plus an images subfolder)
        // into gameottiePlaying. Any exception is swallowed, so a missing asset just leaves the
        // view as it was, and isGoing false loads it without playing.
        try {
            if (gameottiePlaying.isAnimating()) {
                gameottiePlaying.cancelAnimation();
            }
            gameottiePlaying.setAnimation(assetName + "/data.json");
            gameottiePlaying.setImageAssetsFolder(assetName + "/images");
            if (isGoing) {
                gameottiePlaying.playAnimation();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 创建默认的多个TextView
     */
    private void CreatTextView(int index) {
        // Replaces the tiles with index new ones. The right margin depends on the answer length: 4
        // or fewer letters get 25dp (e.g. "cat"), 5 to 8 get 12dp (e.g. "balloon"), and 9 or more
        // get 20dp. An index of 0 or less adds no tiles.
        if (textViewList.size() != 0) {
            textViewList.clear();
            llShowTextAnswer.removeAllViews();
        }
        for (int i = 0; i < index; i++) {
            TextView tvShowText = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvShowText.setBackgroundResource(R.mipmap.writebg);
            tvShowText.setGravity(Gravity.CENTER);
            tvShowText.setTextColor(Color.parseColor("#615034"));
            tvShowText.setTextSize(18);
            int textMarge = AppUtils.dpToPx(context, 20);
            if (index <= 4) {
                textMarge = AppUtils.dpToPx(context, 25);
            } else if (index <= 8 && index >= 5) {
                textMarge = AppUtils.dpToPx(context, 12);
            }
            params.setMargins(0, 0, textMarge, 0);
            tvShowText.setLayoutParams(params);
            llShowTextAnswer.addView(tvShowText);
            textViewList.add(tvShowText);
        }
    }

    /**
     * 图片选择对比是否正确
     *
     * @param gameImageView
     * @param imageName
     */
    private void clickBtnCompareData(ImageView gameImageView, char imageName) {
        //接下来就是比对数据了
        String answer = gameBallInfo.getAnswer();
        // Checks a tapped letter against the answer. The answer is lowercased with Locale.ROOT so
        // an uppercase answer letter still matches the lowercase letter ids. A length mismatch
        // returns before the letter is disabled, so that tap has no effect.
        if (TextUtils.isEmpty(answer)) {
            ToastUtils.showShort(context, "游戏数据获取出错，请退出后重试！");
            return;
        }
        answer = answer.toLowerCase(Locale.ROOT);
        //首先判断answer的长度是否和集合的长度一致
        if (answer.length() != textViewList.size()) {
            return;
        }
        boolean isShow = false;
        isRest = false;
        // The tapped letter switches to its game_un_ image and is disabled, so each letter can be
        // used once per round whether it hits or misses.
        int imgResId = getDrawableResByReflect("game_un_" + imageName);
        gameImageView.setImageResource(imgResId);
        gameImageView.setEnabled(false);
        isInternet = false;
        // Fills every position holding the tapped letter, playing the tap sound and adding one to
        // trueCount per position.
        for (int i = 0; i < answer.length(); i++) {
            char b = answer.charAt(i);
            if (b == imageName) {
                TextView tvShowTip = textViewList.get(i);
                if (tvShowTip == null) {
                    continue;
                }
                tvShowTip.setText(String.valueOf(imageName));
                isInternet = false;
                gameCommon.playAudio("click_ture.mp3", mediaPlayer, isInternet);
                trueCount++;
                // The round is won once every tile is filled: the success animation plays, the
                // flag is stored, taps are blocked, and the elapsed seconds are added to
                // totalTime.
                if (trueCount == answer.length()) {
                    //播放动画并且全部设置为正确答案
                    if (gameLottieSuccess.getVisibility() == View.GONE) {
                        gameLottieSuccess.setVisibility(View.VISIBLE);
                        gameLottieSuccess.playAnimation();
                    }
                    gameBallInfo.setTrue(true);
                    gameBallInfos.set(indexGame, gameBallInfo);
                    isClick = false;
                    // Integer division truncates, so 12700 ms adds 12 seconds.
                    long useTime = (SystemClock.elapsedRealtime() - ctHWTime.getBase()) / 1000;
                    totalTime += useTime;
                    ctHWTime.stop();
                    gameCommon.playAudio("gameballsuccessmusic.mp3", mediaPlayer, isInternet);
                    // The next round starts 2 seconds later unless a reset sets isRest in the
                    // meantime.
                    taskTime(2000);
                }
                if (!isShow) {
                    isShow = true;
                }
            }
        }
        // Any match ends the tap here, so a correct letter never counts as an error.
        if (isShow) {
            return;
        }
        gameCommon.playAudio("click_error.mp3", mediaPlayer, isInternet);
        errorCount++;
        if (gameottiePlaying.getVisibility() == View.GONE) {
            gameottiePlaying.setVisibility(View.VISIBLE);
            ivGameLottieBg.setVisibility(View.GONE);
        }
        // Wrong taps 1 to 3 play the balloon stages game_one, game_two and game_three. The fourth
        // fails the round: the burst plays, 90 s is added, failure music starts at 2.4 s and the
        // next round at 3.5 s.
        if (errorCount < 4) {
            if (errorCount == 1) {
                //播放气球1
                showLocalLottieEffects("game_one", true);
            } else if (errorCount == 2) {
                //播放气球2
                showLocalLottieEffects("game_two", true);
            } else if (errorCount == 3) {
                //播放气球3
                showLocalLottieEffects("game_three", true);
            }
        } else {
            //代表错误了 跳转下一页
            if (!isSomeError) {
                isSomeError = true;
            }
            gameBallInfo.setTrue(false);
            gameBallInfos.set(indexGame, gameBallInfo);
            isClick = false;
            //播放爆破动画
            showLocalLottieEffects("game_fail", true);
            ctHWTime.stop();
            totalTime += 90;
            taskTime(3500);
            taskTimePlayAudio(2400);
        }
    }

    /**
     * 请求结果显示
     *
     * @param error
     */
    private void ShowErrorInformation(String error) {
        // The dialog's extra true argument is passed on unchanged. Confirming releases resources
        // and closes the activity, while any other choice only dismisses it.
        new CommomDialog(context, R.style.dialog, error, true, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    onDestroyUi();
                    finish();
                }
            }
        }).show();
    }

    /**
     * 传递过来的drawable名称
     *
     * @param name
     * @return
     */
    public int getDrawableResByReflect(String name) {
        // Looks up a static int field of R.mipmap by name, so "game_un_q" resolves to that
        // drawable id. The argument to getInt is ignored for a static field, and any lookup
        // failure falls back to R.mipmap.game_a.
        int a = R.mipmap.game_a;
        try {
            Field field = R.mipmap.class.getField(name);
            a = field.getInt(field.getName());
        } catch (Exception e) {
        }
        return a;
    }

    /**
     * 传递过来的dimen名称
     *
     * @param name
     * @return
     */
    public int getDimenResByReflect(String name) {
        // Same lookup on R.dimen, returning -1 when the name does not exist.
        int a = -1;
        try {
            Field field = R.dimen.class.getField(name);
            a = field.getInt(field.getName());
        } catch (Exception e) {
        }
        return a;
    }

    /**
     * 重置按钮
     */
    private void resetBtn() {
        // Restores only letters that the previous round disabled, so untouched letters keep their
        // current image.
        if (!ivGameA.isEnabled()) {
            resetBtnCommon(ivGameA, "a");
        }
        if (!ivGameB.isEnabled()) {
            resetBtnCommon(ivGameB, "b");
        }
        if (!ivGameC.isEnabled()) {
            resetBtnCommon(ivGameC, "c");
        }
        if (!ivGameD.isEnabled()) {
            resetBtnCommon(ivGameD, "d");
        }
        if (!ivGameE.isEnabled()) {
            resetBtnCommon(ivGameE, "e");
        }
        if (!ivGameF.isEnabled()) {
            resetBtnCommon(ivGameF, "f");
        }
        if (!ivGameG.isEnabled()) {
            resetBtnCommon(ivGameG, "g");
        }
        if (!ivGameH.isEnabled()) {
            resetBtnCommon(ivGameH, "h");
        }
        if (!ivGameI.isEnabled()) {
            resetBtnCommon(ivGameI, "i");
        }
        if (!ivGameJ.isEnabled()) {
            resetBtnCommon(ivGameJ, "j");
        }
        if (!ivGameK.isEnabled()) {
            resetBtnCommon(ivGameK, "k");
        }
        if (!ivGameL.isEnabled()) {
            resetBtnCommon(ivGameL, "l");
        }
        if (!ivGameM.isEnabled()) {
            resetBtnCommon(ivGameM, "m");
        }
        if (!ivGameN.isEnabled()) {
            resetBtnCommon(ivGameN, "n");
        }
        if (!ivGameO.isEnabled()) {
            resetBtnCommon(ivGameO, "o");
        }
        if (!ivGameP.isEnabled()) {
            resetBtnCommon(ivGameP, "p");
        }
        if (!ivGameQ.isEnabled()) {
            resetBtnCommon(ivGameQ, "q");
        }
        if (!ivGameR.isEnabled()) {
            resetBtnCommon(ivGameR, "r");
        }
        if (!ivGameS.isEnabled()) {
            resetBtnCommon(ivGameS, "s");
        }
        if (!ivGameT.isEnabled()) {
            resetBtnCommon(ivGameT, "t");
        }
        if (!ivGameU.isEnabled()) {
            resetBtnCommon(ivGameU, "u");
        }
        if (!ivGameV.isEnabled()) {
            resetBtnCommon(ivGameV, "v");
        }
        if (!ivGameW.isEnabled()) {
            resetBtnCommon(ivGameW, "w");
        }
        if (!ivGameX.isEnabled()) {
            resetBtnCommon(ivGameX, "x");
        }
        if (!ivGameY.isEnabled()) {
            resetBtnCommon(ivGameY, "y");
        }
        if (!ivGameZ.isEnabled()) {
            resetBtnCommon(ivGameZ, "z");
        }
    }

    /**
     * 所有按钮文字的重置问题
     *
     * @param gameImageViews
     * @param imgName
     */
    private void resetBtnCommon(ImageView gameImageViews, String imgName) {
        // Uses the "game_" image name, the enabled-state counterpart of the "game_un_" image set
        // on tap.
        int imgResId = getDrawableResByReflect("game_" + imgName);
        gameImageViews.setImageResource(imgResId);
        gameImageViews.setEnabled(true);
    }

    /**
     * 延长时间播放下一个游戏
     */
    private void taskTime(long delayRate) {
        // Runs once after delayRate ms on the Timer thread. If a reset happened, it clears isRest
        // and exits; otherwise it posts code 1 so nextGame runs on handler's looper. cancel()
        // stops only this task, not the shared Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isRest) {
                    isRest = false;
                    cancel();
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
                cancel();
            }
        }, delayRate);
    }

    /**
     * 延长时间播放音频
     */
    private void taskTimePlayAudio(long delayRate) {
        // Unlike taskTime, this leaves isRest set when it skips. After a fourth wrong tap and a
        // reset, the 2.4 s audio task sees isRest and leaves it true, so the 3.5 s taskTime also
        // skips and then clears it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isRest) {
                    cancel();
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
                cancel();
            }
        }, delayRate);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and onDestroyUi runs again later from onDestroy; its null
        // checks make the second call release nothing twice.
        super.onBackPressed();
        onDestroyUi();
    }

    /**
     * 关闭界面时释放计时器和播放器
     */
    private void onDestroyUi() {
        // Stops the round clock and cancels the Timer with all its pending tasks, then stops and
        // releases both players. Finally it drops queued handler messages so no nextGame or
        // progress tick runs after teardown. Because each step checks for null or is idempotent,
        // the back button, quit buttons and onDestroy can all call it.
        if (ctHWTime != null) {
            ctHWTime.stop();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (backMediaPlay != null) {
            if (backMediaPlay.isPlaying()) {
                backMediaPlay.stop();
            }
            backMediaPlay.release();
            backMediaPlay = null;
        }
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Resources are released before super.onDestroy, while the views and players are still
        // reachable.
        onDestroyUi();
        super.onDestroy();
    }

    private void UploadInformation() {
    }
}
