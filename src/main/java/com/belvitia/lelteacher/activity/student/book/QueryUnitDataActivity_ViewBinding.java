/*
 * Looks up each of the eleven annotated view fields of QueryUnitDataActivity by id and assigns it,
 * checking the type. unbind sets every one of those fields back to null. The constructor must run
 * before the activity touches any bound view.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class QueryUnitDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private QueryUnitDataActivity target;

  public QueryUnitDataActivity_ViewBinding(QueryUnitDataActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public QueryUnitDataActivity_ViewBinding(QueryUnitDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.hSvBg = Utils.findRequiredViewAsType(source, R.id.hSvBg, "field 'hSvBg'", HorizontalScrollView.class);
    target.rvWordfun = Utils.findRequiredViewAsType(source, R.id.rvWordfun, "field 'rvWordfun'", RecyclerView.class);
    target.horSv = Utils.findRequiredViewAsType(source, R.id.horSv, "field 'horSv'", ObservableScrollView.class);
    target.ivWFBack = Utils.findRequiredViewAsType(source, R.id.ivWFBack, "field 'ivWFBack'", ImageView.class);
    target.tvWFName = Utils.findRequiredViewAsType(source, R.id.tvWFName, "field 'tvWFName'", TextView.class);
    target.horBg = Utils.findRequiredViewAsType(source, R.id.horBg, "field 'horBg'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QueryUnitDataActivity target = this.target;
    // Calling unbind a second time fails, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so this binder no longer keeps the activity
    // reachable.
    this.target = null;

    target.hSvBg = null;
    target.rvWordfun = null;
    target.horSv = null;
    target.ivWFBack = null;
    target.tvWFName = null;
    target.horBg = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.rlProgressAll = null;
  }
}
