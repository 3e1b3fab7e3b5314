/*
 * Plays a locally recorded dubbing video in a loop, shows its three scores, and lets the user save
 * a copy, publish it and share it to WeChat. onCreate binds the views and sets up the player
 * controller and WeChat API. It then reads a serialized ShareInfoData from the intent and sets the
 * click listeners. The first publish press uploads the video through OnLineShareUtils and caches
 * the returned ShareInfoBack, so later presses only reopen the share panel; every press also
 * reports progress through UploadLearn. Leaving through the back icon or the back button deletes
 * the local video file and releases the player.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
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
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.video_view.PrepareViews;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;

public class StoryDubbPreviewActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before initView, which needs it to create the WeChat API.
     */
    Context context;
    /**
     * Created once in initView and passed to both share buttons.
     */
    private IWXAPI api;
    private OnLineShareUtils utils;
    /**
     * Read from the intent in initData; supplies the video path, scores, title and the codes sent
     * with reports and uploads.
     */
    private ShareInfoData pData;
    /**
     * Null until ShowVideoService succeeds; the publish button checks it to decide whether to
     * upload or just show the share panel.
     */
    private ShareInfoBack shareInfoBack;
    /**
     * Created on the first publish press and reused after that.
     */
    private UploadLearn uploadLearn;

    @BindView(R.id.ivSDPreviewBack)
    ImageView ivSDPreviewBack;
    @BindView(R.id.vvSDPreview)
    VideoView vvSDPreview;
    @BindView(R.id.tvSDPreviewTitle)
    TextView tvSDPreviewTitle;
    @BindView(R.id.tvSDPreviewRusltIndt)
    TextView tvSDPreviewRusltIndt;
    @BindView(R.id.xcppreciseProgress)
    XCRoundProgressBar xcppreciseProgress;
    @BindView(R.id.xcpfluentProgress)
    XCRoundProgressBar xcpfluentProgress;
    @BindView(R.id.xcpcompProgress)
    XCRoundProgressBar xcpcompProgress;
    @BindView(R.id.tvSDPreviewRusltSave)
    TextView tvSDPreviewRusltSave;
    @BindView(R.id.tvSDPreviewRusltRealse)
    TextView tvSDPreviewRusltRealse;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;

    /**
     * Registered in initView and removed in onDestroy before the player is released.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Loop the preview by restarting playback once it completes
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                // Releasing first resets the player, so the same local URL can be set again and
                // played from the start; the path is read from pData again on each loop.
                vvSDPreview.release();
                vvSDPreview.setUrl("file://" + pData.getVideoPath());
                vvSDPreview.start();
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_dubb_preview);
        // Binding must come before initView, which configures the bound VideoView.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        vvSDPreview.setScreenScaleType(3);
        // The controller is built from several components added in turn and is attached to the
        // player only after the state listener is registered.
        ShandardVideoContralls controller = new ShandardVideoContralls(this);
        controller.setEnableOrientation(false);
        PrepareViews prepareView = new PrepareViews(this);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.setLrcBtnShowAndHide(false);
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        vvSDPreview.addOnStateChangeListener(mOnStateChangeListener);
        vvSDPreview.setVideoController(controller);
        // The final argument is the checkSignature flag of createWXAPI, passed as false.
        api = WXAPIFactory.createWXAPI(
                context, "YOUR_WECHAT_APP_ID", false);
    }

    private void initData() {
        // Extra key "StoryDubbPreviewData"; when it is absent, this returns before utils is
        // created or playback starts, leaving the score bars and title unset.
        pData = (ShareInfoData) getIntent().getSerializableExtra("StoryDubbPreviewData");
        if (pData == null)
            return;
        utils = new OnLineShareUtils(context);
        // The three score values are passed unchanged to the three round progress bars.
        xcppreciseProgress.setProgress(pData.getPrecise());
        xcpfluentProgress.setProgress(pData.getFluent());
        xcpcompProgress.setProgress(pData.getComp());
        vvSDPreview.setUrl("file://" + pData.getVideoPath());
        vvSDPreview.start();
        // Reported once per screen open; a successful report sets a shared-preference flag.
        ReportReadInformation(pData.getModuleCode());
        tvSDPreviewTitle.setText(pData.getTitle());
    }

    private void setListener() {
        // Same cleanup as onBackPressed: the preview file is deleted before the activity closes.
        ivSDPreviewBack.setOnClickListener(v -> {
            onDestroyUI();
            finish();
        });

        tvSDPreviewRusltSave.setOnClickListener(v -> {
            // File.length() returns 0 both for an empty file and for a missing one, so in either
            // case the press does nothing and shows no message.
            File videoFile = new File(pData.getVideoPath());
            if (videoFile.length() == 0) {
                return;
            }
            // Target is a folder under the public Movies directory, ending in a separator; the
            // success toast joins it with the source file's name to show where the copy landed.
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() +
                    "/student_onlinelesson/storydubb_save" + File.separator;
            boolean isCopy = StringTUtils.copyFile(pData.getVideoPath(), savePath);
            if (isCopy) {
                ToastUtils.showShort(context, "保存成功！\n" + savePath + videoFile.getName());
            } else {
                ToastUtils.showShort(context, "保存失败，请重试！");
            }
        });

        tvSDPreviewRusltRealse.setOnClickListener(v -> {
            // Disabled so repeated taps cannot start overlapping uploads; it is enabled again by
            // ShowImformationUtils or by the upload's onError.
            tvSDPreviewRusltRealse.setEnabled(false);
            if (shareInfoBack != null) {
                ShowImformationUtils();
            } else {
                ShowVideoService();
            }
            if (uploadLearn == null)
                uploadLearn = new UploadLearn(null, context);
            // Runs on every press, before the upload callback returns and whatever its outcome;
            // the empty strings and 4 are passed through as given.
            uploadLearn.UplaodInfo(pData.getBookId(), pData.getModuleCode(), "", "", 4, pData.getTemplateCode());
        });

        // Both share buttons hide the panel first and send the cached shareInfoBack; the only
        // difference between them is the first argument, true here and false for the other button.
        ivCommonShowshareFriend.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(true, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, pData.getTitle(), 1, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onSuccess(ShareInfoBack back) {

                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(context, "分享失败，请稍后重试！");
                }
            });
        });

        ivCommonShowshareAll.setOnClickListener(v -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            utils.ShareInfomation(false, shareInfoBack, CacheBean.shareName(mApplication.getPUserInfo()), api, pData.getTitle(), 1, new OnLineShareUtils.OnLineShareCallBack() {
                @Override
                public void onSuccess(ShareInfoBack back) {

                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(context, "分享失败，请稍后重试！");
                }
            });
        });

        // This view only closes the share panel.
        tvGameCommonShowWC.setOnClickListener(v -> rlCommonShowWechartBg.setVisibility(View.GONE));
    }

    /**
     * Shows the loading animation while the video is uploaded. On success it hides the loader,
     * sets the title as the book name, caches the result and opens the share panel. On error it
     * hides the loader and re-enables the publish button, so the next press tries the upload
     * again.
     */
    private void ShowVideoService() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        utils.ShowVideoService(pData, 1, new OnLineShareUtils.OnLineShareCallBack() {
            @Override
            public void onSuccess(ShareInfoBack back) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                back.setBookName(pData.getTitle());
                shareInfoBack = back;
                ShowImformationUtils();
            }

            @Override
            public void onError(String error) {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
                tvSDPreviewRusltRealse.setEnabled(true);
            }
        });
    }

    /**
     * Opens the share panel with its save icon hidden and re-enables the publish button.
     */
    private void ShowImformationUtils() {
        ivCommonShowsaveAll.setVisibility(View.GONE);
        rlCommonShowWechartBg.setVisibility(View.VISIBLE);
        tvSDPreviewRusltRealse.setEnabled(true);
    }

    /**
     * A JSONException raised while building or sending the report is only printed, so a failed
     * report leaves the "REPORT_READ_UPDAPA" flag as it was and the screen works as before.
     */
    private void ReportReadInformation(String moduleCode) {
        try {
            ReportReadInfo reportReadInfo = new ReportReadInfo();
            reportReadInfo.ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), moduleCode, new ReportReadInfo.ReportReadInfoCallBack() {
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
        // Player pause and resume follow the activity lifecycle so the looping video stops while
        // the screen is not visible.
        if (vvSDPreview != null)
            vvSDPreview.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vvSDPreview != null)
            vvSDPreview.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before release, so the loop handler no longer reacts to this
        // player's states.
        if (vvSDPreview != null) {
            vvSDPreview.removeOnStateChangeListener(mOnStateChangeListener);
            vvSDPreview.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Cleanup runs before the superclass finishes the activity, while pData and the player are
        // still usable.
        onDestroyUI();
        super.onBackPressed();
    }

    /**
     * Deletes the previewed video only if the path is an existing regular file, then releases the
     * player. Only the two back actions call it, so ending the activity any other way keeps the
     * file. A copy made with the save button is a separate file and stays.
     */
    private void onDestroyUI() {
        File videoFile = new File(pData.getVideoPath());
        if (videoFile.exists() && videoFile.isFile()) {
            videoFile.delete();
        }
        vvSDPreview.release();
    }
}
