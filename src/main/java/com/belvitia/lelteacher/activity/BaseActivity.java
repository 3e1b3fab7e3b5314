package com.belvitia.lelteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.mains.MyApplication;

/**
 * Base of the app's screens. After super.onCreate, subclasses find the application in
 * mApplication and themselves in mContext and mActivity.
 */
public class BaseActivity extends AppCompatActivity {
    protected MyApplication mApplication;
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (MyApplication) getApplication();
        mContext = this;
        mActivity = this;
    }

    /**
     * Shows (isPlay) or hides the loading overlay rl and starts or stops its animation. Either
     * view may be missing.
     */
    public void LoadingisPlay(boolean isPlay, View rl, LottieAnimationView lottie) {
        if (isPlay) {
            if (rl != null) rl.setVisibility(View.VISIBLE);
            if (lottie != null && !lottie.isAnimating()) lottie.playAnimation();
        } else {
            if (lottie != null) lottie.cancelAnimation();
            if (rl != null) rl.setVisibility(View.GONE);
        }
    }
}
