/*
 * Binds the activity's @BindView fields to real views and clears them again, following
 * ButterKnife's binding pattern. Each field is found by its id under a root view and cast to the
 * declared type. The one-argument constructor uses the activity window's decor view as the root.
 * unbind nulls every field and can succeed only once per binding.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

/**
 * Holds the target activity until unbind. A null target marks the binding as already cleared.
 */
public class HworkMangeActivity_ViewBinding implements Unbinder {
  private HworkMangeActivity target;

  public HworkMangeActivity_ViewBinding(HworkMangeActivity target) {
    // Uses the whole window's view tree as the root, so the layout must already be set. That is
    // why ButterKnife.bind comes after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HworkMangeActivity_ViewBinding(HworkMangeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has a different type. Views are never silently left null.
    target.ivHomeworkBack = Utils.findRequiredViewAsType(source, R.id.ivHomeworkBack, "field 'ivHomeworkBack'", ImageView.class);
    target.tvPracticeManager = Utils.findRequiredViewAsType(source, R.id.tvPracticeManager, "field 'tvPracticeManager'", TextView.class);
    target.tvAddHomeWork = Utils.findRequiredViewAsType(source, R.id.tvAddHomeWork, "field 'tvAddHomeWork'", TextView.class);
    target.rlHomeworkBarNotId = Utils.findRequiredViewAsType(source, R.id.rlHomeworkBarNotId, "field 'rlHomeworkBarNotId'", RelativeLayout.class);
    target.tvSchClassSelector = Utils.findRequiredViewAsType(source, R.id.tvSchClassSelector, "field 'tvSchClassSelector'", TextView.class);
    target.tvSendStr = Utils.findRequiredViewAsType(source, R.id.tvSendStr, "field 'tvSendStr'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tvSendNum, "field 'tvSendNum'", TextView.class);
    target.tvBout = Utils.findRequiredViewAsType(source, R.id.tvBout, "field 'tvBout'", TextView.class);
    target.tvCommitStr = Utils.findRequiredViewAsType(source, R.id.tvCommitStr, "field 'tvCommitStr'", TextView.class);
    target.tvCommitNum = Utils.findRequiredViewAsType(source, R.id.tvCommitNum, "field 'tvCommitNum'", TextView.class);
    target.tvBoutTwo = Utils.findRequiredViewAsType(source, R.id.tvBoutTwo, "field 'tvBoutTwo'", TextView.class);
    target.tvPracticeAll = Utils.findRequiredViewAsType(source, R.id.tvPracticeAll, "field 'tvPracticeAll'", TextView.class);
    target.tvPracticeUn = Utils.findRequiredViewAsType(source, R.id.tvPracticeUn, "field 'tvPracticeUn'", TextView.class);
    target.tvPracticeComplete = Utils.findRequiredViewAsType(source, R.id.tvPracticeComplete, "field 'tvPracticeComplete'", TextView.class);
    target.llPracticeTab = Utils.findRequiredViewAsType(source, R.id.llPracticeTab, "field 'llPracticeTab'", LinearLayout.class);
    target.vpPracticeContain = Utils.findRequiredViewAsType(source, R.id.vpPracticeContain, "field 'vpPracticeContain'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds the views.
   */
  @Override
  public void unbind() {
    HworkMangeActivity target = this.target;
    // A second call throws instead of running again, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields that the constructor assigned, so the two lists must stay in step
    // when a view is added or removed.
    target.ivHomeworkBack = null;
    target.tvPracticeManager = null;
    target.tvAddHomeWork = null;
    target.rlHomeworkBarNotId = null;
    target.tvSchClassSelector = null;
    target.tvSendStr = null;
    target.tvSendNum = null;
    target.tvBout = null;
    target.tvCommitStr = null;
    target.tvCommitNum = null;
    target.tvBoutTwo = null;
    target.tvPracticeAll = null;
    target.tvPracticeUn = null;
    target.tvPracticeComplete = null;
    target.llPracticeTab = null;
    target.vpPracticeContain = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
