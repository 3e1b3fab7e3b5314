/*
 * Lets the FFmpegAsyncUtils helper observe a Lifecycle and receive a callback when its owner is
 * destroyed.
 */
package com.belvitia.lelteacher.view.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mobile.ffmpeg.util.FFmpegAsyncUtils

class LifeFFmpegAsyncUtils : FFmpegAsyncUtils(), LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }
}
