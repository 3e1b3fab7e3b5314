/*
 * Finds the web view, back icon and title text of FeedBackActivity by id in a root view, the
 * window's decor view by default, and assigns them to the activity's fields. unbind sets those
 * fields to null and throws if it is called a second time, because it clears target on the first
 * call.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.ivFeedBackBack = Utils.findRequiredViewAsType(source, R.id.ivFeedBackBack, "field 'ivFeedBackBack'", ImageView.class);
        target.tvFeedBackName = Utils.findRequiredViewAsType(source, R.id.tvFeedBackName, "field 'tvFeedBackName'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ivFeedBackBack = null;
        target.tvFeedBackName = null;
    }
}
