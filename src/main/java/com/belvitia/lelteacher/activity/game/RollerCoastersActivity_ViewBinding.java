/*
 * Looks up each bound view by id under a root view, stores it in the matching field of
 * RollerCoastersActivity, and sets those fields back to null in unbind. The one-argument
 * constructor searches the whole window, and the two-argument one searches a given root. Both must
 * run after the activity's layout is set, or the lookups fail. The binding holds the activity in
 * target until unbind, which may be called only once.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Binds RollerCoastersActivity's @BindView fields to its layout (what ButterKnife's processor would have
 * generated; the first commit shipped the activity without it), and clears them again in unbind.
 * Every lookup is required. The activity has no @OnClick method: it sets its own click listeners
 * in setListener.
 */
public class RollerCoastersActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the binding as
   * already released.
   */
  private RollerCoastersActivity target;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found,
   * but the ids only exist once setContentView has run.
   */
  public RollerCoastersActivity_ViewBinding(RollerCoastersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, with a message carrying the quoted field text, when the id is absent under
   * source or the view is not of the given class. So a layout change that removes or retypes one
   * of these views breaks binding at once rather than leaving a null field.
   */
  public RollerCoastersActivity_ViewBinding(final RollerCoastersActivity target, View source) {
    this.target = target;

    View view;
    target.rlArcheryLisenter = Utils.findRequiredViewAsType(source, R.id.rlArcheryLisenter, "field 'rlArcheryLisenter'", RelativeLayout.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.cmtRollerCoastTime = Utils.findRequiredViewAsType(source, R.id.cmtRollerCoastTime, "field 'cmtRollerCoastTime'", Chronometer.class);
    target.rlrollercoastersBg = Utils.findRequiredViewAsType(source, R.id.rlrollercoastersBg, "field 'rlrollercoastersBg'", RelativeLayout.class);
    target.tvRollerCoastNumber = Utils.findRequiredViewAsType(source, R.id.tvRollerCoastNumber, "field 'tvRollerCoastNumber'", TextView.class);
    target.ivRollerCoastBack = Utils.findRequiredViewAsType(source, R.id.ivRollerCoastBack, "field 'ivRollerCoastBack'", ImageView.class);
    target.tvRollerCoastTitle = Utils.findRequiredViewAsType(source, R.id.tvRollerCoastTitle, "field 'tvRollerCoastTitle'", TextView.class);
    target.xcpRollerCoastPro = Utils.findRequiredViewAsType(source, R.id.xcpRollerCoastPro, "field 'xcpRollerCoastPro'", XCRoundProgressBar.class);
    target.ivRollerCoastMiddle = Utils.findRequiredViewAsType(source, R.id.ivRollerCoastMiddle, "field 'ivRollerCoastMiddle'", ImageView.class);
    target.lavRollerCoastError = Utils.findRequiredViewAsType(source, R.id.lavRollerCoastError, "field 'lavRollerCoastError'", LottieAnimationView.class);
    target.lavRollerCoastSucc = Utils.findRequiredViewAsType(source, R.id.lavRollerCoastSucc, "field 'lavRollerCoastSucc'", LottieAnimationView.class);
    // Looked up as a RelativeLayout despite its prefix, so the layout's view with this id must be
    // a RelativeLayout or a subclass.
    target.llRollerCoastAnimation = Utils.findRequiredViewAsType(source, R.id.llRollerCoastAnimation, "field 'llRollerCoastAnimation'", RelativeLayout.class);
    target.ivRollerCoastLeft = Utils.findRequiredViewAsType(source, R.id.ivRollerCoastLeft, "field 'ivRollerCoastLeft'", ImageView.class);
    target.rlRollerCoastLeft = Utils.findRequiredViewAsType(source, R.id.rlRollerCoastLeft, "field 'rlRollerCoastLeft'", RelativeLayout.class);
    target.lavRollerCoastWait = Utils.findRequiredViewAsType(source, R.id.lavRollerCoastWait, "field 'lavRollerCoastWait'", LottieAnimationView.class);
    target.ivRollerCoastRight = Utils.findRequiredViewAsType(source, R.id.ivRollerCoastRight, "field 'ivRollerCoastRight'", ImageView.class);
    target.rlRollerCoastRight = Utils.findRequiredViewAsType(source, R.id.rlRollerCoastRight, "field 'rlRollerCoastRight'", RelativeLayout.class);
    target.rlRollerCoastMiddle = Utils.findRequiredViewAsType(source, R.id.rlRollerCoastMiddle, "field 'rlRollerCoastMiddle'", RelativeLayout.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the views. A later call then sees target as null and throws, which makes a
    // second unbind fail loudly.
    RollerCoastersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity; after this, any use of these fields in the
    // activity gets null.
    target.rlArcheryLisenter = null;
    target.tvGameOnLResultScore = null;
    target.cmtRollerCoastTime = null;
    target.rlrollercoastersBg = null;
    target.tvRollerCoastNumber = null;
    target.ivRollerCoastBack = null;
    target.tvRollerCoastTitle = null;
    target.xcpRollerCoastPro = null;
    target.ivRollerCoastMiddle = null;
    target.lavRollerCoastError = null;
    target.lavRollerCoastSucc = null;
    target.llRollerCoastAnimation = null;
    target.ivRollerCoastLeft = null;
    target.rlRollerCoastLeft = null;
    target.lavRollerCoastWait = null;
    target.ivRollerCoastRight = null;
    target.rlRollerCoastRight = null;
    target.rlRollerCoastMiddle = null;
    target.tvGameOnLResultQuit = null;
    target.tvGameOnLResultPlayAgain = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
  }
}
