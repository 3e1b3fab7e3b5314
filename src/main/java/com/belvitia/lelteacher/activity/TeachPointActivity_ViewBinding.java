/*
 * Binds the eleven views of TeachPointActivity into its fields and clears them on unbind. The
 * activity attaches its own click listeners, so no listeners are registered or removed here.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class TeachPointActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null so that a second call throws.
   */
  private TeachPointActivity target;

  public TeachPointActivity_ViewBinding(TeachPointActivity target) {
    // The decor view root requires setContentView to have run first, so that each required id can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeachPointActivity_ViewBinding(TeachPointActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops one of these views fails at bind time rather than later.
    target.ivTeachPointBack = Utils.findRequiredViewAsType(source, R.id.ivTeachPointBack, "field 'ivTeachPointBack'", ImageView.class);
    target.tvTeachPointTitle = Utils.findRequiredViewAsType(source, R.id.tvTeachPointTitle, "field 'tvTeachPointTitle'", TextView.class);
    target.rvDetailPoint = Utils.findRequiredViewAsType(source, R.id.rvDetailPoint, "field 'rvDetailPoint'", RecyclerView.class);
    target.ivNoTeachPointData = Utils.findRequiredViewAsType(source, R.id.ivNoTeachPointData, "field 'ivNoTeachPointData'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvPreTeachPoint = Utils.findRequiredViewAsType(source, R.id.tvPreTeachPoint, "field 'tvPreTeachPoint'", TextView.class);
    target.tvNexTeachPoint = Utils.findRequiredViewAsType(source, R.id.tvNexTeachPoint, "field 'tvNexTeachPoint'", TextView.class);
    target.tvTeachPointDialogShow = Utils.findRequiredViewAsType(source, R.id.tvTeachPointDialogShow, "field 'tvTeachPointDialogShow'", TextView.class);
    target.tvtvTeachPointDialogButton = Utils.findRequiredViewAsType(source, R.id.tvtvTeachPointDialogButton, "field 'tvtvTeachPointDialogButton'", TextView.class);
    target.llTeachPointDialog = Utils.findRequiredViewAsType(source, R.id.llTeachPointDialog, "field 'llTeachPointDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeachPointActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled here. The listeners the activity set on these views in
    // setListener stay attached.
    target.ivTeachPointBack = null;
    target.tvTeachPointTitle = null;
    target.rvDetailPoint = null;
    target.ivNoTeachPointData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvPreTeachPoint = null;
    target.tvNexTeachPoint = null;
    target.tvTeachPointDialogShow = null;
    target.tvtvTeachPointDialogButton = null;
    target.llTeachPointDialog = null;
  }
}
