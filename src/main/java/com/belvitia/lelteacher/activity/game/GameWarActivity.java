/*
 * Runs a two-sided picture quiz: each round from the course list shows a word, plays its audio and
 * fills a left and a right row with the same images. A tap on either row scores a point for that
 * side when the pick matches the round's answer, and otherwise for the other side. Course data
 * arrives in the intent; initData builds the round state, and setGameWarData redraws a round from
 * index. The score bounce animation ends each round by advancing index, so one accepted tap leads
 * to the next round or the result panel. A main-looper Handler drives the audio progress ring
 * while the player reports playback.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.game.WordWarImg;
import com.belvitia.lelteacher.bean.student.GameArchery;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class GameWarActivity extends BaseActivity {

    @BindView(R.id.ivGameWarBack)
    ImageView ivGameWarBack;
    @BindView(R.id.tvGameWarTitle)
    TextView tvGameWarTitle;
    @BindView(R.id.tvGameWarLeftScore)
    TextView tvGameWarLeftScore;
    @BindView(R.id.rlGameWarLeftScore)
    RelativeLayout rlGameWarLeftScore;
    @BindView(R.id.tvGameWarRightScore)
    TextView tvGameWarRightScore;
    @BindView(R.id.rlGameWarRightScore)
    RelativeLayout rlGameWarRightScore;
    @BindView(R.id.tvGameWarWord)
    TextView tvGameWarWord;
    @BindView(R.id.xcpGameWarPro)
    XCRoundProgressBar xcpGameWarPro;
    @BindView(R.id.rlGameWarLisenter)
    RelativeLayout rlGameWarLisenter;
    @BindView(R.id.ivGameWarShowFace)
    ImageView ivGameWarShowFace;
    @BindView(R.id.rvGameWarLeft)
    RecyclerView rvGameWarLeft;
    @BindView(R.id.rvGameWarRight)
    RecyclerView rvGameWarRight;
    @BindView(R.id.llGameWarWordAudio)
    LinearLayout llGameWarWordAudio;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.llGameWarLeftBg)
    LinearLayout llGameWarLeftBg;
    @BindView(R.id.llGameWarRightBg)
    LinearLayout llGameWarRightBg;
    @BindView(R.id.tvGameWarResultScore)
    TextView tvGameWarResultScore;
    @BindView(R.id.tvGameWarResultPlayAgain)
    TextView tvGameWarResultPlayAgain;
    @BindView(R.id.tvGameWarResultQuit)
    TextView tvGameWarResultQuit;
    @BindView(R.id.llGameWarResultBg)
    LinearLayout llGameWarResultBg;


    private Context context;
    private QueryTemplateOut queryTemplateOut;          //课程数据对象
    private List<TemplateOutList> outList;              //课程数据列表
    private TemplateOutList outItem;                    //套题数据

    private AudioPlayCommon common;                     //语音播放工具类
    private AudioPlayBackground playBackground;         //背景音乐播放类
    private GameWarImgAdapter leftAdapter;
    private GameWarImgAdapter rightAdapter;
    private List<WordWarImg> leftImgList;
    private List<WordWarImg> rightImgList;

    /**
     * Points per side. Each accepted tap adds to exactly one of the two, and a wrong pick adds to
     * the other side, so their sum counts the accepted taps since the last reset.
     */
    private int leftScore;
    private int rightScore;
    /**
     * Position of the current round in outList. It is set back to 0 at start and on play again,
     * and advanced only at the end of a score animation.
     */
    private int index;
    /**
     * Cleared when the intro Lottie animation finishes; that listener then plays the first word
     * itself.
     */
    private boolean isFirst;                            //是否是第一次加载  第一次加载不用播放数据
    /**
     * Set by the first accepted tap of a round, so later taps on either row are ignored until
     * setGameWarData clears it for the next round.
     */
    private boolean clickLimit;                         //点击限制
    /**
     * The what code of the single message the progress Handler posts to itself.
     */
    private static final int PROGRESS_CIRCLE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_war);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        context = this;

        initData();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    //接收课程数据
    private void initData() {
        // Returning here leaves outList, common and the image lists unset; setListener then skips
        // the audio callbacks because common is null.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvGameWarTitle.setText(queryTemplateOut.getQueryTempTitle());
        }

        // An empty course list also stops before the players are made, so no round is ever shown.
        if (outList == null || outList.size() == 0) {
            return;
        }
        leftImgList = new ArrayList<>();
        rightImgList = new ArrayList<>();
        common = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);
        index = 0;
        // While isFirst is true, setGameWarData below only fills the views, and the intro listener
        // plays the first word.
        isFirst = true;
        setGameWarData();
        lottieGameStarCommon.playAnimation();
    }

    //设置监听方法
    private void setListener() {
        ivGameWarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // common exists only when initData reached a non-empty list, so without data no playback
        // callbacks are registered.
        if (common != null) {
            common.setOnAudioPlayInterface(new AudioPlayInterface() {
                @Override
                public void setPlayOnCompletion() {
                    // Stopping the tick chain and zeroing the ring on completion leaves the ring
                    // empty between plays.
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                    xcpGameWarPro.setProgress(0);
                }

                @Override
                public void setPlayOnPrepared() {
                    // A new play while ticks are still queued, such as a second tap on the listen
                    // area, resets the ring so only one tick chain runs.
                    if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                        mHandler.removeMessages(PROGRESS_CIRCLE);
                        xcpGameWarPro.setProgress(0);
                    }
                    mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                }
            });
        }
        //lottie动画监听
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The update listener acts on the final frame instead of using an end listener. At
                // fraction 1 it hides the intro overlay and starts the current word's audio.
                if (valueAnimator.getAnimatedFraction() == 1f) {
                    if (lottieGameStarCommon.isAnimating()) {
                        lottieGameStarCommon.cancelAnimation();
                    }
                    llGameStarCommon.setVisibility(View.GONE);
                    isFirst = false;
                    if (outItem == null) {
                        return;
                    }
                    common.PlayMedia(outItem.getAudioUrl(), false);
                }
            }
        });
        //立即退出
        tvGameWarResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //再玩一次
        tvGameWarResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets round, scores and isFirst and replays the intro, so the restarted first
                // word is again voiced by the intro listener rather than by setGameWarData.
                llGameWarResultBg.setVisibility(View.GONE);
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
                index = 0;
                leftScore = 0;
                rightScore = 0;
                tvGameWarLeftScore.setText("" + leftScore);
                tvGameWarRightScore.setText("" + rightScore);
                isFirst = true;
                setGameWarData();
            }
        });
        //发音点击监听
        rlGameWarLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outItem == null) {
                    return;
                }
                common.PlayMedia(outItem.getAudioUrl(), false);
            }
        });
    }

    //设置游戏数据
    private void setGameWarData() {
        // index must be within outList; the callers set it to 0 or check it against outList.size()
        // first.
        outItem = outList.get(index);
        if (outItem == null) {
            ToastUtils.showShort(context, "数据出错，请稍后重试！");
            return;
        }
        // Reopens taps for the new round and swaps the result face back to the word and audio
        // panel.
        clickLimit = false;
        llGameWarWordAudio.setVisibility(View.VISIBLE);
        ivGameWarShowFace.setVisibility(View.GONE);
        List<GameArchery> gameArcheryChilds = outItem.getApiLessonWordWarChildOuts();
        if (gameArcheryChilds == null || gameArcheryChilds.size() == 0) {
            ToastUtils.showShort(context, "数据出错，请稍后重试！");
            return;
        }
        // The same two list objects are reused every round and are also held by the adapters, so
        // they are cleared in place rather than replaced.
        if (leftImgList.size() != 0) {
            leftImgList.clear();
        }
        if (rightImgList.size() != 0) {
            rightImgList.clear();
        }
        // Each child becomes two items with the same image, one per side. The first three get the
        // letters A, B and C, which are compared with the round's answer; any further child gets
        // no letter from this loop.
        for (int i = 0; i < gameArcheryChilds.size(); i++) {
            WordWarImg imgItem = new WordWarImg();
            WordWarImg imgItem2 = new WordWarImg();
            imgItem.setImageUrl(gameArcheryChilds.get(i).getImgUrl());
            imgItem.setLeft(true);
            imgItem2.setImageUrl(gameArcheryChilds.get(i).getImgUrl());
            imgItem2.setLeft(false);
            if (i == 0) {
                imgItem.setAnswer("A");
                imgItem2.setAnswer("A");
            } else if (i == 1) {
                imgItem.setAnswer("B");
                imgItem2.setAnswer("B");
            } else if (i == 2) {
                imgItem.setAnswer("C");
                imgItem2.setAnswer("C");
            }
            leftImgList.add(imgItem);
            rightImgList.add(imgItem2);
        }
        setLeftAdapter();
        setRightAdapter();
        tvGameWarWord.setText(outItem.getWord());
        // Later rounds play the word at once; during the intro, the Lottie listener does it.
        if (!isFirst) {
            common.PlayMedia(outItem.getAudioUrl(), false);
        }
    }

    //设置左边显示
    private void setLeftAdapter() {
        // The adapter and the horizontal layout manager are made once; later rounds only hand the
        // refilled list back through setNewData.
        if (leftAdapter == null) {
            leftAdapter = new GameWarImgAdapter(R.layout.gamewarimg_item, leftImgList);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvGameWarLeft.setLayoutManager(manager);
            rvGameWarLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.setNewData(leftImgList);
        }
        // The click listener is set on every call and routes taps to ClickImgCommon with the left
        // list and isLeft true.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickImgCommon(position, leftImgList, true);
            }
        });
    }

    //设置右边显示
    private void setRightAdapter() {
        // Mirrors setLeftAdapter for the right row, with taps reported as isLeft false.
        if (rightAdapter == null) {
            rightAdapter = new GameWarImgAdapter(R.layout.gamewarimg_item, rightImgList);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvGameWarRight.setLayoutManager(manager);
            rvGameWarRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.setNewData(rightImgList);
        }
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickImgCommon(position, rightImgList, false);
            }
        });
    }


    //item点击
    private void ClickImgCommon(int position, List<WordWarImg> list, boolean isLeft) {
        // Only the first tap of a round is handled; setGameWarData clears the flag.
        if (clickLimit) {
            return;
        }
        clickLimit = true;
        WordWarImg imgItem = list.get(position);
        imgItem.setChoiced(true);
        llGameWarWordAudio.setVisibility(View.GONE);
        ivGameWarShowFace.setVisibility(View.VISIBLE);
        // Example: tapping the second left image gives letter B. If the answer is B, left scores;
        // otherwise right scores and the item holding B is marked correct.
        if (TextUtils.equals(imgItem.getAnswer(), outItem.getAnswer())) {
            // TureTyple 1 marks an item correct and 2 marks it wrong; the adapter maps these
            // values to the tip image.
            imgItem.setTureTyple(1);
            ivGameWarShowFace.setImageResource(R.mipmap.wordwar_xiaolian);
            if (isLeft) {
                setScoreAnimation(rlGameWarLeftScore);
                leftScore++;
            } else {
                rightScore++;
                setScoreAnimation(rlGameWarRightScore);
            }
        } else {
            imgItem.setTureTyple(2);
            if (isLeft) {
                rightScore++;
                setScoreAnimation(rlGameWarRightScore);
            } else {
                leftScore++;
                setScoreAnimation(rlGameWarLeftScore);
            }
            //显示正确答案
            for (WordWarImg imgItems : list) {
                if (TextUtils.equals(imgItems.getAnswer(), outItem.getAnswer())) {
                    imgItems.setTureTyple(1);
                }
            }
            ivGameWarShowFace.setImageResource(R.mipmap.wordwar_kulian);
        }
        setBottomAnimation(llGameWarLeftBg);
        setBottomAnimation(llGameWarRightBg);

        tvGameWarLeftScore.setText("" + leftScore);
        tvGameWarRightScore.setText("" + rightScore);

        // Only the tapped row's adapter is refreshed through setNewData, so the marks appear on
        // that side only.
        if (isLeft) {
            setLeftAdapter();
        } else {
            setRightAdapter();
        }
    }


    //播放分数动画
    private void setScoreAnimation(RelativeLayout rl) {
        // Bounces the score badge up 100 pixels and back over 800 ms. Each accepted tap starts
        // exactly one such animation, and its end is what moves the game on.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl, "translationY", 0f, -100f, 0f);
        animator.setDuration(800);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Advancing here instead of in ClickImgCommon gives the player the length of the
                // animation to see the marks before the next round replaces them.
                index++;
                if (index < outList.size()) {
                    setGameWarData();
                } else {
                    //出结果
                    if (leftScore > rightScore) {
                        tvGameWarResultScore.setBackgroundResource(R.mipmap.wordwar_lvdui1);
                        tvGameWarResultScore.setText("" + leftScore);
                        tvGameWarResultScore.setTextColor(Color.parseColor("#c0f554"));
                    } else {
                        tvGameWarResultScore.setBackgroundResource(R.mipmap.wordwar_huangdui1);
                        tvGameWarResultScore.setText("" + rightScore);
                        tvGameWarResultScore.setTextColor(Color.parseColor("#fbe065"));
                    }
                    llGameWarResultBg.setVisibility(View.VISIBLE);
                    // The read report is sent only when the course's getStaus value is 2.
                    if (queryTemplateOut.getStaus() == 2) {
                        StringTUtils.ReportReadInformation(queryTemplateOut, context);
                    }
                    playBackground.PlayAudio("gamecomplete.mp3", true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //播放底部动画
    private void setBottomAnimation(LinearLayout ll) {
        // Drops a row 180 pixels and back over 800 ms; nothing listens for its end.
        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(ll, "translationY", 0f, 180f, 0f);
        animatorLeft.setDuration(800);
        animatorLeft.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both players and drops pending progress ticks, so the Handler does not touch
        // the views after destroy.
        if (common != null) {
            common.DestroyUtils();
        }
        if (playBackground != null) {
            playBackground.DeleteMediaPlayer();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Progress ticks run on the main thread. Each one sets the ring from the player position and
     * re-posts itself after 100 ms until playback stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_CIRCLE) {
                if (!common.isMediaPlaying()) {
                    return;
                }
                // Percent of the clip played, computed in integers: a position of 1500 with a
                // duration of 3000 gives 150000 / 3000 = 50.
                int time = common.getMediaCurrentTime() * 100;
                int num = time / common.getMediaDurationTime();
                xcpGameWarPro.setProgress(num);
                mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };


    /**
     * Draws one image tile: the frame colour from the side, the chosen overlay from isChoiced, the
     * picture through Glide with a placeholder, and the right or wrong tip from TureTyple.
     */
    private class GameWarImgAdapter extends BaseQuickAdapter<WordWarImg, BaseViewHolder> {
        public GameWarImgAdapter(int layoutResId, List<WordWarImg> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, WordWarImg item) {
            if (item == null) {
                return;
            }
            if (item.isLeft()) {
                helper.setBackgroundRes(R.id.ivGameWarItemImgKuang, R.drawable.rectangle_st_95c82e_7);
            } else {
                helper.setBackgroundRes(R.id.ivGameWarItemImgKuang, R.drawable.rectangle_st_ffcf02_7);
            }

            if (item.isChoiced()) {
                helper.setVisible(R.id.ivGameWarItemBg, true);
            } else {
                helper.setVisible(R.id.ivGameWarItemBg, false);
            }

            ImageView ivGameWarItemImg = helper.getView(R.id.ivGameWarItemImg);
            // Loading with the application context ties the Glide request to the app rather than
            // to this activity's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(item.getImageUrl())
                    .placeholder(R.mipmap.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivGameWarItemImg);

            // A value other than 0, 1 or 2 leaves the tip view as a recycled holder last set it.
            if (item.getTureTyple() == 0) {
                helper.setVisible(R.id.ivGameWarItemAnserTip, false);
            } else if (item.getTureTyple() == 1) {
                helper.setVisible(R.id.ivGameWarItemAnserTip, true);
                helper.setImageResource(R.id.ivGameWarItemAnserTip, R.mipmap.wordwar_dui);
            } else if (item.getTureTyple() == 2) {
                helper.setVisible(R.id.ivGameWarItemAnserTip, true);
                helper.setImageResource(R.id.ivGameWarItemAnserTip, R.mipmap.wordwar_cuo);
            }
        }
    }


}
