/*
 * Finds each view field of CorpNetdiskActivity by its id under a root view and assigns it, failing
 * if a required view is missing or has the wrong type. unbind sets every one of those fields back
 * to null. The one-argument constructor uses the window's decor view as the root, so
 * setContentView must run before binding, as onCreate does.
 */
package com.belvitia.lelteacher.activity.home;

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

public class CorpNetdiskActivity_ViewBinding implements Unbinder {
  private CorpNetdiskActivity target;

  public CorpNetdiskActivity_ViewBinding(CorpNetdiskActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CorpNetdiskActivity_ViewBinding(CorpNetdiskActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id isn't found or the view isn't
    // of the requested class.
    target.rvNetDiskFileList = Utils.findRequiredViewAsType(source, R.id.rvNetDiskFileList, "field 'rvNetDiskFileList'", RecyclerView.class);
    target.llCorNetDiskFileNoData = Utils.findRequiredViewAsType(source, R.id.llCorNetDiskFileNoData, "field 'llCorNetDiskFileNoData'", LinearLayout.class);
    target.srfCorpNetDisk = Utils.findRequiredViewAsType(source, R.id.srfCorpNetDisk, "field 'srfCorpNetDisk'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.ivCorpNetDiskBack = Utils.findRequiredViewAsType(source, R.id.ivCorpNetDiskBack, "field 'ivCorpNetDiskBack'", ImageView.class);
    target.tvCorpNetDiskTitle = Utils.findRequiredViewAsType(source, R.id.tvCorpNetDiskTitle, "field 'tvCorpNetDiskTitle'", TextView.class);
    target.tvDNetDisownloadFiles = Utils.findRequiredViewAsType(source, R.id.tvDNetDisownloadFiles, "field 'tvDNetDisownloadFiles'", TextView.class);
    target.tvCorpNetDisJubao = Utils.findRequiredViewAsType(source, R.id.tvCorpNetDisJubao, "field 'tvCorpNetDisJubao'", TextView.class);
  }

  @Override
  public void unbind() {
    CorpNetdiskActivity target = this.target;
    // The binding can be released only once; a second unbind throws, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rvNetDiskFileList = null;
    target.llCorNetDiskFileNoData = null;
    target.srfCorpNetDisk = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivCorpNetDiskBack = null;
    target.tvCorpNetDiskTitle = null;
    target.tvDNetDisownloadFiles = null;
    target.tvCorpNetDisJubao = null;
  }
}
