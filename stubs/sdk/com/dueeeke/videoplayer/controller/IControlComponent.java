// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/** One piece of a controller's UI (prepare cover, error view, bottom bar ...). */
public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
