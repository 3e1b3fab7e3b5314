/*
 * Plays one video through a player whose controller has prepare, error, custom control and gesture
 * components, fetching the video through a local caching proxy. onCreate binds views and calls
 * setData. setData builds the controller, reads the FullScreen flag and VideoUrl extra from the
 * intent, and enters full screen and starts playback only when the flag is true. When playback
 * completes in full screen, the activity finishes. The lifecycle methods pause and resume the
 * player, which is released on back press or destroy, whichever comes first.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.cache.ProxyVideoCacheManager;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;

public class TeachVideosActivity extends BaseUploadActivity {

    @BindView(R.id.plvTeachVedio)
    VideoView plvTeachVedio;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    private Context context;
    /**
     * Read from the FullScreen extra with a default of false; it gates both starting playback and
     * finishing on completion.
     */
    private boolean isFullScreen;
    private VodControlView vodControlView;
    private String videoUrl;
    /**
     * Turns the video URL into the proxy's own URL so the video is fetched through its cache.
     */
    private HttpProxyCacheServer cacheServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_videos);
        ButterKnife.bind(this);
        context = this;
        setData();
    }

    private void setData() {
        /*
         *使用自定义的播放器进行播放
         * */
        cacheServer = ProxyVideoCacheManager.getProxy(context);//播放路径配置
        ShandardVideoContralls standardVideoController = new ShandardVideoContralls(this);
        standardVideoController.addControlComponent(new PrepareView(this));
        standardVideoController.addControlComponent(new ErrorView(this));
        vodControlView = new VodControlView(this);
        standardVideoController.addControlComponent(vodControlView);
        standardVideoController.addControlComponent(new GestureView(this));
        // Lets the controller's gestures change the playback position.
        standardVideoController.setCanChangePosition(true);
        // Registered before any URL is set or playback starts, so the listener sees every state
        // change from the first start onward.
        plvTeachVedio.addOnStateChangeListener(mOnStateChangeListener);
        plvTeachVedio.setVideoController(standardVideoController); //设置控制器

        isFullScreen = getIntent().getBooleanExtra("FullScreen", false);
        videoUrl = getIntent().getStringExtra("VideoUrl");
        if (isFullScreen) {
            plvTeachVedio.startFullScreen();
            vodControlView.setOnlyFullScreen(true);
            // Playback starts only here, so without the full-screen flag the player is set up but
            // nothing plays.
            playVedio();
        }

    }


    private void playVedio() {
        String videoURL = "";//播放路径配置
        // playVedio is called only from the full-screen branch, so this branch always supplies the
        // intent's URL.
        if (isFullScreen){
            videoURL = videoUrl;
        }
        videoURL = cacheServer.getProxyUrl(videoURL);
        plvTeachVedio.setUrl(videoURL); //设置视频地址
        plvTeachVedio.start(); //开始播放，不调用则不自动播放
    }

    /**
     * 监听播放状态
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Playback completion closes the activity, but only in full-screen mode.
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED && isFullScreen) {
                finish();

            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @Override
    public void onBackPressed() {
        // Releases the player before super.onBackPressed; the field is then null, so the later
        // onDestroy call does nothing.
        onDestroyS();
        super.onBackPressed();
    }

    private void onDestroyS() {
        // Both onBackPressed and onDestroy call this method; the null check plus nulling the field
        // make any second call a no-op.
        if (plvTeachVedio != null) {
            plvTeachVedio.release();
            plvTeachVedio = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The field is null after release, so pausing and resuming are skipped once the player is
        // gone.
        if (plvTeachVedio != null) {
            plvTeachVedio.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (plvTeachVedio != null) {
            plvTeachVedio.resume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyS();

    }


}
