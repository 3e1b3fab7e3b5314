/*
 * Connects each view field of VCodeJoinActivity to its layout id and clears those fields again.
 * The one-argument constructor searches the whole window, while the two-argument one searches any
 * given root view. unbind nulls every field and may run only once per binding.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class VCodeJoinActivity_ViewBinding implements Unbinder {
  private VCodeJoinActivity target;

  public VCodeJoinActivity_ViewBinding(VCodeJoinActivity target) {
    // The decor view is the window's root, so any id inside the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public VCodeJoinActivity_ViewBinding(VCodeJoinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.ivInvitationBack = Utils.findRequiredViewAsType(source, R.id.ivInvitationBack, "field 'ivInvitationBack'", ImageView.class);
    target.rlInvitationBarNotId = Utils.findRequiredViewAsType(source, R.id.rlInvitationBarNotId, "field 'rlInvitationBarNotId'", RelativeLayout.class);
    target.ivShowInvitationQ = Utils.findRequiredViewAsType(source, R.id.ivShowInvitationQ, "field 'ivShowInvitationQ'", ImageView.class);
    target.tvNotIntoClass = Utils.findRequiredViewAsType(source, R.id.tvNotIntoClass, "field 'tvNotIntoClass'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.teaOrStu = Utils.findRequiredViewAsType(source, R.id.teaOrStu, "field 'teaOrStu'", TextView.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
    target.tvStuTea = Utils.findRequiredViewAsType(source, R.id.tvStuTea, "field 'tvStuTea'", TextView.class);
  }

  @Override
  public void unbind() {
    VCodeJoinActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvitationBack = null;
    target.rlInvitationBarNotId = null;
    target.ivShowInvitationQ = null;
    target.tvNotIntoClass = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.teaOrStu = null;
    target.ivExit = null;
    target.tvStuTea = null;
  }
}
