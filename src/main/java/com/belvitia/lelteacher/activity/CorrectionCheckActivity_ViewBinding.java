/*
 * Connects the correction-check layout's views to the matching fields of a
 * CorrectionCheckActivity, and releases them. The constructor looks up each view by id; unbind
 * clears each field again and refuses to run a second time.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.MaxRecyclerView;
import com.belvitia.lelteacher.utils.view.RatingBar;

public class CorrectionCheckActivity_ViewBinding implements Unbinder {
  private CorrectionCheckActivity target;

  @UiThread
  public CorrectionCheckActivity_ViewBinding(CorrectionCheckActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectionCheckActivity_ViewBinding(CorrectionCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or its view has a
    // different type.
    target.ivCorrectionCheckBack = Utils.findRequiredViewAsType(source, R.id.ivCorrectionCheckBack, "field 'ivCorrectionCheckBack'", ImageView.class);
    target.mrCorrectionStuContent = Utils.findRequiredViewAsType(source, R.id.mrCorrectionStuContent, "field 'mrCorrectionStuContent'", MaxRecyclerView.class);
    target.rbTeacherPingCheck = Utils.findRequiredViewAsType(source, R.id.rbTeacherPingCheck, "field 'rbTeacherPingCheck'", RatingBar.class);
    target.mrCorrectionTheContent = Utils.findRequiredViewAsType(source, R.id.mrCorrectionTheContent, "field 'mrCorrectionTheContent'", MaxRecyclerView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectionCheckActivity target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null; the activity's callbacks check for
    // this.
    target.ivCorrectionCheckBack = null;
    target.mrCorrectionStuContent = null;
    target.rbTeacherPingCheck = null;
    target.mrCorrectionTheContent = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
