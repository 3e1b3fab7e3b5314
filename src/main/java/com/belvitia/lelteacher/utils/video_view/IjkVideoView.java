package com.belvitia.lelteacher.utils.video_view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The video view of the animated picture book: a plain VideoView on the default engine (the
 * system media player stands in for ijkplayer).
 */
public class IjkVideoView extends VideoView<AbstractPlayer> {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
