/*
 * Runs a multi-level card-matching game. The template comes from the intent, and each non-empty
 * card list in it becomes one level. After an optional guide video, a start animation plays, and
 * its final frame calls startGame. startGame shuffles the level's cards and lays them out face
 * down as a grid of FlipAudioViewHelper views. Each tap flips a card with a two-part rotation, and
 * the second card of a turn is compared with the first by cardId. A delayed callback then either
 * removes the matched pair or turns both cards back, and it advances to the next level or the
 * result panel once every pair is found. The lists cards, cleared and helpers share indexes, and
 * isLocked and firstIndex carry a turn across the animation and the delay.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.entity.game.FlipGameBackgroundInfo;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.FlipAudioViewHelper;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;
import com.belvitia.lelteacher.view.flipaudio.NewFlipCardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 听音翻牌（T046）：每一关是模版列表里的一项，其 outList 是这一关的卡片（文字、录音或图片），
 * cardId 相同的两张为一对。翻开两张：配对则消除，否则翻回；一关全部消除后进入下一关，
 * 最后一关结束后显示用时。录音卡翻开时播放录音。
 * The card backs come from the template's osSeriesPictureList (one per level, the last one
 * reused), and each card is drawn by a FlipAudioViewHelper.
 */
public class GameFlipAudioActivity extends BaseActivity {

    ImageView ivGameflipBack;
    ImageView ivGameFlipReset;
    TextView tvGameFlipNumb;
    Chronometer ctGameFlipHWTime;
    RelativeLayout rlALLGameFlipItem;
    LottieAnimationView lottieLoading;
    RelativeLayout rlLottieLoading;
    RecyclerView rvCommonCurrentRanking;
    TextView tvCommonCurrentRankingNmb;
    TextView tvCommonGameRegionPlayBtn;
    TextView tvCommonGameRegionShowBtn;
    TextView tvGameRegionAllRightName;
    TextView tvGameCurrentRecord;
    TextView tvGameBestRecord;
    RelativeLayout rlCommonCompleteGameBg;
    TextView tvGameCommonShowWC;
    ImageView ivCommonShowshareFriend;
    ImageView ivCommonShowshareAll;
    ImageView ivCommonShowsaveAll;
    ImageView ivShowGameClose;
    ImageView ivShowImagCache;
    RelativeLayout rlCommonShowWechartBg;
    LinearLayout llGameFlipShowPicture;
    TextView tvCommonCurrentRanking;
    ImageView ivResultImg;
    TextView tvGameOnLResultScore;
    TextView tvGameParentWarPlayAgain;
    TextView tvGameParentWarQuit;
    LinearLayout llGameParentWarResult;
    LottieAnimationView lottieGameStarCommon;
    LinearLayout llGameStarCommon;

    /** 翻开的卡片停留的时间 */
    private static final long SHOW_PAIR_TIME = 1300;

    /**
     * Set to this activity in onCreate before initData and setListener run, because both use it.
     */
    private Context context;
    /**
     * The whole template, read from the intent extra "moduleCode". If it is missing or has no
     * usable levels, levels stays empty and the board is never built.
     */
    private QueryTemplateOut queryTemplateOut;
    /** 每一关的卡片 */
    private final List<List<NewFlipCardItem>> levels = new ArrayList<>();
    /**
     * Index into levels of the board on screen. startGame resets it to 0 and nextLevel advances
     * it; it equals levels.size() once the last level is done.
     */
    private int indexLevel;
    /** 当前这一关的卡片视图 */
    private final List<FlipAudioViewHelper> helpers = new ArrayList<>();
    /**
     * Shuffled copy of the current level. Position i here, in cleared and in helpers is always the
     * same card.
     */
    private final List<NewFlipCardItem> cards = new ArrayList<>();
    /**
     * True once the card at that index has been matched. clickCard ignores taps on matched cards.
     */
    private final List<Boolean> cleared = new ArrayList<>();
    /** 第一张翻开的卡片位置，-1 表示没有 */
    private int firstIndex = -1;
    /** 翻牌动画或配对判断进行中，不接受点击 */
    private boolean isLocked;
    /** 当前这一关已配对的数量 */
    private int countPair;
    /**
     * Plays the success, fail and completion sounds. onDestroyUi releases it.
     */
    private AudioPlayBackground effectPlayer;
    /**
     * Holds the delayed pair result. showLevel and onDestroyUi remove it so that a result from an
     * old board never runs against new cards.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_flip_audio);
        ButterKnife.bind(this);
        context = this;
        effectPlayer = new AudioPlayBackground(context);
        initData();
        // If initData returned early on bad data, no animation was started, so startGame is never
        // reached and the reset button is ignored.
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initData() {
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null || queryTemplateOut.getList() == null || queryTemplateOut.getList().isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // Null items and empty card lists are skipped, so level numbers count only the kept ones.
        // For example, three items with an empty second one give two levels, shown as 1/2 and 2/2.
        for (TemplateOutList item : queryTemplateOut.getList()) {
            if (item != null && item.getOutList() != null && !item.getOutList().isEmpty()) {
                levels.add(new ArrayList<>(item.getOutList()));
            }
        }
        if (levels.isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // The guide video (status 2 only) plays first; the start animation waits for it.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
            new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(),
                    new ComDialogPlayGuide.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // The dialog's confirm flag is not read, so any way of closing the
                            // guide starts the animation.
                            lottieGameStarCommon.playAnimation();
                        }
                    }).show();
        } else {
            lottieGameStarCommon.playAnimation();
        }
    }

    private void setListener() {
        // The end of the start animation starts the first level and the clock.
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On the final frame the start overlay is hidden and the animation is cancelled
                // before the first level is built.
                if (animation.getAnimatedFraction() == 1) {
                    llGameStarCommon.setVisibility(View.GONE);
                    lottieGameStarCommon.cancelAnimation();
                    startGame();
                }
            }
        });
        ivGameFlipReset.setOnClickListener(v -> {
            // With no levels (bad template) the reset does nothing. Otherwise it rebuilds level
            // one, drops any pending pair result and resets the clock.
            if (levels.isEmpty()) {
                return;
            }
            startGame();
        });
        // This replays the start animation rather than calling startGame directly; its update
        // listener then calls startGame.
        tvGameParentWarPlayAgain.setOnClickListener(v -> {
            llGameParentWarResult.setVisibility(View.GONE);
            llGameStarCommon.setVisibility(View.VISIBLE);
            lottieGameStarCommon.playAnimation();
        });
        tvGameParentWarQuit.setOnClickListener(v -> {
            // Stops the clock, the sounds and the pending callbacks at once. onDestroy calls
            // onDestroyUi again later, and the helpers list is empty by then.
            onDestroyUi();
            finish();
        });
        // The ranking panels belong to play without a template, which this game has not; their
        // buttons only close them.
        ivShowGameClose.setOnClickListener(v -> {
            rlCommonCompleteGameBg.setVisibility(View.GONE);
            onDestroyUi();
            finish();
        });
        tvCommonGameRegionPlayBtn.setOnClickListener(v -> {
            rlCommonCompleteGameBg.setVisibility(View.GONE);
            startGame();
        });
        tvGameCommonShowWC.setOnClickListener(v -> rlCommonShowWechartBg.setVisibility(View.GONE));
    }

    /**
     * Only the back arrow id is handled; other views passed in are ignored.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.ivGameflipBack) {
            onDestroyUi();
            finish();
        }
    }

    /** Starts again from the first level with the clock at zero. */
    private void startGame() {
        indexLevel = 0;
        showLevel();
        // Setting the base to now makes the chronometer start from zero. The result screen later
        // hands this chronometer to StringTUtils.setGameResult.
        ctGameFlipHWTime.setBase(SystemClock.elapsedRealtime());
        ctGameFlipHWTime.start();
    }

    /** Lays out the shuffled cards of the current level face down. */
    private void showLevel() {
        // A pending pair result holds indexes into the old cards list, so it must not run against
        // the new board.
        handler.removeCallbacksAndMessages(null);
        recycleHelpers();
        // Turn state from an interrupted board must not carry over, for example a lock left by a
        // half-finished flip.
        firstIndex = -1;
        isLocked = false;
        countPair = 0;
        cards.clear();
        cleared.clear();
        cards.addAll(levels.get(indexLevel));
        Collections.shuffle(cards);
        // One false per card keeps cleared the same length as cards.
        for (int i = 0; i < cards.size(); i++) {
            cleared.add(false);
        }
        // The counter is one-based. For example, indexLevel 1 of 5 levels shows "2/5".
        tvGameFlipNumb.setText((indexLevel + 1) + "/" + levels.size());

        int count = cards.size();
        // 6 cards: 2 rows of 3; 8: 2 rows of 4; more: rows of 4 with smaller cards.
        int columns = count <= 6 ? 3 : 4;
        // Above 8 cards the cards shrink from dp_122 to dp_90, and rows move closer together (dp_8
        // instead of dp_10).
        int cardSize = (int) getResources().getDimension(count > 8 ? R.dimen.dp_90 : R.dimen.dp_122);
        int marginH = (int) getResources().getDimension(R.dimen.dp_15);
        int marginV = (int) getResources().getDimension(count > 8 ? R.dimen.dp_8 : R.dimen.dp_10);
        String bgUrl = getCardBack(indexLevel);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < count; i++) {
            View cardView = inflater.inflate(R.layout.games_flip_audio_card, rlALLGameFlipItem, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardSize, cardSize);
            int column = i % columns;
            int row = i / columns;
            // Each column step is cardSize plus twice marginH, so every card has marginH on each
            // side. With 8 cards in 4 columns, i = 5 lands in column 1, row 1, at left = marginH +
            // cardSize + 2·marginH and top = cardSize + marginV.
            params.leftMargin = marginH + (cardSize + marginH * 2) * column;
            params.topMargin = (cardSize + marginV) * row;
            rlALLGameFlipItem.addView(cardView, params);

            // The helper draws the card back from bgUrl, which is null when the template has no
            // back images.
            FlipAudioViewHelper helper = new FlipAudioViewHelper(cardView, bgUrl, context);
            NewFlipCardItem item = cards.get(i);
            helper.setData(item);
            helper.setTextSize(count > 8 ? 15 : 25);
            helper.showBgCard();
            // The final copy gives each card's listener its own position rather than the loop
            // variable.
            final int index = i;
            cardView.setOnClickListener(v -> clickCard(index));
            helpers.add(helper);
        }
    }

    /**
     * Level n uses the nth back image, and levels past the end of the list reuse the last one. For
     * example, with 3 backs, level index 4 gets backs.get(2). Returns null when there are no backs
     * or the chosen entry is null.
     */
    private String getCardBack(int level) {
        List<FlipGameBackgroundInfo> backs = queryTemplateOut.getOsSeriesPictureList();
        if (backs == null || backs.isEmpty()) {
            return null;
        }
        FlipGameBackgroundInfo info = backs.get(Math.min(level, backs.size() - 1));
        return info == null ? null : info.getImgUrl();
    }

    private void clickCard(int index) {
        // Taps during a flip or during the pair display are ignored, as are taps on cards that are
        // already matched.
        if (isLocked || cleared.get(index)) {
            return;
        }
        FlipAudioViewHelper helper = helpers.get(index);
        NewFlipCardItem item = cards.get(index);
        // A second tap on the open card plays its recording again.
        if (index == firstIndex) {
            // This path skips the lock and the flip, so the first card can never be compared with
            // itself.
            helper.play(item.getCardId(), false);
            return;
        }
        // Locking before the animation stops a second tap from starting a parallel flip.
        // comparePair or the delayed result releases the lock.
        isLocked = true;
        flipOpen(helper, () -> {
            // If the board was rebuilt or torn down during the 500 ms flip, this helper is no
            // longer in helpers, so the stale result is dropped.
            if (!helpers.contains(helper)) {
                return;
            }
            helper.play(item.getCardId(), false);
            comparePair(index);
        });
    }

    /** Turns the card edge-on, shows its face and turns it back, then runs after. */
    private void flipOpen(FlipAudioViewHelper helper, Runnable after) {
        View view = helper.getView();
        // Each half lasts 250 ms. The face is swapped while the card is edge-on at 90°, and the
        // second half starts from -90° so the card appears to keep turning the same way.
        ObjectAnimator out = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
        ObjectAnimator in = ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f);
        out.setDuration(250);
        in.setDuration(250);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                helper.showPlayAudioCard();
                in.start();
            }
        });
        in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs about 500 ms after the tap, once the card is flat again.
                after.run();
            }
        });
        out.start();
    }

    private void comparePair(int index) {
        // The first card of a turn is only remembered, and input is unlocked so that the second
        // card can be tapped.
        if (firstIndex < 0) {
            firstIndex = index;
            isLocked = false;
            return;
        }
        final int first = firstIndex;
        // Cleared at once, so the next turn starts fresh even while this pair's result is still
        // pending.
        firstIndex = -1;
        String idA = cards.get(first).getCardId();
        String idB = cards.get(index).getCardId();
        // Cards match only when both cardIds are equal and non-empty, so two cards without an id
        // never pair up.
        final boolean isPair = !TextUtils.isEmpty(idA) && idA.equals(idB);
        if (isPair) {
            effectPlayer.PlayAudio("gameflipsuccess.mp3", true);
            // Counted now, not after the delay, so the level-end check inside the callback sees
            // this pair.
            countPair++;
        } else {
            effectPlayer.PlayAudio("gameflipfail.mp3", true);
        }
        // Both faces stay visible for a moment before they close or disappear.
        handler.postDelayed(() -> {
            if (isPair) {
                cleared.set(first, true);
                cleared.set(index, true);
                helpers.get(first).gone();
                helpers.get(index).gone();
            } else {
                helpers.get(first).showBgCard();
                helpers.get(index).showBgCard();
            }
            isLocked = false;
            // The level ends when the matched pairs reach half the cards. For example, 8 cards
            // need 4 pairs.
            if (isPair && countPair == cards.size() / 2) {
                nextLevel();
            }
        }, SHOW_PAIR_TIME);
    }

    private void nextLevel() {
        indexLevel++;
        if (indexLevel < levels.size()) {
            showLevel();
            return;
        }
        // The last level is done: show the time used.
        StringTUtils.setGameResult(ctGameFlipHWTime, tvGameOnLResultScore);
        // The read report is sent only when getStaus() returns 2, the same status that enables the
        // guide video.
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
        // The result image is the book's ipUrl loaded as a GIF when it is present; otherwise it is
        // the bundled sdshou image.
        String resultGif = queryTemplateOut.getBook() == null ? null : queryTemplateOut.getBook().getIpUrl();
        if (TextUtils.isEmpty(resultGif)) {
            Glide.with(this).load(R.mipmap.sdshou).into(ivResultImg);
        } else {
            // DiskCacheStrategy.SOURCE keeps the downloaded source data in Glide's disk cache.
            Glide.with(this).load(resultGif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivResultImg);
        }
        llGameParentWarResult.setVisibility(View.VISIBLE);
        effectPlayer.PlayAudio("gamecomplete.mp3", true);
    }

    /**
     * Releases every card helper and then removes the card views, so showLevel always builds on an
     * empty board.
     */
    private void recycleHelpers() {
        for (FlipAudioViewHelper helper : helpers) {
            helper.recycle();
        }
        helpers.clear();
        rlALLGameFlipItem.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and onDestroyUi then stops the clock, the sounds and
        // pending callbacks right away.
        super.onBackPressed();
        onDestroyUi();
    }

    /** Stops the clock and the sounds; safe to call more than once. */
    private void onDestroyUi() {
        handler.removeCallbacksAndMessages(null);
        // The null checks let this run even when setup did not finish.
        if (ctGameFlipHWTime != null) {
            ctGameFlipHWTime.stop();
        }
        if (effectPlayer != null) {
            effectPlayer.DeleteMediaPlayer();
        }
        // Unlike recycleHelpers, this leaves the card views in the layout.
        for (FlipAudioViewHelper helper : helpers) {
            helper.recycle();
        }
        helpers.clear();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so that the sounds and callbacks stop while the activity is
        // still intact.
        onDestroyUi();
        super.onDestroy();
    }
}
