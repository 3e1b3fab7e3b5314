package com.belvitia.lelteacher.utils.video_view

import android.content.Context

import com.dueeeke.videoplayer.exo.ExoMediaPlayer

/**
 * The ExoPlayer engine for the app's video views (ExoVideoView, LifeExoVideoView). The views
 * hand it a ready MediaSource (setDataSource(MediaSource)), e.g. a clip of a longer video.
 */
open class CustomExoMediaPlayer(context: Context) : ExoMediaPlayer(context)
