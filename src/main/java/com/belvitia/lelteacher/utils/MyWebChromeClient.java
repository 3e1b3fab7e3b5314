package com.belvitia.lelteacher.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Web chrome client of the in-app pages: drives the progress bar, shows the page title, and
 * plays full-screen video in the given frame (landscape) while the page is hidden.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final ProgressBar progressBar;
    private final FrameLayout fullScreenFrame;
    private final WebView webView;
    private final Activity activity;
    private final TextView titleView;

    private View customView;
    private CustomViewCallback customViewCallback;

    public MyWebChromeClient(ProgressBar progressBar, FrameLayout fullScreenFrame, WebView webView,
                             Activity activity, TextView titleView) {
        this.progressBar = progressBar;
        this.fullScreenFrame = fullScreenFrame;
        this.webView = webView;
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar == null) return;
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page without a title reports its address; that is not shown.
        if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            titleView.setText(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (fullScreenFrame != null) {
            fullScreenFrame.addView(view);
            fullScreenFrame.setVisibility(View.VISIBLE);
        }
        if (webView != null) webView.setVisibility(View.GONE);
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        if (fullScreenFrame != null) {
            fullScreenFrame.removeView(customView);
            fullScreenFrame.setVisibility(View.GONE);
        }
        customView = null;
        if (webView != null) webView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
