package com.belvitia.lelteacher.fragment.picfragment;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.File;

/**
 * Plays the sound file of one picture-book page (filePath/voiceName) for the page fragments. Each
 * page has its own; it plays only while its page is shown.
 */
class GlyPagePlayer {

    private static final String TAG = "GlyPagePlayer";
    private MediaPlayer mediaPlayer;

    /**
     * Starts the file from the beginning.
     *
     * @return whether it started
     */
    boolean play(String dir, String name, MediaPlayer.OnCompletionListener onCompletion) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(new File(dir, name).getAbsolutePath());
            mediaPlayer.setOnCompletionListener(onCompletion);
            mediaPlayer.prepare();
            mediaPlayer.start();
            return true;
        } catch (Exception e) {
            // A missing or unreadable sound leaves the page silent.
            LogUtil.e(TAG, "play failed " + e);
            release();
            return false;
        }
    }

    boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    void resume() {
        if (mediaPlayer != null && !isPlaying()) {
            mediaPlayer.start();
        }
    }

    boolean isLoaded() {
        return mediaPlayer != null;
    }

    int position() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    int duration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Never started; release is enough.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
