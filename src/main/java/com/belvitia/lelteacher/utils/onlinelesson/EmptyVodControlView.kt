/*
 * Builds its views in code: a vertical bar at the bottom holding a 40 dp play button above a 3 dp
 * horizontal progress line scaled from 0 to 1000. The player hands over its ControlWrapper through
 * attach, reports state changes through onPlayStateChanged to switch the icon, and calls
 * setProgress to move the line. A tap on the button toggles playback through the wrapper.
 * Visibility, player-state and lock callbacks do nothing here.
 */
package com.belvitia.lelteacher.utils.onlinelesson

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.belvitia.lelteacher.R
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView

/**
 * A bare control component for the dubbing screen: only a play/pause button (id mPlayButton)
 * and a thin, untouchable progress line. Screens subclass it and add to setProgress (e.g. move
 * the lyrics) and onClick (call super to keep the play/pause toggle).
 */
open class EmptyVodControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, View.OnClickListener {

    /**
     * Set only in attach; onClick checks isInitialized, so a tap before attach does nothing
     * instead of throwing.
     */
    protected lateinit var mControlWrapper: ControlWrapper

    private val playButton: ImageView = ImageView(context)
    /**
     * Passing the horizontal style attribute gives a line bar in place of the default spinner.
     */
    private val progressBar: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        val size = dp(40f)
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.START
        }
        // onClick recognises the button by this id, which matters to subclasses that send other
        // views' clicks to the same handler.
        playButton.id = R.id.mPlayButton
        playButton.setImageResource(android.R.drawable.ic_media_play)
        playButton.setColorFilter(Color.WHITE)
        playButton.setOnClickListener(this)
        bar.addView(playButton, LinearLayout.LayoutParams(size, size))
        // A scale of 1000 moves the line in steps of one thousandth of the clip.
        progressBar.max = 1000
        progressBar.isClickable = false
        bar.addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(3f)))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_PLAYING -> playButton.setImageResource(android.R.drawable.ic_media_pause)
            // Idle and completed states rewind the line; paused and error states keep where it
            // stopped.
            VideoView.STATE_IDLE, VideoView.STATE_PLAYBACK_COMPLETED -> {
                playButton.setImageResource(android.R.drawable.ic_media_play)
                progressBar.progress = 0
            }
            VideoView.STATE_PAUSED, VideoView.STATE_ERROR -> playButton.setImageResource(android.R.drawable.ic_media_play)
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    /** position and duration in ms. */
    override fun setProgress(duration: Int, position: Int) {
        // Multiplies in Long because position * 1000 passes the Int range after about 36 minutes.
        // A position of 45,000 in a 90,000 ms clip gives 500, and a zero duration gives 0.
        progressBar.progress = if (duration > 0) (position.toLong() * 1000 / duration).toInt() else 0
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onClick(v: View) {
        // Only the button's id toggles, so a subclass that sends other clicks here keeps control
        // over them.
        if (v.id == R.id.mPlayButton && this::mControlWrapper.isInitialized) {
            mControlWrapper.togglePlay()
        }
    }
}
