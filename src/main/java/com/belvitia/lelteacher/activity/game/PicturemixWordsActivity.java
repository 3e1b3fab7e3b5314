/*
 * Runs a picture-spelling game: each round shows an image and a row of empty slots, one per letter
 * of the target word, and the player fills the slots by tapping A–Z buttons. The rounds come from
 * a QueryTemplateOut passed in the launching Intent. initData loads the first round and plays the
 * intro animation, and when that animation ends the chronometer starts. clickBtnCompareData checks
 * each tap against the current word, moves to the next round through setGameInfo, and after the
 * last round shows a results grid with the total time. "Play again" fetches fresh round data from
 * the server and restarts at round 0.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.HyWordsAnserAdapter;
import com.belvitia.lelteacher.bean.student.LSWordOut;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * picturemixwords:看图拼单词游戏
 */
public class PicturemixWordsActivity extends BaseActivity {

    @BindView(R.id.ivPMWordBack)
    ImageView ivPMWordBack;

    @BindView(R.id.cmtPMWordTime)
    Chronometer cmtPMWordTime;

    @BindView(R.id.tvPMWordTitle)
    TextView tvPMWordTitle;

    @BindView(R.id.ivPMWordImg)
    ImageView ivPMWordImg;

    @BindView(R.id.llPMWordTextAnswer)
    LinearLayout llPMWordTextAnswer;

    @BindView(R.id.tvPMWordNumber)
    TextView tvPMWordNumber;

    /**
     * Letter keys A–Z; a key that hits is disabled and selected until the next round's resetBtn,
     * while a key that misses stays enabled.
     */
    @BindView(R.id.tvPMWord_A)
    TextView tvPMWordA;

    @BindView(R.id.tvPMWord_B)
    TextView tvPMWordB;

    @BindView(R.id.tvPMWord_C)
    TextView tvPMWordC;

    @BindView(R.id.tvPMWord_D)
    TextView tvPMWordD;

    @BindView(R.id.tvPMWord_E)
    TextView tvPMWordE;

    @BindView(R.id.tvPMWord_F)
    TextView tvPMWordF;

    @BindView(R.id.tvPMWord_G)
    TextView tvPMWordG;

    @BindView(R.id.tvPMWord_H)
    TextView tvPMWordH;

    @BindView(R.id.tvPMWord_I)
    TextView tvPMWordI;

    @BindView(R.id.tvPMWord_J)
    TextView tvPMWordJ;

    @BindView(R.id.tvPMWord_K)
    TextView tvPMWordK;

    @BindView(R.id.tvPMWord_L)
    TextView tvPMWordL;

    @BindView(R.id.tvPMWord_M)
    TextView tvPMWordM;

    @BindView(R.id.tvPMWord_N)
    TextView tvPMWordN;

    @BindView(R.id.tvPMWord_O)
    TextView tvPMWordO;

    @BindView(R.id.tvPMWord_P)
    TextView tvPMWordP;

    @BindView(R.id.tvPMWord_Q)
    TextView tvPMWordQ;

    @BindView(R.id.tvPMWord_R)
    TextView tvPMWordR;

    @BindView(R.id.tvPMWord_S)
    TextView tvPMWordS;

    @BindView(R.id.tvPMWord_T)
    TextView tvPMWordT;

    @BindView(R.id.tvPMWord_U)
    TextView tvPMWordU;

    @BindView(R.id.tvPMWord_V)
    TextView tvPMWordV;

    @BindView(R.id.tvPMWord_W)
    TextView tvPMWordW;

    @BindView(R.id.tvPMWord_X)
    TextView tvPMWordX;

    @BindView(R.id.tvPMWord_Y)
    TextView tvPMWordY;

    @BindView(R.id.tvPMWord_Z)
    TextView tvPMWordZ;

    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;

    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;

    /**
     * Overlay shown between rounds with the word and image just solved; the next round is already
     * loaded underneath it.
     */
    @BindView(R.id.rlHWordsOsShowAnswer)
    RelativeLayout rlHWordsOsShowAnswer;

    @BindView(R.id.tvHWordsOsShowAnswerbg)
    TextView tvHWordsOsShowAnswerbg;

    @BindView(R.id.tvHWordsOsShowAnser)
    TextView tvHWordsOsShowAnser;

    @BindView(R.id.ivHWordsOsShowAnImg)
    ImageView ivHWordsOsShowAnImg;

    /**
     * End-of-game panel holding the answer grid, the total time, and the play-again and quit
     * buttons.
     */
    @BindView(R.id.rlHWLSShowAnswerAll)
    RelativeLayout rlHWLSShowAnswerAll;

    @BindView(R.id.tvHWLSShowAnswerAllBg)
    TextView tvHWLSShowAnswerAllBg;

    @BindView(R.id.rvHWLSShowAnswerAll)
    RecyclerView rvHWLSShowAnswerAll;

    @BindView(R.id.tvHWLSShowAnswerTotalTime)
    TextView tvHWLSShowAnswerTotalTime;

    @BindView(R.id.tvHWLSShowPlayAgain)
    TextView tvHWLSShowPlayAgain;

    @BindView(R.id.tvHWLSQuit)
    TextView tvHWLSQuit;

    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    @BindView(R.id.ivHWLSShowAnswerAllNotId)
    ImageView ivHWLSShowAnswerAllNotId;

    private Context context;
    /**
     * Item for the round on screen, read by every tap; it stays null when no round data arrived,
     * so taps do nothing.
     */
    private TemplateOutList out;
    private int index;//当前展示的outList数据下标
    /**
     * Answer slots filled so far in the current round; setGameInfo resets it to 0 and the round is
     * solved when it equals the word length.
     */
    private int trueCount = 0;
    /**
     * Answer slot views in word order, so slot i shows the character at word position i.
     */
    private List<TextView> textViewList;

    /**
     * Rounds in play order; replaced by the server response on play again.
     */
    private List<TemplateOutList> outList;
    private QueryTemplateOut queryTemplateOut;
    private lelCommonRequest commonRequest;
    private HyWordsAnserAdapter anserAdapter;

    /**
     * playCommon plays short effect sounds, and playCommonBg plays background music that follows
     * onResume and onPause.
     */
    private AudioPlayCommon playCommon;
    private AudioPlayBackground playCommonBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturemix_words);
        // Views must be bound before initData, which reads and writes them.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Background music restarts each time the screen returns to the foreground and stops in
        // onPause.
        playCommonBg.PlayAudio("picturemixwordsbg.mp3");
    }

    @Override
    protected void onPause() {
        super.onPause();
        playCommonBg.setMediaPlayStop();
    }

    /**
     * Creates the audio helpers before any early return, so onResume, onPause and onDestroyUI
     * always find them non-null; then it loads round 0 and starts the intro.
     */
    private void initData() {
        textViewList = new ArrayList<>();
        playCommon = new AudioPlayCommon(context);
        playCommonBg = new AudioPlayBackground(context);
        // The whole game definition arrives serialized under the "moduleCode" extra; without it
        // the screen stays idle.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null)
            return;
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle()))
            tvPMWordTitle.setText(queryTemplateOut.getQueryTempTitle());
        // With no rounds, out is never set and commonRequest stays null, so the intro never plays
        // and letter taps return at once.
        if (outList == null || outList.size() == 0)
            return;
        commonRequest = lelCommonRequest.getInstance();

        index = 0;
        setGameInfo();
        // When a guide video URL exists and the status is 2, the intro animation waits until the
        // guide dialog is closed; otherwise it starts immediately.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
            ComDialogPlayGuide dialogPlayGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    lottieGameStarCommon.playAnimation();
                }
            });
            dialogPlayGuide.show();
        } else {
            lottieGameStarCommon.playAnimation();
        }
    }

    /**
     * Registers the intro-completion hook and the handlers for back, dismissing the between-rounds
     * overlay, play again and quit.
     */
    private void setListener() {
        //游戏开始前的动画
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cur = animation.getAnimatedFraction();
                // Fraction 1 marks the last frame; only then is the intro overlay hidden and the
                // clock started, so the time shown excludes the intro.
                if (cur == 1f) {
                    lottieGameStarCommon.cancelAnimation();
                    llGameStarCommon.setVisibility(View.GONE);
                    cmtPMWordTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                    cmtPMWordTime.start();
                }
            }
        });

        ivPMWordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the clock and releases both players before finishing, because finish alone
                // would leave them running until onDestroy.
                onDestroyUI();
                finish();
            }
        });

        tvHWordsOsShowAnswerbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; the next round was already set up when the previous one
                // was solved.
                rlHWordsOsShowAnswer.setVisibility(View.GONE);
                tvHWordsOsShowAnswerbg.setVisibility(View.GONE);
            }
        });

        tvHWLSShowPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetModuleTypeChildNewInfo();
            }
        });

        tvHWLSQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });
    }

    /**
     * Loads the round at index: shows its image, rebuilds one slot per letter, clears trueCount
     * and re-enables the keys used last round. Callers must keep index below outList.size().
     */
    private void setGameInfo() {
        out = outList.get(index);
        Glide.with(context.getApplicationContext())
                .load(out.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPMWordImg);
        String word = out.getWord();
        trueCount = 0;
        // With an empty word, the previous slots stay on screen, and the first tap then shows an
        // error toast.
        if (!TextUtils.isEmpty(word))
            CreatTextView(word.length());
        resetBtn();
        // Progress label, e.g. index 2 of 10 rounds shows "3/10".
        tvPMWordNumber.setText((index + 1) + "/" + outList.size());
    }

    /**
     * Rebuilds the answer row with one 40dp slot per letter; the right margin shrinks as words get
     * longer so the row fits.
     */
    private void CreatTextView(int length) {
        int margin;
        // Removes last round's slots from both the list and the layout, keeping them in step for
        // clickBtnCompareData's size check.
        if (textViewList.size() != 0) {
            textViewList.clear();
            llPMWordTextAnswer.removeAllViews();
        }
        for (int i = 0; i < length; i++) {
            TextView view = new TextView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_40), (int) getResources().getDimension(R.dimen.dp_40));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.oval_sost_fff_ffd_3);
            view.setTextColor(Color.parseColor("#374344"));
            view.setTextSize(22);
            view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//加粗
            margin = (int) getResources().getDimension(R.dimen.dp_20);
            // Margin is 28dp for words of up to 6 letters, 15dp for 12 or more, and 20dp
            // otherwise; e.g. an 8-letter word gets 20dp.
            if (length <= 6) {
                margin = (int) getResources().getDimension(R.dimen.dp_28);
            } else if (length >= 12) {
                margin = (int) getResources().getDimension(R.dimen.dp_15);
            }
            param.setMargins(0, 0, margin, 0);
            view.setLayoutParams(param);
            llPMWordTextAnswer.addView(view);
            textViewList.add(view);
        }
    }

    @OnClick({R.id.tvPMWord_A, R.id.tvPMWord_B, R.id.tvPMWord_C, R.id.tvPMWord_D, R.id.tvPMWord_E, R.id.tvPMWord_F, R.id.tvPMWord_G, R.id.tvPMWord_H,
            R.id.tvPMWord_I, R.id.tvPMWord_J, R.id.tvPMWord_K, R.id.tvPMWord_L, R.id.tvPMWord_M, R.id.tvPMWord_N, R.id.tvPMWord_O, R.id.tvPMWord_P,
            R.id.tvPMWord_Q, R.id.tvPMWord_R, R.id.tvPMWord_S, R.id.tvPMWord_T, R.id.tvPMWord_U, R.id.tvPMWord_V, R.id.tvPMWord_W, R.id.tvPMWord_X,
            R.id.tvPMWord_Y, R.id.tvPMWord_Z})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPMWord_A:
                clickBtnCompareData(tvPMWordA, 'a');
                break;
            case R.id.tvPMWord_B:
                clickBtnCompareData(tvPMWordB, 'b');
                break;
            case R.id.tvPMWord_C:
                clickBtnCompareData(tvPMWordC, 'c');
                break;
            case R.id.tvPMWord_D:
                clickBtnCompareData(tvPMWordD, 'd');
                break;
            case R.id.tvPMWord_E:
                clickBtnCompareData(tvPMWordE, 'e');
                break;
            case R.id.tvPMWord_F:
                clickBtnCompareData(tvPMWordF, 'f');
                break;
            case R.id.tvPMWord_G:
                clickBtnCompareData(tvPMWordG, 'g');
                break;
            case R.id.tvPMWord_H:
                clickBtnCompareData(tvPMWordH, 'h');
                break;
            case R.id.tvPMWord_I:
                clickBtnCompareData(tvPMWordI, 'i');
                break;
            case R.id.tvPMWord_J:
                clickBtnCompareData(tvPMWordJ, 'j');
                break;
            case R.id.tvPMWord_K:
                clickBtnCompareData(tvPMWordK, 'k');
                break;
            case R.id.tvPMWord_L:
                clickBtnCompareData(tvPMWordL, 'l');
                break;
            case R.id.tvPMWord_M:
                clickBtnCompareData(tvPMWordM, 'm');
                break;
            case R.id.tvPMWord_N:
                clickBtnCompareData(tvPMWordN, 'n');
                break;
            case R.id.tvPMWord_O:
                clickBtnCompareData(tvPMWordO, 'o');
                break;
            case R.id.tvPMWord_P:
                clickBtnCompareData(tvPMWordP, 'p');
                break;
            case R.id.tvPMWord_Q:
                clickBtnCompareData(tvPMWordQ, 'q');
                break;
            case R.id.tvPMWord_R:
                clickBtnCompareData(tvPMWordR, 'r');
                break;
            case R.id.tvPMWord_S:
                clickBtnCompareData(tvPMWordS, 's');
                break;
            case R.id.tvPMWord_T:
                clickBtnCompareData(tvPMWordT, 't');
                break;
            case R.id.tvPMWord_U:
                clickBtnCompareData(tvPMWordU, 'u');
                break;
            case R.id.tvPMWord_V:
                clickBtnCompareData(tvPMWordV, 'v');
                break;
            case R.id.tvPMWord_W:
                clickBtnCompareData(tvPMWordW, 'w');
                break;
            case R.id.tvPMWord_X:
                clickBtnCompareData(tvPMWordX, 'x');
                break;
            case R.id.tvPMWord_Y:
                clickBtnCompareData(tvPMWordY, 'y');
                break;
            case R.id.tvPMWord_Z:
                clickBtnCompareData(tvPMWordZ, 'z');
                break;
        }
    }

    //比较点击事件的数据
    private void clickBtnCompareData(TextView tv, char c) {
        if (out == null)
            return;
        boolean status = false;
        String word = out.getWord();
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showShort(context, "游戏数据获取出错，请退出后重试！");
            return;
        }
        word = word.toLowerCase(Locale.ROOT);
        // The slot count must equal the word length so that slot indices line up with character
        // indices.
        if (word.length() != textViewList.size())
            return;
        // A repeated letter fills all its positions from one tap, e.g. "p" in "apple" fills slots
        // 1 and 2 and raises trueCount by 2; the key is then disabled, so no slot can be counted
        // twice.
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) == c) {
                TextView tvBg = textViewList.get(i);
                if (tvBg != null) {
                    tv.setEnabled(false);
                    tv.setSelected(true);
                    tvBg.setText(String.valueOf(c));
                    playCommon.PlayMedia("click_ture.mp3", true);
                    // Each filled position adds one, so trueCount reaches the word length exactly
                    // when every slot holds its letter.
                    if ((++trueCount) == word.length()) {
                        // index moves forward here, but out still holds the solved round, which
                        // the overlay below reads before setGameInfo replaces it.
                        index++;
                        if (index < outList.size()) {
                            // The overlay shows the word with its original casing, since only the
                            // local copy was lowercased.
                            tvHWordsOsShowAnser.setText(out.getWord());
                            Glide.with(context.getApplicationContext())
                                    .load(out.getImageUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivHWordsOsShowAnImg);
                            rlHWordsOsShowAnswer.setVisibility(View.VISIBLE);
                            tvHWordsOsShowAnswerbg.setVisibility(View.VISIBLE);
                            setGameInfo();//重置课件数据
                            playCommon.PlayMedia("picturemixwords_next.mp3", true);
                        } else {
                            // Last round solved: builds the results grid, writes the elapsed time
                            // from the chronometer, and shows the final panel.
                            setAnserAdapter();
                            StringTUtils.setGameResult(cmtPMWordTime, tvHWLSShowAnswerTotalTime);
                            tvHWLSShowAnswerAllBg.setVisibility(View.VISIBLE);
                            rlHWLSShowAnswerAll.setVisibility(View.VISIBLE);
                            playCommon.PlayMedia("gamecomplete.mp3", true);
                        }
                        // Returns so the rest of the loop does not run against the word of a round
                        // that is already finished.
                        return;
                    }
                    if (!status)
                        status = true;
                }
            }
        }
        // status is set on any hit, so the error sound plays only when the letter occurs nowhere
        // in the word.
        if (status)
            return;
        playCommon.PlayMedia("click_error.mp3", true);
    }

    //重置各个按钮的状态，使其可继续点击
    private void resetBtn() {
        if (tvPMWordA.isSelected())
            resetBtnCommon(tvPMWordA);
        if (tvPMWordB.isSelected())
            resetBtnCommon(tvPMWordB);
        if (tvPMWordC.isSelected())
            resetBtnCommon(tvPMWordC);
        if (tvPMWordD.isSelected())
            resetBtnCommon(tvPMWordD);
        if (tvPMWordE.isSelected())
            resetBtnCommon(tvPMWordE);
        if (tvPMWordF.isSelected())
            resetBtnCommon(tvPMWordF);
        if (tvPMWordG.isSelected())
            resetBtnCommon(tvPMWordG);
        if (tvPMWordH.isSelected())
            resetBtnCommon(tvPMWordH);
        if (tvPMWordI.isSelected())
            resetBtnCommon(tvPMWordI);
        if (tvPMWordJ.isSelected())
            resetBtnCommon(tvPMWordJ);
        if (tvPMWordK.isSelected())
            resetBtnCommon(tvPMWordK);
        if (tvPMWordL.isSelected())
            resetBtnCommon(tvPMWordL);
        if (tvPMWordM.isSelected())
            resetBtnCommon(tvPMWordM);
        if (tvPMWordN.isSelected())
            resetBtnCommon(tvPMWordN);
        if (tvPMWordO.isSelected())
            resetBtnCommon(tvPMWordO);
        if (tvPMWordP.isSelected())
            resetBtnCommon(tvPMWordP);
        if (tvPMWordQ.isSelected())
            resetBtnCommon(tvPMWordQ);
        if (tvPMWordR.isSelected())
            resetBtnCommon(tvPMWordR);
        if (tvPMWordS.isSelected())
            resetBtnCommon(tvPMWordS);
        if (tvPMWordT.isSelected())
            resetBtnCommon(tvPMWordT);
        if (tvPMWordU.isSelected())
            resetBtnCommon(tvPMWordU);
        if (tvPMWordV.isSelected())
            resetBtnCommon(tvPMWordV);
        if (tvPMWordW.isSelected())
            resetBtnCommon(tvPMWordW);
        if (tvPMWordX.isSelected())
            resetBtnCommon(tvPMWordX);
        if (tvPMWordY.isSelected())
            resetBtnCommon(tvPMWordY);
        if (tvPMWordZ.isSelected())
            resetBtnCommon(tvPMWordZ);
    }

    private void resetBtnCommon(TextView tv) {
        tv.setSelected(false);
        tv.setEnabled(true);
    }

    //创建答案数据
    private void setAnserAdapter() {
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);//上传报读
        }

        // This local list shadows the field; this.outList is the round source.
        List<LSWordOut> outList = new ArrayList<>();
        for (int i = 0; i < this.outList.size(); i++) {
            LSWordOut out = new LSWordOut();
            out.setFirstTitle(this.outList.get(i).getWord());
            out.setImgFirstUrl(this.outList.get(i).getImageUrl());
            outList.add(out);
        }

        // The adapter and grid manager are created on the first game only; replays swap in the new
        // data through setNewData.
        if (anserAdapter == null) {
            anserAdapter = new HyWordsAnserAdapter(R.layout.hywordsanser_item, outList, context);
            rvHWLSShowAnswerAll.setLayoutManager(new GridLayoutManager(context, 3));//创建3列的列表
            rvHWLSShowAnswerAll.setAdapter(anserAdapter);
        } else {
            anserAdapter.setNewData(outList);
        }
    }

    //重新加载数据：用于再来一次
    private void GetModuleTypeChildNewInfo() {
        try {
            JSONObject object = StringTUtils.OuterParametersToken(context);
            JSONObject object1 = new JSONObject();
            object1.put("moduleCode", queryTemplateOut.getModuleCode());
            object.put("data", object1);
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            // The callback splits into onRequsetResultUI, which hides the loader, and then
            // success, failure or error.
            commonRequest.upLoadData(object.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    rlLottieLoading.setVisibility(View.GONE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(QueryTemplateOut templateOut) throws JSONException {
                    if (templateOut == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    // Only the round list is replaced; queryTemplateOut, including its title and
                    // status, stays the one from the Intent.
                    outList = templateOut.getList();
                    // An empty response leaves the final panel visible, so the player can try
                    // again or quit.
                    if (outList == null || outList.size() == 0)
                        return;
                    // The clock is reset and started here, and the intro's completion listener
                    // resets and restarts it again when the animation ends.
                    lottieGameStarCommon.playAnimation();
                    llGameStarCommon.setVisibility(View.VISIBLE);
                    rlHWLSShowAnswerAll.setVisibility(View.GONE);
                    tvHWLSShowAnswerAllBg.setVisibility(View.GONE);
                    index = 0;
                    cmtPMWordTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                    cmtPMWordTime.start();
                    setGameInfo();
                }

                @Override
                public void onFailures(Exception e) {
                    // A thrown exception is reported with the fixed "RESULTTIMEOUT" message, and a
                    // server error is reported with its own text.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String Msg) {
                    StringTUtils.requestBackLogShow(context, Msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //界面销毁停止所有资源播放
    private void onDestroyUI() {
        cmtPMWordTime.stop();
        playCommon.DestroyUtils();
        playCommonBg.DeleteMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the players here as well, so audio stops on back press before onDestroy runs.
        onDestroyUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyUI();
        // onDestroyUI runs again here, after the clock has been stopped; the chronometer reference
        // is dropped only after it.
        cmtPMWordTime = null;
    }

}
