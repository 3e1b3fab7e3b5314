/*
 * Runs a listening quiz where each round plays an item's audio and the player taps one of up to
 * three images, judged by the item's word "A", "B" or "C" against the tapped image. A tap goes
 * through ClickItemShowAnimation to changeAnim, which swaps the composition on lavArcheryWait. The
 * update listener on that view then acts on animState. A hit calls CompareIsTrue at half way,
 * whose burst animation ends in nextArchery and the next item. A miss reloads the same item when
 * its animation ends. index, animState, choiceImg, lottieBoon and isCannotClick are shared across
 * these callbacks. After the last item the result panel shows the chronometer time.
 */
package com.belvitia.lelteacher.activity.game;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.GameArchery;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.List;

public class ArcheryActivity extends BaseActivity {
    /**
     * The only message code mHandler handles; it drives the progress ring poll.
     */
    private static final int PROGRESS_CIRCLE = 0;
    @BindView(R.id.ivArcheryBack)
    ImageView ivArcheryBack;
    @BindView(R.id.tvArcheryTitle)
    TextView tvArcheryTitle;
    @BindView(R.id.xcpArcheryPro)
    XCRoundProgressBar xcpArcheryPro;
    @BindView(R.id.rlArcheryLisenter)
    RelativeLayout rlArcheryLisenter;
    @BindView(R.id.tvArcheryNumber)
    TextView tvArcheryNumber;
    @BindView(R.id.cmtArcheryTime)
    Chronometer cmtArcheryTime;
    @BindView(R.id.lavArcheryWait)
    LottieAnimationView lavArcheryWait;
    @BindView(R.id.lavArcheryBoonFirst)
    LottieAnimationView lavArcheryBoonFirst;
    @BindView(R.id.lavArcheryBoonSecond)
    LottieAnimationView lavArcheryBoonSecond;
    @BindView(R.id.lavArcheryBoonThird)
    LottieAnimationView lavArcheryBoonThird;
    @BindView(R.id.ivArcheryImgFirst)
    ImageView ivArcheryImgFirst;
    @BindView(R.id.ivArcheryImgSecond)
    ImageView ivArcheryImgSecond;
    @BindView(R.id.ivArcheryImgThird)
    ImageView ivArcheryImgThird;
    @BindView(R.id.tvGameParentWarAnser)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameParentWarPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameParentWarQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llGameParentWarResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.ivGameParentWarAnImg)
    ImageView ivResultImg;
    private int index;
    /**
     * isFirst stays true until the start animation ends, so setGameArcheryData does not start
     * audio under it. isCannotClick blocks image taps from a tap until nextArchery or the miss
     * reload clears it.
     */
    private boolean isFirst,isCannotClick;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    private TemplateOutList outItem;
    private Context context;
    private LottieAnimationView lottieBoon;
    private ImageView choiceImg;
    private AudioPlayBackground playBackground;
    private AudioPlayCommon playCommon;
    private String urlResultGif;
    /**
     * All five are loaded once in addLottieCache and swapped into lavArcheryWait by changeAnim.
     */
    private LottieComposition waitComposition, upComposition;
    private LottieComposition midComposition,downComposition;
    private LottieComposition failComposition;
    /**
     * 0 means waiting (or a hit whose burst has started), 1 to 3 mean a hit on the first to third
     * image, and 4 means a miss. The lavArcheryWait listener reads it to decide what happens
     * mid-animation or at the end.
     */
    private int animState =0;
    @BindView(R.id.iv_top_right)
    ImageView iv_top_right;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (playCommon.isMediaPlaying()) {
                    // Multiplying before dividing keeps the percentage in integers: 1500 ms played
                    // of 6000 gives 150000 / 6000 = 25, where dividing first would give 0.
                    int time = playCommon.getMediaCurrentTime() * 100 / playCommon.getMediaDurationTime();
                    xcpArcheryPro.setProgress(time);
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                } else {
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archery);
        ButterKnife.bind(this);
        context = this;
        // initView creates playCommon and playBackground before any early return, and setLitener
        // and onDestroyUI use both, so this order must hold.
        initView();
        setLitener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initView() {
        // animState is still 0 here, so the lavArcheryWait listener ignores these frames.
        lavArcheryWait.playAnimation();

        playCommon = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);
        // Without this extra the method returns before any round is set up, outItem stays null and
        // the tap handlers return at once.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut == null) return;
        outList = queryTemplateOut.getList();
        urlResultGif = queryTemplateOut.getBook().getIpUrl();
        // Must run before setGameArcheryData, whose changeAnim(0) plays waitComposition. Loading
        // is synchronous on the main thread.
        addLottieCache();
        // The same isOPW flag also picks the asset folder in addLottieCache.
        if (queryTemplateOut.getBook().isOPW()) {
            Glide.with(mContext).load("https://media.example/material/SB5-girl-FOOT-TAP.gif").asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_top_right);
        }else
            iv_top_right.setImageResource(R.mipmap.onlin_mengwu);
        //set top tips
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvArcheryTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        // With an empty list outItem stays null, so the listen area and image taps do nothing.
        if (outList == null || outList.size() == 0) return;
        index = 0;
        // isFirst makes setGameArcheryData skip audio; the start animation's end plays the first
        // item's audio instead.
        isFirst = true;
        setGameArcheryData();
        // The guide dialog appears only with a non-empty guide URL and status 2. The start
        // animation then waits until the dialog closes; otherwise it plays at once.
        if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2)
            new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(),
                    new ComDialogPlayGuide.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            lottieGameStarCommon.playAnimation();
                        }
                    }).show();
        else
            lottieGameStarCommon.playAnimation();

    }

    private void addLottieCache() {
        if (queryTemplateOut.getBook().isOPW()){
            waitComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery_opw/wait.json").getValue();
            upComposition =LottieCompositionFactory.fromAssetSync(mContext, "archery_opw/up.json").getValue();
            midComposition =LottieCompositionFactory.fromAssetSync(mContext, "archery_opw/mid.json").getValue();
            downComposition =LottieCompositionFactory.fromAssetSync(mContext, "archery_opw/down.json").getValue();
            failComposition =LottieCompositionFactory.fromAssetSync(mContext, "archery_opw/fail.json").getValue();
        }else {
            waitComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery/wait.json").getValue();
            upComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery/firstdata.json").getValue();
            midComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery/seconddata.json").getValue();
            downComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery/threedata.json").getValue();
            failComposition = LottieCompositionFactory.fromAssetSync(mContext, "archery/lose.json").getValue();
        }
    }

    private void setLitener() {
        // Back and quit both release the audio players and pending poll messages before finishing.
        ivArcheryBack.setOnClickListener(view -> {
            onDestroyUI();
            finish();
        });
        //back or finish
        tvGameOnLResultQuit.setOnClickListener(view -> {
            onDestroyUI();
            finish();
        });
        //play again
        tvGameOnLResultPlayAgain.setOnClickListener(view -> {
            llGameOnLResult.setVisibility(View.GONE);
            index = 0;
            isFirst = true;
            setGameArcheryData();
            lottieGameStarCommon.playAnimation();
            llGameStarCommon.setVisibility(View.VISIBLE);
        });

        // Clearing the ring and any queued poll first means only the poll started by the next
        // setPlayOnPrepared runs.
        rlArcheryLisenter.setOnClickListener(view -> {
            if (outItem == null) return;
            xcpArcheryPro.setProgress(0);
            if (mHandler.hasMessages(PROGRESS_CIRCLE))
                mHandler.removeMessages(PROGRESS_CIRCLE);
            playCommon.PlayMedia(outItem.getAudioUrl(), false);
        });
        //drive the progress ring from playback state
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpArcheryPro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
        // Each image tap records the chosen view. ClickItemShowAnimation compares it with the
        // item's word.
        ivArcheryImgFirst.setOnClickListener(view -> {
            if (isCannotClick)return;
            choiceImg = ivArcheryImgFirst;
            ClickItemShowAnimation();
        });
        ivArcheryImgSecond.setOnClickListener(view -> {
            if (isCannotClick)return;
            choiceImg = ivArcheryImgSecond;
            ClickItemShowAnimation();
        });
        ivArcheryImgThird.setOnClickListener(view -> {
            if (isCannotClick)return;
            choiceImg = ivArcheryImgThird;
            ClickItemShowAnimation();
        });
        // Runs on every frame, but fraction 1 is reached only at the end. That frame hides the
        // overlay, plays the first audio and starts the chronometer from zero.
        lottieGameStarCommon.addAnimatorUpdateListener(animator -> {
            if (animator.getAnimatedFraction() == 1) {
                llGameStarCommon.setVisibility(View.GONE);
                lottieGameStarCommon.cancelAnimation();
                isFirst = false;
                if (outItem == null)
                    return;
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
                cmtArcheryTime.setBase(SystemClock.elapsedRealtime());
                cmtArcheryTime.start();
            }
        });
        // The end of each burst advances the game by one item.
        lavArcheryBoonFirst.addAnimatorUpdateListener(animator -> {
            if (animator.getAnimatedFraction() == 1){
                LogUtil.e("ArcheryActivity_TAG","开始时间3:"+System.currentTimeMillis());
                nextArchery();
            }
        });
        lavArcheryBoonSecond.addAnimatorUpdateListener(animator -> {
            if (animator.getAnimatedFraction() == 1)
                nextArchery();
        });
        lavArcheryBoonThird.addAnimatorUpdateListener(animator -> {
            if (animator.getAnimatedFraction() == 1)
                nextArchery();
        });
        //hit shots burst the target halfway through; a miss reloads the round when it ends
        lavArcheryWait.addAnimatorUpdateListener(animator -> {
            if (animState == 1 || animState == 2 || animState ==3){
              // The hit states call CompareIsTrue once, on the first frame at or past 50%. The
              // miss state reloads the same index, which is not incremented, and re-enables taps.
              if (animator.getAnimatedFraction() >= 0.5f) {
                  animState = 0;
                  CompareIsTrue();
              }
            }else if (animState == 4 && animator.getAnimatedFraction() == 1){
                setGameArcheryData();
                isCannotClick = false;
            }
        });
    }

    /**
     * Maps "A", "B" and "C" to the first, second and third image. A match gives states 1 to 3, and
     * anything else gives 4, including a word outside those three. For example, word "B" with the
     * second image tapped leads to changeAnim(2). isCannotClick is set before the animation
     * starts, so further taps are ignored.
     */
    private void ClickItemShowAnimation() {
        if (outItem == null) return;
        isCannotClick = true;
        if (outItem.getWord().equals("A") && choiceImg == ivArcheryImgFirst)
            changeAnim(1);
        else if (outItem.getWord().equals("B") && choiceImg == ivArcheryImgSecond)
            changeAnim(2);
        else if (outItem.getWord().equals("C") && choiceImg == ivArcheryImgThird)
            changeAnim(3);
        else
            changeAnim(4);
    }

    /**
     * animState is set before playAnimation, so the listener sees the new state from the first
     * frame. Values outside 0 to 4 keep the current composition but still replay it.
     */
    private void changeAnim(int i) {
        animState = i;
        switch (i){
            case 0:
                lavArcheryWait.setComposition(waitComposition);
                break;
            case 1:
                lavArcheryWait.setComposition(upComposition);
                break;
            case 2:
                lavArcheryWait.setComposition(midComposition);
                break;
            case 3:
                lavArcheryWait.setComposition(downComposition);
                break;
            case 4:
                lavArcheryWait.setComposition(failComposition);
                break;
            default:
                break;
        }
        lavArcheryWait.playAnimation();
    }

    /**
     * Picks the burst view that sits over the tapped image. If choiceImg matches none, lottieBoon
     * keeps its earlier value.
     */
    private void CompareIsTrue(){
        if (choiceImg == ivArcheryImgFirst)
            lottieBoon = lavArcheryBoonFirst;
        else if (choiceImg == ivArcheryImgSecond)
            lottieBoon = lavArcheryBoonSecond;
        else if (choiceImg == ivArcheryImgThird)
            lottieBoon = lavArcheryBoonThird;
        BoonAnimation(true);
    }
    /**
     * index is incremented before the check, so with 5 items the fifth burst makes index 5 and
     * opens the results. isCannotClick is cleared in both branches.
     */
    private void nextArchery() {
        index++;
        if (index < outList.size())
            setGameArcheryData();
        else {
            // Resets lavArcheryWait to the waiting animation behind the result panel.
            changeAnim(0);
            StringTUtils.setGameResult(cmtArcheryTime,tvGameOnLResultScore);
            llGameOnLResult.setVisibility(View.VISIBLE);
            // Status 2 is the same condition that shows the guide dialog in initView.
            if (queryTemplateOut.getStaus() == 2)
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            // An empty or null result URL falls back to the bundled image.
            if (TextUtils.isEmpty(urlResultGif))
                Glide.with(this).load(R.mipmap.sdshou).into(ivResultImg);
            else
                Glide.with(this).load(urlResultGif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivResultImg);
            // This uses the background player, which onDestroyUI releases along with the common
            // one.
            playBackground.PlayAudio("gamecomplete.mp3", true);
        }
        isCannotClick = false;
    }

    /**
     * BoonAnimation(false) first shows the image hidden by the last hit again. Before any hit
     * lottieBoon is null, so nothing is restored.
     */
    private void setGameArcheryData() {
        BoonAnimation(false);
        changeAnim(0);
        // outList.get(index) needs 0 <= index < size. Callers reach here only after the non-empty
        // check in initView, with index reset to 0, or from nextArchery's bound check.
        outItem = outList.get(index);
        if (outItem == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        List<GameArchery> apiLessonArcheryChildOuts = outItem.getApiLessonArcheryChildOuts();
        if (apiLessonArcheryChildOuts == null || apiLessonArcheryChildOuts.size() == 0) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        ImageView tempImg;
        // Index 0 maps to the first image, 1 to the second and any later index to the third. Extra
        // children therefore overwrite the third image in turn.
        for (int i = 0; i < apiLessonArcheryChildOuts.size(); i++) {
            if (i == 0)
                tempImg = ivArcheryImgFirst;
            else if (i == 1)
                tempImg = ivArcheryImgSecond;
            else
                tempImg = ivArcheryImgThird;
            Glide.with(context.getApplicationContext())
                    .load(apiLessonArcheryChildOuts.get(i).getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(tempImg);
        }
        // index + 1 is added as ints before the string joins, so index 0 of 5 shows "1/5", not
        // "01/5".
        tvArcheryNumber.setText(index + 1 + "/" + outList.size());
        // On the first round the start animation's end plays the audio, so it is skipped here.
        if (isFirst)
            return;
        xcpArcheryPro.setProgress(0);
        if (mHandler.hasMessages(PROGRESS_CIRCLE))
            mHandler.removeMessages(PROGRESS_CIRCLE);
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
    }

    /**
     * lottieBoon stays null until the first hit. Restoring also calls changeAnim(0), so
     * lavArcheryWait returns to waiting.
     */
    private void BoonAnimation(boolean isStart) {
        if (lottieBoon == null)
            return;
        if (isStart) {
            choiceImg.setVisibility(View.GONE);
            lottieBoon.playAnimation();
        } else {
            changeAnim(0);
            choiceImg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onDestroyUI();

    }

    private void onDestroyUI() {
        playCommon.DestroyUtils();
        playBackground.DeleteMediaPlayer();
        // removeCallbacksAndMessages(null) clears everything queued on mHandler, but only when a
        // poll message is pending.
        if (mHandler.hasMessages(PROGRESS_CIRCLE))
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        onDestroyUI();
        super.onDestroy();
    }
}
