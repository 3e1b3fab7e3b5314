/*
 * Assigns the seven annotated view fields of ChoseObjectActivity from its layout and clears them
 * on unbind. The ids match the BindView fields that activity declares, including the tvCreate
 * label.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class ChoseObjectActivity_ViewBinding implements Unbinder {
  private ChoseObjectActivity target;

  public ChoseObjectActivity_ViewBinding(ChoseObjectActivity target) {
    // Uses the decor view as the root, so the activity must have set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view has
   * another class, leaving fields already assigned in place.
   */
  public ChoseObjectActivity_ViewBinding(ChoseObjectActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlReleaseHwBarNotId = Utils.findRequiredViewAsType(source, R.id.rlReleaseHwBarNotId, "field 'rlReleaseHwBarNotId'", RelativeLayout.class);
    target.tabLPaper = Utils.findRequiredViewAsType(source, R.id.tabLPaper, "field 'tabLPaper'", TabLayout.class);
    target.vpPaper = Utils.findRequiredViewAsType(source, R.id.vpPaper, "field 'vpPaper'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tvCreate, "field 'tvCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoseObjectActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields assigned in the constructor.
    target.ivBack = null;
    target.rlReleaseHwBarNotId = null;
    target.tabLPaper = null;
    target.vpPaper = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvCreate = null;
  }
}
