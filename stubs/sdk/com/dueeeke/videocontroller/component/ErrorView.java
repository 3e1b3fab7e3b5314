// Stand-in for the dueeeke DKVideoPlayer controller module (com.dueeeke.videocontroller, not served by any registry): only the members this app uses.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** Shown when playback fails; its retry button prepares the same source again. */
public class ErrorView extends LinearLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        // The message and the retry label are literal strings here, while the library's error view
        // takes them from string resources in its own layout.
        message.setText("视频播放异常");
        addView(message);
        TextView retry = new TextView(context);
        retry.setId(ComponentViews.idFor(context, "status_btn"));
        retry.setTextColor(Color.WHITE);
        retry.setText("点此重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mControlWrapper != null) {
                    mControlWrapper.replay(false);
                }
            }
        });
        addView(retry);
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
