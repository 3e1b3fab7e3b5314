/*
 * Keeps one MediaPlayer, created on the first PlayMedia, and reuses it. Each PlayMedia resets the
 * player, sets the new source and prepares asynchronously; the prepared listener then marks it
 * ready, records the duration, starts playback and notifies both callback interfaces. The
 * isPrepared flag guards every query and control method, so calls made before preparation or after
 * a stop return defaults or do nothing. As a lifecycle observer it stops playback on pause and
 * releases the player on destroy, after which a new PlayMedia builds a fresh player.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 通用的音频播放工具：播放 assets 下的音效或本地/网络音频，
 * 并通过 AudioPlayInterface（准备/结束）与 AudioPlayInterfaceComm（播放/暂停状态）回调。
 * 可作为 LifecycleObserver 添加到页面：页面暂停时停止播放，销毁时释放播放器。
 */
public class AudioPlayCommon implements DefaultLifecycleObserver {
    private static final String TAG = "AudioPlayCommon";

    private Context context;
    private MediaPlayer mediaPlayer;
    private AudioPlayInterface audioPlayInterface;
    private AudioPlayInterfaceComm audioPlayInterfaceComm;
    /**
     * 播放器是否已准备好（可以 start/pause/seek/取进度）
     */
    private boolean isPrepared = false;
    /**
     * 准备完成时记录的音频总时长（毫秒）
     */
    private int totalTime = 0;
    /**
     * 最近一次播放的音频路径
     */
    private String recentPlayUrl = "";

    public AudioPlayCommon(Context context) {
        this.context = context;
    }

    /**
     * 播放音频
     *
     * @param path    音频路径：assets 文件名，或本地文件路径/网络地址
     * @param isLocal true-assets 下的文件，false-本地文件路径或网络地址
     */
    public void PlayMedia(String path, boolean isLocal) {
        // Returns before recentPlayUrl changes, so an empty path leaves the current clip and its
        // URL untouched.
        if (TextUtils.isEmpty(path)) {
            LogUtil.e(TAG, "PlayMedia: empty path");
            return;
        }
        // Recorded before the source is opened, so it names the path even when opening fails.
        recentPlayUrl = path;
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        try {
            // Cleared first so that queries during the asynchronous prepare return defaults; for
            // example, getMediaCurrentTime gives 0 until onPrepared runs.
            isPrepared = false;
            // setDataSource is only allowed on an idle player; without this reset, a second call
            // on a used player throws IllegalStateException.
            mediaPlayer.reset();
            if (isLocal) {
                AssetFileDescriptor fileDescriptor = context.getAssets().openFd(path);
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // MediaPlayer allows closing the descriptor as soon as setDataSource returns, so
                // the asset is not held open.
                fileDescriptor.close();
            } else {
                mediaPlayer.setDataSource(path);
            }
            // Returns at once; playback begins in onPrepared, not here.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A missing asset or a source the player cannot open leaves the player idle; no
            // callback fires.
            LogUtil.e(TAG, "PlayMedia failed: " + path + " " + e);
        }
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Listeners are attached once per player instance and serve every later PlayMedia on it.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                totalTime = mp.getDuration();
                // Playback starts before the callbacks fire, so isMediaPlaying is already true
                // inside them.
                mp.start();
                if (audioPlayInterface != null) {
                    audioPlayInterface.setPlayOnPrepared();
                }
                if (audioPlayInterfaceComm != null) {
                    audioPlayInterfaceComm.setAudioPlayIsPlay(true);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // isPrepared stays true after completion, so setPlayOrPause can start the finished
                // clip again from the beginning.
                if (audioPlayInterface != null) {
                    audioPlayInterface.setPlayOnCompletion();
                }
                if (audioPlayInterfaceComm != null) {
                    audioPlayInterfaceComm.setAudioPlayIsPlay(false);
                }
            }
        });
    }

    /**
     * 是否正在播放
     */
    public boolean isMediaPlaying() {
        // The flag keeps isPlaying off idle or preparing players; the catch covers any other state
        // in which the call throws.
        if (mediaPlayer == null || !isPrepared) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 当前播放位置（毫秒）
     */
    public int getMediaCurrentTime() {
        if (mediaPlayer == null || !isPrepared) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * 当前音频的时长（毫秒）
     */
    public int getMediaDurationTime() {
        // Falls back to the last prepared duration: if a 30000 ms clip has played and a new
        // PlayMedia is still preparing, this returns 30000.
        if (mediaPlayer == null || !isPrepared) {
            return totalTime;
        }
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return totalTime;
        }
    }

    /**
     * 准备完成时得到的音频总时长（毫秒）
     */
    public int getMediaTotalTime() {
        // Never reset, so it keeps the previous clip's value until the next prepare completes.
        return totalTime;
    }

    /**
     * 暂停与继续播放的切换
     */
    public void setPlayOrPause() {
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        try {
            // After completion isPlaying is false, so this takes the start branch and replays the
            // clip.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (audioPlayInterfaceComm != null) {
                    audioPlayInterfaceComm.setAudioPlayIsPlay(false);
                }
            } else {
                mediaPlayer.start();
                if (audioPlayInterfaceComm != null) {
                    audioPlayInterfaceComm.setAudioPlayIsPlay(true);
                }
            }
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "setPlayOrPause: " + e);
        }
    }

    /**
     * 正在播放时停止播放
     */
    public void setMediaPlayStop() {
        // A paused player is left prepared here; setMediaPlayStopAnyWay stops it as well.
        if (isMediaPlaying()) {
            stopPlayer();
        }
    }

    /**
     * 不管是否在播放（例如已暂停）都停止
     */
    public void setMediaPlayStopAnyWay() {
        if (mediaPlayer != null && isPrepared) {
            stopPlayer();
        }
    }

    private void stopPlayer() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "stop: " + e);
        }
        // A stopped player must be prepared again before start, so clearing the flag turns
        // setPlayOrPause into a no-op until the next PlayMedia.
        isPrepared = false;
        if (audioPlayInterfaceComm != null) {
            audioPlayInterfaceComm.setAudioPlayIsPlay(false);
        }
    }

    /**
     * 播放器复位（回到空闲状态）
     */
    public void setMediaPlayRest() {
        if (mediaPlayer != null) {
            isPrepared = false;
            // No callback fires here, and totalTime keeps its old value.
            mediaPlayer.reset();
        }
    }

    /**
     * 释放播放器，页面退出时调用
     */
    public void DestroyUtils() {
        if (mediaPlayer != null) {
            isPrepared = false;
            try {
                // A failing reset is only logged, so release still runs.
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "reset: " + e);
            }
            mediaPlayer.release();
            // Setting the field to null makes later queries return defaults and lets PlayMedia
            // create a new player.
            mediaPlayer = null;
        }
    }

    public String getRecentPlayUrl() {
        return recentPlayUrl;
    }

    public void setRecentPlayUrl(String recentPlayUrl) {
        this.recentPlayUrl = recentPlayUrl;
    }

    /**
     * 设置准备/结束回调
     */
    public void setOnAudioPlayInterface(AudioPlayInterface audioPlayInterface) {
        // The two overloads differ only by parameter type, so a bare null argument does not
        // compile; cast it to choose which slot to clear.
        this.audioPlayInterface = audioPlayInterface;
    }

    /**
     * 设置播放/暂停状态回调
     */
    public void setOnAudioPlayInterface(AudioPlayInterfaceComm audioPlayInterfaceComm) {
        this.audioPlayInterfaceComm = audioPlayInterfaceComm;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Stops only if playing, so a clip the user has paused stays prepared through the pause.
        setMediaPlayStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // These callbacks run only after the object is added as an observer to a lifecycle.
        DestroyUtils();
    }

    /**
     * 播放状态回调：true-正在播放 false-暂停/停止/结束
     */
    public interface AudioPlayInterfaceComm {
        void setAudioPlayIsPlay(boolean isPlay);
    }
}
