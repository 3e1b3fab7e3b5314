/*
 * Binds PickDifferentActivity's view fields to views from its layout by id and clears them again
 * on unbind. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches under any given root. Each lookup goes through findRequiredViewAsType,
 * which fails when a view is missing or has another type, and the quoted field name identifies the
 * field in that error. unbind nulls the target reference and every bound field, and it can run
 * only once.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class PickDifferentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private PickDifferentActivity target;

  public PickDifferentActivity_ViewBinding(PickDifferentActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PickDifferentActivity_ViewBinding(PickDifferentActivity target, View source) {
    this.target = target;

    // Every id must exist in the layout with the stated view class; otherwise binding throws
    // before the activity uses any field.
    target.ivPickDifferBack = Utils.findRequiredViewAsType(source, R.id.ivPickDifferBack, "field 'ivPickDifferBack'", ImageView.class);
    target.tvPickDifferTitle = Utils.findRequiredViewAsType(source, R.id.tvPickDifferTitle, "field 'tvPickDifferTitle'", TextView.class);
    target.ivPickDifferLeft = Utils.findRequiredViewAsType(source, R.id.ivPickDifferLeft, "field 'ivPickDifferLeft'", ImageView.class);
    target.rlPickDifferLeft = Utils.findRequiredViewAsType(source, R.id.rlPickDifferLeft, "field 'rlPickDifferLeft'", RelativeLayout.class);
    target.ivPickDifferRight = Utils.findRequiredViewAsType(source, R.id.ivPickDifferRight, "field 'ivPickDifferRight'", ImageView.class);
    target.rlPickDifferRight = Utils.findRequiredViewAsType(source, R.id.rlPickDifferRight, "field 'rlPickDifferRight'", RelativeLayout.class);
    target.tvPickDifferTotal = Utils.findRequiredViewAsType(source, R.id.tvPickDifferTotal, "field 'tvPickDifferTotal'", TextView.class);
    target.tvPickDifferRemain = Utils.findRequiredViewAsType(source, R.id.tvPickDifferRemain, "field 'tvPickDifferRemain'", TextView.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottie_game_star_common, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.ll_game_star_common, "field 'llGameStarCommon'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PickDifferentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference; any code that reads these fields after unbind gets null.
    target.ivPickDifferBack = null;
    target.tvPickDifferTitle = null;
    target.ivPickDifferLeft = null;
    target.rlPickDifferLeft = null;
    target.ivPickDifferRight = null;
    target.rlPickDifferRight = null;
    target.tvPickDifferTotal = null;
    target.tvPickDifferRemain = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
