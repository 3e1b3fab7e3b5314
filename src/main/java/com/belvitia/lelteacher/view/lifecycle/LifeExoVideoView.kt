/*
 * Video view that plays through CustomExoMediaPlayer and pauses, resumes and releases with a
 * Lifecycle owner once it is registered as an observer. setUrl turns a URL into an ExoPlayer
 * MediaSource through the shared ExoMediaSourceHelper, using the cache flag as it stands at that
 * moment. The stored load control, renderers factory and track selector reach the player only in
 * setInitOptions. playVideo combines these steps: an optional new URL, then release, then start.
 */
package com.belvitia.lelteacher.view.lifecycle

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper
import com.dueeeke.videoplayer.player.PlayerFactory
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.belvitia.lelteacher.utils.video_view.CustomExoMediaPlayer

class LifeExoVideoView : VideoView<CustomExoMediaPlayer>, LifecycleObserver {
    private var mHelper: ExoMediaSourceHelper? = null
    private var mMediaSource: MediaSource? = null

    // Controller
    private var mLoadControl: LoadControl? = null
    private var mRenderersFactory: RenderersFactory? = null
    private var mTrackSelector: TrackSelector? = null

    private var mIsCacheEnabled = false

    /**
     * The nullable context is force-unwrapped, so passing null throws here.
     */
    constructor(context: Context?) : super(context!!) {
        setPlayerFactory(object : PlayerFactory<CustomExoMediaPlayer>() {
            public override fun createPlayer(context: Context): CustomExoMediaPlayer {
                return CustomExoMediaPlayer(context)
            }
        })
        mHelper = ExoMediaSourceHelper.getInstance(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setPlayerFactory(object : PlayerFactory<CustomExoMediaPlayer>() {
            public override fun createPlayer(context: Context): CustomExoMediaPlayer {
                return CustomExoMediaPlayer(context)
            }
        })
        mHelper = ExoMediaSourceHelper.getInstance(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setPlayerFactory(object : PlayerFactory<CustomExoMediaPlayer>() {
            public override fun createPlayer(context: Context): CustomExoMediaPlayer {
                return CustomExoMediaPlayer(context)
            }
        })
        mHelper = ExoMediaSourceHelper.getInstance(this.context)
    }

    override fun setInitOptions() {
        super.setInitOptions()
        // The stored options reach the player only through this hook, so setters called later do
        // not change it until this runs again.
        mMediaPlayer!!.setLoadControl(mLoadControl)
        mMediaPlayer!!.setRenderersFactory(mRenderersFactory)
        mMediaPlayer!!.setTrackSelector(mTrackSelector)
    }

    override fun prepareDataSource(): Boolean {
        // Returning false signals that no source is ready, which happens when neither setUrl nor
        // setMediaSource has supplied one.
        if (mMediaSource != null) {
            mMediaPlayer!!.setDataSource(mMediaSource)
            return true
        }
        return false
    }

    /**
     * 设置自定义MediaSource
     */
    fun setMediaSource(mediaSource: MediaSource?) {
        mMediaSource = mediaSource
    }

    /**
     * 设置自定义播放Url
     *
     * @param url     地址
     * @param headers 请求头
     */
    override fun setUrl(url: String, headers: Map<String, String>?) {
        // The cache flag is read now, so calling setCacheEnabled later does not change a source
        // that is already built.
        mMediaSource = mHelper!!.getMediaSource(url, headers, mIsCacheEnabled)
    }

    /**
     * 是否开启RawData缓存，默认不开启
     */
    fun setCacheEnabled(isEnabled: Boolean) {
        mIsCacheEnabled = isEnabled
    }

    fun setLoadControl(loadControl: LoadControl?) {
        mLoadControl = loadControl
    }

    fun setRenderersFactory(renderersFactory: RenderersFactory?) {
        mRenderersFactory = renderersFactory
    }

    fun setTrackSelector(trackSelector: TrackSelector?) {
        mTrackSelector = trackSelector
    }

    /**
     * These handlers run only after the view has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    fun playVideo(url: String? = null) {
        // A null or blank url keeps the previous MediaSource, so playVideo() replays the last
        // source.
        if(!url.isNullOrBlank()){
            setUrl(url)
        }

        // Release runs even when no new url is given, so every call restarts playback instead of
        // resuming it.
        release()
        start()
    }
}
