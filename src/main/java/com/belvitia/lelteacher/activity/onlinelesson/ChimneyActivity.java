/*
 * Runs a timed three-choice word game over the template rounds passed as "moduleCode". An optional
 * guide video comes first, then a start animation plays. On its last frame the chronometer starts,
 * and showRound puts up to three words on the chimneys and plays the round's audio. checkAnswer
 * compares the tapped chimney's text with the round's word. A match locks input and plays the
 * smoke, whose end calls nextRound; a miss shakes the chimney and replays the audio. A Handler
 * polls the prompt player every 100 ms to fill the progress ring, and onDestroyUI releases the
 * players, messages and chronometer once.
 */
package com.belvitia.lelteacher.activity.onlinelesson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.GameFroggerMonkey;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.List;

/**
 * 烟囱（T049）：三选一。每一轮播放题目音频，三个烟囱上各有一个单词（模版项的
 * apiLessonMonkeyClimbTreesChildOuts，前三个），点中与本轮单词（word）相同的烟囱，
 * 它冒出三团烟并进入下一轮；点错则烟囱晃动并重播题目。最后一轮结束后显示用时。
 * The start button replays the prompt (its ring shows the playing progress) and reset starts
 * again from the first round.
 */
public class ChimneyActivity extends BaseActivity {

    LottieAnimationView lottieGameStarCommon;
    LinearLayout llGameStarCommon;
    Chronometer timeCount;
    RelativeLayout rlLeft;
    ImageView ivLeft;
    RelativeLayout rlRight;
    ImageView ivRight;
    TextView tvChimneyLeft;
    TextView tvChimneyRight;
    TextView tvChimneyMid;
    RelativeLayout rlChimneyLeft;
    RelativeLayout rlChimneyRight;
    RelativeLayout rlChimneyMid;
    ImageView ivResultImg;
    TextView tvGameOnLResultScore;
    TextView tvGameParentWarPlayAgain;
    TextView tvGameParentWarQuit;
    LinearLayout llGameParentWarResult;
    TextView tvIndex;
    XCRoundProgressBar roundProgress;
    List<RelativeLayout> viewsRightParent;
    List<ImageView> viewsRight;
    List<RelativeLayout> viewsLeftParent;
    List<ImageView> viewsLeft;
    List<RelativeLayout> viewsMidParent;
    List<ImageView> viewsMid;

    /**
     * Message code for the progress-ring poll.
     */
    private static final int PROGRESS_CIRCLE = 0;

    private Context context;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    private TemplateOutList outItem;
    private int index;
    /** 本轮已作答（动画进行中），不接受点击 */
    private boolean isAnswering;
    /**
     * True from startGame until the last round ends; checkAnswer ignores taps otherwise.
     */
    private boolean isStarted;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground effectPlayer;
    /**
     * Latest smoke animation, kept so reset can cancel it before its end advances a round.
     */
    private AnimatorSet smokeAnim;
    /**
     * Makes onDestroyUI run once, since back, close and onDestroy can each reach it.
     */
    private boolean isReleased;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                // Polling stops when playback is not running; setPlayOnPrepared starts it again
                // for the next clip.
                if (!playCommon.isMediaPlaying()) {
                    return;
                }
                int duration = playCommon.getMediaDurationTime();
                if (duration > 0) {
                    // Percent of the prompt played, e.g. 3000 ms of 12000 ms gives 25; the
                    // duration check avoids dividing by zero before the length is known.
                    roundProgress.setProgress(playCommon.getMediaCurrentTime() * 100 / duration);
                }
                // Re-posts itself, so the ring updates every 100 ms until playback stops or the
                // messages are removed.
                mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chimney);
        ButterKnife.bind(this);
        context = this;
        playCommon = new AudioPlayCommon(context);
        effectPlayer = new AudioPlayBackground(context);
        initData();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initData() {
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // Without the template nothing starts: the start animation is never played, so startGame
        // is never reached.
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        // An empty round list also leaves the start animation unplayed, after an error toast.
        if (outList == null || outList.isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        if (queryTemplateOut.getBook() != null && !TextUtils.isEmpty(queryTemplateOut.getBook().getIpIconUrl())) {
            Glide.with(context).load(queryTemplateOut.getBook().getIpIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLeft);
        }
        // The guide video is shown only when status is 2 and a URL exists; the start animation
        // plays when the dialog closes, whichever button is used.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
            new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(),
                    new ComDialogPlayGuide.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            lottieGameStarCommon.playAnimation();
                        }
                    }).show();
        } else {
            lottieGameStarCommon.playAnimation();
        }
    }

    private void setListener() {
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A fraction of 1 marks the last frame of the start animation; its overlay is
                // hidden and the animation cancelled before the game starts.
                if (animation.getAnimatedFraction() == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    lottieGameStarCommon.cancelAnimation();
                    startGame();
                }
            }
        });
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
                // Each new clip clears any poll left from the previous one and restarts the ring
                // from 0, so only one poll loop runs.
                mHandler.removeMessages(PROGRESS_CIRCLE);
                roundProgress.setProgress(0);
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnCompletion() {
                // The ring is cleared and polling stops when the clip finishes.
                mHandler.removeMessages(PROGRESS_CIRCLE);
                roundProgress.setProgress(0);
            }
        });
    }

    private void startGame() {
        // Both the first start and reset go through here, so the round and the chronometer restart
        // from zero.
        index = 0;
        isStarted = true;
        timeCount.setBase(SystemClock.elapsedRealtime());
        timeCount.start();
        showRound();
    }

    /** Puts the round's words on the chimneys and plays its prompt. */
    private void showRound() {
        // Input opens again, and puffs left from the previous round are put back hidden at the
        // chimney.
        isAnswering = false;
        resetSmoke(viewsLeftParent);
        resetSmoke(viewsMidParent);
        resetSmoke(viewsRightParent);
        // nextRound keeps index below outList.size() before calling here, so this get stays in
        // range.
        outItem = outList.get(index);
        // A null round returns with outItem null, which makes checkAnswer and start ignore input.
        if (outItem == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        TextView[] chimneys = {tvChimneyLeft, tvChimneyMid, tvChimneyRight};
        List<GameFroggerMonkey> words = outItem.getApiLessonMonkeyClimbTreesChildOuts();
        for (int i = 0; i < chimneys.length; i++) {
            // Chimneys take the first three words in left, mid, right order; a missing or short
            // list or a null entry leaves that chimney empty and invisible, e.g. two words hide
            // the right one.
            String word = words != null && i < words.size() && words.get(i) != null ? words.get(i).getWord() : "";
            chimneys[i].setText(word);
            chimneys[i].setVisibility(TextUtils.isEmpty(word) ? View.INVISIBLE : View.VISIBLE);
        }
        if (!TextUtils.isEmpty(outItem.getImgUrl())) {
            rlRight.setVisibility(View.VISIBLE);
            Glide.with(context).load(outItem.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivRight);
        } else {
            rlRight.setVisibility(View.INVISIBLE);
        }
        // Shown 1-based: index 0 of 5 rounds reads "1/5".
        tvIndex.setText((index + 1) + "/" + outList.size());
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    void clickLeft() {
        checkAnswer(tvChimneyLeft, rlChimneyLeft, viewsLeftParent);
    }

    void clickMid() {
        checkAnswer(tvChimneyMid, rlChimneyMid, viewsMidParent);
    }

    void clickRight() {
        checkAnswer(tvChimneyRight, rlChimneyRight, viewsRightParent);
    }

    private void checkAnswer(TextView word, RelativeLayout chimney, List<RelativeLayout> smoke) {
        if (!isStarted || isAnswering || outItem == null) {
            return;
        }
        String chosen = word.getText().toString();
        // Empty text never matches, so a hidden chimney cannot count as correct even if the
        // round's word is empty.
        if (!TextUtils.isEmpty(chosen) && chosen.equals(outItem.getWord())) {
            // Set before the animation so taps during the smoke are ignored until showRound clears
            // it.
            isAnswering = true;
            playCommon.setMediaPlayStopAnyWay();
            effectPlayer.PlayAudio("click_ture.mp3", true);
            // rlLeft jumps whichever chimney was chosen.
            jump(rlLeft);
            puffSmoke(smoke, this::nextRound);
        } else {
            effectPlayer.PlayAudio("click_error.mp3", true);
            shake(chimney);
            // A wrong tap replays the prompt and leaves the round open for another try.
            playCommon.PlayMedia(outItem.getAudioUrl(), false);
        }
    }

    /** The three puffs rise from the chimney one after another, then after runs. */
    private void puffSmoke(List<RelativeLayout> smoke, Runnable after) {
        // All puffs join the set with builder.with, so they start together, and their start delays
        // stagger them: three puffs begin at 0, 250 and 500 ms and each lasts 600 ms, so the set
        // ends at about 1100 ms.
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < smoke.size(); i++) {
            View puff = smoke.get(i);
            puff.setVisibility(View.VISIBLE);
            // Rises by its own height plus 40 px; a puff with height 0 rises only 40 px.
            ObjectAnimator rise = ObjectAnimator.ofFloat(puff, "translationY", 0f, -puff.getHeight() - 40f);
            // Fades in and back out within the same 600 ms.
            ObjectAnimator fade = ObjectAnimator.ofFloat(puff, "alpha", 0f, 1f, 0f);
            AnimatorSet one = new AnimatorSet();
            one.playTogether(rise, fade);
            one.setDuration(600);
            one.setStartDelay(i * 250L);
            builder = builder == null ? set.play(one) : builder.with(one);
        }
        set.addListener(new AnimatorListenerAdapter() {
            // An AnimatorSet also reports end after a cancel, so this flag keeps a cancelled set
            // from advancing the round.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    after.run();
                }
            }
        });
        smokeAnim = set;
        set.start();
    }

    private void resetSmoke(List<RelativeLayout> smoke) {
        if (smoke == null) {
            return;
        }
        for (View puff : smoke) {
            // Back to the base position and fully transparent, so the next smoke starts at the
            // chimney.
            puff.setTranslationY(0f);
            puff.setAlpha(0f);
        }
    }

    private void shake(View view) {
        // Swings with shrinking amplitude, 20 px then 12 px, over 500 ms and ends at rest.
        ObjectAnimator.ofFloat(view, "translationX", 0f, -20f, 20f, -12f, 12f, 0f)
                .setDuration(500).start();
    }

    private void jump(View view) {
        // Up 60 px and back over 500 ms.
        ObjectAnimator.ofFloat(view, "translationY", 0f, -60f, 0f).setDuration(500).start();
    }

    private void nextRound() {
        index++;
        // After the last round, input closes and the results are shown instead.
        if (index < outList.size()) {
            showRound();
            return;
        }
        isStarted = false;
        // The elapsed chronometer time goes into the result text.
        StringTUtils.setGameResult(timeCount, tvGameOnLResultScore);
        // Reading is reported only for status 2.
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
        // The book's animation URL is shown as a GIF; without a book or URL the bundled image is
        // used.
        String resultGif = queryTemplateOut.getBook() == null ? null : queryTemplateOut.getBook().getIpUrl();
        if (TextUtils.isEmpty(resultGif)) {
            Glide.with(this).load(R.mipmap.sdshou).into(ivResultImg);
        } else {
            Glide.with(this).load(resultGif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivResultImg);
        }
        llGameParentWarResult.setVisibility(View.VISIBLE);
        effectPlayer.PlayAudio("gamecomplete.mp3", true);
    }

    /** 播放题目音频 */
    void start() {
        // Nothing to play before a round is loaded.
        if (outItem == null) {
            return;
        }
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    /** 从第一轮重新开始 */
    void reset() {
        // Ignored without rounds or while the start overlay still shows, since the game has not
        // begun then.
        if (outList == null || outList.isEmpty() || llGameStarCommon.getVisibility() == View.VISIBLE) {
            return;
        }
        llGameParentWarResult.setVisibility(View.GONE);
        if (smokeAnim != null) {
            // Cancelling the smoke keeps its end listener from calling nextRound on top of the
            // restart.
            smokeAnim.cancel();
        }
        startGame();
    }

    void playAgain() {
        if (outList == null || outList.isEmpty()) {
            return;
        }
        // Unlike reset, this goes back through the start animation, whose last frame calls
        // startGame.
        llGameParentWarResult.setVisibility(View.GONE);
        llGameStarCommon.setVisibility(View.VISIBLE);
        lottieGameStarCommon.playAnimation();
    }

    void closeActivity() {
        // Releases before finishing, so the audio and the chronometer stop at once.
        onDestroyUI();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back goes through the same release; isReleased makes the later call from onDestroy
        // return early.
        onDestroyUI();
    }

    private void onDestroyUI() {
        if (isReleased) {
            return;
        }
        isReleased = true;
        mHandler.removeCallbacksAndMessages(null);
        playCommon.DestroyUtils();
        effectPlayer.DeleteMediaPlayer();
        timeCount.stop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        onDestroyUI();
        super.onDestroy();
    }
}
