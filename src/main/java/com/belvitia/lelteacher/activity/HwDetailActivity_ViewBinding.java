/*
 * Fills HwDetailActivity's seven @BindView fields by id from a root view and clears them again in
 * unbind. The ButterKnife.bind(this) call in that activity's onCreate relies on it, so this field
 * list must stay in step with the annotated fields there.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class HwDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so that a repeated call can be caught.
   */
  private HwDetailActivity target;

  public HwDetailActivity_ViewBinding(HwDetailActivity target) {
    // Without a given root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public HwDetailActivity_ViewBinding(HwDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException, quoting the field description, if the
    // id is missing or has the wrong class.
    target.ivHwDetailBack = Utils.findRequiredViewAsType(source, R.id.ivHwDetailBack, "field 'ivHwDetailBack'", ImageView.class);
    target.tvHwDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvHwDetailTitle, "field 'tvHwDetailTitle'", TextView.class);
    target.rvHwDetail = Utils.findRequiredViewAsType(source, R.id.rvHwDetail, "field 'rvHwDetail'", RecyclerView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.srfHwDetail = Utils.findRequiredViewAsType(source, R.id.srfHwDetail, "field 'srfHwDetail'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HwDetailActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so that the activity no longer references the old layout.
    target.ivHwDetailBack = null;
    target.tvHwDetailTitle = null;
    target.rvHwDetail = null;
    target.llCommonNoData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.srfHwDetail = null;
  }
}
