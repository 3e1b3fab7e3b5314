/*
 * Plays a recorded see-and-do video from a local path passed in the intent, and lets the student
 * save a copy, share it to WeChat, or leave, which deletes the recording. In onCreate, views are
 * bound and initView builds the player controller and the WeChat API. Then initData reads the
 * ShareInfoData extra, starts playback and reports the module view, and setListener wires the
 * buttons. The first share tap fetches share info through OnLineShareUtils, caches it in
 * shareInfoBack and then opens the share panel; later taps reuse the cache. A Handler hides the
 * control bar five seconds after it is revealed or after playback restarts.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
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
import com.belvitia.lelteacher.utils.student.OnLineShareUtils;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;
import com.belvitia.lelteacher.utils.video_view.PrepareViews;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;

/**
 * 看和做的录制视频预览及分享
 */
public class SeeandDoPreviewActivity extends BaseActivity {

    @BindView(R.id.vvSeeDPreview)
    ExoVideoView vvSeeDPreview; // 播放器
    @BindView(R.id.ivSeeDPreBack)
    ImageView ivSeeDPreBack; // 返回
    @BindView(R.id.ivSeeDPreShare)
    ImageView ivSeeDPreShare; // 分享
    @BindView(R.id.ivSeeDPreSave)
    ImageView ivSeeDPreSave; // 保存
    // 分享的loading动画
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    // 分享图片类
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg; // 显示分享图片的布局
    @BindView(R.id.rlSeeDPreShowHide)
    RelativeLayout rlSeeDPreShowHide; // 控件隐藏显示的控制按钮
    @BindView(R.id.llSeeDPreContrall)
    LinearLayout llSeeDPreContrall; // 控件布局

    /**
     * The activity itself, passed to utilities and used inside callbacks where this would mean the
     * listener.
     */
    Context context;
    /**
     * Intent payload carrying the video path, title, and the module, book and template codes. It
     * is null when the extra is absent, and initData then stops before playback.
     */
    private ShareInfoData pData;
    /**
     * Created in initData only when pData is present; used both to fetch share info and to send
     * shares.
     */
    private OnLineShareUtils utils;
    /**
     * WeChat API handle created in initView and handed to every share call.
     */
    private IWXAPI api;
    /**
     * Null until the first successful fetch; after that, share taps open the panel directly
     * without a new request.
     */
    private ShareInfoBack shareInfoBack;
    /**
     * Created on the first share tap and reused for every later click report.
     */
    private UploadLearn uploadLearn;

    /**
     * Any message hides the control bar. Only what 0 is ever sent, with a 5000 ms delay, so
     * removing what 0 cancels a pending hide.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isHideContrall(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeand_do_preview);
        // Binding must follow setContentView and come before initView, initData and setListener,
        // which all use the bound views.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        setListener();

    }

    private void initData() {
        pData = (ShareInfoData) getIntent().getSerializableExtra("SeeandDoPreviewData");
        if (pData == null) {
            return;
        }
        utils = new OnLineShareUtils(context);
        vvSeeDPreview.setUrl("file://" + pData.getVideoPath());
        vvSeeDPreview.start();
        // 上报浏览信息
        ReportReadInformation(pData.getModuleCode());
    }

    private void initView() {
        // Builds the controller with completion, error, preparing and gesture overlays, with
        // auto-rotate off and seeking on.
        ShandardVideoContralls controller = new ShandardVideoContralls(this);
        // 关闭根据屏幕方向自动切换全屏
        controller.setEnableOrientation(false);
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        PrepareViews prepareViews = new PrepareViews(context);
        controller.addControlComponent(prepareViews);
        //手势的view，快进和音量亮度的View
        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);
        // 允许拖动改变播放进度
        controller.setCanChangePosition(true);
        // Attached after all components are added, so the player drives every overlay.
        vvSeeDPreview.setVideoController(controller);
        //IWXAPI是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
    }

    private void setListener() {
        // Deletes the recording and releases the player before closing the screen.
        ivSeeDPreBack.setOnClickListener(v -> {
            onDestroyS();
            finish();
        });
        // 分享
        ivSeeDPreShare.setOnClickListener(v -> {
            // Keeps the button disabled while a fetch may be running, so taps can't overlap. It is
            // re-enabled when the panel opens or the fetch fails.
            ivSeeDPreShare.setEnabled(false);
            if (shareInfoBack != null) {
                ShowImformationUtils();
            } else {
                ShowVideoService();
            }
            // 上报分享点击
            if (uploadLearn == null) {
                uploadLearn = new UploadLearn(null, context);
            }
            // Reports each share tap, whether the info was cached or still has to be fetched.
            uploadLearn.UplaodInfo(pData.getBookId(), pData.getModuleCode(), "", "", 4, pData.getTemplateCode());
        });

        ivSeeDPreSave.setOnClickListener(v -> {
            // File.length is 0 for a missing or empty file, so nothing is copied in that case.
            File file = new File(pData.getVideoPath());
            if (file.length() == 0) {
                return;
            }
            // Destination folder under the shared Movies directory, ending in a separator. The
            // success toast shows it joined with the recording's own file name.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).
                    getAbsolutePath() + "/student_onlinelesson/seedo_save" + File.separator;

            if (StringTUtils.copyFile(pData.getVideoPath(), path)) {
                ToastUtils.showShort(context, "保存成功！\n" + path + file.getName());
            } else {
                ToastUtils.showShort(context, "保存失败，请重试！");
            }
        });

        vvSeeDPreview.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 重新开始
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // On completion, releases the player and sets the same file again, so playback
                    // loops from the start. It then schedules the control bar to hide after five
                    // seconds.
                    vvSeeDPreview.release();
                    vvSeeDPreview.setUrl("file://" + pData.getVideoPath());
                    vvSeeDPreview.start();
                    // 播放5秒钟后自动隐藏控件布局
                    mHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }

        });

        // 分享图片图片控件
        // 关闭
        tvGameCommonShowWC.setOnClickListener(v -> {
            // Closes the share panel without sharing anything.
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });
        // 分享所有
        ivCommonShowshareAll.setOnClickListener(v -> {
            // Same call as the friends button except that the first argument is false instead of
            // true. Only failures are reported to the user; success leaves the screen unchanged.
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, pData.getTitle(), 3, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onSuccess(ShareInfoBack back) {

                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(context, "分享失败，请稍后重试！");
                }
            });
        });
        // 分享朋友圈
        ivCommonShowshareFriend.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, pData.getTitle(), 3, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onSuccess(ShareInfoBack back) {

                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(context, "分享失败，请稍后重试！");
                }
            });
        });

        // 点击布局控制按钮的显示和隐藏
        rlSeeDPreShowHide.setOnClickListener(v -> {
            // Drops any pending hide so the five-second countdown restarts from this tap. For
            // example, a tap 3 s into a countdown moves the hide from 5 s to 8 s.
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            isHideContrall(false);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        });
    }

    // 获取分享信息
    private void ShowVideoService() {
        // Shows the loading overlay for the duration of the request; both callbacks remove it.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        utils.ShowVideoService(pData, 3, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onSuccess(ShareInfoBack back) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                // Replaces the server's book name with a fixed string before caching, so every
                // later share uses that name.
                back.setBookName("DemoReader");
                shareInfoBack = back;
                ShowImformationUtils();
            }

            @Override
            public void onError(String error) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                // Leaves shareInfoBack null, so the next tap fetches again; no message is shown.
                ivSeeDPreShare.setEnabled(true);
            }
        });
    }

    /**
     * 上报模块浏览信息
     */
    private void ReportReadInformation(String ModuleCode) {
        // The upload reports back through a callback. Success sets a shared-preference flag to
        // true; a JSONException raised while building the request is only logged.
        ReportReadInfo report = null;
        try {
            report = new ReportReadInfo();
            report.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), ModuleCode, new ReportReadInfo.ReportReadInfoCallBack() {
                @Override
                public void onSuccess() {
                    SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void ShowImformationUtils() {
        // Common end of both share paths: hides the panel's save button, shows the panel and
        // re-enables the share button.
        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        ivSeeDPreShare.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Deletes the recording before the default back handling closes the activity.
        onDestroyS();
        super.onBackPressed();
    }

    private void onDestroyS() {
        // Deletes only an existing regular file and ignores whether the delete worked. The player
        // is released here and again in onDestroy.
        File file = new File(pData.getVideoPath());
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        vvSeeDPreview.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the view field being null.
        if (vvSeeDPreview != null) {
            vvSeeDPreview.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vvSeeDPreview != null) {
            vvSeeDPreview.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending hide messages so the handler doesn't touch views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (vvSeeDPreview != null) {
            vvSeeDPreview.release();
        }
        super.onDestroy();
    }

    // 是否隐藏控件，true 隐藏，false 显示
    private void isHideContrall(boolean b) {
        // Keeps the two views in opposite states: hiding the control bar shows the tap area that
        // brings it back, and showing the bar hides that area.
        llSeeDPreContrall.setVisibility(b ? View.GONE : View.VISIBLE);
        rlSeeDPreShowHide.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
