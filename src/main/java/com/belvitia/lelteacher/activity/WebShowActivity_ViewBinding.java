/*
 * Connects the three view fields of WebShowActivity to their layout ids and clears them again. The
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  public WebShowActivity_ViewBinding(WebShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebShowActivity_ViewBinding(WebShowActivity target, View source) {
    this.target = target;

    target.ivWebBack = Utils.findRequiredViewAsType(source, R.id.ivWebBack, "field 'ivWebBack'", ImageView.class);
    target.tvTitleWebShow = Utils.findRequiredViewAsType(source, R.id.tvTitleWebShow, "field 'tvTitleWebShow'", TextView.class);
    // The layout id ebView is bound to the field named webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.ebView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebShowActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebBack = null;
    target.tvTitleWebShow = null;
    target.webView = null;
  }
}
