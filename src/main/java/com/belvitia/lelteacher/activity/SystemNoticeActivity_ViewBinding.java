/*
 * Binds the four views SystemNoticeActivity uses and routes clicks on the back icon to its
 * onViewClicked method. The click view is kept in its own field so that unbind can detach the
 * listener as well as null the activity's fields.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  private SystemNoticeActivity target;

  /**
   * The view that received the click listener, kept only so unbind can remove it.
   */
  private View ivSystemNoticeBackView;

  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemNoticeActivity_ViewBinding(final SystemNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.webViewSysNotice = Utils.findRequiredViewAsType(source, R.id.webViewSysNotice, "field 'webViewSysNotice'", WebView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    // The view is found first and then cast, so the same view both fills the field and receives
    // the listener. The message names both uses for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.ivSystemNoticeBack, "field 'ivSystemNoticeBack' and method 'onViewClicked'");
    target.ivSystemNoticeBack = Utils.castView(view, R.id.ivSystemNoticeBack, "field 'ivSystemNoticeBack'", ImageView.class);
    ivSystemNoticeBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewSysNotice = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivSystemNoticeBack = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    ivSystemNoticeBackView.setOnClickListener(null);
    ivSystemNoticeBackView = null;
  }
}
