/*
 * Looks up each view of LelAddBooksActivity by id inside a root view, assigns it to the matching
 * field, and sets those fields back to null on unbind. findRequiredViewAsType throws when an id is
 * absent from the layout or the view has a different type, so binding fails at once instead of
 * leaving a null field.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.ycbjie.webviewlib.view.BridgeWebView;
import com.ycbjie.webviewlib.widget.WebProgress;

public class LelAddBooksActivity_ViewBinding implements Unbinder {
    private LelAddBooksActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set; onCreate
     * calls setContentView before ButterKnife.bind.
     */
    public LelAddBooksActivity_ViewBinding(LelAddBooksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LelAddBooksActivity_ViewBinding(LelAddBooksActivity target, View source) {
        this.target = target;

        target.llAddBookBack = Utils.findRequiredViewAsType(source, R.id.llAddBookBack, "field 'llAddBookBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", WebProgress.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.reLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'reLoad'", ImageView.class);
        target.rlReload = Utils.findRequiredViewAsType(source, R.id.rlReload, "field 'rlReload'", RelativeLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.llRllottieLoading = Utils.findRequiredViewAsType(source, R.id.ll_rl_lottie_loading, "field 'llRllottieLoading'", RelativeLayout.class);
    }

    /**
     * target is cleared before the fields, so a second call to unbind throws IllegalStateException
     * instead of running again.
     */
    @Override
    public void unbind() {
        LelAddBooksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddBookBack = null;
        target.tvTitle = null;
        target.progress = null;
        target.webView = null;
        target.reLoad = null;
        target.rlReload = null;
        target.mFrameLayout = null;
        target.lottieLoading = null;
        target.tvTips = null;
        target.llRllottieLoading = null;
    }
}
