package com.belvitia.lelteacher.audio.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.IOException;

/**
 * Plays one voice message at a time (a local file or a web address) for the homework and
 * correction screens, which bind it and keep it in AppCache. When a message ends, or is stopped
 * with stopPlayVoiceAnimation2, it sends the local broadcast ACTION_PLAY_END so the screen can
 * reset its playing row; stopPlayVoiceAnimation stops without telling, for a screen that is about
 * to start the next message itself.
 */
public class PlayService extends Service {

    public static final String ACTION_PLAY_END = "com.belvitia.lelteacher.PlayBroadcastReceiver";
    private static final String TAG = "PlayService";

    /**
     * Whether a message is playing now.
     */
    public static boolean isPlaying = false;

    private MediaPlayer mediaPlayer;
    private final PlayBinder binder = new PlayBinder();

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts playing path, stopping whatever played before.
     */
    public void play(String path) {
        stopPlayer();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                isPlaying = true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer();
                sendPlayEnd();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "play error " + what + "/" + extra);
                stopPlayer();
                sendPlayEnd();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // Marked playing at once, so a stop before preparation ends still resets the row.
            isPlaying = true;
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, "play failed " + e);
            stopPlayer();
            sendPlayEnd();
        }
    }

    /**
     * Stops the message playing now without sending the end broadcast.
     */
    public void stopPlayVoiceAnimation() {
        stopPlayer();
    }

    /**
     * Stops the message playing now and sends the end broadcast.
     */
    public void stopPlayVoiceAnimation2() {
        boolean wasPlaying = isPlaying;
        stopPlayer();
        if (wasPlaying) {
            sendPlayEnd();
        }
    }

    /**
     * Stops playing and ends the service.
     */
    public void quit() {
        stopPlayer();
        stopSelf();
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet; release below is enough.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
    }

    private void sendPlayEnd() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_PLAY_END));
    }

    @Override
    public void onDestroy() {
        stopPlayer();
        if (AppCache.getPlayService() == this) {
            AppCache.setPlayService(null);
        }
        super.onDestroy();
    }
}
