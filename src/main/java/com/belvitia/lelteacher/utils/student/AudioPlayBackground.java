package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Plays sounds from the app's assets: PlayAudio(name) as looping background music,
 * PlayAudio(name, true) once (a click or "game complete" sound). Registered on a lifecycle
 * (BgAudio.kt), it plays recentPlayUrl on resume, stops on pause and releases the player on
 * destroy.
 */
public class AudioPlayBackground implements DefaultLifecycleObserver {

    private final Context context;
    private MediaPlayer mediaPlayer;
    /** The file now loaded in the player, or null. */
    private String loadedName;
    /** The background music to play when the screen resumes. */
    private String recentPlayUrl;

    public AudioPlayBackground(Context context) {
        this.context = context;
    }

    public String getRecentPlayUrl() {
        return recentPlayUrl;
    }

    public void setRecentPlayUrl(String recentPlayUrl) {
        this.recentPlayUrl = recentPlayUrl;
    }

    /**
     * Background music: loops, and becomes recentPlayUrl. When the same file is loaded and
     * paused, it goes on from where it stopped.
     */
    public void PlayAudio(String fileName) {
        recentPlayUrl = fileName;
        play(fileName, true);
    }

    /**
     * With once true the sound plays one time from the start; with false it loops like
     * background music.
     */
    public void PlayAudio(String fileName, boolean once) {
        if (once) {
            play(fileName, false);
        } else {
            PlayAudio(fileName);
        }
    }

    private void play(String fileName, boolean looping) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            if (mediaPlayer != null && looping && fileName.equals(loadedName)) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            loadedName = null;
            AssetFileDescriptor fd = context.getAssets().openFd(fileName);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            loadedName = fileName;
        } catch (Exception e) {
            // A missing asset or a player that refuses the file leaves the screen silent.
            e.printStackTrace();
        }
    }

    /** Pauses the sound; PlayAudio with the same music goes on from there. */
    public void setMediaPlayStop() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Releases the player. A later PlayAudio creates a new one. */
    public void DeleteMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        loadedName = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!TextUtils.isEmpty(recentPlayUrl)) {
            PlayAudio(recentPlayUrl);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        setMediaPlayStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        DeleteMediaPlayer();
    }
}
