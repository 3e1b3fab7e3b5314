// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A video view with the player's state machine: setUrl → start → PREPARING → PREPARED → PLAYING
 * (→ PAUSED / BUFFERING) → PLAYBACK_COMPLETED, or ERROR; release → IDLE. Every change is told to
 * the controller and to the OnStateChangeListeners, in that order. The engine comes from the
 * PlayerFactory (default: android.media.MediaPlayer).
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout
        implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    protected P mMediaPlayer;
    protected PlayerFactory<P> mPlayerFactory;
    protected BaseVideoController mVideoController;
    protected FrameLayout mPlayerContainer;
    protected SurfaceView mRenderView;
    /** What the picture shows once the engine has a frame: a plain frame (no decoder draws into the surface here). */
    protected View mFrameView;
    protected int mCurrentScreenScaleType = SCREEN_SCALE_DEFAULT;
    protected int[] mVideoSize = {0, 0};
    protected boolean mIsMute;

    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected AssetFileDescriptor mAssetFileDescriptor;

    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;
    protected boolean mIsLooping;
    protected float mSpeed = 1f;

    protected List<OnStateChangeListener> mOnStateChangeListeners;

    private SurfaceHolder mSurfaceHolder;
    private int mErrorCount;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The real VideoView takes its player factory from the VideoViewManager config and reads
        // its XML attributes (audio focus, looping, scale type, background colour). Here attrs
        // only reach FrameLayout, and the factory is always AndroidMediaPlayerFactory until
        // setPlayerFactory replaces it.
        mPlayerFactory = (PlayerFactory<P>) AndroidMediaPlayerFactory.create();
        initView();
    }

    protected void initView() {
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        if (playerFactory == null) {
            throw new IllegalArgumentException("PlayerFactory can not be null!");
        }
        mPlayerFactory = playerFactory;
    }

    // ------------------------------------------------------------------ data source

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mAssetFileDescriptor = null;
        mUrl = url;
        mHeaders = headers;
    }

    public void setAssetFileDescriptor(AssetFileDescriptor fd) {
        mUrl = null;
        this.mAssetFileDescriptor = fd;
    }

    // ------------------------------------------------------------------ play control

    @Override
    public void start() {
        if (isInIdleState() || isInStartAbortState()) {
            startPlay();
        } else if (isInPlaybackState()) {
            startInPlaybackState();
        }
    }

    /**
     * The real startPlay can stop before preparing: it shows the controller's mobile-network
     * warning, sets STATE_START_ABORT and returns false. It also sets up audio focus and restores
     * saved progress. This stub always creates the engine, adds the display, prepares and returns
     * true.
     */
    protected boolean startPlay() {
        initPlayer();
        addDisplay();
        startPrepare(false);
        return true;
    }

    protected void initPlayer() {
        mMediaPlayer = mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        setInitOptions();
        mMediaPlayer.initPlayer();
        setOptions();
    }

    /** Called before the engine's initPlayer. */
    protected void setInitOptions() {
    }

    /** Called after the engine's initPlayer and after each reset. */
    protected void setOptions() {
        mMediaPlayer.setLooping(mIsLooping);
        float volume = mIsMute ? 0f : 1f;
        mMediaPlayer.setVolume(volume, volume);
    }

    protected void addDisplay() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
        }
        // The real VideoView builds its render view from a RenderViewFactory, which is
        // TextureView-based by default. This stub always uses a SurfaceView and stacks a dark-grey
        // placeholder View above it.
        mRenderView = new SurfaceView(getContext());
        mRenderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
            }
        });
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (mFrameView != null) {
            mPlayerContainer.removeView(mFrameView);
        }
        mFrameView = new View(getContext());
        mFrameView.setBackgroundColor(Color.DKGRAY);
        mFrameView.setVisibility(GONE);
        mPlayerContainer.addView(mFrameView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startPrepare(boolean reset) {
        if (reset) {
            mMediaPlayer.reset();
            setOptions();
        }
        int errorsBefore = mErrorCount;
        if (prepareDataSource()) {
            if (mErrorCount != errorsBefore) {
                return; // the engine could not take the source; STATE_ERROR is already reported
            }
            setPlayState(STATE_PREPARING);
            setPlayerState(isFullScreen() ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
            if (mMediaPlayer != null && mCurrentPlayState == STATE_PREPARING) {
                mMediaPlayer.prepareAsync();
            }
        }
    }

    /** Hands the url or file to the engine; false when there is none. */
    protected boolean prepareDataSource() {
        if (mAssetFileDescriptor != null) {
            mMediaPlayer.setDataSource(mAssetFileDescriptor);
            return true;
        } else if (!TextUtils.isEmpty(mUrl)) {
            mMediaPlayer.setDataSource(mUrl, mHeaders);
            return true;
        }
        return false;
    }

    protected void startInPlaybackState() {
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * The real release also saves playback progress, abandons audio focus and clears
     * keep-screen-on. This stub only releases the engine, removes the two views, zeroes the
     * position and reports STATE_IDLE.
     */
    public void release() {
        if (!isInIdleState()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mRenderView != null) {
                mPlayerContainer.removeView(mRenderView);
                mRenderView = null;
            }
            if (mFrameView != null) {
                mPlayerContainer.removeView(mFrameView);
                mFrameView = null;
            }
            mCurrentPosition = 0;
            setPlayState(STATE_IDLE);
        }
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        if (mMediaPlayer == null) {
            startPlay();
            return;
        }
        addDisplay();
        startPrepare(true);
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    protected boolean isInIdleState() {
        return mCurrentPlayState == STATE_IDLE;
    }

    private boolean isInStartAbortState() {
        return mCurrentPlayState == STATE_START_ABORT;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public void setMute(boolean isMute) {
        this.mIsMute = isMute;
        if (mMediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isInPlaybackState()) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        return isInPlaybackState() ? mMediaPlayer.getSpeed() : 1f;
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
        applyScale();
    }

    public int[] getVideoSize() {
        return mVideoSize;
    }

    /**
     * The real VideoView hands the scale type to its render view, which sizes itself when
     * measured. This stub sets the SurfaceView's layout params directly, and CENTER_CROP stretches
     * to the container exactly like MATCH_PARENT instead of cropping.
     */
    private void applyScale() {
        if (mRenderView == null || mVideoSize[0] == 0 || mVideoSize[1] == 0 || getWidth() == 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) mRenderView.getLayoutParams();
        int w = getWidth();
        int h = getHeight();
        switch (mCurrentScreenScaleType) {
            case SCREEN_SCALE_MATCH_PARENT:
            case SCREEN_SCALE_CENTER_CROP:
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case SCREEN_SCALE_ORIGINAL:
                lp.width = mVideoSize[0];
                lp.height = mVideoSize[1];
                break;
            case SCREEN_SCALE_16_9:
                lp.width = w;
                lp.height = w * 9 / 16;
                break;
            case SCREEN_SCALE_4_3:
                lp.width = w;
                lp.height = w * 3 / 4;
                break;
            default:
                float ratio = Math.min(w / (float) mVideoSize[0], h / (float) mVideoSize[1]);
                lp.width = (int) (mVideoSize[0] * ratio);
                lp.height = (int) (mVideoSize[1] * ratio);
                break;
        }
        lp.gravity = Gravity.CENTER;
        mRenderView.setLayoutParams(lp);
        if (mFrameView != null) {
            mFrameView.setLayoutParams(new LayoutParams(lp.width, lp.height, Gravity.CENTER));
        }
    }

    // ------------------------------------------------------------------ engine events

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mMediaPlayer == null || mCurrentPlayState != STATE_PREPARED) {
            return;
        }
        if (mSurfaceHolder != null) {
            mMediaPlayer.setDisplay(mSurfaceHolder);
        }
        if (mSpeed != 1f) {
            mMediaPlayer.setSpeed(mSpeed);
        }
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition);
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        mErrorCount++;
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case AbstractPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case AbstractPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case AbstractPlayer.MEDIA_INFO_RENDERING_START:
                if (mCurrentPlayState != STATE_PLAYING && isInPlaybackState()) {
                    setPlayState(STATE_PLAYING);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        mVideoSize[0] = videoWidth;
        mVideoSize[1] = videoHeight;
        applyScale();
    }

    // ------------------------------------------------------------------ state reporting

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mFrameView != null) {
            // a frame shows from the first played picture on, and stays on the last one when paused or ended
            boolean shown = playState == STATE_PLAYING || playState == STATE_PAUSED || playState == STATE_BUFFERING
                    || playState == STATE_BUFFERED || playState == STATE_PLAYBACK_COMPLETED;
            mFrameView.setVisibility(shown ? VISIBLE : GONE);
        }
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
                if (l != null) {
                    l.onPlayStateChanged(playState);
                }
            }
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
                if (l != null) {
                    l.onPlayerStateChanged(playerState);
                }
            }
        }
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.remove(listener);
        }
    }

    /** Replaces every listener with this one. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        } else {
            mOnStateChangeListeners.clear();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.clear();
        }
    }

    // ------------------------------------------------------------------ controller, full screen

    public void setVideoController(BaseVideoController mediaController) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            if (mediaController.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaController.getParent()).removeView(mediaController);
            }
            mPlayerContainer.addView(mediaController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** True when the back press was used (controller, or leaving full screen). */
    public boolean onBackPressed() {
        if (mVideoController != null && mVideoController.onBackPressed()) {
            return true;
        }
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        ViewGroup decorView = getDecorView();
        if (decorView == null) {
            return;
        }
        mIsFullScreen = true;
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        ViewGroup decorView = getDecorView();
        if (decorView == null) {
            return;
        }
        mIsFullScreen = false;
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    private ViewGroup getDecorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        return null;
    }

    // ------------------------------------------------------------------ listener types

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** Both callbacks empty; override the one you need. */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
