/*
 * Fills the thirteen view fields of SeeandDoPreviewActivity from its layout, and clears them
 * again. Each field is looked up by id with Utils.findRequiredViewAsType, which throws when a view
 * is absent, so the layout must contain every id with the expected class. unbind nulls all
 * thirteen fields and may run once; a second call throws IllegalStateException.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;

public class SeeandDoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private SeeandDoPreviewActivity target;

  public SeeandDoPreviewActivity_ViewBinding(SeeandDoPreviewActivity target) {
    // Uses the window decor view as the search root, which only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SeeandDoPreviewActivity_ViewBinding(SeeandDoPreviewActivity target, View source) {
    this.target = target;

    // The player field needs the ExoVideoView subclass, so the layout must declare vvSeeDPreview
    // with that class.
    target.vvSeeDPreview = Utils.findRequiredViewAsType(source, R.id.vvSeeDPreview, "field 'vvSeeDPreview'", ExoVideoView.class);
    target.ivSeeDPreBack = Utils.findRequiredViewAsType(source, R.id.ivSeeDPreBack, "field 'ivSeeDPreBack'", ImageView.class);
    target.ivSeeDPreShare = Utils.findRequiredViewAsType(source, R.id.ivSeeDPreShare, "field 'ivSeeDPreShare'", ImageView.class);
    target.ivSeeDPreSave = Utils.findRequiredViewAsType(source, R.id.ivSeeDPreSave, "field 'ivSeeDPreSave'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.rlSeeDPreShowHide = Utils.findRequiredViewAsType(source, R.id.rlSeeDPreShowHide, "field 'rlSeeDPreShowHide'", RelativeLayout.class);
    target.llSeeDPreContrall = Utils.findRequiredViewAsType(source, R.id.llSeeDPreContrall, "field 'llSeeDPreContrall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the field first so any repeated call throws at the null check.
    SeeandDoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and its listeners must not use them.
    target.vvSeeDPreview = null;
    target.ivSeeDPreBack = null;
    target.ivSeeDPreShare = null;
    target.ivSeeDPreSave = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.rlSeeDPreShowHide = null;
    target.llSeeDPreContrall = null;
  }
}
