/*
 * Runs a tap-to-colour game screen. It reads a bundle path from the intent, parses the bundle's
 * JSON into rounds, shows the round's base image and lays tappable regions over it, scaled to the
 * image's displayed size. Tapping the region whose item holds the click flag swaps in that item's
 * image, passes the flag to the next item and plays its audio. After the last item a result panel
 * appears. Item audio drives the circular bar through a main-looper handler that polls every 100
 * ms. onDestoryUi releases players and pending messages once, from whichever exit path comes
 * first.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.belvitia.lelteacher.bean.student.MagicDiscRes;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.bean.student.ZipPathInfo;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.io.File;
import java.util.List;

/**
 * 神奇变色 游戏 界面 页面
 *
 */
public class MagicDiscolorationActivity extends BaseActivity {
    /**
     * Message code for the repeating progress poll handled by mHandler.
     */
    private static final int PROGRESS_CIRCLE = 0;
    private String TAG = "MagicDiscolorationActivity_TAG";
    @BindView(R.id.ivMagicDiscBack)
    ImageView ivMagicDiscBack;
    @BindView(R.id.tvMagicDiscTitle)
    TextView tvMagicDiscTitle;
    @BindView(R.id.xcpMagicDiscPro)
    XCRoundProgressBar xcpMagicDiscPro;
    @BindView(R.id.rlMagicDiscLisenter)
    RelativeLayout rlMagicDiscLisenter;

    @BindView(R.id.ivMagicDiscImage)
    ImageView ivMagicDiscImage;
    @BindView(R.id.rlMagicDiscImgBg)
    RelativeLayout rlMagicDiscImgBg;

    // 游戏结束结果
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    // 动画布局
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;



    /**
     * The activity itself, used wherever a Context is needed.
     */
    private Context context;
    /**
     * 音频播放
     */
    private AudioPlayCommon playCommon;
    /**
     * Second player, used here only for the completion sound "gamecomplete.mp3".
     */
    private AudioPlayBackground playClick;

    private QueryTemplateOut queryTemplateOut;


    /**
     * Rounds parsed from the bundle JSON; stays null when the JSON text is empty, and
     * setGameDataInfo then returns early.
     */
    private List<MagicDiscRes> magicDiscRes;
    /**
     * The round currently on screen, taken from magicDiscRes at index.
     */
    private MagicDiscRes resItem;

    /**
     * Folder of the unpacked bundle; every image and audio name is resolved as filePath + "/" +
     * name.
     */
    private String filePath;

    /**
     * The round's base image, kept so a replay can put it back over any swapped-in item image.
     */
    private Bitmap bitmap;

    /**
     * Shared decode options, built in getZipInformation and reused for every decode, so they must
     * exist before setGameDataInfo runs.
     */
    private BitmapFactory.Options options;

    private int index;

    /**
     * Measured size of ivMagicDiscImage, read once after its first layout pass.
     */
    private int ivWith, ivHeight;

    /**
     * Pixel size of the base bitmap.
     */
    private int imgW, imgH;
    /**
     * Bitmap size scaled to fit the view, set by initContentImg.
     */
    private int imgWR, imgHR;

    /**
     * The item whose audio the listen button and the end of the star animation play; after each
     * correct tap it moves to the next item.
     */
    private MagicDiscRes.MagicDiscMedia mediaItem;


    /**
     * 只 走一遍
     */
    private boolean isFirstInto;

    /**
     * Set by the first onDestoryUi call so release happens only once.
     */
    private boolean isUiDestroyed;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CIRCLE: {
                    // Ends the chain once playback stops; setPlayOnPrepared starts a new one for
                    // the next clip.
                    if (!playCommon.isMediaPlaying()) {
                        break;
                    }
                    int circleData = playCommon.getMediaCurrentTime() * 100 / playCommon.getMediaDurationTime();
                    xcpMagicDiscPro.setProgress(circleData);
                    mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
                    break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_discoloration);
        ButterKnife.bind(this);
        context = this;

        // initView must run before setListener, because setListener registers callbacks on
        // playCommon, which initView creates.
        initView();
        setListener();
    }

    private void initView() {
        // Expects a serialized QueryTemplateOut under "moduleCode"; without it the next call on it
        // throws.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        playCommon = new AudioPlayCommon(context);
        playClick = new AudioPlayBackground(context);

        // Makes setGameDataInfo wait for the first layout before measuring the image view.
        isFirstInto = true;


        getZipInformation(queryTemplateOut.getDownLoadPtah());
    }

    private void setListener() {
        ivMagicDiscBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestoryUi();
                finish();
            }
        });

        // 底 部 点击
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestoryUi();
                finish();
            }
        });

        // Hides the result panel and resets every round so the game can be played again on the
        // same regions.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGameOnLResult.setVisibility(View.GONE);
                PlayAgainGame();
            }
        });

        // 动画 播放结束
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // When the star animation reaches its end, the overlay is hidden and the current
            // item's audio plays; this is how each start and replay gives its first prompt.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1.0f) {
                    llGameStarCommon.setVisibility(View.GONE);
                    if (lottieGameStarCommon.isAnimating()) {
                        lottieGameStarCommon.cancelAnimation();
                    }

                    if(mediaItem==null){
                        return;
                    }
                    // mediaItem is set by initRectView, so before the regions exist the null check
                    // above skips playback.
                    playCommon.PlayMedia(filePath+"/"+mediaItem.getAudio(),false);

                }
            }
        });

        // Replays the current item's audio on demand.
        rlMagicDiscLisenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaItem==null){
                    return;
                }
                playCommon.PlayMedia(filePath+"/"+mediaItem.getAudio(),false);
            }
        });

        // 播 放进度处理
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                xcpMagicDiscPro.setProgress(0);
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                xcpMagicDiscPro.setProgress(0);
                if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                    mHandler.removeMessages(PROGRESS_CIRCLE);
                }
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
    }

    // 设置 点击事件
    private void setClickItem(RelativeLayout rev){
        // Looks up, by view identity, the item that owns the tapped region; items without a region
        // are never matched.
        rev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j=0 ; j<resItem.getTinyImages().size();j++){

                     MagicDiscRes.MagicDiscMedia itemTemp   = resItem.getTinyImages().get(j);
                    if(itemTemp.getRev()!=rev){
                        continue;
                    }


                    // Only the item holding the click flag advances the game; tapping any other
                    // region replays the expected item's audio instead.
                    if(itemTemp.isClick()){

                        Bitmap bitmapTemp = BitmapFactory.decodeFile(filePath+"/"+itemTemp.getImageName(), options);

                        if(bitmapTemp!=null){
                            ivMagicDiscImage.setImageBitmap(bitmapTemp);
                        }

                        itemTemp.setClick(false);

                        // With three items: tapping item 0 shows its image and flags item 1,
                        // tapping item 1 flags item 2, and tapping item 2 takes the else branch
                        // and ends the round.
                        if(j<resItem.getTinyImages().size()-1){
                            resItem.getTinyImages().get(j+1).setClick(true);

                            mediaItem = resItem.getTinyImages().get(j+1);


                            playCommon.PlayMedia(filePath+"/"+mediaItem.getAudio(),false);
                        }else{

                            playClick.PlayAudio("gamecomplete.mp3",true);
                            tvGameOnLResultScore.setText("Good Job!");
                            llGameOnLResult.setVisibility(View.VISIBLE);
                            // Reading is reported only when the template status is 2, the same
                            // status that enables the guide video.
                            if(queryTemplateOut.getStaus()==2){
                                StringTUtils.ReportReadInformation(queryTemplateOut,context);
                            }
                        }
                    }else{
                        playCommon.PlayMedia(filePath+"/"+mediaItem.getAudio(),false);
                    }


                    break;
                }
            }
        });
    }

    // 获取压缩包解压文件夹路径
    private void getZipInformation(String path) {
        // Decodes full pixels in ARGB_4444, which uses half the memory of ARGB_8888.
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        index  = 0;

        // A null result means the bundle could not be opened: the file at path is deleted, a toast
        // is shown and the screen finishes.
        ZipPathInfo zipPathInfo = StringTUtils.OpenZipAndJsonGey(context, path);
        if (zipPathInfo == null) {
            new File(path).delete();
            ToastUtils.showShort(context, getString(R.string.msg_error_local_resource));
            finish();
        }else{
            // filePath is set only alongside non-empty JSON, so later paths that read it run only
            // after rounds were parsed.
            if (!TextUtils.isEmpty(zipPathInfo.getJson())) {
                magicDiscRes = JSONArray.parseArray(zipPathInfo.getJson(), MagicDiscRes.class);

                filePath = zipPathInfo.getPath();
            }

            // 设置 数据信息
            setGameDataInfo();
        }
    }

    /**
     * 再玩一次
     */
    private void PlayAgainGame(){
        if(magicDiscRes==null){
            return;
        }

        // Resets flags in every round so that only each round's first item holds the click flag.
        for(int k=0;k<magicDiscRes.size();k++){
            List<MagicDiscRes.MagicDiscMedia> list = magicDiscRes.get(k).getTinyImages();

            if(list!=null){
                for(int j=0;j<list.size();j++){
                    MagicDiscRes.MagicDiscMedia  itemObject = list.get(j);
                    if(j==0){
                        itemObject.setClick(true);
                    }else{
                        itemObject.setClick(false);
                    }
                }
            }
        }

        index = 0;
        resItem = magicDiscRes.get(0);

        // Restores the base image over any item images swapped in during the previous play.
        if(bitmap!=null){
            ivMagicDiscImage.setImageBitmap(bitmap);
        }

        mediaItem = resItem.getTinyImages().get(0);

        if(mediaItem==null){
            return;
        }
        // Shows the star overlay; the animation listener then plays mediaItem's audio when it
        // ends.
        llGameStarCommon.setVisibility(View.VISIBLE);

        lottieGameStarCommon.playAnimation();
    }


    // 设置 数据 信息
    private void setGameDataInfo(){
        if(magicDiscRes==null||magicDiscRes.size()==0){
            return;
        }

        resItem = magicDiscRes.get(index);

        // Decoding failure closes the screen, since the region layout needs the bitmap's size.
        bitmap = BitmapFactory.decodeFile(filePath+"/"+resItem.getBlackBgImage(), options);


        if(bitmap==null){
            ToastUtils.showShort(context, "本地图片获取错误");
            finish();
            return;
        }

        // 动画开始播放
        if(!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl())&&queryTemplateOut.getStaus()==2){
            ComDialogPlayGuide dialogPlayGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen,
                    queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // 开始 播放 动画
                    lottieGameStarCommon.playAnimation();
                }
            });
            dialogPlayGuide.show();
        }else{
            lottieGameStarCommon.playAnimation();
        }

        imgW = bitmap.getWidth();
        imgH = bitmap.getHeight();

        ivMagicDiscImage.setImageBitmap(bitmap);
        // On the first pass the view may not be measured yet, so its size is read in a one-shot
        // global layout listener that removes itself; later calls reuse the stored size.
        if(isFirstInto){
            ViewTreeObserver vto = ivMagicDiscImage.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    isFirstInto = false;
                    ivWith = ivMagicDiscImage.getWidth();
                    ivHeight = ivMagicDiscImage.getHeight();
                    initRectView();
                    ivMagicDiscImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }else{
            initRectView();
        }
    }

    /**
     *   根据 比例 绘制 边框
     */
    private void initRectView(){

        // Must run first, because it sets imgWR and imgHR from the measured view and bitmap sizes.
        double vaule = initContentImg();


        // Container with the fitted image size, centred in rlMagicDiscImgBg, so each region's
        // margins count from its top-left corner.
        RelativeLayout lvRectTemp = new RelativeLayout(MagicDiscolorationActivity.this);
        RelativeLayout.LayoutParams rParamsView = new RelativeLayout.LayoutParams(imgWR, imgHR);
        LogUtil.e("imgWR, imgHR",imgWR+"--"+imgHR);
        rParamsView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rParamsView.addRule(RelativeLayout.CENTER_VERTICAL);
        lvRectTemp.setLayoutParams(rParamsView);

        // Added before the item checks, so a container is added even for a round with no items.
        rlMagicDiscImgBg.addView(lvRectTemp);


        if(resItem.getTinyImages()==null){
            return;
        }

        if(resItem.getTinyImages().size()==0){
            return;
        }

        // 设置 默认 选择一个
        mediaItem = resItem.getTinyImages().get(0);

        for (int j=0 ; j<resItem.getTinyImages().size();j++){
            MagicDiscRes.MagicDiscMedia itemTemp = resItem.getTinyImages().get(j);
            if(j==0){
                itemTemp.setClick(true);
            }


            String positionTemp = itemTemp.getPosition();
            if (!TextUtils.isEmpty(positionTemp)) {
                // rectDoo receives 6, the position string and the scale; its right and bottom
                // become the region's width and height, and its left and top its margins.
                RectEntity lrectInfo = StringTUtils.rectDoo(6,positionTemp,vaule);
                RelativeLayout rev = new RelativeLayout(this);
                RelativeLayout.LayoutParams revParams = new RelativeLayout.LayoutParams(lrectInfo.getRight(), lrectInfo.getBottom());
                revParams.setMargins(lrectInfo.getLeft(), lrectInfo.getTop(), 0, 0);
                rev.setLayoutParams(revParams);
                itemTemp.setRev(rev);
                lvRectTemp.addView(rev);
            }
        }

        // Listeners are attached in a second pass, after every item with a position has its
        // region.
        for (int j=0 ; j<resItem.getTinyImages().size();j++){
            MagicDiscRes.MagicDiscMedia  itemObject = resItem.getTinyImages().get(j);
            if(itemObject.getRev()!=null){
                setClickItem(itemObject.getRev());
            }
        }
    }

    /**
     * Picks the smaller of the width and height ratios so the whole image fits; a 1000x600 view
     * and a 2000x1000 image give 0.5 and 0.6, so 0.5 and a fitted size of 1000x500.
     */
    private double initContentImg(){
        double vaule = 0.0f;

        double wR = (double) ivWith / imgW;
        double hR = (double) ivHeight / imgH;
        if (wR > hR) {
            vaule = hR;
        } else {
            vaule = wR;
        }

        imgWR = (int) (imgW * vaule) ;
        imgHR = (int) (imgH * vaule);

        return vaule;
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes the screen; release follows, and onDestroy's later call
        // then returns at the guard.
        super.onBackPressed();
        onDestoryUi();
    }

    /**
     * Releases both players and drops pending progress ticks. The back and quit paths call this
     * before the screen finishes, and onDestroy calls it as well; only the first call releases.
     */
    private void onDestoryUi() {
        if (isUiDestroyed) {
            return;
        }
        isUiDestroyed = true;
        playCommon.DestroyUtils();
        playClick.DeleteMediaPlayer();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Releases before the superclass teardown, covering exits that skip the back and quit
        // paths.
        onDestoryUi();
        super.onDestroy();
    }
}
