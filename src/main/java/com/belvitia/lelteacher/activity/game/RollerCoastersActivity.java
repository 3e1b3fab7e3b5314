/*
 * Runs a picture-choice round: each item in the list passed in the intent shows a left and a right
 * card, plays its audio, and the player taps or drags one card onto the middle circle. After
 * initView loads the first item, the start animation's end starts the audio and the chronometer. A
 * choice goes from ClickOnListner to showAnimation; when that animation ends, nextGame either
 * reloads the item (wrong choice) or moves on (right choice) until the result panel shows. A
 * handler polls the player every 100 ms to drive the progress ring. The two drag listeners share
 * their touch fields and take turns through the moveLeft and moveRight flags.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.image.GlideCircleTransform;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.List;

/**
 * Keeps the current item index, drag state and measured positions as fields, so every listener set
 * up in setListener works on the same round state.
 */
public class RollerCoastersActivity extends BaseActivity {
    private Context context;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground playBackground;
    private TemplateOutList outItem;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    /**
     * Set on ACTION_DOWN and ACTION_UP by whichever drag listener is active; the gap between them,
     * with the finger movement, decides whether a touch counts as a tap.
     */
    private long startTime;
    private long endTime;
    private int index;
    /**
     * 标识是否是第一次进入的标志;
     */
    private boolean isFirstInto;
    /**
     * Touch point inside the dragged card at ACTION_DOWN, in that card's own coordinates.
     */
    private float firstClickX;
    private float firstClickY;
    /**
     * Offset from screen coordinates to the parent's coordinates, so raw finger positions can be
     * turned into values for setX and setY.
     */
    private float tempX;
    private float tempY;
    /**
     * Card position from the latest move; ACTION_UP tests it against the middle point to see
     * whether the card was dropped there.
     */
    private float positionX;
    private float positionY;
    /**
     * True while the left card is being dragged; the right listener ignores events until it
     * clears, and moveRight does the same for the left card.
     */
    private boolean moveLeft;
    private boolean moveRight;
    /**
     * Screen size in pixels, read in getAllHeightWidth; a move that would push a card past it
     * snaps the card back home.
     */
    private float height3, width3;
    /**
     * 左右布局的初始位置；
     */
    private float[] left, right;
    /**
     * Centre point of the middle layout, the drop target for both cards.
     */
    private float[] middle;

    @BindView(R.id.rlArcheryLisenter)
    RelativeLayout rlArcheryLisenter;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.cmtRollerCoastTime)
    Chronometer cmtRollerCoastTime;
    @BindView(R.id.rlrollercoastersBg)
    RelativeLayout rlrollercoastersBg;
    @BindView(R.id.tvRollerCoastNumber)
    TextView tvRollerCoastNumber;
    @BindView(R.id.ivRollerCoastBack)
    ImageView ivRollerCoastBack;
    @BindView(R.id.tvRollerCoastTitle)
    TextView tvRollerCoastTitle;
    @BindView(R.id.xcpRollerCoastPro)
    XCRoundProgressBar xcpRollerCoastPro;
    @BindView(R.id.ivRollerCoastMiddle)
    ImageView ivRollerCoastMiddle;
    @BindView(R.id.lavRollerCoastError)
    LottieAnimationView lavRollerCoastError;
    @BindView(R.id.lavRollerCoastSucc)
    LottieAnimationView lavRollerCoastSucc;
    /**
     * Overlay that holds the success and failure animations; shown by showAnimation and hidden
     * when either animation ends.
     */
    @BindView(R.id.llRollerCoastAnimation)
    RelativeLayout llRollerCoastAnimation;
    @BindView(R.id.ivRollerCoastLeft)
    ImageView ivRollerCoastLeft;
    @BindView(R.id.rlRollerCoastLeft)
    RelativeLayout rlRollerCoastLeft;
    @BindView(R.id.lavRollerCoastWait)
    LottieAnimationView lavRollerCoastWait;
    @BindView(R.id.ivRollerCoastRight)
    ImageView ivRollerCoastRight;
    @BindView(R.id.rlRollerCoastRight)
    RelativeLayout rlRollerCoastRight;
    @BindView(R.id.rlRollerCoastMiddle)
    RelativeLayout rlRollerCoastMiddle;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;

    /**
     * Views must be bound before initView and setListener touch them, and context must be set
     * before initView builds the audio players.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roller_coasters);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
        // 播放背景音乐;
        BgAudioKt.addRandomBgAudio(this);
    }

    /**
     * Reads the template from the "moduleCode" extra; with no template or an empty list it returns
     * early, leaving outItem null, so the touch and click handlers do nothing.
     */
    private void initView() {
        playCommon = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) return;
        outList = queryTemplateOut.getList();
        if (!android.text.TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvRollerCoastTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        if (outList == null || outList.size() == 0) return;
        index = 0; // 初始化默认数据，都从第一个索引0开始；
        isFirstInto = true;
        setRollerCoastersData();
        // The guide video only shows when a URL exists and the status is 2; the start animation
        // then waits until the dialog closes, otherwise it plays at once.
        if (!android.text.TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
            new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    lottieGameStarCommon.playAnimation();
                }
            }).show();
        } else {
            lottieGameStarCommon.playAnimation();
        }
        // 等待控件全部绘制完毕之后再获取控件的宽高，防止有些控件没有绘制导致宽高获取为0的bug；
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Home positions and the middle point are only valid after layout, so they are
                // captured on the first pre-draw; until then left and right stay null and the drag
                // listeners ignore touches.
                getAllHeightWidth();
                // 移除监听，防止多次调用；
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                // The listener removes itself before returning false; false skips only this one
                // draw pass, and later passes draw normally.
                return false;
            }
        });
    }

    /**
     * Wires buttons, audio callbacks, the animation end handlers and the two drag listeners; it
     * must run after initView, because it uses playCommon.
     */
    private void setListener() {
        // 退出监听；
        ivRollerCoastBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both exit paths release the players before finish; onDestroy calls OnDestroyUi
                // again, and the released flag keeps that second call from releasing twice.
                OnDestroyUi();
                finish();
            }
        });
        // 点击了退出游戏；
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnDestroyUi();
                finish();
            }
        });
        // 再玩一次
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts from the first item. isFirstInto is set before setRollerCoastersData so
                // that the audio waits for the start animation, as on first entry.
                llGameOnLResult.setVisibility(View.GONE);
                isFirstInto = true;
                index = 0;
                setRollerCoastersData();
                lottieGameStarCommon.playAnimation();
                llGameStarCommon.setVisibility(View.VISIBLE);
            }
        });
        // 开始播放按钮监听；
        rlArcheryLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the current item's audio. Pending ticks are removed first so that, once
                // onPrepared sends a new one, only a single progress loop runs.
                if (outItem == null) return;
                xcpRollerCoastPro.setProgress(0);
                if (mHandler.hasMessages(PROGRESS_CIRCLE))
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                // 播放音频；
                playCommon.PlayMedia(outItem.getAudioUrl(),false);
            }
        });
        // 播放监听；
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                // Completion resets the ring and stops polling; onPrepared starts the loop, so the
                // ring only moves once the media is ready.
                xcpRollerCoastPro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
        // 游戏开始动画监听；
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The update listener fires on every frame, so the work is gated on the last frame
                // (fraction 1). Clearing isFirstInto lets later setRollerCoastersData calls play
                // the audio themselves.
                if (animation.getAnimatedFraction() == 1) {
                    isFirstInto = false;
                    lottieGameStarCommon.cancelAnimation();
                    llGameStarCommon.setVisibility(View.GONE);
                    if (outItem == null) return;
                    // 播放音频；
                    playCommon.PlayMedia(outItem.getAudioUrl(), false);
                    // 计时器开始计时；
                    cmtRollerCoastTime.setBase(SystemClock.elapsedRealtime());
                    // The base is set to the current time so the chronometer counts from zero on
                    // every start, including after play again.
                    cmtRollerCoastTime.start();
                }
            }
        });
        // 成功动画监听；
        lavRollerCoastSucc.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At the end of the success animation the overlay hides and nextGame moves to the
                // next item; the failure listener below does the same, but nextGame keeps the same
                // item.
                if (animation.getAnimatedFraction() == 1) {
                    llRollerCoastAnimation.setVisibility(View.GONE);
                    if (lavRollerCoastSucc.isAnimating()) lavRollerCoastSucc.cancelAnimation();
                    nextGame(lavRollerCoastSucc);
                }
            }
        });
        // 失败动画监听；
        lavRollerCoastError.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    llRollerCoastAnimation.setVisibility(View.GONE);
                    if (lavRollerCoastError.isAnimating()) lavRollerCoastError.cancelAnimation();
                    nextGame(lavRollerCoastError);
                }
            }
        });
        // 拖拽左侧布局监听；
        DragOnListenerLeft(rlRollerCoastLeft);
        // 拖拽右侧布局监听；
        DragOnListenerRight(rlRollerCoastRight);
    }

    /**
     * 播放音频时候的Handler;
     */
    private static final int PROGRESS_CIRCLE = 0;
    /**
     * Runs on the main looper, so it can update the progress ring; each message reschedules the
     * next tick 100 ms later while audio plays.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                // When playback has stopped the loop ends without rescheduling, which stops the
                // polling.
                if (!playCommon.isMediaPlaying()) return;
                int progress;
                // 百分比之内的进度=当前的播放时间/播放时间
                progress = playCommon.getMediaCurrentTime() * 100 / playCommon.getMediaDurationTime();
                xcpRollerCoastPro.setProgress(progress);
                mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };

    /**
     * 设置游戏数据；
     */
    private void setRollerCoastersData() {
        // Loads the item at index. It is called on first entry, on play again, after a right
        // answer with index already advanced, and after a wrong answer with index unchanged.
        outItem = outList.get(index);
        if (outItem == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        // Makes visible again a card that ClickOnListner hid, so a retried or new item shows both
        // choices.
        if (rlRollerCoastLeft.getVisibility() == View.INVISIBLE)
            rlRollerCoastLeft.setVisibility(View.VISIBLE);
        if (rlRollerCoastRight.getVisibility() == View.INVISIBLE)
            rlRollerCoastRight.setVisibility(View.VISIBLE);
        // Shows a one-based counter, for example index 2 of 5 items shows "3/5".
        tvRollerCoastNumber.setText((index + 1) + "/" + outList.size());
        Glide.with(context.getApplicationContext()).load(outItem.getLeftImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRollerCoastLeft);
        Glide.with(context.getApplicationContext()).load(outItem.getRightImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRollerCoastRight);
        // Puts the blank rounded shape back in the middle circle, replacing the image of the last
        // choice.
        Glide.with(context.getApplicationContext()).load(R.drawable.rectangle_so_ffffff_10).transform(new GlideCircleTransform(context.getApplicationContext())).into(ivRollerCoastMiddle);
        if (isFirstInto) return;// 首次进入时等开场动画结束后再播放音频；
        // The progress ring is reset and old ticks are dropped before the new audio starts, so the
        // ring tracks only this clip.
        xcpRollerCoastPro.setProgress(0);
        if (mHandler.hasMessages(PROGRESS_CIRCLE))
            mHandler.removeMessages(PROGRESS_CIRCLE);
        // 播放音频；
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    /**
     * 拖拽左侧布局监听；
     *
     * @param choiceRela
     */
    private void DragOnListenerLeft(final RelativeLayout choiceRela) {
        // Handles both tapping and dragging of the left card; every event is consumed by returning
        // true, so no click listener on the card fires.
        choiceRela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignores touches while the right card is dragged, before any item is loaded, or
                // before layout has given home positions.
                if (moveRight || outItem == null || left == null) return true;
                // Masking leaves only the action code, so pointer-index bits in multi-touch events
                // don't stop the switch from matching.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        {
                            moveLeft = true;
                            // event.getX获取的是相对父布局控件的位置；
                            // event.getRawX获取的是相对于屏幕左上角的距离；
                            firstClickX = event.getX();
                            firstClickY = event.getY();
                            // Example: parent at screen x 40, card at x 100, touch 30 px into the
                            // card gives rawX 170, so tempX = 170 - 30 - 100 = 40. Moving the
                            // finger to raw 270 then gives positionX = 270 - 30 - 40 = 200.
                            tempX = event.getRawX() - event.getX() - v.getX();
                            tempY = event.getRawY() - event.getY() - v.getY();
                            startTime = System.currentTimeMillis();
                            positionX = v.getX();
                            positionY = v.getY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        {
                            positionX = event.getRawX() - firstClickX - tempX;
                            positionY = event.getRawY() - firstClickY - tempY;
                            Log.e("打印操作：","移动的位置:"+positionX+" --- "+positionY);
                            // A position at or past any screen edge puts the card back at its home
                            // position rather than clamping it.
                            if (positionX <= 0 || positionY <= 0 || (positionX + v.getWidth()) >= width3 || (positionY + v.getHeight()) >= height3) {
                                v.setX(left[0]);
                                v.setY(left[1]);
                            } else {
                                v.setX(positionX);
                                v.setY(positionY);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        {
                            // ACTION_UP ends the left drag unless the right card holds the drag,
                            // in which case the event is ignored.
                            if (moveRight) return true;
                            endTime = System.currentTimeMillis();
                            // A touch counts as a tap when it lasts under 100 ms and the finger
                            // moves under 15 px on each axis; a tap picks the card without
                            // dragging it.
                            if (endTime - startTime < 100 && Math.abs(event.getX() - firstClickX) < 15 && Math.abs(event.getY() - firstClickY) < 15) {
                                Log.e("打印操作：","间隔时间"+(endTime - startTime)+" --- 移动的位置X"+Math.abs(event.getX() - firstClickX)+" --- "+Math.abs(event.getY() - firstClickY));
                                ClickOnListner(choiceRela);
                            } else {
                                // A drag counts as a choice only if the middle centre point lies
                                // inside the card's rectangle at its last position; any other drop
                                // just returns the card.
                                if (middle[0] <= (v.getWidth() + positionX) && middle[0] >= positionX && middle[1] <= (v.getHeight() + positionY) && middle[1] >= positionY) {
                                    ClickOnListner(choiceRela);
                                }
                            }
                            // The card always goes back home on release; a chosen card has already
                            // been hidden by ClickOnListner.
                            v.setX(left[0]);
                            v.setY(left[1]);
                            moveLeft = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        {
                            // A cancelled gesture returns the card and frees the drag lock without
                            // making a choice.
                            v.setX(left[0]);
                            v.setY(left[1]);
                            moveLeft = false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 拖拽右侧布局监听；
     *
     * @param choiceRela
     */
    private void DragOnListenerRight(final RelativeLayout choiceRela) {
        choiceRela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same as the left listener, with the roles of the flags and of the left and right
                // home positions swapped.
                if (moveLeft || outItem == null || right == null) return true;
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        {
                            moveRight = true;
                            // event.getX获取的是相对父布局控件的位置；
                            // event.getRawX获取的是相对于屏幕左上角的距离；
                            firstClickX = event.getX();
                            firstClickY = event.getY();
                            tempX = event.getRawX() - event.getX() - v.getX();
                            tempY = event.getRawY() - event.getY() - v.getY();
                            startTime = System.currentTimeMillis();
                            positionX = v.getX();
                            positionY = v.getY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        {
                            positionX = event.getRawX() - firstClickX - tempX;
                            positionY = event.getRawY() - firstClickY - tempY;
                            Log.e("打印操作：","移动的位置:"+positionX+" --- "+positionY);
                            if (positionX <= 0 || positionY <= 0 || (positionX + v.getWidth()) >= width3 || (positionY + v.getHeight()) >= height3) {
                                v.setX(right[0]);
                                v.setY(right[1]);
                            } else {
                                v.setX(positionX);
                                v.setY(positionY);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        {
                            if (moveLeft) return true;
                            endTime = System.currentTimeMillis();
                            if (endTime - startTime < 100 && Math.abs(event.getX() - firstClickX) < 15 && Math.abs(event.getY() - firstClickY) < 15) {
                                Log.e("打印操作：","间隔时间"+(endTime - startTime)+" --- 移动的位置X"+Math.abs(event.getX() - firstClickX)+" --- "+Math.abs(event.getY() - firstClickY));
                                ClickOnListner(choiceRela);
                            } else {
                                if (middle[0] <= (v.getWidth() + positionX) && middle[0] >= positionX && middle[1] <= (v.getHeight() + positionY) && middle[1] >= positionY) {
                                    ClickOnListner(choiceRela);
                                }
                            }
                            v.setX(right[0]);
                            v.setY(right[1]);
                            moveRight = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        {
                            v.setX(right[0]);
                            v.setY(right[1]);
                            moveRight = false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 点击左右布局的某个图片的时候，讲该图片移动到中间并根据答案显示不同的动画；
     * @param choiceRela
     */
    private void ClickOnListner(RelativeLayout choiceRela) {
        // Hides the chosen card; setRollerCoastersData shows it again for the next item or for the
        // retry.
        choiceRela.setVisibility(View.INVISIBLE);
        // Choices are told apart by comparing with the left layout instance; any other layout is
        // treated as the right card.
        if(choiceRela == rlRollerCoastLeft){
            Glide.with(context.getApplicationContext()).load(outItem.getLeftImg()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context.getApplicationContext())).into(ivRollerCoastMiddle);
            // Answer "A" marks the left image correct and "B" the right one; any other value makes
            // both choices wrong.
            if(outItem.getAnswer().equals("A"))
                showAnimation(true);
            else
                showAnimation(false);
        } else {
            Glide.with(context.getApplicationContext()).load(outItem.getRightImg()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context.getApplicationContext())).into(ivRollerCoastMiddle);
            if(outItem.getAnswer().equals("B"))
                showAnimation(true);
            else
                showAnimation(false);
        }
    }

    /**
     * 显示成功与失败的动画；
     * @param isTrue
     */
    private void showAnimation(boolean isTrue) {
        // Only one of the two animations stays visible, so the shared overlay shows the result of
        // the latest choice.
        if(isTrue){
            lavRollerCoastSucc.setVisibility(View.VISIBLE);
            if (lavRollerCoastError.getVisibility() == View.VISIBLE)
                lavRollerCoastError.setVisibility(View.GONE);
            lavRollerCoastSucc.playAnimation();
        } else {
            lavRollerCoastError.setVisibility(View.VISIBLE);
            if (lavRollerCoastSucc.getVisibility() == View.VISIBLE)
                lavRollerCoastSucc.setVisibility(View.GONE);
            lavRollerCoastError.playAnimation();
        }
        // The overlay is shown after the animation starts, and the end listener for that animation
        // hides it again.
        llRollerCoastAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * 下一关
     */
    private void nextGame(LottieAnimationView choiceAnimation) {
        // The animation passed in tells which result ended: success advances, anything else
        // reloads the same index so the player can try again.
        if (choiceAnimation == lavRollerCoastSucc) {
            // The pre-increment moves to the next item before the check; with 3 items, a right
            // answer at index 2 makes index 3, which is not below 3, so the result panel opens.
            if (++index < outList.size()) {
                setRollerCoastersData();
            } else {
                StringTUtils.setGameResult(cmtRollerCoastTime,tvGameOnLResultScore);
                llGameOnLResult.setVisibility(View.VISIBLE);
                // The read report is only sent for status 2, the same status that enables the
                // guide video.
                if (queryTemplateOut.getStaus() == 2) {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                playBackground.PlayAudio("gamecomplete.mp3", true);// 播放成功的音频提示；
            }
        } else {
            // A wrong answer keeps index, so the same item loads again and, with isFirstInto
            // false, its audio replays.
            setRollerCoastersData();
        }
    }

    /**
     *获取所有控件的高度与宽度
     */
    private void getAllHeightWidth() {
        // Stores the home positions of both cards in parent coordinates; the drag listeners snap
        // cards back to these values.
        left = new float[2];
        left[0] = rlRollerCoastLeft.getX();
        left[1] = rlRollerCoastLeft.getY();
        right = new float[2];
        right[0] = rlRollerCoastRight.getX();
        right[1] = rlRollerCoastRight.getY();
        middle = new float[2];
        middle[0] = rlRollerCoastMiddle.getX();
        middle[1] = rlRollerCoastMiddle.getY();
        // The middle centre is its position plus half its size: at (300, 200) with size 120x80 it
        // is (360, 240). The halves use integer division, so a width of 121 adds 60.
        middle[0] += (float) (rlRollerCoastMiddle.getWidth() / 2);
        middle[1] += (float) (rlRollerCoastMiddle.getHeight() / 2);
        // Also stores the window location of the background layout in bgLoacal.
        bgLoacal = new int[2];
        rlrollercoastersBg.getLocationInWindow(bgLoacal);
        // 获得当前屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Uses the full display size, which the move handlers compare with card positions.
        width3 = dm.widthPixels;
        height3 = dm.heightPixels;
    }

    private int[] bgLoacal;
    /**
     * Set on the first OnDestroyUi call, so the players are released only once.
     */
    private boolean released;
    private void OnDestroyUi() {
        // Handler messages are cleared on every call, before the released check, so no progress
        // tick can run after exit.
        mHandler.removeCallbacksAndMessages(null);
        if (released) return;
        released = true;
        playCommon.DestroyUtils();
        playBackground.DeleteMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the players before the framework teardown; this also covers exits that don't go
        // through the back or quit buttons.
        OnDestroyUi();
        super.onDestroy();
    }
}
