// Stand-in for the dueeeke DKVideoPlayer controller module (com.dueeeke.videocontroller, not served by any registry): only the members this app uses.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** The cover before playback: a thumb image (id "thumb"), a start button, and a spinner while preparing. */
public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumb = new ImageView(context);
        // Unlike the library's PrepareView, which inflates its own layout, the stub builds the
        // cover in code. The thumb takes the app's "thumb" id when the app defines one, so the app
        // can still find it by that id; otherwise it gets a generated id.
        mThumb.setId(ComponentViews.idFor(context, "thumb"));
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartPlay = new ImageView(context);
        mStartPlay.setId(ComponentViews.idFor(context, "start_play"));
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.BLACK);
    }

    /** Tapping the cover starts playback. */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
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
        switch (playState) {
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // This also hides the cover on STATE_START_ABORT. The library instead shows its
            // mobile-network warning with a continue button there, and the stub has no such
            // warning.
            default:
                setVisibility(GONE);
                break;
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
