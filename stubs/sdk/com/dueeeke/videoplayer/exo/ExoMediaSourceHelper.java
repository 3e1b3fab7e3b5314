// Stand-in for the dueeeke DKVideoPlayer exo module (com.dueeeke.videoplayer.exo, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.Map;

/** Turns an address into a MediaSource the player understands. */
public final class ExoMediaSourceHelper {

    private static volatile ExoMediaSourceHelper sInstance;
    private final Context mAppContext;

    private ExoMediaSourceHelper(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExoMediaSourceHelper(context);
                }
            }
        }
        return sInstance;
    }

    public MediaSource getMediaSource(String uri) {
        return getMediaSource(uri, null, false);
    }

    public MediaSource getMediaSource(String uri, boolean isCache) {
        return getMediaSource(uri, null, isCache);
    }

    /** isCache is accepted and ignored: the stand-in reads the address directly. */
    public MediaSource getMediaSource(String uri, Map<String, String> headers, boolean isCache) {
        return new ProgressiveMediaSource(uri, headers);
    }
}
