package com.belvitia.lelteacher.utils.video_view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.PrepareView;

/**
 * The cover shown before a local video starts: a tap on it starts playback, and it shows the
 * loading state while the video prepares.
 */
public class PrepareViews extends PrepareView {

    public PrepareViews(Context context) {
        this(context, null);
    }

    public PrepareViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickStart();
    }
}
