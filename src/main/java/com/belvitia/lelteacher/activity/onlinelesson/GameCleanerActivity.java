/*
 * Runs a timed fill-in-the-blank game over the template rounds passed as "moduleCode". For each
 * round, showRound loads the answers in blank order and draws the sentence with showSentence. It
 * then builds one shuffled TextView per option card and plays the round's audio. clickOption
 * accepts a card only when its word equals the answer for the next unfilled blank. filled counts
 * the placed answers and drives what showSentence prints. When every blank is filled, input locks
 * and nextRound runs 800 ms later through the handler, which is cleared on each new round and on
 * release.
 */
package com.belvitia.lelteacher.activity.onlinelesson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.entity.game.GameCleaner;
import com.belvitia.lelteacher.entity.game.GameCleanerCard;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 清洁工（T047）：填空型。每一轮显示一句带空的句子（模版项的 text，空为一串下划线；没有句子时
 * 只显示空），下面是选项卡片（optionsChildOutList）。按句子里空的顺序点选答案
 * （answerChildOutList）：点对了卡片被清走、答案填进空里；点错了卡片晃动。所有空填完进入
 * 下一轮，最后一轮结束后显示用时。
 */
public class GameCleanerActivity extends BaseActivity {

    /** A blank in the sentence: a run of at least two underscores. */
    private static final Pattern BLANK = Pattern.compile("_{2,}");
    /**
     * Printed in place of a blank that is not filled yet.
     */
    private static final String EMPTY_BLANK = "____";

    private ImageView ivGamesBack;
    private TextView tvGamesTitle;
    private Chronometer cmtGamesTime;
    private TextView tvGamesNumber;
    private TextView tvCleanerSentence;
    private TextView tvGamesListen;
    private LinearLayout llCleanerOptions;
    private LinearLayout llGamesResult;
    private TextView tvGamesResultTime;
    private TextView tvGamesPlayAgain;
    private TextView tvGamesQuit;

    private Context context;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    private TemplateOutList outItem;
    private int index;
    /** The answers of this round, in blank order, and how many are filled in. */
    private final List<String> answers = new ArrayList<>();
    /**
     * Ranges from 0 to answers.size() and is also the index of the answer the next correct card
     * must match.
     */
    private int filled;
    /**
     * Set once every blank is filled, so taps during the wait before the next round are ignored.
     */
    private boolean isLocked;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground effectPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity_cleaner);
        context = this;
        initView();
        playCommon = new AudioPlayCommon(context);
        effectPlayer = new AudioPlayBackground(context);
        BgAudioKt.addRandomBgAudio(this);
        initData();
    }

    private void initView() {
        ivGamesBack = findViewById(R.id.ivGamesBack);
        tvGamesTitle = findViewById(R.id.tvGamesTitle);
        cmtGamesTime = findViewById(R.id.cmtGamesTime);
        tvGamesNumber = findViewById(R.id.tvGamesNumber);
        tvCleanerSentence = findViewById(R.id.tvCleanerSentence);
        tvGamesListen = findViewById(R.id.tvGamesListen);
        llCleanerOptions = findViewById(R.id.llCleanerOptions);
        llGamesResult = findViewById(R.id.llGamesResult);
        tvGamesResultTime = findViewById(R.id.tvGamesResultTime);
        tvGamesPlayAgain = findViewById(R.id.tvGamesPlayAgain);
        tvGamesQuit = findViewById(R.id.tvGamesQuit);

        ivGamesBack.setOnClickListener(v -> closeActivity());
        tvGamesQuit.setOnClickListener(v -> closeActivity());
        // Restarts from the first round with a fresh chronometer, with no start animation in
        // between.
        tvGamesPlayAgain.setOnClickListener(v -> {
            llGamesResult.setVisibility(View.GONE);
            startGame();
        });
        tvGamesListen.setOnClickListener(v -> {
            if (outItem != null) {
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
            }
        });
    }

    private void initData() {
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // Without rounds the game never starts; the screen stays open with only the error toast.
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
        cmtGamesTime.setBase(SystemClock.elapsedRealtime());
        cmtGamesTime.start();
        showRound();
    }

    private void showRound() {
        // Drops any pending nextRound so it cannot skip the round being shown.
        handler.removeCallbacksAndMessages(null);
        isLocked = false;
        filled = 0;
        answers.clear();
        llCleanerOptions.removeAllViews();
        outItem = outList.get(index);
        tvGamesNumber.setText((index + 1) + "/" + outList.size());
        // A round without answers shows an error and builds no option cards.
        if (outItem == null || outItem.getAnswerChildOutList() == null || outItem.getAnswerChildOutList().isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        for (GameCleaner answer : outItem.getAnswerChildOutList()) {
            // Null answers or words become "", keeping one entry per blank so positions line up
            // with the sentence.
            answers.add(answer == null || answer.getWord() == null ? "" : answer.getWord());
        }
        showSentence();

        // Options are copied before shuffling, so the round's own list keeps its order.
        List<GameCleanerCard> options = new ArrayList<>();
        if (outItem.getOptionsChildOutList() != null) {
            options.addAll(outItem.getOptionsChildOutList());
        }
        Collections.shuffle(options);
        int margin = (int) getResources().getDimension(R.dimen.dp_10);
        for (GameCleanerCard card : options) {
            // Null cards and cards without a word get no view, which lets clickOption call
            // getWord() without a null check.
            if (card == null || TextUtils.isEmpty(card.getWord())) {
                continue;
            }
            TextView option = new TextView(context);
            option.setText(card.getWord());
            option.setTextSize(20);
            option.setTextColor(0xff333333);
            option.setGravity(Gravity.CENTER);
            option.setBackgroundResource(R.drawable.games_round_card);
            // Horizontal padding is twice the 10 dp margin, vertical padding once.
            option.setPadding(margin * 2, margin, margin * 2, margin);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            option.setOnClickListener(v -> clickOption(option, card));
            llCleanerOptions.addView(option, lp);
        }
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    /** Shows the sentence with the blanks filled so far. */
    private void showSentence() {
        String text = outItem.getText();
        StringBuilder shown = new StringBuilder();
        int blank = 0;
        if (!TextUtils.isEmpty(text)) {
            Matcher m = BLANK.matcher(text);
            int last = 0;
            while (m.find()) {
                // Copies the text between the previous blank and this one.
                shown.append(text, last, m.start());
                // Blanks beyond the answer list always print EMPTY_BLANK, because filled never
                // exceeds answers.size().
                shown.append(blank < filled ? answers.get(blank) : EMPTY_BLANK);
                blank++;
                last = m.end();
            }
            shown.append(text.substring(last));
        }
        // Blanks the sentence does not show are listed after it.
        for (; blank < answers.size(); blank++) {
            // A space separates each extra blank from what precedes it; with no text, two answers
            // and filled 0 the line reads "____ ____".
            if (shown.length() > 0) {
                shown.append(' ');
            }
            shown.append(blank < filled ? answers.get(blank) : EMPTY_BLANK);
        }
        tvCleanerSentence.setText(shown.toString());
    }

    private void clickOption(TextView option, GameCleanerCard card) {
        // The size check also ignores taps after the last blank is filled.
        if (isLocked || filled >= answers.size()) {
            return;
        }
        // Cards count only in blank order: a card matching a later blank is wrong until the
        // earlier blanks are filled.
        if (card.getWord().equals(answers.get(filled))) {
            filled++;
            showSentence();
            effectPlayer.PlayAudio("click_ture.mp3", true);
            // Disabled at once so the fading card cannot be tapped again; after the 400 ms fade it
            // turns invisible but keeps its place in the row.
            option.setEnabled(false);
            ObjectAnimator fade = ObjectAnimator.ofFloat(option, "alpha", 1f, 0f);
            fade.setDuration(400);
            fade.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    option.setVisibility(View.INVISIBLE);
                }
            });
            fade.start();
            if (filled == answers.size()) {
                isLocked = true;
                // The next round starts 800 ms later, after the 400 ms fade has ended.
                handler.postDelayed(this::nextRound, 800);
            }
        } else {
            effectPlayer.PlayAudio("click_error.mp3", true);
            // A wrong card shakes in place with shrinking swings, 16 px then 10 px, and stays
            // tappable.
            ObjectAnimator.ofFloat(option, "translationX", 0f, -16f, 16f, -10f, 10f, 0f)
                    .setDuration(450).start();
        }
    }

    private void nextRound() {
        index++;
        // After the last round the result panel is shown instead.
        if (index < outList.size()) {
            showRound();
            return;
        }
        StringTUtils.setGameResult(cmtGamesTime, tvGamesResultTime);
        // Reading is reported only for status 2.
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
        llGamesResult.setVisibility(View.VISIBLE);
        effectPlayer.PlayAudio("gamecomplete.mp3", true);
    }

    private void closeActivity() {
        releaseAll();
        finish();
    }

    private void releaseAll() {
        // Removes a pending nextRound so it cannot run after the screen closes.
        handler.removeCallbacksAndMessages(null);
        cmtGamesTime.stop();
        playCommon.DestroyUtils();
        effectPlayer.DeleteMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        releaseAll();
        super.onDestroy();
    }
}
