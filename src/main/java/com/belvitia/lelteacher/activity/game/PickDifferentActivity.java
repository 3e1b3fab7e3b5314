/*
 * Runs a spot-the-difference round. It reads a template from the launching intent, unpacks its zip
 * to get a JSON list of image pairs, shows the pair at index 0 side by side, and places invisible
 * clickable hotspots over both images at each listed difference. Hotspot placement needs the
 * ImageView's measured size, so the first build waits for a global layout pass before initRectView
 * scales positions by the fit ratio from initContentImg. Hotspot taps count down hasNum and mark
 * both sides, and reaching zero shows the result panel. Play-again resets choice state and
 * counters on the same views, while taps elsewhere in the image containers play an error sound.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONArray;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.game.PickDiffRes;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.bean.student.ZipPathInfo;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.io.File;
import java.util.List;

/**
 * 找不同
 */
public class PickDifferentActivity extends BaseActivity {

    /**
     * Activity context used for toasts, audio, dialogs and the parsing helpers; it is set in
     * onCreate before initView runs.
     */
    private Context context;
    @BindView(R.id.ivPickDifferBack)
    ImageView ivPickDifferBack;
    @BindView(R.id.ivPickDifferLeft)
    ImageView ivPickDifferLeft;
    @BindView(R.id.rlPickDifferLeft)
    RelativeLayout rlPickDifferLeft;
    @BindView(R.id.ivPickDifferRight)
    ImageView ivPickDifferRight;
    @BindView(R.id.rlPickDifferRight)
    RelativeLayout rlPickDifferRight;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.tvPickDifferTitle)
    TextView tvPickDifferTitle;
    @BindView(R.id.tvPickDifferTotal)
    TextView tvPickDifferTotal;
    @BindView(R.id.tvPickDifferRemain)
    TextView tvPickDifferRemain;
    @BindView(R.id.lottie_game_star_common)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.ll_game_star_common)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    /**
     * Decode options shared by both bitmaps: a full decode rather than a bounds-only one, in
     * ARGB_4444, which uses two bytes per pixel.
     */
    private BitmapFactory.Options options;
    private AudioPlayBackground playClick;
    /**
     * Rounds parsed from the zip's JSON; this stays null when the JSON is empty, which makes
     * setGameDataInfo and PlayAgainGame return early.
     */
    private List<PickDiffRes> resList;
    private PickDiffRes resItem;
    /**
     * Folder the zip was unpacked to; each round's image names are joined to it with "/".
     */
    private String filePath;
    /**
     * Position in resList of the round on screen; initView sets it to 0 and nothing here changes
     * it.
     */
    private int index;
    /**
     * Number of difference entries in the current round, while hasNum is how many are still
     * unfound; the round is won when hasNum reaches 0.
     */
    private int totalNum;
    private int hasNum;
    /**
     * ivWith/ivHeight hold the measured left ImageView size, imgW/imgH the left bitmap's pixel
     * size, and imgWR/imgHR the bitmap's on-screen size after fit scaling, computed by
     * initContentImg.
     */
    private int ivWith, ivHeight, imgW, imgH, imgWR, imgHR;
    /**
     * Stays true until the first global layout pass has measured the ImageView; while it is true,
     * setGameDataInfo defers hotspot layout to a layout listener.
     */
    private boolean isFirstInto;
    private PickDiffRes.PickDiffPosition positionItem;
    /**
     * Template passed in under the "moduleCode" extra; its download path, guide URL and status
     * drive loading, the guide dialog and progress reporting.
     */
    private QueryTemplateOut queryTemplateOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_different);
        // Binding must happen before initView and setListener, because both use the bound views.
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    private void initView() {
        // Read before any other step; a missing extra would make the getDownLoadPtah call below
        // throw.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        playClick = new AudioPlayBackground(context);
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        isFirstInto = true;
        ZipPathInfo zipPathInfo = StringTUtils.OpenZipAndJsonGey(context, queryTemplateOut.getDownLoadPtah());
        // A null result means the local zip could not be opened or read, so the file is deleted
        // and the screen closes with a message.
        if (zipPathInfo == null) {
            File file = new File(queryTemplateOut.getDownLoadPtah());
            file.delete();
            ToastUtils.showShort(context, getString(R.string.msg_error_local_resource));
            finish();
            return;
        }
        // With empty JSON, neither resList nor filePath is set, so setGameDataInfo below returns
        // without drawing anything.
        if (!TextUtils.isEmpty(zipPathInfo.getJson())) {
            resList = JSONArray.parseArray(zipPathInfo.getJson(), PickDiffRes.class);
            filePath = zipPathInfo.getPath();//物理路径

        }
        index = 0;
        setGameDataInfo();

    }

    private void setListener() {
        ivPickDifferBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the star overlay once its animation reaches the end (fraction 1); PlayAgainGame
        // shows the same overlay again.
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    if (lottieGameStarCommon.isAnimating()) {
                        lottieGameStarCommon.cancelAnimation();
                    }
                    llGameStarCommon.setVisibility(View.GONE);
                }
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGameOnLResult.setVisibility(View.GONE);
                PlayAgainGame();
            }
        });
    }

    /**
     * 计算出屏幕上显示的图片占用据宽、高
     */
    private double initContentImg() {
        // Fit-center scale: takes the smaller of the width and height ratios so the whole image
        // fits the view, stores the resulting display size in imgWR/imgHR and returns the ratio.
        // Example: a view of 800x600 and an image of 1600x900 give 0.5 and 0.667, so the ratio is
        // 0.5 and the display size is 800x450. imgW/imgH must be nonzero, and ivWith/ivHeight must
        // already be measured.
        double valueWS;
        double valueHS;
        valueWS = (double) ivWith / (double) imgW;
        valueHS = (double) ivHeight / (double) imgH;
        if (valueWS > valueHS) {
            valueWS = valueHS;
        }
        imgWR = (int) (imgW * valueWS);
        imgHR = (int) (imgH * valueWS);
        return valueWS;
    }

    /**
     * 设置View数据
     */
    private void setGameDataInfo() {

        // With no rounds, no images or hotspots are set and the screen stays as laid out.
        if (resList == null || resList.size() == 0) {
            return;
        }
        resItem = resList.get(index);
        String leftImage = filePath + "/" + resItem.getLeftImage();
        String rightImage = filePath + "/" + resItem.getRightImage();
        Bitmap bmpLeft = BitmapFactory.decodeFile(leftImage, options);
        Bitmap bmpRight = BitmapFactory.decodeFile(rightImage, options);
        // If either image fails to decode, the activity ends.
        if (bmpLeft == null || bmpRight == null) {
            ToastUtils.showShort(context, "本地图片获取错误");
            finish();
            return;
        }
        //播放头部动画效果
        if(!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2){
            // The guide video is shown only when a guide URL exists and the status equals 2; the
            // star animation then waits for the dialog's close callback, and otherwise it plays at
            // once.
            ComDialogPlayGuide comDialogPlayGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isOK) {
                    lottieGameStarCommon.playAnimation();
                }
            });
            comDialogPlayGuide.show();
        }else {
            lottieGameStarCommon.playAnimation();
        }

        // Only the left bitmap's size is used for scaling, so both images are treated as having
        // the same dimensions.
        imgW = bmpLeft.getWidth();//获取到图片原尺寸大小
        imgH = bmpLeft.getHeight();
        ivPickDifferLeft.setImageBitmap(bmpLeft);
        ivPickDifferRight.setImageBitmap(bmpRight);

        // Before the first layout pass the ImageView reports zero size, so hotspot layout waits
        // for onGlobalLayout; later calls reuse the stored ivWith/ivHeight.
        if (isFirstInto) {
            ivPickDifferLeft.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            isFirstInto = false;
                            ivWith = ivPickDifferLeft.getWidth();
                            ivHeight = ivPickDifferLeft.getHeight();
                            initRectView();
                            //移除观察者的目的是因为onGlobalLayout方法会被多次调用
                            ivPickDifferLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        } else {
            initRectView();
        }

    }

    /**
     * @Title: initRectView
     * @Description: 动态设置控件 坐标
     */
    private void initRectView() {
        // Must run after ivWith/ivHeight and imgW/imgH are set, because the ratio and imgWR/imgHR
        // come from them.
        double ratio = initContentImg();// 获取比例
        RelativeLayout leftRl = new RelativeLayout(this);
        RelativeLayout rightRl = new RelativeLayout(this);

        // Each side gets a new overlay sized to the displayed image area and centered in its
        // container, so hotspot margins are offsets inside that centered area.
        RelativeLayout.LayoutParams lp_left = new RelativeLayout.LayoutParams(imgWR, imgHR);
        RelativeLayout.LayoutParams lp_right = new RelativeLayout.LayoutParams(imgWR, imgHR);
        LogUtil.e("imgWR, imgHR", imgWR + "--" + imgHR);
        lp_left.addRule(RelativeLayout.CENTER_HORIZONTAL); //水平居中
        lp_left.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中

        lp_right.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_right.addRule(RelativeLayout.CENTER_VERTICAL);

        leftRl.setLayoutParams(lp_left);
        rightRl.setLayoutParams(lp_right);
        rlPickDifferLeft.addView(leftRl);
        rlPickDifferRight.addView(rightRl);

        // A round whose tiny-image list is null or empty leaves the overlays empty and wires no
        // click handlers, including the error-sound ones.
        if (resItem.getTinyImages() == null) {
            return;
        }
        // Both counters start at the full list size, which includes entries skipped below for
        // having no position.
        totalNum = resItem.getTinyImages().size();//获取主题组图片所有的小图
        hasNum = resItem.getTinyImages().size();
        if (totalNum == 0) {
            return;
        }
        tvPickDifferTotal.setText("" + totalNum);
        tvPickDifferRemain.setText("" + hasNum);
        positionItem = resItem.getTinyImages().get(0);
        for (int i = 0; i < resItem.getTinyImages().size(); i++) {
            PickDiffRes.PickDiffPosition pickDiffPosition = resItem.getTinyImages().get(i);
            String strPosition = pickDiffPosition.getPosition();
            if (TextUtils.isEmpty(strPosition)) {
                continue;
            }
            // The position string is converted to a rectangle scaled by ratio; its right and
            // bottom serve as width and height, and its left and top as margins.
            RectEntity rectEntity = StringTUtils.rectDoo(6, strPosition, ratio);

            // Left and right hotspots get identical geometry, and both views are stored on the
            // entry so a tap on either side can be matched back to it.
            RelativeLayout rvLeft = new RelativeLayout(this);
            RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(rectEntity.getRight(), rectEntity.getBottom());
            lpLeft.setMargins(rectEntity.getLeft(), rectEntity.getTop(), 0, 0);
            rvLeft.setLayoutParams(lpLeft);
            pickDiffPosition.setRvLeft(rvLeft);
            leftRl.addView(rvLeft);

            RelativeLayout rvRight = new RelativeLayout(this);
            RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(rectEntity.getRight(), rectEntity.getBottom());
            lpRight.setMargins(rectEntity.getLeft(), rectEntity.getTop(), 0, 0);
            rvRight.setLayoutParams(lpRight);
            pickDiffPosition.setRvRight(rvRight);
            rightRl.addView(rvRight);
        }
        // Entries skipped above have no views, so the null checks leave them without click
        // handlers.
        for (int i = 0; i < resItem.getTinyImages().size(); i++) {
            RelativeLayout rvLeft = resItem.getTinyImages().get(i).getRvLeft();
            if (rvLeft != null) setClickItem(rvLeft);
            RelativeLayout rvRight = resItem.getTinyImages().get(i).getRvRight();
            if (rvRight != null) setClickItem(rvRight);
        }
        // Clicks that land on a container rather than a hotspot reach these handlers and play the
        // error sound; a hotspot with its own listener takes the click first.
        setOnClickRel(rlPickDifferLeft);
        setOnClickRel(rlPickDifferRight);
    }

    /**
     * 反馈错误
     */
    private void setOnClickRel(RelativeLayout rl) {
        // setOnClickListener replaces any earlier listener on the container, so building hotspots
        // again does not stack error handlers.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick.PlayAudio("click_error.mp3", true);
            }
        });
    }

    /**
     * 设置有效图片点击
     */
    private void setClickItem(final RelativeLayout rvClick) {
        // The handler matches the tapped view against each entry's left and right views by
        // identity, checking entries 0 to totalNum-1.
        rvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断所有图片是否点击成功
                for (int i = 0; i < totalNum; i++) {
                    PickDiffRes.PickDiffPosition currentPosition = resItem.getTinyImages().get(i);
                    if (currentPosition == null) continue;
                    // Entries already found are skipped, so a second tap on a found difference
                    // changes nothing.
                    if (currentPosition.isChoice()) continue;
                    if (currentPosition.getRvLeft() == rvClick || currentPosition.getRvRight() == rvClick) {
                        playClick.PlayAudio("click_ture.mp3", true);
                        // A match decrements the remaining count once and outlines both sides with
                        // the same drawable, whichever side was tapped. Example: with totalNum 3,
                        // the third distinct hit brings hasNum from 1 to 0 and shows the result
                        // panel.
                        hasNum--;
                        currentPosition.setChoice(true);
                        currentPosition.getRvRight().setBackground(getResources().getDrawable(R.drawable.oval_st_e80505_1));
                        currentPosition.getRvLeft().setBackground(getResources().getDrawable(R.drawable.oval_st_e80505_1));
                        tvPickDifferRemain.setText("" + hasNum);
                        if (hasNum == 0) {
                            playClick.PlayAudio("gamecomplete.mp3", true);
                            tvGameOnLResultScore.setText("Good Job!");
                            llGameOnLResult.setVisibility(View.VISIBLE);
                            // Progress is reported only for status 2, the same status that enables
                            // the guide video.
                            if(queryTemplateOut.getStaus() == 2){
                                StringTUtils.ReportReadInformation(queryTemplateOut, context);
                            }
                        }
                    }
                }
            }
        });
    }

    private void PlayAgainGame() {
        if (resList == null) {
            return;
        }
        // Counters reset from totalNum, which belongs to the round last built by initRectView.
        hasNum = totalNum;
        tvPickDifferTotal.setText("" + totalNum);
        tvPickDifferRemain.setText("" + hasNum);
        // Clears the choice flags and outlines of every round's entries, so all marked hotspots
        // become unmarked; the hotspot views and listeners are kept rather than rebuilt.
        for (int i = 0; i < resList.size(); i++) {
            List<PickDiffRes.PickDiffPosition> btnList = resList.get(i).getTinyImages();
            if (btnList == null) {
                continue;
            }
            for (PickDiffRes.PickDiffPosition currentPosition : btnList) {
                //设置回原始状态
                currentPosition.setChoice(false);//未选择
                if (currentPosition.getRvLeft() != null) currentPosition.getRvLeft().setBackgroundColor(Color.TRANSPARENT);//设置背景透明框
                if (currentPosition.getRvRight() != null) currentPosition.getRvRight().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        //播放头部动画效果
        lottieGameStarCommon.playAnimation();
        // Makes the star overlay visible again; the animation update listener hides it when the
        // animation finishes.
        llGameStarCommon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio player used for the click and completion sounds.
        playClick.DeleteMediaPlayer();
    }
}
