/*
 * Fills each view field of LelAddBookActivity by finding its id under a root view and casting it
 * to the field's type. unbind sets every one of those fields back to null. Only one unbind call is
 * allowed per binding.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class LelAddBookActivity_ViewBinding implements Unbinder {
  private LelAddBookActivity target;

  /**
   * Uses the window's decor view as the root, so it must be called after setContentView, or the
   * views cannot be found.
   */
  public LelAddBookActivity_ViewBinding(LelAddBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LelAddBookActivity_ViewBinding(LelAddBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field text names the field in that error.
    target.llAddBookBack = Utils.findRequiredViewAsType(source, R.id.llAddBookBack, "field 'llAddBookBack'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'reLoad'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rlReload, "field 'rlReload'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.llRllottieLoading = Utils.findRequiredViewAsType(source, R.id.llRllottieLoading, "field 'llRllottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LelAddBookActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddBookBack = null;
    target.progressBar = null;
    target.webView = null;
    target.reLoad = null;
    target.rlReload = null;
    target.mFrameLayout = null;
    target.lottieLoading = null;
    target.tvTips = null;
    target.llRllottieLoading = null;
  }
}
