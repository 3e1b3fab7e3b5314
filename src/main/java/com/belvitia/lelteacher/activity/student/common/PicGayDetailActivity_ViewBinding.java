/*
 * Fills the four @BindView fields of PicGayDetailActivity with views found by id, and sets them
 * back to null on unbind.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.student.MyLimitViewPage;

public class PicGayDetailActivity_ViewBinding implements Unbinder {
  private PicGayDetailActivity target;

  public PicGayDetailActivity_ViewBinding(PicGayDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PicGayDetailActivity_ViewBinding(PicGayDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or its view has the wrong type.
    target.vpPicPage = Utils.findRequiredViewAsType(source, R.id.vpPicPage, "field 'vpPicPage'", MyLimitViewPage.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PicGayDetailActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPicPage = null;
    target.ivBack = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
