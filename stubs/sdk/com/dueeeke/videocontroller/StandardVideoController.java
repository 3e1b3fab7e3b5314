// Stand-in for the dueeeke DKVideoPlayer controller module (com.dueeeke.videocontroller, not served by any registry): only the members this app uses.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/** The ready-made controller: a loading spinner while preparing / buffering, plus the added components. */
public class StandardVideoController extends GestureVideoController {

    protected ProgressBar mLoadingProgress;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // The library's StandardVideoController returns its bundled controller layout here. This
        // stub gives 0, and its only child of its own is the spinner that initView adds.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingProgress = new ProgressBar(getContext());
        mLoadingProgress.setVisibility(GONE);
        addView(mLoadingProgress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(View.VISIBLE);
                break;
            default:
                mLoadingProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            // When the controls are locked, the library also shows a toast asking the user to
            // unlock. This stub only shows the controls and consumes the press.
            show();
            return true;
        }
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }
}
