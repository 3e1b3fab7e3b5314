/*
 * Binds the eight view fields of IntoClassActivity to views in a layout tree. It routes clicks on
 * five views (back, submit, scan, confirm and cancel) to onViewClicked through
 * DebouncingOnClickListener. The confirm and cancel views get only a listener and no field.
 * References to the five clickable views are kept so unbind can remove their listeners. unbind
 * also nulls every bound field and can run only once.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.MNPasswordEditText;

public class IntoClassActivity_ViewBinding implements Unbinder {
  private IntoClassActivity target;

  /**
   * Held only so that unbind can detach the click listeners set in the constructor.
   */
  private View viewBack;
  private View viewSubmit;
  private View viewScan;
  private View viewAddNo;
  private View viewAddYes;

  public IntoClassActivity_ViewBinding(IntoClassActivity target) {
    // The activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IntoClassActivity_ViewBinding(final IntoClassActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same view also receives a listener. The
    // description string names both the field and the method, and it is used in the error when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ivIntoClassBack, "field 'ivIntoClassBack' and method 'onViewClicked'");
    target.ivIntoClassBack = Utils.castView(view, R.id.ivIntoClassBack, "field 'ivIntoClassBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on submit or
    // confirm triggers only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The code field gets no listener here; its text watcher is added by the activity's
    // setListener.
    target.mnpetIntoCode = Utils.findRequiredViewAsType(source, R.id.mnpetIntoCode, "field 'mnpetIntoCode'", MNPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvLoginSumbit, "field 'tvLoginSumbit' and method 'onViewClicked'");
    target.tvLoginSumbit = Utils.castView(view, R.id.tvLoginSumbit, "field 'tvLoginSumbit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScanIntoClass, "field 'tvScanIntoClass' and method 'onViewClicked'");
    target.tvScanIntoClass = Utils.castView(view, R.id.tvScanIntoClass, "field 'tvScanIntoClass'", TextView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvIsAddTipShow = Utils.findRequiredViewAsType(source, R.id.tvIsAddTipShow, "field 'tvIsAddTipShow'", TextView.class);
    target.llFindClassSuccess = Utils.findRequiredViewAsType(source, R.id.llFindClassSuccess, "field 'llFindClassSuccess'", LinearLayout.class);
    // Confirm and cancel have no fields, so each view is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tvAddNo, "method 'onViewClicked'");
    viewAddNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddYes, "method 'onViewClicked'");
    viewAddYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntoClassActivity target = this.target;
    // Clearing the target first means a second call throws instead of dereferencing the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntoClassBack = null;
    target.mnpetIntoCode = null;
    target.tvLoginSumbit = null;
    target.tvScanIntoClass = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvIsAddTipShow = null;
    target.llFindClassSuccess = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity once it is unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewAddNo.setOnClickListener(null);
    viewAddNo = null;
    viewAddYes.setOnClickListener(null);
    viewAddYes = null;
  }
}
