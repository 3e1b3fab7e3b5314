/*
 * Runs a spelling race one item at a time. Each item's word is split into characters, which are
 * shown dimmed and in order in a bottom row, and also as shuffled white tiles scattered over a
 * play area; the player drags a car onto the tiles in word order. initView reads the template from
 * the intent, may show a guide video first, then starts the star animation and loads the first
 * item through setGameRacingData; the end of that animation starts the chronometer and the first
 * audio clip. onTouch moves and rotates the car and calls IsCompareWordTrue on every move; that
 * method lights slots, advances wordIndex and, once all slots are lit, loads the next item or
 * shows the timed result. The audio player's callbacks drive mHandler, which polls playback to
 * fill the progress bar.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.game.RacingMBTv;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 竞速游戏界面
 */
public class GameRacingActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.rlGameRacinWord)
    RelativeLayout rlGameRacinWord;
    @BindView(R.id.ivGameRacinCar)
    ImageView ivGameRacinCar;
    @BindView(R.id.llGameRacinWordQureShow)
    LinearLayout llGameRacinWordQureShow;
    @BindView(R.id.ivGameRacingBack)
    ImageView ivGameRacingBack;
    @BindView(R.id.tvGameRacingTitle)
    TextView tvGameRacingTitle;
    @BindView(R.id.tvGameRacingNumber)
    TextView tvGameRacingNumber;
    @BindView(R.id.cmtGameRacingTime)
    Chronometer cmtGameRacingTime;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.xcpGameRacingPro)
    XCRoundProgressBar xcpGameRacingPro;
    @BindView(R.id.rlGameRacingLisenter)
    RelativeLayout rlGameRacingLisenter;
    private Context context;
    private AudioPlayBackground playClick;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    private TemplateOutList outItem;
    private List<RacingMBTv> tvBottomTvList;//结果集
    private List<RacingMBTv> tvMoveTvList;//运动集
    private int width, height, index;//屏幕高宽、当前题目下标
    /**
     * Starts false and becomes true only on ACTION_UP, so the first drag gesture after the screen
     * opens, and after each finished round, is ignored until the finger is lifted once.
     */
    private boolean isCanMove;//是否可以拖动
    /**
     * On ACTION_DOWN, firstClick values hold the touch point inside the car and temp values hold
     * the screen offset of the car's parent, so a move keeps the finger on the same spot of the
     * car.
     */
    private float firstClickX, firstClickY, tempX, tempY;
    /**
     * w and h are read in onPreDraw, after layout; wordIndex counts the matched characters of the
     * current word and is reset to 0 for each item.
     */
    private int w, h, wordIndex;//车辆控件宽高、当前要匹配的字下标
    /**
     * isFirstIntoPlay makes the first item's audio wait for the star animation to end; later items
     * play their audio as soon as they load, and Play again sets it back to true.
     */
    private boolean isFirstInto, isFirstIntoPlay;//是否第一次进入、是否首次播放音频
    private AudioPlayCommon playCommon;
    private float ex, ey;//上一个触屏坐标点
    private static final int PROGRESS_CIRCLE = 0;//接收的表示
    /**
     * Filled in onPreDraw and used to put the car back at the start of each new round.
     */
    private int[] carLocation;//车辆的坐标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_racing);

        // Binding must run before initView and setListener, since both use the bound view fields.
        ButterKnife.bind(this);

        context = this;
        initView();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initView() {
        playCommon = new AudioPlayCommon(context);
        playClick = new AudioPlayBackground(context);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Without a template under "moduleCode" the screen stays empty and setGameRacingData is
        // never called.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvGameRacingTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        // A missing or empty item list also stops here, before the lists and round state are
        // created.
        if (outList == null || outList.size() == 0) return;

        tvBottomTvList = new ArrayList<>();
        tvMoveTvList = new ArrayList<>();
        carLocation = new int[2];
        isFirstInto = true;
        isFirstIntoPlay = true;
        index = 0;
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl())) {
            // Only status 2 shows the guide video first; the game then starts from the dialog's
            // close callback, whatever the confirm flag is.
            if (queryTemplateOut.getStaus() == 2) {
                ComDialogPlayGuide playGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        lottieGameStarCommon.playAnimation();
                        setGameRacingData();
                    }
                });
                playGuide.show();
            } else {
                lottieGameStarCommon.playAnimation();
                setGameRacingData();
            }
        } else {
            lottieGameStarCommon.playAnimation();
            setGameRacingData();
        }
    }


    private void setListener() {
        ivGameRacingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDestroyUI();
                finish();
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });
        // Replay restarts at the first item; the chronometer is reset when the star animation
        // ends, not here.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llGameOnLResult.setVisibility(View.GONE);
                index = 0;
                isFirstIntoPlay = true;
                setGameRacingData();
                lottieGameStarCommon.playAnimation();
                llGameStarCommon.setVisibility(View.VISIBLE);
            }
        });
        // Tapping this area replays the current item's audio clip.
        rlGameRacingLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outItem != null) {
                    playCommon.PlayMedia(outItem.getAudioUrl(), false);
                }
            }
        });

        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs once the star animation reaches its end; setting the chronometer base to
                // now restarts the timer from zero.
                if (animation.getAnimatedFraction() == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    if (lottieGameStarCommon.isAnimating()) {
                        lottieGameStarCommon.cancelAnimation();
                    }

                    cmtGameRacingTime.setBase(SystemClock.elapsedRealtime());
                    cmtGameRacingTime.start();

                    if (outItem == null) return;
                    // The first item's audio is held back until this point, so it starts after the
                    // countdown animation instead of under it.
                    if (isFirstIntoPlay) {
                        isFirstIntoPlay = false;
                        playCommon.PlayMedia(outItem.getAudioUrl(), false);
                    }
                }
            }
        });

        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
                // A new clip may start while the previous one is still being polled, so the
                // pending tick is dropped and the bar is reset; polling then restarts from a
                // single message.
                if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                    xcpGameRacingPro.setProgress(0);
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                }
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnCompletion() {
                mHandler.removeMessages(PROGRESS_CIRCLE);
                xcpGameRacingPro.setProgress(0);
            }
        });
        ivGameRacinCar.setOnTouchListener(this);
    }

    /**
     * 拖动车辆，并按移动方向旋转
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float cX, cY, x, y;
        int eIndexX, eIndexY;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstClickX = motionEvent.getX();
                firstClickY = motionEvent.getY();
                eIndexX = (int) firstClickX;
                eIndexY = (int) firstClickY;
                ex = eIndexX;
                ey = eIndexY;
                // tempX is the touch's screen x minus its x inside the car minus the car's x in
                // its parent, which leaves the parent's screen x; e.g. raw 500, local 40 and view
                // x 300 give 160.
                tempX = motionEvent.getRawX() - motionEvent.getX() - view.getX();
                tempY = motionEvent.getRawY() - motionEvent.getY() - view.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the first ACTION_UP after a load, drags are swallowed and the car stays
                // where it is.
                if (!isCanMove) {
                    return true;
                }
                cX = motionEvent.getRawX();//触点X
                cY = motionEvent.getRawY();//触点Y
                // With raw 500, firstClickX 40 and tempX 160 this gives 300, so the car is placed
                // with the finger at the same spot where it was grabbed.
                x = motionEvent.getRawX() - firstClickX - tempX;//图标最终点 x
                y = motionEvent.getRawY() - firstClickY - tempY;//图标最终点 y

                view.setX(x);
                view.setY(y);
                // atan2 takes dx first, so moving straight up (dx 0, dy -1) gives 180 degrees and
                // an angle of 0, moving right gives 90 and moving down gives 180; the car turns to
                // face the way it travels.
                float angle = 180 - (float) (Math.atan2(cX - ex, cY - ey) * 180 / Math.PI);
                view.setRotation(angle);

                // Matching runs on every move event, using the car's new position in its parent.
                IsCompareWordTrue(x, y, view);

                // Saving this point makes the next angle follow only the latest step of the drag,
                // not the whole drag.
                ex = cX;
                ey = cY;
                break;
            case MotionEvent.ACTION_UP:
                isCanMove = true;
                break;
        }

        return true;
    }

    /**
     * Matches at most one tile per call. It checks whether the car's centre lies on a visible tile
     * that carries the next character. Completion is tested at the top of the call, so a round
     * ends on the first move event after its last match, not on the match itself.
     */
    private void IsCompareWordTrue(float x, float y, View v) {
        if (wordIndex < tvBottomTvList.size()) {
            String word = tvBottomTvList.get(wordIndex).getWord();
            for (int i = 0; i < tvMoveTvList.size(); i++) {
                float ex = tvMoveTvList.get(i).getLocalMid()[0];
                float ey = tvMoveTvList.get(i).getLocalMid()[1];
                float sx = tvMoveTvList.get(i).getLocal()[0];
                float sy = tvMoveTvList.get(i).getLocal()[1];
                // The car's centre (x + w/2, y + h/2, halves in integers) must fall inside the
                // tile's box, from local at the top left to localMid at the bottom right; the
                // bottom edge is exclusive and the other edges inclusive.
                if (sx <= x + w / 2 && x + w / 2 <= ex && y + h / 2 < ey && sy <= y + h / 2) {
                    if (tvBottomTvList.get(i).getTvMB().getVisibility() == View.VISIBLE) {
                        TextView tvMB = tvMoveTvList.get(i).getTvMB();
                        if (tvMB.getVisibility() == View.VISIBLE) {
                            // The comparison is by character, so with a repeated letter any tile
                            // of that letter counts; the first such tile in list order is taken.
                            if (word.equals(tvMoveTvList.get(i).getWord())) {
                                //是当前要匹配的字
                                tvBottomTvList.get(wordIndex).getTvMB().setAlpha(1);
                                tvMB.setVisibility(View.GONE);
                                wordIndex++;
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            //重新加载
            index++;
            // The lock makes the player lift the finger before dragging in the next round, and the
            // car is put back, unrotated, where onPreDraw measured it.
            isCanMove = false;
            ivGameRacinCar.setX(carLocation[0]);
            ivGameRacinCar.setY(carLocation[1]);
            ivGameRacinCar.setRotation(0);//点完要归零

            if (index < outList.size()) {
                setGameRacingData();
            } else {
                //显示成绩
                StringTUtils.setGameResult(cmtGameRacingTime, tvGameOnLResultScore);
                llGameOnLResult.setVisibility(View.VISIBLE);
                if (queryTemplateOut.getStaus() == 2) {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                playClick.PlayAudio("gamecomplete.mp3", true);
            }
        }
    }

    /**
     * 获取数据
     */
    private void setGameRacingData() {
        // index must be below outList.size(); the round-end path checks this, and initView and
        // replay call with 0 on a non-empty list.
        outItem = outList.get(index);
        // On a null item or an empty word only a toast is shown, and the previous round's views
        // and lists stay in place.
        if (outItem == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        if (TextUtils.isEmpty(outItem.getWord())) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        wordIndex = 0;
        // Shows the position in the set, e.g. 3/10 for index 2 of 10 items.
        tvGameRacingNumber.setText((index + 1) + "/" + outList.size());

        if (tvBottomTvList.size() != 0) tvBottomTvList.clear();
        if (tvMoveTvList.size() != 0) tvMoveTvList.clear();
        rlGameRacinWord.removeAllViews();//移除上个移动信息字符
        llGameRacinWordQureShow.removeAllViews();//移除上一个结果拖动字符

        List<Character> moveWords = new ArrayList<>();
        List<int[]> moveLocations = new ArrayList<>();

        // Tiles sit on a 10-pixel grid inside the screen minus 240dp across and 100dp down. For
        // example, a canvas width of 1000 gives ax 100 and x from 12 to 111, so a left margin of
        // 120 to 1110 px. nextInt throws IllegalArgumentException if either canvas side is under
        // 10 px.
        int canvasWidth = width - AppUtils.dpToPx(context, 240);
        int canvasHeight = height - AppUtils.dpToPx(context, 100);
        Random rand = new Random();
        for (int i = 0; i < outItem.getWord().length(); i++) {
            char moveWord = outItem.getWord().charAt(i);
            int[] local = new int[2];
            int ax = canvasWidth / 10;
            int ay = canvasHeight / 10;
            int begin = 12;
            int x = begin + rand.nextInt(ax);
            int y = 5 + rand.nextInt(ay);
            for (int[] moveLocation : moveLocations) {
                if (Math.abs(moveLocation[0] - x) < 3) {
                    x = begin + rand.nextInt(ax);
                }
            }
            local[0] = x * 10;
            local[1] = y * 10;
            moveLocations.add(local);
            moveWords.add(moveWord);

            // Bottom slots are created in the word's own order, so slot i holds character i and
            // wordIndex walks them from left to right.
            CreatBottomTextViewInfo(moveWord);
        }
        // The tiles get the shuffled characters but keep the positions in the order they were
        // generated.
        CreatMoveTextViewInfo(moveWords, moveLocations);
        // Sizes and window positions are zero before layout, so they are read just before the next
        // draw. The listener removes itself, so it runs once per load, and returning false skips
        // that one frame.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                isFirstInto = false;
                ivGameRacinCar.getLocationInWindow(carLocation);
                w = ivGameRacinCar.getWidth();
                h = ivGameRacinCar.getHeight();
                GetAllViewLocationCoordinate();
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // Items after the first play their audio right away; the first waits for the star
        // animation.
        if (!isFirstIntoPlay) {
            playCommon.PlayMedia(outItem.getAudioUrl(), false);
        }
    }

    //获取全部坐标点
    private void GetAllViewLocationCoordinate() {
        //全部文字要拖动的底部组件坐标
        for (int i = 0; i < tvBottomTvList.size(); i++) {
            int[] bottomLocation = new int[2];//底部坐标
            // Slot window positions are stored here, but the hit test in IsCompareWordTrue reads
            // only the tiles' boxes.
            tvBottomTvList.get(i).getTvMB().getLocationInWindow(bottomLocation);
            tvBottomTvList.get(i).setLocal(bottomLocation);
        }
        //全部文字要移动的组件坐标
        for (int i = 0; i < tvMoveTvList.size(); i++) {
            int[] moveLocation = tvMoveTvList.get(i).getLocal();
            int[] moveMidLocation = new int[2];
            // localMid is the tile's bottom-right corner: local (its layout margins) plus its
            // measured size. For example, margins 120,50 on a 60x80 tile give 180,130.
            moveMidLocation[0] = moveLocation[0] + tvMoveTvList.get(i).getTvMB().getWidth();
            moveMidLocation[1] = moveLocation[1] + tvMoveTvList.get(i).getTvMB().getHeight();
            tvMoveTvList.get(i).setLocalMid(moveMidLocation);
        }
    }

    /**
     * 创建文字移动组件
     */
    private void CreatMoveTextViewInfo(List<Character> moveWords, List<int[]> moveLocations) {
        //乱序
        Collections.shuffle(moveWords);
        // The shuffle reorders the caller's list in place; tile i then pairs the i-th shuffled
        // character with the i-th generated position.
        for (int i = 0; i < moveWords.size(); i++) {
            TextView TVMB = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The margins place the tile in the RelativeLayout, and the same array is stored as
            // local for matching, so drawing and hit-testing share one coordinate space.
            layoutParams.setMargins(moveLocations.get(i)[0], moveLocations.get(i)[1], 0, 0);
            TVMB.setTextColor(Color.parseColor("#ffffff"));
            TVMB.setPadding(15, 0, 15, 0);
            TVMB.setTextSize(52);
            TVMB.setAlpha(1);
            TVMB.setIncludeFontPadding(false);//去除文本上下空隙
            TVMB.setText(String.valueOf(moveWords.get(i)));
            TVMB.setLayoutParams(layoutParams);
            rlGameRacinWord.addView(TVMB);

            RacingMBTv move = new RacingMBTv();
            move.setTvMB(TVMB);
            move.setWord(String.valueOf(moveWords.get(i)));
            move.setLocal(moveLocations.get(i));
            tvMoveTvList.add(move);
        }
    }

    /**
     * 创建文字底部对应组件
     */
    private void CreatBottomTextViewInfo(char c) {
        TextView TVMB = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TVMB.setTextColor(Color.parseColor("#ffffff"));
        TVMB.setTextSize(60);
        TVMB.setPadding(((int) getResources().getDimension(R.dimen.dp_10)), ((int) getResources().getDimension(R.dimen.dp_10)), ((int) getResources().getDimension(R.dimen.dp_10)), ((int) getResources().getDimension(R.dimen.dp_10)));
        // Slots start dimmed at 0.2 and are raised to full alpha when their character is matched.
        TVMB.setAlpha(0.2f);
        TVMB.setIncludeFontPadding(false);//去除文本上下空隙
        TVMB.setLayoutParams(layoutParams);
        TVMB.setText(String.valueOf(c));

        llGameRacinWordQureShow.addView(TVMB);

        RacingMBTv move = new RacingMBTv();
        move.setWord(String.valueOf(c));
        move.setTvMB(TVMB);
        tvBottomTvList.add(move);
    }

    /**
     * 音频播放进度条
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CIRCLE:
                    if (!playCommon.isMediaPlaying()) return;
                    int mediaCurrentTime = playCommon.getMediaCurrentTime();
                    int durationTime = playCommon.getMediaDurationTime();
                    // Progress is a whole-number percentage, e.g. 1500 ms of 3000 gives 50. Ticks
                    // repeat every 100 ms and stop by themselves once playback is no longer
                    // playing, because no new message is sent.
                    int i = mediaCurrentTime * 100 / durationTime;
                    xcpGameRacingPro.setProgress(i);
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
            }
        }
    };

    /**
     * 销毁固定内容
     */
    private void onDestroyUI() {
        // Called from the back and quit buttons and from onDestroy.
        playCommon.DestroyUtils();
        playClick.DeleteMediaPlayer();
        // Removing pending ticks keeps the handler from reading the released player or updating
        // the progress bar afterwards.
        if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
            mHandler.removeMessages(PROGRESS_CIRCLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving by system back or any other route also releases the audio here; the back and
        // quit buttons have already run this once before finish.
        onDestroyUI();
        super.onDestroy();
    }
}
