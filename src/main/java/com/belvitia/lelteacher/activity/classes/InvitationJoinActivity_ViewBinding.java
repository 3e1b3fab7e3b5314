/*
 * Connects InvitationJoinActivity's annotated view fields to views in its layout. The one-argument
 * constructor searches from the window's decor view. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time with a message that names the field. unbind clears
 * those fields and the target.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class InvitationJoinActivity_ViewBinding implements Unbinder {
  private InvitationJoinActivity target;

  public InvitationJoinActivity_ViewBinding(InvitationJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationJoinActivity_ViewBinding(InvitationJoinActivity target, View source) {
    this.target = target;

    target.ivInvitationBack = Utils.findRequiredViewAsType(source, R.id.ivInvitationBack, "field 'ivInvitationBack'", ImageView.class);
    target.ivShowInvitationQ = Utils.findRequiredViewAsType(source, R.id.ivShowInvitationQ, "field 'ivShowInvitationQ'", ImageView.class);
    target.tvNotIntoClass = Utils.findRequiredViewAsType(source, R.id.tvNotIntoClass, "field 'tvNotIntoClass'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvitationJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check above instead of
    // running twice.
    this.target = null;

    target.ivInvitationBack = null;
    target.ivShowInvitationQ = null;
    target.tvNotIntoClass = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
