package com.belvitia.lelteacher.utils.video_view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * The app's video controller: the standard controller (loading spinner, tap to show or hide the
 * control components, back leaves full screen). Screens add their components (PrepareView(s),
 * VodControlView, LrcVideoView ...) and attach it with setVideoController.
 */
public class ShandardVideoContralls extends StandardVideoController {

    public ShandardVideoContralls(Context context) {
        super(context);
    }

    public ShandardVideoContralls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShandardVideoContralls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
