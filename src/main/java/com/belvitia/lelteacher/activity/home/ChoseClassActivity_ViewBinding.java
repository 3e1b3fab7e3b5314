/*
 * Assigns the six annotated view fields of ChoseClassActivity from its layout and clears them
 * again on unbind. The set of ids here matches the BindView fields that activity declares.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class ChoseClassActivity_ViewBinding implements Unbinder {
  private ChoseClassActivity target;

  public ChoseClassActivity_ViewBinding(ChoseClassActivity target) {
    // Searches the whole window through its decor view, so it is only usable after the activity
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing under source or
   * the view has a different class. Fields assigned before a failure stay set.
   */
  public ChoseClassActivity_ViewBinding(ChoseClassActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlReleaseHwBarNotId = Utils.findRequiredViewAsType(source, R.id.rlReleaseHwBarNotId, "field 'rlReleaseHwBarNotId'", RelativeLayout.class);
    target.tabLPaper = Utils.findRequiredViewAsType(source, R.id.tabLPaper, "field 'tabLPaper'", TabLayout.class);
    target.vpPaper = Utils.findRequiredViewAsType(source, R.id.vpPaper, "field 'vpPaper'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoseClassActivity target = this.target;
    // Refuses a second unbind. The target is cleared before the fields, so any repeated call is
    // detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields bound above, so the activity holds no views after unbinding.
    target.ivBack = null;
    target.rlReleaseHwBarNotId = null;
    target.tabLPaper = null;
    target.vpPaper = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
