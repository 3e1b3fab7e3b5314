/*
 * Connects LearnBackActivity's annotated view fields to its layout and routes the clicks of four
 * buttons to onViewClicked. The one-argument constructor searches from the window's decor view.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time with a
 * message that names the field and, for clickable views, the method. The clickable views are also
 * kept in fields here, so unbind can remove their listeners after it clears the activity's fields.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class LearnBackActivity_ViewBinding implements Unbinder {
  private LearnBackActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; the activity's own fields
   * are cleared separately.
   */
  private View ivLearnBaBackView;

  private View tvLearnBaChangeView;

  private View tvLearnBaPreStuView;

  private View tvLearnBaNextStuView;

  public LearnBackActivity_ViewBinding(LearnBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnBackActivity_ViewBinding(final LearnBackActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same instance can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ivLearnBaBack, "field 'ivLearnBaBack' and method 'onViewClicked'");
    target.ivLearnBaBack = Utils.castView(view, R.id.ivLearnBaBack, "field 'ivLearnBaBack'", ImageView.class);
    ivLearnBaBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking
    // after the current one. It then passes the view to onViewClicked, which tells the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data need no listener, so each is found and cast in a single call.
    target.tvLearnBaTitle = Utils.findRequiredViewAsType(source, R.id.tvLearnBaTitle, "field 'tvLearnBaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLearnBaChange, "field 'tvLearnBaChange' and method 'onViewClicked'");
    target.tvLearnBaChange = Utils.castView(view, R.id.tvLearnBaChange, "field 'tvLearnBaChange'", TextView.class);
    tvLearnBaChangeView = view;
    // Same forwarding as for the back button; all four buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLearnBaStuOrder = Utils.findRequiredViewAsType(source, R.id.tvLearnBaStuOrder, "field 'tvLearnBaStuOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLearnBaPreStu, "field 'tvLearnBaPreStu' and method 'onViewClicked'");
    target.tvLearnBaPreStu = Utils.castView(view, R.id.tvLearnBaPreStu, "field 'tvLearnBaPreStu'", TextView.class);
    tvLearnBaPreStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLearnBaNextStu, "field 'tvLearnBaNextStu' and method 'onViewClicked'");
    target.tvLearnBaNextStu = Utils.castView(view, R.id.tvLearnBaNextStu, "field 'tvLearnBaNextStu'", TextView.class);
    tvLearnBaNextStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLearnBaLearTime = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearTime, "field 'tvLearnBaLearTime'", TextView.class);
    target.tvLearnBaLearPin = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearPin, "field 'tvLearnBaLearPin'", TextView.class);
    target.tvLearnBaLearExce = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearExce, "field 'tvLearnBaLearExce'", TextView.class);
    target.tabLearnBaDetailBtn = Utils.findRequiredViewAsType(source, R.id.tabLearnBaDetailBtn, "field 'tabLearnBaDetailBtn'", TabLayout.class);
    target.vpLearnBaDetailItem = Utils.findRequiredViewAsType(source, R.id.vpLearnBaDetailItem, "field 'vpLearnBaDetailItem'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvLearnBaLearTimeTip = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearTimeTip, "field 'tvLearnBaLearTimeTip'", TextView.class);
    target.tvLearnBaLearTip = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearTip, "field 'tvLearnBaLearTip'", TextView.class);
    target.tvLearnBaLearExceTips = Utils.findRequiredViewAsType(source, R.id.tvLearnBaLearExceTips, "field 'tvLearnBaLearExceTips'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnBackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLearnBaBack = null;
    target.tvLearnBaTitle = null;
    target.tvLearnBaChange = null;
    target.tvLearnBaStuOrder = null;
    target.tvLearnBaPreStu = null;
    target.tvLearnBaNextStu = null;
    target.tvLearnBaLearTime = null;
    target.tvLearnBaLearPin = null;
    target.tvLearnBaLearExce = null;
    target.tabLearnBaDetailBtn = null;
    target.vpLearnBaDetailItem = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvLearnBaLearTimeTip = null;
    target.tvLearnBaLearTip = null;
    target.tvLearnBaLearExceTips = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes that call onViewClicked.
    ivLearnBaBackView.setOnClickListener(null);
    ivLearnBaBackView = null;
    tvLearnBaChangeView.setOnClickListener(null);
    tvLearnBaChangeView = null;
    tvLearnBaPreStuView.setOnClickListener(null);
    tvLearnBaPreStuView = null;
    tvLearnBaNextStuView.setOnClickListener(null);
    tvLearnBaNextStuView = null;
  }
}
