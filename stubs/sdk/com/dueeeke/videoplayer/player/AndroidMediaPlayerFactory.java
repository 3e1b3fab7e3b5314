// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.player;

import android.content.Context;

/** Default factory: players backed by android.media.MediaPlayer. */
public class AndroidMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
