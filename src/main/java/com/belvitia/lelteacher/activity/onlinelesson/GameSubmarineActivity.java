/*
 * Runs a listen-and-choose game over the item list of the template passed in the intent. Each
 * round plays an item's audio and lays out its shuffled child choices as tappable cards. Tapping a
 * card moves the submarine toward it. A matching word advances the index and rebuilds the cards; a
 * wrong one shakes the card, brings the submarine back and replays the audio. The isMoving flag,
 * shared by the click handler and both animation listeners, blocks taps while the submarine moves,
 * and after the last item the chronometer's time is shown in the result panel.
 */
package com.belvitia.lelteacher.activity.onlinelesson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.entity.game.GameSubmarine;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 深潜（T048）：每一轮播放题目音频，海底有几个选项（模版项的 apiLessonSubmarineChildOuts，
 * 图片加单词）。点一个选项，潜艇开过去：与本轮单词（word）相同则潜得更深（每轮 10 米）并进入
 * 下一轮；不同则潜艇退回原处并重播题目。最后一轮结束后显示用时。
 */
public class GameSubmarineActivity extends BaseActivity {

    /**
     * The depth shown is the number of finished rounds times this value, so the third round (index
     * 2) shows 20 and finishing five rounds shows 50.
     */
    private static final int DEPTH_PER_ROUND = 10;

    private ImageView ivGamesBack;
    private TextView tvGamesTitle;
    private Chronometer cmtGamesTime;
    private TextView tvGamesNumber;
    private TextView tvSubmarineDepth;
    private ImageView ivSubmarine;
    private TextView tvGamesListen;
    private LinearLayout llSubmarineChoices;
    private LinearLayout llGamesResult;
    private TextView tvGamesResultTime;
    private TextView tvGamesPlayAgain;
    private TextView tvGamesQuit;

    private Context context;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    private TemplateOutList outItem;
    private int index;
    /**
     * Set from a tap until the move resolves; showRound or the end of the return animation clears
     * it. After the final round nothing clears it, so the cards stop reacting until play again.
     */
    private boolean isMoving;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground effectPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity_submarine);
        context = this;
        // playCommon plays each item's question audio from its URL; effectPlayer plays the named
        // right, wrong and completion sounds.
        playCommon = new AudioPlayCommon(context);
        effectPlayer = new AudioPlayBackground(context);
        initView();
        BgAudioKt.addRandomBgAudio(this);
        initData();
    }

    private void initView() {
        ivGamesBack = findViewById(R.id.ivGamesBack);
        tvGamesTitle = findViewById(R.id.tvGamesTitle);
        cmtGamesTime = findViewById(R.id.cmtGamesTime);
        tvGamesNumber = findViewById(R.id.tvGamesNumber);
        tvSubmarineDepth = findViewById(R.id.tvSubmarineDepth);
        ivSubmarine = findViewById(R.id.ivSubmarine);
        tvGamesListen = findViewById(R.id.tvGamesListen);
        llSubmarineChoices = findViewById(R.id.llSubmarineChoices);
        llGamesResult = findViewById(R.id.llGamesResult);
        tvGamesResultTime = findViewById(R.id.tvGamesResultTime);
        tvGamesPlayAgain = findViewById(R.id.tvGamesPlayAgain);
        tvGamesQuit = findViewById(R.id.tvGamesQuit);

        ivGamesBack.setOnClickListener(v -> closeActivity());
        tvGamesQuit.setOnClickListener(v -> closeActivity());
        // Hides the result panel and restarts at the first item with the timer reset.
        tvGamesPlayAgain.setOnClickListener(v -> {
            llGamesResult.setVisibility(View.GONE);
            startGame();
        });
        tvGamesListen.setOnClickListener(v -> {
            // outItem is null until the first round is shown, so the listen button does nothing
            // before then.
            if (outItem != null) {
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
            }
        });
    }

    private void initData() {
        // The extra named "moduleCode" carries the whole template object, not a code.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // With no template or an empty list nothing starts: outList stays null and only an error
        // toast shows.
        if (queryTemplateOut == null || queryTemplateOut.getList() == null || queryTemplateOut.getList().isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvGamesTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        startGame();
    }

    private void startGame() {
        index = 0;
        // Setting the base to the current time makes each game, play again included, time from
        // zero.
        cmtGamesTime.setBase(SystemClock.elapsedRealtime());
        cmtGamesTime.start();
        showRound();
    }

    private void showRound() {
        // Clearing the flag and the offsets here puts the submarine back at rest for every new
        // round.
        isMoving = false;
        ivSubmarine.setTranslationX(0f);
        ivSubmarine.setTranslationY(0f);
        llSubmarineChoices.removeAllViews();
        // For the third of five items this reads "3/5".
        tvGamesNumber.setText((index + 1) + "/" + outList.size());
        tvSubmarineDepth.setText(getString(R.string.games_submarine_depth, index * DEPTH_PER_ROUND));
        outItem = outList.get(index);
        // A null item or one without choices leaves the round with no cards and no audio.
        if (outItem == null || outItem.apiLessonSubmarineChildOuts == null || outItem.apiLessonSubmarineChildOuts.isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // Shuffles a copy, so the item's own list keeps its order while each round shows the
        // choices in a new order.
        List<GameSubmarine> choices = new ArrayList<>(outItem.apiLessonSubmarineChildOuts);
        Collections.shuffle(choices);
        // A card spends this margin four times across its width, as padding and as margin on each
        // side. For example, at 1080 px wide with 4 choices and a 30 px margin, 1080 / 4 - 120
        // gives 150; that is smaller than dp_90 would be at 270 px, so images are 150 px square.
        int margin = (int) getResources().getDimension(R.dimen.dp_10);
        // each card (image, its padding and margins) takes its share of the screen's width
        int imageSize = Math.min((int) getResources().getDimension(R.dimen.dp_90),
                getResources().getDisplayMetrics().widthPixels / choices.size() - 4 * margin);
        for (GameSubmarine choice : choices) {
            // Null choices get no card, though they still count in the width share above.
            if (choice == null) {
                continue;
            }
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER);
            card.setBackgroundResource(R.drawable.games_round_card);
            card.setPadding(margin, margin, margin, margin);
            // A choice without an image shows only its word.
            if (!TextUtils.isEmpty(choice.getImgUrl())) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(choice.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                card.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
            }
            TextView word = new TextView(context);
            word.setText(choice.getWord());
            word.setTextSize(18);
            word.setTextColor(0xff333333);
            word.setGravity(Gravity.CENTER);
            card.addView(word, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            // The lambda keeps this card and choice, so the move aims at the tapped card and
            // judges its word.
            card.setOnClickListener(v -> clickChoice(card, choice));
            llSubmarineChoices.addView(card, lp);
        }
        // Each round starts by playing the item's question audio.
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    private void clickChoice(View card, GameSubmarine choice) {
        // A tap during a move, or after the last round, is ignored.
        if (isMoving) {
            return;
        }
        isMoving = true;
        // A choice is right only when its word is non-empty and equals the item's word exactly,
        // case included; a null item word never matches.
        boolean isRight = !TextUtils.isEmpty(choice.getWord()) && choice.getWord().equals(outItem.getWord());
        // The submarine heads for the chosen card: from its centre to just above the card.
        int[] sub = new int[2];
        int[] target = new int[2];
        ivSubmarine.getLocationInWindow(sub);
        card.getLocationInWindow(target);
        // Subtracting the current translation measures from the submarine's layout position, which
        // is where the animators' 0 lies. Example: a card at x 600 and 200 wide has centre 700,
        // and a submarine at x 100 and 120 wide has centre 160, so dx is 540.
        float dx = (target[0] + card.getWidth() / 2f) - (sub[0] - ivSubmarine.getTranslationX() + ivSubmarine.getWidth() / 2f);
        // dy puts the submarine's bottom at the card's top: a card top of 900 and a submarine 80
        // high give 820, minus a resting top of 200, so dy is 620.
        float dy = (target[1] - ivSubmarine.getHeight()) - (sub[1] - ivSubmarine.getTranslationY());
        // The vertical animator clamps dy at zero, so the submarine only dives or stays level,
        // never rises.
        AnimatorSet dive = new AnimatorSet();
        dive.playTogether(ObjectAnimator.ofFloat(ivSubmarine, "translationX", 0f, dx),
                ObjectAnimator.ofFloat(ivSubmarine, "translationY", 0f, Math.max(0f, dy)));
        dive.setDuration(700);
        dive.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The move can end after the activity has begun finishing and its players have
                // been released, so nothing more is played or shown then.
                if (isFinishing()) {
                    return;
                }
                if (isRight) {
                    effectPlayer.PlayAudio("click_ture.mp3", true);
                    // nextRound either builds the next round, which clears isMoving, or shows the
                    // result.
                    nextRound();
                } else {
                    effectPlayer.PlayAudio("click_error.mp3", true);
                    // The card shakes sideways by these pixel offsets and ends where it began.
                    ObjectAnimator.ofFloat(card, "translationX", 0f, -16f, 16f, -10f, 10f, 0f)
                            .setDuration(450).start();
                    // Runs from wherever the dive ended back to offsets of 0.
                    AnimatorSet back = new AnimatorSet();
                    back.playTogether(ObjectAnimator.ofFloat(ivSubmarine, "translationX", ivSubmarine.getTranslationX(), 0f),
                            ObjectAnimator.ofFloat(ivSubmarine, "translationY", ivSubmarine.getTranslationY(), 0f));
                    back.setDuration(500);
                    back.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (isFinishing()) {
                                return;
                            }
                            // Taps are accepted again only once the submarine is back, and then
                            // the question is replayed.
                            isMoving = false;
                            playCommon.PlayMedia(outItem.getAudioUrl(), false);
                        }
                    });
                    back.start();
                }
            }
        });
        dive.start();
    }

    private void nextRound() {
        // After the last round index equals the list size, which gives the final depth below.
        index++;
        if (index < outList.size()) {
            showRound();
            return;
        }
        tvSubmarineDepth.setText(getString(R.string.games_submarine_depth, index * DEPTH_PER_ROUND));
        StringTUtils.setGameResult(cmtGamesTime, tvGamesResultTime);
        // The read report is sent only when the template's status value is 2.
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
        llGamesResult.setVisibility(View.VISIBLE);
        effectPlayer.PlayAudio("gamecomplete.mp3", true);
    }

    /**
     * Both the back arrow and the quit button release the timer and players before finishing.
     */
    private void closeActivity() {
        releaseAll();
        finish();
    }

    private void releaseAll() {
        cmtGamesTime.stop();
        playCommon.DestroyUtils();
        effectPlayer.DeleteMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // This also runs after closeActivity has released them, since finish leads to onDestroy.
        releaseAll();
        super.onDestroy();
    }
}
