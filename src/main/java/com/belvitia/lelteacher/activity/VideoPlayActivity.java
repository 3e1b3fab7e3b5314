/*
 * Plays one audio or video file named in the launching intent through a VideoView with prepare,
 * complete, error, seek-bar and gesture controls. In music mode a bar shows the file's name and a
 * play/pause button whose icon follows the player's state, and video mode hides that bar. setData
 * reads the extras and calls setView to build the controller and start playback, and setListener
 * then adds the back, state and toggle handlers. The player is paused in onPause, resumed in
 * onResume and released in onDestroy.
 */
package com.belvitia.lelteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.VodControlView;
import com.belvitia.lelteacher.utils.video_view.PrepareViews;
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.ijkView)
    VideoView ijkVideoView;
    @BindView(R.id.tvVideoBack)
    TextView tvVideoBack;
    @BindView(R.id.tvMusicTitle)
    TextView tvMusicTitle;
    @BindView(R.id.tvMusicPlayOrPause)
    ImageView tvMusicPlayOrPause;
    @BindView(R.id.llMusicBg)
    LinearLayout llMusicBg;

    /**
     * Set in setData before the listeners that read it are attached.
     */
    private boolean isMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        ButterKnife.bind(this);

        // setData runs first, so the restart listener added in setView is registered before the
        // one added in setListener.
        setData();

        setListener();
    }

    private void setListener() {
        tvVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ijkVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // On completion a video closes the screen, while music stays open and shows the
                // play icon.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {//播放完成
                    if (!isMusic) {
                        finish();
                    } else {
                        tvMusicPlayOrPause.setImageResource(R.mipmap.music_play);
                    }
                } else if (playState == VideoView.STATE_PREPARED) {//准备完成
                    if (isMusic)
                        tvMusicPlayOrPause.setImageResource(R.mipmap.music_pause);
                }
            }
        });

        tvMusicPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the player's own state rather than the current icon.
                if (ijkVideoView.isPlaying()) {
                    ijkVideoView.pause();
                    tvMusicPlayOrPause.setImageResource(R.mipmap.music_play);
                } else {
                    ijkVideoView.start();
                    tvMusicPlayOrPause.setImageResource(R.mipmap.music_pause);
                }
            }
        });
    }

    private void setData() {
        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("VideoPlayDetailPath");

        boolean isLocal = intent.getBooleanExtra("VideoPlayDetailBoolean", false);
        this.isMusic = intent.getBooleanExtra("VideoPlayIsMusicBoolean", false);
        if (isLocal) {
            videoPath = "file://" + videoPath;
        }

        // An empty path shows a toast and closes the screen, and the return keeps setView from
        // running.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort(this, "音视频路径出错，请检查路径后再试！");
            finish();
            return;
        }

        setView(videoPath);
    }

    private void setView(final String videoPath) {
        if (this.isMusic) {
            // The title is the text between the last slash and the last dot, so ".../song.mp3"
            // gives "song". Without an extension after its last slash, the whole last segment is used.
            int indexTitle = videoPath.lastIndexOf("/");
            int IndexSuffix = videoPath.lastIndexOf(".");
            // A dot inside a folder name, as in "/a.b/song", lies before the last slash, so the
            // end falls back to the full length and "song" is kept.
            if (IndexSuffix <= indexTitle) {
                IndexSuffix = videoPath.length();
            }
            String musicTitle = videoPath.substring(indexTitle + 1, IndexSuffix);
            tvMusicTitle.setText(musicTitle + "");
            llMusicBg.setVisibility(View.VISIBLE);
        } else {
            llMusicBg.setVisibility(View.GONE);
        }
        // The components are added to the controller in this order, with orientation following
        // disabled and position changes allowed.
        ShandardVideoContralls videoContralls = new ShandardVideoContralls(this);
        videoContralls.setEnableOrientation(false);
        videoContralls.addControlComponent(new PrepareViews(this));
        videoContralls.addControlComponent(new CompleteView(this));
        videoContralls.addControlComponent(new ErrorView(this));
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.setLrcBtnShowAndHide(false);
        videoContralls.addControlComponent(vodControlView);
        videoContralls.addControlComponent(new GestureView(this));
        videoContralls.setCanChangePosition(true);
        ijkVideoView.setVideoController(videoContralls);
        ijkVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放完成后从头重新播放
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // On completion the player is released and the same path is set and started
                    // again, so playback restarts from the beginning.
                    ijkVideoView.release();
                    ijkVideoView.setUrl(videoPath);
                    ijkVideoView.start();
                }
            }
        });
        // SCREEN_SCALE_DEFAULT is a constant reached through the instance.
        ijkVideoView.setScreenScaleType(ijkVideoView.SCREEN_SCALE_DEFAULT);
        ijkVideoView.setUrl(videoPath);
        ijkVideoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player
        // returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
