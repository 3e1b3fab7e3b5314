/*
 * Looks up each view that FileSharingActivity needs by its resource id inside a root view, checks
 * the view's class and stores it in the matching activity field. unbind clears the same set of
 * fields again. Every lookup is required, so the binding can only be built once the activity's
 * layout is in place and holds all of these ids. The target field shows whether the binding is
 * still live.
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

public class FileSharingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private FileSharingActivity target;

  public FileSharingActivity_ViewBinding(FileSharingActivity target) {
    // With no explicit root, the window's decor view is searched; it holds the whole content
    // layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public FileSharingActivity_ViewBinding(FileSharingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, using the quoted field description
    // in its message, if the id is missing under source or the view has another class. A layout
    // change that drops or retypes one of these views therefore fails at bind time rather than
    // later.
    target.ivFileSharingBack = Utils.findRequiredViewAsType(source, R.id.ivFileSharingBack, "field 'ivFileSharingBack'", ImageView.class);
    target.tvFileSharingSubmit = Utils.findRequiredViewAsType(source, R.id.tvFileSharingSubmit, "field 'tvFileSharingSubmit'", TextView.class);
    target.rvFileSharing = Utils.findRequiredViewAsType(source, R.id.rvFileSharing, "field 'rvFileSharing'", RecyclerView.class);
    target.srfFileSharingList = Utils.findRequiredViewAsType(source, R.id.srfFileSharingList, "field 'srfFileSharingList'", SwipeRefreshLayout.class);
    target.llFileSharingNoData = Utils.findRequiredViewAsType(source, R.id.llFileSharingNoData, "field 'llFileSharingNoData'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvDownloadFiles = Utils.findRequiredViewAsType(source, R.id.tvDownloadFiles, "field 'tvDownloadFiles'", TextView.class);
    target.tvFileSharingTitle = Utils.findRequiredViewAsType(source, R.id.tvFileSharingTitle, "field 'tvFileSharingTitle'", TextView.class);
    target.tvBottomChoiceCancle = Utils.findRequiredViewAsType(source, R.id.tvBottomChoiceCancle, "field 'tvBottomChoiceCancle'", TextView.class);
    // Bound as a RelativeLayout despite its prefix, so the layout element under this id must be a
    // RelativeLayout.
    target.llBottomChoice = Utils.findRequiredViewAsType(source, R.id.llBottomChoice, "field 'llBottomChoice'", RelativeLayout.class);
    target.llBottomChoiceVideo = Utils.findRequiredViewAsType(source, R.id.llBottomChoiceVideo, "field 'llBottomChoiceVideo'", LinearLayout.class);
    target.tvBottomChoiceImg = Utils.findRequiredViewAsType(source, R.id.tvBottomChoiceImg, "field 'tvBottomChoiceImg'", TextView.class);
    target.llBottomChoiceFile = Utils.findRequiredViewAsType(source, R.id.llBottomChoiceFile, "field 'llBottomChoiceFile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileSharingActivity target = this.target;
    // A second unbind on the same binding fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is the state that a later unbind call checks.
    this.target = null;

    // Dropping these references means the activity's fields no longer keep its views reachable
    // after unbinding.
    target.ivFileSharingBack = null;
    target.tvFileSharingSubmit = null;
    target.rvFileSharing = null;
    target.srfFileSharingList = null;
    target.llFileSharingNoData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvDownloadFiles = null;
    target.tvFileSharingTitle = null;
    target.tvBottomChoiceCancle = null;
    target.llBottomChoice = null;
    target.llBottomChoiceVideo = null;
    target.tvBottomChoiceImg = null;
    target.llBottomChoiceFile = null;
  }
}
