/*
 * Listens for the system volume-changed broadcast and, for the music stream only, passes that
 * stream's current volume to a single listener. registerReceiver and unregisterReceiver bracket
 * the listening, and a flag makes repeated calls in a row have no further effect. The listener can
 * be swapped at any time, because the receiver reads it at each broadcast.
 */
package com.belvitia.lelteacher.utils.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Tells a listener the new music volume whenever the system volume of the music stream changes
 * (volume keys or system UI). registerReceiver starts listening, unregisterReceiver stops.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver receiver;
    /**
     * Makes a second registerReceiver return early instead of adding another receiver, and makes
     * unregisterReceiver without a registration do nothing.
     */
    private boolean registered;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The current music volume, 0 to the stream's maximum. */
    public int getCurrentMusicVolume() {
        // Returns -1 when there is no audio service; the receiver drops that value instead of
        // passing it on.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return volumeChangeListener;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    public void registerReceiver() {
        if (registered) {
            return;
        }
        receiver = new VolumeBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
        // The volume broadcast comes from the system, which reaches a not-exported receiver too.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        registered = true;
    }

    public void unregisterReceiver() {
        if (!registered) {
            return;
        }
        // The context throws IllegalArgumentException if it no longer holds this receiver. The
        // exception is logged and the state still resets, so a later register starts fresh.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        receiver = null;
        registered = false;
    }

    private static class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Holds the observer weakly, so a receiver that is still registered does not keep the
         * observer alive; once it is collected, broadcasts are dropped.
         */
        private final WeakReference<VolumeChangeObserver> observerRef;

        VolumeBroadcastReceiver(VolumeChangeObserver observer) {
            observerRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                return;
            }
            // The broadcast comes for every stream. The stream-type extra, -1 when absent, filters
            // out all but music.
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            VolumeChangeObserver observer = observerRef.get();
            if (observer != null && observer.volumeChangeListener != null) {
                // The volume is read from the AudioManager, not from the intent, so the listener
                // gets the stream's value at delivery time.
                int volume = observer.getCurrentMusicVolume();
                if (volume >= 0) {
                    observer.volumeChangeListener.onVolumeChanged(volume);
                }
            }
        }
    }
}
