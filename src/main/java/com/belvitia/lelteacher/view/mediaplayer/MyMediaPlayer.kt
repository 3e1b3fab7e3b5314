/*
 * MediaPlayer whose isPlaying reports false until prepare or prepareAsync has been called, and
 * again after release.
 */
package com.belvitia.lelteacher.view.mediaplayer

import android.media.MediaPlayer

class MyMediaPlayer : MediaPlayer() {
    var enableInvokePlaying : Boolean = false

    override fun prepare() {
        super.prepare()
        // The flag is set only after super.prepare returns, so a prepare that throws leaves
        // isPlaying false.
        enableInvokePlaying = true
    }

    override fun prepareAsync() {
        super.prepareAsync()
        enableInvokePlaying = true
    }

    override fun isPlaying(): Boolean {
        return if(enableInvokePlaying){
            super.isPlaying()
        }else{
            false
        }
    }

    override fun release() {
        super.release()
        enableInvokePlaying = false
    }
}
