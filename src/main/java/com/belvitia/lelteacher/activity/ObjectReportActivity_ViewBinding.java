/*
 * Wires the @BindView fields of ObjectReportActivity by finding each view by id under a root view
 * and casting it to the field's type. unbind later drops those references and may be called only
 * once per binding.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class ObjectReportActivity_ViewBinding implements Unbinder {
  private ObjectReportActivity target;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set.
   */
  public ObjectReportActivity_ViewBinding(ObjectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObjectReportActivity_ViewBinding(ObjectReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.ivObjectReportBack = Utils.findRequiredViewAsType(source, R.id.ivObjectReportBack, "field 'ivObjectReportBack'", ImageView.class);
    target.tvAccuracyrate = Utils.findRequiredViewAsType(source, R.id.tvAccuracyrate, "field 'tvAccuracyrate'", TextView.class);
    target.ivScroeShow = Utils.findRequiredViewAsType(source, R.id.ivScroeShow, "field 'ivScroeShow'", ImageView.class);
    target.tvScroeShow = Utils.findRequiredViewAsType(source, R.id.tvScroeShow, "field 'tvScroeShow'", TextView.class);
    target.rvObjectReport = Utils.findRequiredViewAsType(source, R.id.rvObjectReport, "field 'rvObjectReport'", RecyclerView.class);
    target.tvObjReportNodata = Utils.findRequiredViewAsType(source, R.id.tvObjReportNodata, "field 'tvObjReportNodata'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ObjectReportActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivObjectReportBack = null;
    target.tvAccuracyrate = null;
    target.ivScroeShow = null;
    target.tvScroeShow = null;
    target.rvObjectReport = null;
    target.tvObjReportNodata = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
