/*
 * Binds InvitatActivity's seven views and sends clicks on the back, WeChat and code images to its
 * onViewClicked through debouncing listeners. The three clickable views are also kept in their own
 * fields, so unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.LetterSpacingTextView;

public class InvitatActivity_ViewBinding implements Unbinder {
  private InvitatActivity target;

  private View ivInvitatBackView;

  private View ivShowWeChartView;

  private View ivInvitatCodeView;

  public InvitatActivity_ViewBinding(InvitatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the three anonymous listeners below capture it.
   */
  public InvitatActivity_ViewBinding(final InvitatActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done as separate steps here so the same View can be given both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.ivInvitatBack, "field 'ivInvitatBack' and method 'onViewClicked'");
    target.ivInvitatBack = Utils.castView(view, R.id.ivInvitatBack, "field 'ivInvitatBack'", ImageView.class);
    ivInvitatBackView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // double tap does not start the join screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lstvInvatatCode = Utils.findRequiredViewAsType(source, R.id.lstvInvatatCode, "field 'lstvInvatatCode'", LetterSpacingTextView.class);
    view = Utils.findRequiredView(source, R.id.ivShowWeChart, "field 'ivShowWeChart' and method 'onViewClicked'");
    target.ivShowWeChart = Utils.castView(view, R.id.ivShowWeChart, "field 'ivShowWeChart'", ImageView.class);
    ivShowWeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInvitatCode, "field 'ivInvitatCode' and method 'onViewClicked'");
    target.ivInvitatCode = Utils.castView(view, R.id.ivInvitatCode, "field 'ivInvitatCode'", ImageView.class);
    ivInvitatCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvInvatatTips = Utils.findRequiredViewAsType(source, R.id.tvInvatatTips, "field 'tvInvatatTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitatActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvitatBack = null;
    target.lstvInvatatCode = null;
    target.ivShowWeChart = null;
    target.ivInvitatCode = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvInvatatTips = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivInvitatBackView.setOnClickListener(null);
    ivInvitatBackView = null;
    ivShowWeChartView.setOnClickListener(null);
    ivShowWeChartView = null;
    ivInvitatCodeView.setOnClickListener(null);
    ivInvitatCodeView = null;
  }
}
