/*
 * Plays the path from the "videoUrl" extra in a VideoView with a media controller, starting it
 * once prepared; it pauses with the activity and stops on destroy.
 */
package com.belvitia.lelteacher.activity.spark

import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.utils.toast

/**
 * 互动视频播放：全屏播放 "videoUrl"，带播放控制条，播完停在最后一帧。
 */
class SparkVideoActivity : BasisActivity() {

    private lateinit var videoView: VideoView

    override fun setActivity() {
        findViewById<ImageView>(R.id.ivSparkVideoBack).setOnClickListener(this)
        videoView = findViewById(R.id.vvSparkVideo)
        val url = intent.getStringExtra("videoUrl")
        // With no URL only a toast shows, and no controller or path is set.
        if (url.isNullOrEmpty()) {
            toast(getString(R.string.msg_data_error))
            return
        }
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setOnPreparedListener { it.start() }
        videoView.setOnErrorListener { _, _, _ ->
            toast(getString(R.string.msg_data_error))
            // Returning true marks the error as handled, so VideoView shows no dialog of its own.
            true
        }
        videoView.setVideoPath(url)
    }

    override fun onClick(v: View, vid: Int) {
        if (vid == R.id.ivSparkVideoBack) {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The lateinit check covers the case where setActivity has not run.
        if (::videoView.isInitialized && videoView.isPlaying) {
            videoView.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::videoView.isInitialized) {
            videoView.stopPlayback()
        }
    }

    override fun setlayoutResID(): Int = R.layout.games_activity_spark_video
}
