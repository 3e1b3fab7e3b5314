/*
 * Connects each view field of RollCallActivity to its layout view by id, and sets those fields
 * back to null on unbind.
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

public class RollCallActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards.
   */
  private RollCallActivity target;

  public RollCallActivity_ViewBinding(RollCallActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RollCallActivity_ViewBinding(RollCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name goes into that error message.
    target.ivRollCallBack = Utils.findRequiredViewAsType(source, R.id.ivRollCallBack, "field 'ivRollCallBack'", ImageView.class);
    target.tvRollCallSubmit = Utils.findRequiredViewAsType(source, R.id.tvRollCallSubmit, "field 'tvRollCallSubmit'", TextView.class);
    target.tvRollCallWeekName = Utils.findRequiredViewAsType(source, R.id.tvRollCallWeekName, "field 'tvRollCallWeekName'", TextView.class);
    target.rvRollCallAbsentList = Utils.findRequiredViewAsType(source, R.id.rvRollCallAbsentList, "field 'rvRollCallAbsentList'", RecyclerView.class);
    target.tvChoiceAllAbsent = Utils.findRequiredViewAsType(source, R.id.tvChoiceAllAbsent, "field 'tvChoiceAllAbsent'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvRollCallAbsentNodata = Utils.findRequiredViewAsType(source, R.id.tvRollCallAbsentNodata, "field 'tvRollCallAbsentNodata'", TextView.class);
    target.tvFenge = Utils.findRequiredViewAsType(source, R.id.tvFenge, "field 'tvFenge'", TextView.class);
  }

  @Override
  public void unbind() {
    RollCallActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's callbacks detect that the views are gone.
    target.ivRollCallBack = null;
    target.tvRollCallSubmit = null;
    target.tvRollCallWeekName = null;
    target.rvRollCallAbsentList = null;
    target.tvChoiceAllAbsent = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvRollCallAbsentNodata = null;
    target.tvFenge = null;
  }
}
