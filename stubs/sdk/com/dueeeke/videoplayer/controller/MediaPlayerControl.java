// Stand-in for the dueeeke DKVideoPlayer (com.dueeeke.videoplayer, not served by any registry): only the members this app and its player subclasses use.
package com.dueeeke.videoplayer.controller;

/** What a controller may ask of the video view. */
public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setMute(boolean isMute);

    boolean isMute();

    void setScreenScaleType(int screenScaleType);

    void setSpeed(float speed);

    float getSpeed();

    void replay(boolean resetPosition);
}
