/*
 * Plays a locally recorded karaoke video in a loop and lets the user copy it to a save folder or
 * share it. initView reads a ShareInfoData from the intent, builds the player controller, starts
 * playback from the local file path and reports a read event. The show button uploads the share
 * data once through ShowKaraokeService and caches the result in shareInfoBack, so later taps only
 * reopen the share panel. The friend and share-all buttons then pass that cached result to
 * OnLineShareUtils. Leaving through the back arrow or the back key deletes the recorded file
 * before the activity finishes.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.utils.CacheBean;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.OnLineShareUtils;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;

/**
 * @Class_description: KTV预览
 */
public class KaraokePreviewActivity extends BaseActivity {
    @BindView(R.id.ivKaraokePBack)
    ImageView ivKaraokePBack;
    @BindView(R.id.vvKaraokePVideo)
    ExoVideoView vvKaraokePVideo;
    @BindView(R.id.tvKaraokePSaveBtn)
    TextView tvKaraokePSaveBtn;
    @BindView(R.id.tvKaraokePShowBtn)
    TextView tvKaraokePShowBtn;
    @BindView(R.id.ivKaraokePTitle)
    TextView ivKaraokePTitle;
    @BindView(R.id.ivKaraokePVideoThumb)
    ImageView ivKaraokePVideoThumb;
    /**
     * Set to this in onCreate. The listeners and network callbacks use it for toasts, preferences
     * and helper construction.
     */
    Context context;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.lavLoadProgress)
    LottieAnimationView lavLoadProgress;
    @BindView(R.id.tvLAVLoadProgressName)
    TextView tvLAVLoadProgressName;
    @BindView(R.id.rlLAVLoadProgressBg)
    LinearLayout rlLAVLoadProgressBg;
    /**
     * Comes from the intent extra "KaraokePreviewData". The click listeners and onDestroyS read
     * the video path, title and codes from it.
     */
    private ShareInfoData data;
    private IWXAPI api;
    private OnLineShareUtils utils;
    /**
     * Set to 2 when the data has no image URL and to 4 when it has one. It is passed to every
     * share call, and a value of 4 also adds a resource image to the share result.
     */
    private int typleAudio = 2;
    /**
     * Stays null until the first successful upload. Once set, later show taps skip the upload and
     * go straight to the share panel.
     */
    private ShareInfoBack shareInfoBack;
    /**
     * Created lazily on the first show tap and reused on later taps.
     */
    private UploadLearn uploadLearn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaoke_preview);
        // Must follow setContentView, because binding looks views up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        // Assigned before initView, which passes context to OnLineShareUtils, Glide and the WeChat
        // factory.
        context = this;
        initView();
        setListener();
    }

    private void initView() {
        data = (ShareInfoData) getIntent().getSerializableExtra("KaraokePreviewData");
        // A missing extra returns here. utils and api stay unset, and the player is never
        // configured or started.
        if (data == null) return;
        utils = new OnLineShareUtils(context);
        String pic = data.getImgUrl();
        // Both casts require the button backgrounds to be GradientDrawable instances. Only the
        // fill colour is replaced.
        GradientDrawable tvKaraokePSaveBtnDrawable = (GradientDrawable) tvKaraokePSaveBtn.getBackground();
        GradientDrawable tvKaraokePShowBtnDrawable = (GradientDrawable) tvKaraokePShowBtn.getBackground();
        tvKaraokePSaveBtnDrawable.setColor(Color.parseColor("#c25eeb"));
        tvKaraokePShowBtnDrawable.setColor(Color.parseColor("#f58431"));
        vvKaraokePVideo.setScreenScaleType(ExoVideoView.SCREEN_SCALE_MATCH_PARENT);
        ShandardVideoContralls controller = new ShandardVideoContralls(this);
        // No image URL: the video view stays visible, and the preparing overlay shows a
        // placeholder cover. With a URL: the video view is hidden, the thumbnail view shows the
        // image loaded by Glide, and the player is still started below.
        if (TextUtils.isEmpty(pic)) {
            typleAudio = 2;
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            thumb.setImageResource(R.mipmap.karaokezhanweitu);
            controller.addControlComponent(prepareView);
        } else {
            typleAudio = 4;
            ivKaraokePVideoThumb.setVisibility(View.VISIBLE);
            vvKaraokePVideo.setVisibility(View.GONE);
            Glide.with(context).load(pic).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.mipmap.karaokezhanweitu).
                    error(R.mipmap.karaokezhanweitu).
                    into(ivKaraokePVideoThumb);
        }
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        VodControlView vodControlView = new VodControlView(this);//点播底部界面
        // Hides the lyrics button in the bottom bar.
        vodControlView.setLrcBtnShowAndHide(false);
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        controller.setCanChangePosition(true);//播放时可以拖动进度条
        // Registered before start so the completion event reaches the looping listener.
        vvKaraokePVideo.addOnStateChangeListener(mOnStateChangeListener);
        vvKaraokePVideo.setVideoController(controller); //设置控制器
        // The stored value is a plain file path, so the file scheme is prefixed to turn it into a
        // URI the player accepts.
        vvKaraokePVideo.setUrl("file://" + data.getVideoPath()); //设置视频地址
        vvKaraokePVideo.start(); //开始播放，不调用则不自动播放
        // The module code is passed as the id argument of ReportReadInformation.
        ReportReadInformation(data.getModuleCode());
        if (!TextUtils.isEmpty(data.getTitle()))
            ivKaraokePTitle.setText(data.getTitle());
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
    }

    private void setListener() {
        // Deletes the recording and releases the player before finishing.
        ivKaraokePBack.setOnClickListener(v -> {
            onDestroyS();
            finish();
        });
        tvKaraokePSaveBtn.setOnClickListener(v -> {
            File file = new File(data.getVideoPath());
            // File.length returns 0 for both an empty file and a missing one, so either case
            // leaves the tap with no effect and no message.
            if (file.length() == 0) return;
            // The target folder ends with a separator. The success toast shows the folder plus the
            // file name, for example ".../karaoke_save/" followed by "rec.mp4".
            String s_path = lelConsts.BOOKDOWNLOAD_PATH + "student_onlinelesson/karaoke_save" + File.separator;
            if (StringTUtils.copyFile(data.getVideoPath(), s_path)) {
                ToastUtils.showShort(context, "保存成功！\n" + s_path + file.getName());
            } else {
                ToastUtils.showShort(context, "保存失败，请重试！");
            }
        });
        tvKaraokePShowBtn.setOnClickListener(v -> {
            // Disabled so a second tap cannot start another upload while one is in flight.
            // ShowImformationUtils or the upload's onError enables it again.
            tvKaraokePShowBtn.setEnabled(false);
            if (shareInfoBack != null) {
                ShowImformationUtils();
            } else ShowKaraokeService();
            // The learning record is uploaded on every show tap, whether or not the share upload
            // has succeeded.
            if (uploadLearn == null)
                uploadLearn = new UploadLearn(null, context);
            uploadLearn.UplaodInfo(data.getBookId(), data.getModuleCode(),
                    "", "", 4, data.getTemplateCode());
        });
        // The two share buttons differ only in the boolean passed as the first argument. Both hide
        // the panel first and use the cached shareInfoBack.
        ivCommonShowshareFriend.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()),
                    api, data.getTitle(), typleAudio, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack shareInfoBack) {
                            //分享成功回来后的操作
                        }

                        @Override
                        public void onError(String value) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });
        ivCommonShowshareAll.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()),
                    api, data.getTitle(), typleAudio, new OnLineShareUtils.OnLineShareCallBack() {
                        @Override
                        public void onSuccess(ShareInfoBack shareInfoBack) {
                            //分享成功回来后的操作
                        }

                        @Override
                        public void onError(String value) {
                            ToastUtils.showShort(context, "分享失败，请稍后重试！");
                        }
                    });
        });
        // Closes the share panel without sharing.
        tvGameCommonShowWC.setOnClickListener(v -> rlCommonShowWechartBg.setVisibility(View.GONE));
    }

    /**
     * Shows the loading overlay, then uploads the data through ShowVideoService. On success, it
     * hides the overlay, stores the response with its book name set, adds a resource image when
     * typleAudio is 4, and opens the share panel. On error, it only hides the overlay and
     * re-enables the button, with no message to the user.
     */
    private void ShowKaraokeService() {
        lavLoadProgress.playAnimation();
        tvLAVLoadProgressName.setText("分享数据上传中...");
        rlLAVLoadProgressBg.setVisibility(View.VISIBLE);
        utils.ShowVideoService(data, 2, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onSuccess(ShareInfoBack shareInfoBack) {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                shareInfoBack.setBookName("FingerABC");
                // The outer field is assigned explicitly, because the callback parameter of the
                // same name shadows it.
                KaraokePreviewActivity.this.shareInfoBack = shareInfoBack;
                if (typleAudio == 4)
                    KaraokePreviewActivity.this.shareInfoBack.setResImage(R.mipmap.login_top);
                ShowImformationUtils();
            }

            @Override
            public void onError(String value) {
                rlLAVLoadProgressBg.setVisibility(View.GONE);
                lavLoadProgress.cancelAnimation();
                tvKaraokePShowBtn.setEnabled(true);
            }
        });
    }

    /**
     * Hides the save-all icon, shows the share panel and re-enables the show button. It is reached
     * both directly from a cached result and after a fresh upload.
     */
    private void ShowImformationUtils() {
        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        tvKaraokePShowBtn.setEnabled(true);
    }

    /**
     * Sends a read report with a token built from the context. Success sets the
     * "REPORT_READ_UPDAPA" preference to true. A JSONException is only printed, and no failure
     * callback is registered.
     */
    private void ReportReadInformation(String bookId) {
        ReportReadInfo reportReadInfo = new ReportReadInfo();
        try {
            reportReadInfo.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), bookId,
                    new ReportReadInfo.ReportReadInfoCallBack() {
                        @Override
                        public void onSuccess() {
                            SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard the lifecycle calls against a view that binding has not set.
        if (vvKaraokePVideo != null)
            vvKaraokePVideo.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vvKaraokePVideo != null)
            vvKaraokePVideo.pause();
    }

    @Override
    public void onBackPressed() {
        onDestroyS();
        super.onBackPressed();
    }

    /**
     * On completion, the player is released and then given the same file again, so playback loops
     * from the start. The release comes before setUrl so the player is set up anew for the next
     * run.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // 播放完成后重新从头循环播放
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                vvKaraokePVideo.release();
                vvKaraokePVideo.setUrl("file://" + data.getVideoPath()); //设置视频地址
                vvKaraokePVideo.start();
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    private void onDestroyS() {
        // The exists and isFile check skips missing paths and directories. The result of delete is
        // ignored.
        File file = new File(data.getVideoPath());
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        vvKaraokePVideo.release();
    }

    /**
     * File deletion happens only in onDestroyS; here the player is released and its listener removed.
     */
    @Override
    protected void onDestroy() {
        if (vvKaraokePVideo != null) {
            // Removed first so a completion event cannot restart playback through the looping
            // listener once the activity is being torn down.
            vvKaraokePVideo.removeOnStateChangeListener(mOnStateChangeListener);
            vvKaraokePVideo.release();
        }
        super.onDestroy();
    }
}
