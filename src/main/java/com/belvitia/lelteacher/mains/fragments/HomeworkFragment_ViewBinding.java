package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

/**
 * Binds the views of a HomeworkFragment layout to its fields when constructed, and clears them
 * again in unbind().
 */
public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  /**
   * Every lookup is required. A missing id, or a view of another type, throws here, so the layout
   * must carry all seven ids.
   */
  public HomeworkFragment_ViewBinding(HomeworkFragment target, View source) {
    this.target = target;

    target.tvCreatHomeWork = Utils.findRequiredViewAsType(source, R.id.tvCreatHomeWork, "field 'tvCreatHomeWork'", TextView.class);
    target.rvHomweokItem = Utils.findRequiredViewAsType(source, R.id.rvHomweokItem, "field 'rvHomweokItem'", RecyclerView.class);
    target.srfHomework = Utils.findRequiredViewAsType(source, R.id.srfHomework, "field 'srfHomework'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
    target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkFragment target = this.target;
    // A second unbind() throws instead of doing nothing. The target is cleared before the fields
    // so that a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreatHomeWork = null;
    target.rvHomweokItem = null;
    target.srfHomework = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.llCommonNoData = null;
    target.tvCommonNoDataTips = null;
  }
}
