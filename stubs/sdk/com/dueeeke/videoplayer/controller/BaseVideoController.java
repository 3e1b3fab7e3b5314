// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A controller laid over the video: holds control components, passes them the play / player state,
 * shows and hides them, and feeds them progress once a second while playing.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected ControlWrapper mControlWrapper;
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected int mDefaultTimeout = 4000;
    protected boolean mEnableOrientation;
    private boolean mIsStartProgress;
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                postDelayed(this, (long) ((1000 - pos % 1000) / Math.max(0.1f, mControlWrapper.getSpeed())));
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            inflate(getContext(), getLayoutId(), this);
        }
    }

    /** The controller's own layout, 0 for none. */
    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            next.getKey().attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... component) {
        for (IControlComponent item : component) {
            addControlComponent(item, false);
        }
    }

    /** A private component is told about state but its view is not added to the controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            removeView(next.getKey().getView());
        }
        mControlComponents.clear();
    }

    public void setEnableOrientation(boolean enableOrientation) {
        // Only the flag is stored here. The library's controller uses this switch to follow device
        // rotation into and out of full screen, but this stub never listens to rotation, so
        // turning it on changes nothing.
        mEnableOrientation = enableOrientation;
    }

    public void setDismissTimeout(int timeout) {
        if (timeout > 0) {
            mDefaultTimeout = timeout;
        }
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        handleVisibilityChanged(true);
        startFadeOut();
    }

    public void hide() {
        if (!mShowing) {
            return;
        }
        stopFadeOut();
        mShowing = false;
        handleVisibilityChanged(false);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            next.getKey().onLockStateChanged(locked);
        }
    }

    public void startFadeOut() {
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        post(mShowProgress);
        mIsStartProgress = true;
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private int setProgress() {
        if (mControlWrapper == null) {
            return 0;
        }
        int position = (int) mControlWrapper.getCurrentPosition();
        int duration = (int) mControlWrapper.getDuration();
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            next.getKey().setProgress(duration, position);
        }
        return position;
    }

    private void handleVisibilityChanged(boolean isVisible) {
        if (!mIsLocked) {
            for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
                // Components always get a null animation in this stub. The library's controller
                // passes its own show or hide animation at this point.
                next.getKey().onVisibilityChanged(isVisible, null);
            }
        }
    }

    /** Called by the video view when the play state changes. */
    public void setPlayState(int playState) {
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            next.getKey().onPlayStateChanged(playState);
        }
        switch (playState) {
            case com.dueeeke.videoplayer.player.VideoView.STATE_IDLE:
                mIsLocked = false;
                mShowing = false;
                stopProgress();
                stopFadeOut();
                break;
            case com.dueeeke.videoplayer.player.VideoView.STATE_PLAYING:
                startProgress();
                break;
            case com.dueeeke.videoplayer.player.VideoView.STATE_PLAYBACK_COMPLETED:
            case com.dueeeke.videoplayer.player.VideoView.STATE_ERROR:
                mShowing = false;
                stopProgress();
                stopFadeOut();
                break;
            default:
                break;
        }
    }

    /** Called by the video view when it goes normal / full screen. */
    public void setPlayerState(int playerState) {
        for (Map.Entry<IControlComponent, Boolean> next : mControlComponents.entrySet()) {
            next.getKey().onPlayerStateChanged(playerState);
        }
    }

    /** Back press while the controller is shown: true when the controller used it. */
    public boolean onBackPressed() {
        return false;
    }
}
