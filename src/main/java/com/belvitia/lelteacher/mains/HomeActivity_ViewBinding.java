/*
 * Binds HomeActivity's views. Each required view is looked up by id and stored in the activity's
 * field, and the four tab buttons are wired to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the activity's fields and the button listeners, and
 * it may be called only once.
 */
package com.belvitia.lelteacher.mains;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private HomeActivity target;

  /**
   * The buttons are kept here so unbind can remove their click listeners after the activity's
   * fields are cleared.
   */
  private View viewTeachBtn;
  private View viewClassBtn;
  private View viewSchoolBtn;
  private View viewMyBtn;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks the
    // id, so a missing tab button fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tvTeachBtn, "field 'tvTeachBtn' and method 'onViewClicked'");
    target.tvTeachBtn = Utils.castView(view, R.id.tvTeachBtn, "field 'tvTeachBtn'", TextView.class);
    viewTeachBtn = view;
    // DebouncingOnClickListener ignores a second click that lands before the main thread has
    // handled the first, so a fast repeat runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassBtn, "field 'tvClassBtn' and method 'onViewClicked'");
    target.tvClassBtn = Utils.castView(view, R.id.tvClassBtn, "field 'tvClassBtn'", TextView.class);
    viewClassBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolBtn, "field 'tvSchoolBtn' and method 'onViewClicked'");
    target.tvSchoolBtn = Utils.castView(view, R.id.tvSchoolBtn, "field 'tvSchoolBtn'", TextView.class);
    viewSchoolBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyBtn, "field 'tvMyBtn' and method 'onViewClicked'");
    target.tvMyBtn = Utils.castView(view, R.id.tvMyBtn, "field 'tvMyBtn'", TextView.class);
    viewMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The container and loading views are bound without listeners.
    target.vpFragmentContain = Utils.findRequiredViewAsType(source, R.id.vpFragmentContain, "field 'vpFragmentContain'", FrameLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeachBtn = null;
    target.tvClassBtn = null;
    target.tvSchoolBtn = null;
    target.tvMyBtn = null;
    target.vpFragmentContain = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // Listeners are removed from the kept button views so those views no longer refer to the
    // activity.
    viewTeachBtn.setOnClickListener(null);
    viewTeachBtn = null;
    viewClassBtn.setOnClickListener(null);
    viewClassBtn = null;
    viewSchoolBtn.setOnClickListener(null);
    viewSchoolBtn = null;
    viewMyBtn.setOnClickListener(null);
    viewMyBtn = null;
  }
}
