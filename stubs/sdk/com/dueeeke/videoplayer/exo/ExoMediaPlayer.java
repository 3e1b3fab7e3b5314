// Stand-in for the dueeeke DKVideoPlayer exo module (com.dueeeke.videoplayer.exo, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.exo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.Map;

/**
 * The "exo" engine, here played by android.media.MediaPlayer. It takes a MediaSource; a
 * ClippingMediaSource plays only its window, with positions and duration relative to the window
 * start, and reports completion at the window end.
 */
public class ExoMediaPlayer extends AndroidMediaPlayer {

    protected MediaSource mMediaSource;
    /**
     * These three are stored and never read in this stub. In the library they shape the ExoPlayer
     * instance the engine builds, but here playback runs through android.media.MediaPlayer.
     */
    protected LoadControl mLoadControl;
    protected RenderersFactory mRenderersFactory;
    protected TrackSelector mTrackSelector;
    protected ExoMediaSourceHelper mMediaSourceHelper;

    private long mClipStartMs;
    private long mClipEndMs = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mClipWatcher = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer == null || mClipEndMs < 0) {
                return;
            }
            if (isPlaying() && rawPosition() >= mClipEndMs) {
                super_pause();
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onCompletion();
                }
                return;
            }
            // The clip end is found by polling every 50 ms, so completion can arrive up to about
            // that long after the window end. ExoPlayer itself stops a clipped source at its
            // boundary.
            mHandler.postDelayed(this, 50);
        }
    };

    public ExoMediaPlayer(Context context) {
        super(context);
        mMediaSourceHelper = ExoMediaSourceHelper.getInstance(context);
    }

    public void setDataSource(MediaSource dataSource) {
        mMediaSource = dataSource;
        MediaSource source = dataSource;
        mClipStartMs = 0;
        mClipEndMs = -1;
        if (source instanceof ClippingMediaSource) {
            ClippingMediaSource clip = (ClippingMediaSource) source;
            mClipStartMs = clip.getStartPositionUs() / 1000;
            mClipEndMs = clip.getEndPositionUs() / 1000;
            source = clip.getMediaSource();
        }
        if (source instanceof ProgressiveMediaSource) {
            ProgressiveMediaSource p = (ProgressiveMediaSource) source;
            super.setDataSource(p.getUri(), p.getHeaders());
        } else if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        setDataSource(mMediaSourceHelper.getMediaSource(path, headers, false));
    }

    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        mRenderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    @Override
    public void start() {
        super.start();
        if (mClipEndMs >= 0) {
            mHandler.removeCallbacks(mClipWatcher);
            mHandler.post(mClipWatcher);
        }
    }

    private void super_pause() {
        super.pause();
    }

    @Override
    public void pause() {
        mHandler.removeCallbacks(mClipWatcher);
        super.pause();
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        if (mClipStartMs > 0) {
            super.seekTo(mClipStartMs);
        }
        super.onPrepared(mp);
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time + mClipStartMs);
    }

    private long rawPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public long getCurrentPosition() {
        return Math.max(0, super.getCurrentPosition() - mClipStartMs);
    }

    @Override
    public long getDuration() {
        if (mClipEndMs >= 0) {
            return mClipEndMs - mClipStartMs;
        }
        return super.getDuration();
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mClipWatcher);
        super.reset();
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mClipWatcher);
        super.release();
    }
}
