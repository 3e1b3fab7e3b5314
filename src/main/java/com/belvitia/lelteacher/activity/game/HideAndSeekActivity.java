/*
 * Runs a word-ordering drag game, one round for each entry of a list passed in the intent. Each
 * round shows a sentence with blanks and puts its words, shuffled, on up to seven animated tiles
 * that slide from fixed start slots to shuffled target slots. A drop is accepted only when the
 * tile's text equals the next word in the entry's original order; an accepted drop fills the first
 * blank and advances a cursor. Slot coordinates are measured in one pre-draw pass, gated by
 * isFirst, and reused for later rounds. The end of an intro animation starts the timer, the audio
 * and the tile slide, and after the last round the chronometer time becomes the score.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.DragEvent;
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
import com.belvitia.lelteacher.bean.game.HideSeeAnim;
import com.belvitia.lelteacher.bean.student.GameFroggerMonkey;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HideAndSeekActivity extends BaseActivity {

    @BindView(R.id.cmtHideAndSeeTime)
    Chronometer cmtHideAndSeeTime;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvHideAndSeeTitle)
    TextView tvHideAndSeeTitle;
    @BindView(R.id.lavHideAndSeeAnim1)
    LottieAnimationView lavHideAndSeeAnim1;
    @BindView(R.id.tvHideAndSeeLottie1)
    TextView tvHideAndSeeLottie1;
    @BindView(R.id.lavHideAndSeeAnim2)
    LottieAnimationView lavHideAndSeeAnim2;
    @BindView(R.id.tvHideAndSeeLottie2)
    TextView tvHideAndSeeLottie2;
    @BindView(R.id.lavHideAndSeeAnim3)
    LottieAnimationView lavHideAndSeeAnim3;
    @BindView(R.id.tvHideAndSeeLottie3)
    TextView tvHideAndSeeLottie3;
    @BindView(R.id.lavHideAndSeeAnim4)
    LottieAnimationView lavHideAndSeeAnim4;
    @BindView(R.id.tvHideAndSeeLottie4)
    TextView tvHideAndSeeLottie4;
    @BindView(R.id.lavHideAndSeeAnim5)
    LottieAnimationView lavHideAndSeeAnim5;
    @BindView(R.id.tvHideAndSeeLottie5)
    TextView tvHideAndSeeLottie5;
    @BindView(R.id.lavHideAndSeeAnim6)
    LottieAnimationView lavHideAndSeeAnim6;
    @BindView(R.id.tvHideAndSeeLottie6)
    TextView tvHideAndSeeLottie6;
    @BindView(R.id.lavHideAndSeeAnim7)
    LottieAnimationView lavHideAndSeeAnim7;
    @BindView(R.id.tvHideAndSeeLottie7)
    TextView tvHideAndSeeLottie7;
    @BindView(R.id.tvHideAndSeeText1)
    TextView tvHideAndSeeText1;
    @BindView(R.id.tvHideAndSeeText2)
    TextView tvHideAndSeeText2;
    @BindView(R.id.tvHideAndSeeText3)
    TextView tvHideAndSeeText3;
    @BindView(R.id.tvHideAndSeeText4)
    TextView tvHideAndSeeText4;
    @BindView(R.id.tvHideAndSeeText5)
    TextView tvHideAndSeeText5;
    @BindView(R.id.tvHideAndSeeText6)
    TextView tvHideAndSeeText6;
    @BindView(R.id.tvHideAndSeeText7)
    TextView tvHideAndSeeText7;
    @BindView(R.id.rlHideAndSeeBg1)
    RelativeLayout rlHideAndSeeBg1;
    @BindView(R.id.rlHideAndSeeBg2)
    RelativeLayout rlHideAndSeeBg2;
    @BindView(R.id.rlHideAndSeeBg3)
    RelativeLayout rlHideAndSeeBg3;
    @BindView(R.id.rlHideAndSeeBg4)
    RelativeLayout rlHideAndSeeBg4;
    @BindView(R.id.rlHideAndSeeBg5)
    RelativeLayout rlHideAndSeeBg5;
    @BindView(R.id.rlHideAndSeeBg6)
    RelativeLayout rlHideAndSeeBg6;
    @BindView(R.id.rlHideAndSeeBg7)
    RelativeLayout rlHideAndSeeBg7;
    @BindView(R.id.ivHideAndSeeBack)
    ImageView ivHideAndSeeBack;
    @BindView(R.id.rlHideAndSeeLisenter)
    RelativeLayout rlHideAndSeeLisenter;
    @BindView(R.id.tvHideAndSeeText)
    TextView tvHideAndSeeText;
    @BindView(R.id.rlTipsNext)
    RelativeLayout rlTipsNext;
    @BindView(R.id.tvHideAndSeeNumber)
    TextView tvHideAndSeeNumber;
    @BindView(R.id.xcpHideAndSeePro)
    XCRoundProgressBar xcpHideAndSeePro;
    @BindView(R.id.rlHideAndSeeBg1NotId)
    RelativeLayout rlHideAndSeeBg1NotId;
    @BindView(R.id.rlHideAndSeeBg2NotId)
    RelativeLayout rlHideAndSeeBg2NotId;
    @BindView(R.id.rlHideAndSeeBg3NotId)
    RelativeLayout rlHideAndSeeBg3NotId;
    @BindView(R.id.rlHideAndSeeBg4NotId)
    RelativeLayout rlHideAndSeeBg4NotId;
    @BindView(R.id.tvHideAndSeeBaseLineNotId)
    TextView tvHideAndSeeBaseLineNotId;
    @BindView(R.id.llHideAndSeeNotId)
    LinearLayout llHideAndSeeNotId;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    /**
     * Plays the completion sound and is released only in onDestroy.
     */
    private AudioPlayBackground playClick;//播放器
    private Context context;
    /**
     * Plays each round's audio; its prepare and completion callbacks start and stop the progress
     * polling.
     */
    private AudioPlayCommon playCommon;
    /**
     * Position in words of the next word a drop must match; reset to 0 for each round, and the
     * round is done once it equals words.size().
     */
    private int indexWord;
    /**
     * Set on drop to say whether the dropped tile was accepted, read in ACTION_DRAG_ENDED, and
     * reset to false on each touch down.
     */
    private boolean isTure;
    /**
     * Words of the current entry in their expected order; only a shuffled copy is laid out on
     * tiles.
     */
    private List<GameFroggerMonkey> words;
    /**
     * Tile being dragged and its label, captured on touch down so the drag listener, which only
     * sees the text, can hide or restore it.
     */
    private RelativeLayout rlDrag;
    private TextView tvDrag;
    /**
     * Time of the last accepted touch down, used for the 50 ms debounce.
     */
    private long start = 0;
    /**
     * One entry per tile, in layout order 1 to 7, each holding its container's window position at
     * rest.
     */
    private List<HideSeeAnim> lottieAnimationList;//按照默认位置存放lottie动画
    /**
     * Prefix of lottieAnimationList holding as many tiles as the round has words; entry i pairs
     * with target localTextList.get(i).
     */
    private List<HideSeeAnim> lottieAnimationListIndex;//显示选择文字的动画
    /**
     * Window positions of the seven target text views in shuffled order, so tiles land on random
     * targets.
     */
    private List<int[]> localTextList;//选中的tv位置
    private QueryTemplateOut queryTemplateOut;
    /**
     * Entry for the current round; index is its zero-based position in outList.
     */
    private TemplateOutList out;
    private List<TemplateOutList> outList;
    private int index = 0;
    /**
     * True until slot coordinates are measured; it also holds back the first round's audio, which
     * the end of the intro animation plays instead.
     */
    private boolean isFirst = true;
    private HideSeeAnim anClick;
    private static final int PROGRESS_CIRCLE = 0x00;
    /**
     * Bound to the main looper so the progress bar is updated on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CIRCLE:
                    // When playback has stopped or paused the loop ends here without re-posting.
                    if (!playCommon.isMediaPlaying()) {
                        return;
                    }
                    int mediaCurrentTime = playCommon.getMediaCurrentTime();
                    // Multiplies before dividing so integer math keeps precision, e.g. 1500 ms of
                    // 6000 ms gives 150000 / 6000 = 25 percent.
                    int i = mediaCurrentTime * 100 / playCommon.getMediaDurationTime();
                    xcpHideAndSeePro.setProgress(i);
                    // Re-posts itself so the bar refreshes about ten times a second while audio
                    // plays.
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_and_seek);
        ButterKnife.bind(this);
        context = this;
        // Must run before setListener, which registers callbacks on playCommon, and playCommon is
        // created in initData.
        initData();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initData() {
        playCommon = new AudioPlayCommon(context);
        playClick = new AudioPlayBackground(context);
        // The whole game comes from the serializable extra "moduleCode"; without it the method
        // returns and no round is loaded.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvHideAndSeeTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        // With no entries the method stops before building the lists or loading a round.
        if (outList == null || outList.size() == 0) {
            return;
        }
        localTextList = new ArrayList<>();
        lottieAnimationList = new ArrayList<>();
        lottieAnimationListIndex = new ArrayList<>();
        words = new ArrayList<>();
        index = 0;
        // isFirst is true here, so this call queues the coordinate measurement and plays no audio
        // yet.
        setHideAndSeekData();
        if (llGameStarCommon.getVisibility() == View.GONE) {
            llGameStarCommon.setVisibility(View.VISIBLE);
        }
        // When this animation reaches its end, its update listener starts the chronometer, plays
        // the first audio and slides the tiles.
        lottieGameStarCommon.playAnimation();
        // The guide video is shown only when a URL is present and the status is 2; closing it does
        // nothing more.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && (queryTemplateOut.getStaus() == 2)) {
            ComDialogPlayGuide comDialogPlayGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(),
                    new ComDialogPlayGuide.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {

                        }
                    });
            comDialogPlayGuide.show();
        }
    }

    private void setListener() {
        // index was already advanced in ACTION_DRAG_ENDED, so this loads the next entry; isFirst
        // is false by now, so stored coordinates are reused and the tiles slide at once.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlTipsNext.setVisibility(View.GONE);
                setHideAndSeekData();
                if (lottieAnimationListIndex == null) {
                    return;
                }
                for (int i = 0; i < lottieAnimationListIndex.size(); i++) {
                    HideSeeAnim aniItem = lottieAnimationListIndex.get(i);
                    setMove(aniItem.getRelaMove(), i);
                    setOnTouchListener(aniItem.getRelaMove(), aniItem.getTextViewMove());
                }
            }
        });
        ivHideAndSeeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDestroyUI();
                finish();
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDestroyUI();
                finish();
            }
        });
        // Setting isFirst back to true measures the slots again and holds the audio and slide
        // until the replayed intro animation ends.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llGameOnLResult.setVisibility(View.GONE);
                lottieGameStarCommon.playAnimation();
                llGameStarCommon.setVisibility(View.VISIBLE);
                isFirst = true;
                index = 0;
                setHideAndSeekData();
            }
        });
        // Replays the current round's audio on demand.
        rlHideAndSeeLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (out == null) {
                    return;
                }
                playCommon.PlayMedia(out.getAudioUrl(), false);
            }
        });
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Acts only on the frame where the intro has fully finished; earlier frames are
                // ignored.
                if (animation.getAnimatedFraction() == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    if (lottieGameStarCommon.isAnimating()) {
                        lottieGameStarCommon.cancelAnimation();
                    }
                    cmtHideAndSeeTime.setBase(SystemClock.elapsedRealtime());
                    cmtHideAndSeeTime.start();
                    // out was set by setHideAndSeekData in initData before this animation could
                    // finish.
                    playCommon.PlayMedia(out.getAudioUrl(), false);
                    if (lottieAnimationListIndex == null) {
                        return;
                    }
                    for (int i = 0; i < lottieAnimationListIndex.size(); i++) {
                        HideSeeAnim aniItem = lottieAnimationListIndex.get(i);
                        setMove(aniItem.getRelaMove(), i);
                        setOnTouchListener(aniItem.getRelaMove(), aniItem.getTextViewMove());
                    }
                }
            }
        });
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpHideAndSeePro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                // Cancels a poll still running from earlier playback so that only one polling loop
                // runs at a time.
                if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                    xcpHideAndSeePro.setProgress(0);
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                }
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
        setTextViewDragListen();
    }

    private void setHideAndSeekData() {
        // index must be within outList; callers advance it only while it is below outList.size() -
        // 1.
        out = outList.get(index);
        if (out == null) {
            ToastUtils.showShort(context, "数据异常请稍后重试！");
            return;
        }
        indexWord = 0;
        words = out.getApiLessonHoodManBlindrChildOuts();
        String word = out.getWord();
        if (!TextUtils.isEmpty(word)) {
            // The drop handler fills blanks by replacing the first "_____  " in this text, so
            // accepted words show only where the formatted sentence holds that exact marker.
            String ReplaceStringbyText = FragmentChoseUtils.ReplaceStringbyText(word);
            tvHideAndSeeText.setText(ReplaceStringbyText);
        }
        int j = index + 1;
        // Shows a one-based counter, e.g. the third of five rounds reads "3/5".
        tvHideAndSeeNumber.setText(j + "/" + outList.size());
        // Shuffles a copy so that words keeps the order that drops are checked against.
        List<GameFroggerMonkey> wordRedom = new ArrayList<>();
        wordRedom.addAll(words);
        // Later rounds play audio right away; the first waits for the intro animation.
        if (!isFirst) {
            playCommon.PlayMedia(out.getAudioUrl(), false);
        }
        Collections.shuffle(wordRedom);
        GetControlCoordinates(wordRedom);
    }

    /**
     * The parameter index is the tile position here, not the round field of the same name.
     */
    private void setMove(RelativeLayout rlMove, int index) {
        HideSeeAnim hideSeeAnim = lottieAnimationListIndex.get(index);
        // Moves from the tile's rest position to its target, lifted 20 dp so the tile sits above
        // the target; e.g. start (100, 800), target (400, 300) and 40 px for 20 dp give a
        // translation of (300, -540).
        int widthMove = localTextList.get(index)[0] - hideSeeAnim.getLocation()[0];
        int heightMove = localTextList.get(index)[1] - hideSeeAnim.getLocation()[1] - AppUtils.dpToPx(context, 20);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(rlMove, "translationX", 0, widthMove);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(rlMove, "translationY", 0, heightMove);
        AnimatorSet animatorSet = new AnimatorSet();
        // X and Y run together for one second, so the tile moves in a straight line.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        // Stored on the tile entry so the animators are reachable after the slide has started.
        hideSeeAnim.setObjectAnimatorX(objectAnimatorX);
        hideSeeAnim.setObjectAnimatorY(objectAnimatorY);
    }

    /**
     * 设置拖动文字的监听
     */
    private void setTextViewDragListen() {
        tvHideAndSeeText.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Only plain-text drags, as built in the touch listener, are accepted by
                        // this target.
                        if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            // 这个view可以接收drag event
                            return true;
                        }
                        return false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    case DragEvent.ACTION_DROP:
                        // Drops at non-positive coordinates are ignored; isTure stays false from
                        // touch down, so the tile is shown again when the drag ends.
                        if (event.getX() <= 0 || event.getY() <= 0) {
                            return true;
                        }
                        ClipData dragData = event.getClipData();
                        // The text is the tile's label copied into the clip item on touch down.
                        String text = dragData.getItemAt(0).getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            isTure = false;
                            return true;
                        }
                        LogUtil.e("HideAndSee", text);
                        // Drops after every word is placed are consumed without effect.
                        if (indexWord < words.size()) {
                            String word = words.get(indexWord).getWord();
                            // Matching is by text, so when a word appears twice, either tile with
                            // that text is accepted.
                            if (word.equals(text)) {
                                isTure = true;
                                indexWord++;
                                // Moves the tile back to its start slot before it is hidden, so it
                                // does not remain at its target.
                                rlDrag.setTranslationX(0);
                                rlDrag.setTranslationY(0);
                                String s = tvHideAndSeeText.getText().toString();
                                // replaceFirst treats the marker as a regular expression, but
                                // underscores and spaces have no special meaning, so it matches
                                // literally; each accepted word consumes one blank from the left.
                                String replaceFirst = s.replaceFirst("_____  ", "  " + text);
                                tvHideAndSeeText.setText(replaceFirst);
                            } else {
                                isTure = false;
                            }
                            return true;
                        }
                        return true;
                    // Arrives after every drag, accepted or not, and decides the fate of the
                    // dragged tile from isTure.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (isTure) {

                            rlDrag.setVisibility(View.INVISIBLE);
                            if (indexWord == words.size()) {
                                // If rounds remain, index advances and the next-round tip appears;
                                // the next button loads it.
                                if (index < outList.size() - 1) {
                                    index += 1;
                                    rlTipsNext.setVisibility(View.VISIBLE);
                                } else {
                                    // On the last round a status of 2 also reports the result
                                    // before the completion sound and score are shown.
                                    if (queryTemplateOut.getStaus() == 2) {
                                        StringTUtils.ReportReadInformation(queryTemplateOut, context);
                                    }
                                    playClick.PlayAudio("gamecomplete.mp3", true);
                                    StringTUtils.setGameResult(cmtHideAndSeeTime, tvGameOnLResultScore);
                                    llGameOnLResult.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A rejected tile gets back the 43 dp top padding removed on touch
                            // down and becomes visible again.
                            tvDrag.setPadding(0, AppUtils.dpToPx(context, 43), 0, 0);
                            rlDrag.setVisibility(View.VISIBLE);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void setOnTouchListener(final RelativeLayout relaMove, final TextView textViewMove) {
        relaMove.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A second touch down within 50 ms of the last accepted one is swallowed,
                        // so a duplicate drag is not started.
                        if (System.currentTimeMillis() - start < 50) {
                            return true;
                        } else {
                            start = System.currentTimeMillis();
                        }
                        isTure = false;
                        // Remembers which tile is being dragged, because drag events carry only
                        // its text.
                        rlDrag = relaMove;
                        tvDrag = textViewMove;
                        // Padding is cleared before the drag shadow is drawn from the touched
                        // tile, and it is restored on release or rejection.
                        textViewMove.setPadding(0, 0, 0, 0);
                        //拖拽开始
                        relaMove.setVisibility(View.INVISIBLE);//隐藏控件
                        ClipData.Item itemMove = new ClipData.Item(textViewMove.getText().toString());
                        ClipData dragData = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, itemMove);
                        // The clip carries the label as plain text, which is what the sentence's
                        // drag listener checks for.
                        view.startDrag(dragData, new View.DragShadowBuilder(view), null, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Restores the padding; the rejected-drop branch of the drag listener
                        // restores it as well.
                        textViewMove.setPadding(0, AppUtils.dpToPx(context, 43), 0, 0);
                        break;
                }
                // Returns false so other touch handling on the tile still runs.
                return false;
            }
        });
    }

    private void GetControlCoordinates(final List<GameFroggerMonkey> wordRedom) {
        if (isFirst) {
            // Positions are read in a pre-draw callback because getLocationInWindow gives real
            // coordinates only after layout.
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    isFirst = false;
                    // Fresh lists stop a second measurement, after play again, from appending to
                    // old coordinates.
                    lottieAnimationList = new ArrayList<>();
                    localTextList = new ArrayList<>();
                    getLottieAnimationIndex(rlHideAndSeeBg1, tvHideAndSeeLottie1, lavHideAndSeeAnim1);
                    getLottieAnimationIndex(rlHideAndSeeBg2, tvHideAndSeeLottie2, lavHideAndSeeAnim2);
                    getLottieAnimationIndex(rlHideAndSeeBg3, tvHideAndSeeLottie3, lavHideAndSeeAnim3);
                    getLottieAnimationIndex(rlHideAndSeeBg4, tvHideAndSeeLottie4, lavHideAndSeeAnim4);
                    getLottieAnimationIndex(rlHideAndSeeBg5, tvHideAndSeeLottie5, lavHideAndSeeAnim5);
                    getLottieAnimationIndex(rlHideAndSeeBg6, tvHideAndSeeLottie6, lavHideAndSeeAnim6);
                    getLottieAnimationIndex(rlHideAndSeeBg7, tvHideAndSeeLottie7, lavHideAndSeeAnim7);

                    // Targets are measured in order but reshuffled after every add, so their final
                    // order is random.
                    getLocalTextIndex(tvHideAndSeeText1);
                    getLocalTextIndex(tvHideAndSeeText2);
                    getLocalTextIndex(tvHideAndSeeText3);
                    getLocalTextIndex(tvHideAndSeeText4);
                    getLocalTextIndex(tvHideAndSeeText5);
                    getLocalTextIndex(tvHideAndSeeText6);
                    getLocalTextIndex(tvHideAndSeeText7);

                    setLottieAnimationShowByWord(wordRedom);
                    // Removed right away so the measurement runs once per call; returning false
                    // skips drawing this one frame.
                    getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else {
            setLottieAnimationShowByWord(wordRedom);
        }
    }

    private void setLottieAnimationShowByWord(List<GameFroggerMonkey> wordRedom) {
        int size = wordRedom.size();
        // Caps the tile count at the available tiles, e.g. five words use tiles 1 to 5 and eight
        // words use all seven.
        size = size > lottieAnimationList.size() ? lottieAnimationList.size() : size;
        // subList is a live view of lottieAnimationList, so it stays valid only until that list is
        // replaced.
        lottieAnimationListIndex = lottieAnimationList.subList(0, size);
        if (lottieAnimationListIndex == null) {
            return;
        }
        for (int i = 0; i < lottieAnimationListIndex.size(); i++) {
            HideSeeAnim hideSeeAnim = lottieAnimationListIndex.get(i);
            String word = wordRedom.get(i).getWord();
            // Tile i gets the i-th shuffled word, then becomes visible and starts its animation.
            hideSeeAnim.getTextViewMove().setText(word);
            hideSeeAnim.getRelaMove().setVisibility(View.VISIBLE);
            hideSeeAnim.getLavAnim().playAnimation();
        }
    }

    /**
     * 获取动画LottieAnimationView的屏幕坐标
     */
    private void getLottieAnimationIndex(RelativeLayout relativeLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        int[] location = new int[2];
        HideSeeAnim hideSeeAnim = new HideSeeAnim();
        // Window coordinates of the container at rest, later used as the starting point of its
        // slide.
        relativeLayout.getLocationInWindow(location);
        hideSeeAnim.setRelaMove(relativeLayout);
        hideSeeAnim.setTextViewMove(textView);
        hideSeeAnim.setLavAnim(lottieAnimationView);
        hideSeeAnim.setLocation(location);
        lottieAnimationList.add(hideSeeAnim);
    }

    /**
     * 获取选择文字Tv位置
     */
    private void getLocalTextIndex(TextView tvText) {
        int[] location = new int[2];
        tvText.getLocationInWindow(location);
        localTextList.add(location);
        // Each call reshuffles the whole list, so after the seventh call the order is a random
        // permutation.
        Collections.shuffle(localTextList);
    }

    @Override
    public void onBackPressed() {
        // The back key also releases the round's audio and stops the timer.
        super.onBackPressed();
        onDestroyUI();
    }

    /**
     * Called from back, quit, the top-left back button and onDestroy, so it can run more than
     * once.
     */
    private void onDestroyUI() {
        playCommon.DestroyUtils();
        cmtHideAndSeeTime.stop();
        if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
            mHandler.removeMessages(PROGRESS_CIRCLE);
        }
    }

    @Override
    protected void onDestroy() {
        onDestroyUI();
        // The completion-sound player is released only here, when the activity is destroyed.
        playClick.DeleteMediaPlayer();
        super.onDestroy();
    }
}
