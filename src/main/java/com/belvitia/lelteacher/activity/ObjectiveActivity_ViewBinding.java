/*
 * Wires the @BindView fields of ObjectiveActivity by finding each view by id under a root view and
 * casting it to the field's type. unbind later drops those references and may be called only once
 * per binding.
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

public class ObjectiveActivity_ViewBinding implements Unbinder {
  private ObjectiveActivity target;

  /**
   * Takes the window's decor view as root, which requires the activity's content view to be set
   * first.
   */
  public ObjectiveActivity_ViewBinding(ObjectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObjectiveActivity_ViewBinding(ObjectiveActivity target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field when the id is missing or the view's type does
    // not match.
    target.ivObjectiveBack = Utils.findRequiredViewAsType(source, R.id.ivObjectiveBack, "field 'ivObjectiveBack'", ImageView.class);
    target.tvCorrextionName = Utils.findRequiredViewAsType(source, R.id.tvCorrextionName, "field 'tvCorrextionName'", TextView.class);
    target.tvObjectiveStart = Utils.findRequiredViewAsType(source, R.id.tvObjectiveStart, "field 'tvObjectiveStart'", TextView.class);
    target.tvObjectiveEnd = Utils.findRequiredViewAsType(source, R.id.tvObjectiveEnd, "field 'tvObjectiveEnd'", TextView.class);
    target.rvObjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.rvObjectiveAnswer, "field 'rvObjectiveAnswer'", RecyclerView.class);
    target.tvObjectLisNodata = Utils.findRequiredViewAsType(source, R.id.tvObjectLisNodata, "field 'tvObjectLisNodata'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ObjectiveActivity target = this.target;
    // Nulling target before the fields means a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivObjectiveBack = null;
    target.tvCorrextionName = null;
    target.tvObjectiveStart = null;
    target.tvObjectiveEnd = null;
    target.rvObjectiveAnswer = null;
    target.tvObjectLisNodata = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
