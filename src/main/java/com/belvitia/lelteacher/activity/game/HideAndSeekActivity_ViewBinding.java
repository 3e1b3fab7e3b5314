/*
 * Connects HideAndSeekActivity's fields to views found under one root view. The one-argument
 * constructor uses the activity window's decor view as that root, so the activity must have set
 * its content view first. The two-argument constructor does every lookup at once, and each failed
 * lookup throws rather than leaving a field null. unbind nulls each field again and works only
 * once per binding.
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
 * Binds HideAndSeekActivity's @BindView fields to its layout (what ButterKnife's processor would have
 * generated; the first commit shipped the activity without it), and clears them again in unbind.
 * Every lookup is required. The activity has no @OnClick method: it sets its own click listeners
 * in setListener.
 */
public class HideAndSeekActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private HideAndSeekActivity target;

  /**
   * Uses the decor view as the root, so every id below must be somewhere in the window's view
   * tree.
   */
  public HideAndSeekActivity_ViewBinding(HideAndSeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and checks the view's class. A missing id or a wrong
   * type throws, and the quoted field text goes into that exception's message.
   */
  public HideAndSeekActivity_ViewBinding(final HideAndSeekActivity target, View source) {
    this.target = target;

    View view;
    // Chronometer field.
    target.cmtHideAndSeeTime = Utils.findRequiredViewAsType(source, R.id.cmtHideAndSeeTime, "field 'cmtHideAndSeeTime'", Chronometer.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    // ivNext has to be an ImageView in the layout; any other view type fails the type check here.
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvHideAndSeeTitle = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeTitle, "field 'tvHideAndSeeTitle'", TextView.class);
    // Seven numbered Lottie views with a text view next to each, bound in pairs from 1 to 7.
    target.lavHideAndSeeAnim1 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim1, "field 'lavHideAndSeeAnim1'", LottieAnimationView.class);
    target.tvHideAndSeeLottie1 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie1, "field 'tvHideAndSeeLottie1'", TextView.class);
    target.lavHideAndSeeAnim2 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim2, "field 'lavHideAndSeeAnim2'", LottieAnimationView.class);
    target.tvHideAndSeeLottie2 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie2, "field 'tvHideAndSeeLottie2'", TextView.class);
    target.lavHideAndSeeAnim3 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim3, "field 'lavHideAndSeeAnim3'", LottieAnimationView.class);
    target.tvHideAndSeeLottie3 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie3, "field 'tvHideAndSeeLottie3'", TextView.class);
    target.lavHideAndSeeAnim4 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim4, "field 'lavHideAndSeeAnim4'", LottieAnimationView.class);
    target.tvHideAndSeeLottie4 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie4, "field 'tvHideAndSeeLottie4'", TextView.class);
    target.lavHideAndSeeAnim5 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim5, "field 'lavHideAndSeeAnim5'", LottieAnimationView.class);
    target.tvHideAndSeeLottie5 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie5, "field 'tvHideAndSeeLottie5'", TextView.class);
    target.lavHideAndSeeAnim6 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim6, "field 'lavHideAndSeeAnim6'", LottieAnimationView.class);
    target.tvHideAndSeeLottie6 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie6, "field 'tvHideAndSeeLottie6'", TextView.class);
    target.lavHideAndSeeAnim7 = Utils.findRequiredViewAsType(source, R.id.lavHideAndSeeAnim7, "field 'lavHideAndSeeAnim7'", LottieAnimationView.class);
    target.tvHideAndSeeLottie7 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeLottie7, "field 'tvHideAndSeeLottie7'", TextView.class);
    // Seven numbered text views, from 1 to 7.
    target.tvHideAndSeeText1 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText1, "field 'tvHideAndSeeText1'", TextView.class);
    target.tvHideAndSeeText2 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText2, "field 'tvHideAndSeeText2'", TextView.class);
    target.tvHideAndSeeText3 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText3, "field 'tvHideAndSeeText3'", TextView.class);
    target.tvHideAndSeeText4 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText4, "field 'tvHideAndSeeText4'", TextView.class);
    target.tvHideAndSeeText5 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText5, "field 'tvHideAndSeeText5'", TextView.class);
    target.tvHideAndSeeText6 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText6, "field 'tvHideAndSeeText6'", TextView.class);
    target.tvHideAndSeeText7 = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText7, "field 'tvHideAndSeeText7'", TextView.class);
    // Seven numbered RelativeLayouts, from 1 to 7.
    target.rlHideAndSeeBg1 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg1, "field 'rlHideAndSeeBg1'", RelativeLayout.class);
    target.rlHideAndSeeBg2 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg2, "field 'rlHideAndSeeBg2'", RelativeLayout.class);
    target.rlHideAndSeeBg3 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg3, "field 'rlHideAndSeeBg3'", RelativeLayout.class);
    target.rlHideAndSeeBg4 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg4, "field 'rlHideAndSeeBg4'", RelativeLayout.class);
    target.rlHideAndSeeBg5 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg5, "field 'rlHideAndSeeBg5'", RelativeLayout.class);
    target.rlHideAndSeeBg6 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg6, "field 'rlHideAndSeeBg6'", RelativeLayout.class);
    target.rlHideAndSeeBg7 = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg7, "field 'rlHideAndSeeBg7'", RelativeLayout.class);
    target.ivHideAndSeeBack = Utils.findRequiredViewAsType(source, R.id.ivHideAndSeeBack, "field 'ivHideAndSeeBack'", ImageView.class);
    target.rlHideAndSeeLisenter = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeLisenter, "field 'rlHideAndSeeLisenter'", RelativeLayout.class);
    target.tvHideAndSeeText = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeText, "field 'tvHideAndSeeText'", TextView.class);
    target.rlTipsNext = Utils.findRequiredViewAsType(source, R.id.rlTipsNext, "field 'rlTipsNext'", RelativeLayout.class);
    target.tvHideAndSeeNumber = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeNumber, "field 'tvHideAndSeeNumber'", TextView.class);
    // Bound as the app's own XCRoundProgressBar class, so the layout must declare that class for
    // this id.
    target.xcpHideAndSeePro = Utils.findRequiredViewAsType(source, R.id.xcpHideAndSeePro, "field 'xcpHideAndSeePro'", XCRoundProgressBar.class);
    // Four numbered RelativeLayouts, then a text view and a LinearLayout, whose ids all end in
    // NotId.
    target.rlHideAndSeeBg1NotId = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg1NotId, "field 'rlHideAndSeeBg1NotId'", RelativeLayout.class);
    target.rlHideAndSeeBg2NotId = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg2NotId, "field 'rlHideAndSeeBg2NotId'", RelativeLayout.class);
    target.rlHideAndSeeBg3NotId = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg3NotId, "field 'rlHideAndSeeBg3NotId'", RelativeLayout.class);
    target.rlHideAndSeeBg4NotId = Utils.findRequiredViewAsType(source, R.id.rlHideAndSeeBg4NotId, "field 'rlHideAndSeeBg4NotId'", RelativeLayout.class);
    target.tvHideAndSeeBaseLineNotId = Utils.findRequiredViewAsType(source, R.id.tvHideAndSeeBaseLineNotId, "field 'tvHideAndSeeBaseLineNotId'", TextView.class);
    target.llHideAndSeeNotId = Utils.findRequiredViewAsType(source, R.id.llHideAndSeeNotId, "field 'llHideAndSeeNotId'", LinearLayout.class);
    // The start overlay pair, a Lottie view and its LinearLayout container.
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HideAndSeekActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even if a later line
    // fails.
    this.target = null;

    target.cmtHideAndSeeTime = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.tvGameOnLResultScore = null;
    target.llGameOnLResult = null;
    target.ivNext = null;
    target.tvHideAndSeeTitle = null;
    target.lavHideAndSeeAnim1 = null;
    target.tvHideAndSeeLottie1 = null;
    target.lavHideAndSeeAnim2 = null;
    target.tvHideAndSeeLottie2 = null;
    target.lavHideAndSeeAnim3 = null;
    target.tvHideAndSeeLottie3 = null;
    target.lavHideAndSeeAnim4 = null;
    target.tvHideAndSeeLottie4 = null;
    target.lavHideAndSeeAnim5 = null;
    target.tvHideAndSeeLottie5 = null;
    target.lavHideAndSeeAnim6 = null;
    target.tvHideAndSeeLottie6 = null;
    target.lavHideAndSeeAnim7 = null;
    target.tvHideAndSeeLottie7 = null;
    target.tvHideAndSeeText1 = null;
    target.tvHideAndSeeText2 = null;
    target.tvHideAndSeeText3 = null;
    target.tvHideAndSeeText4 = null;
    target.tvHideAndSeeText5 = null;
    target.tvHideAndSeeText6 = null;
    target.tvHideAndSeeText7 = null;
    target.rlHideAndSeeBg1 = null;
    target.rlHideAndSeeBg2 = null;
    target.rlHideAndSeeBg3 = null;
    target.rlHideAndSeeBg4 = null;
    target.rlHideAndSeeBg5 = null;
    target.rlHideAndSeeBg6 = null;
    target.rlHideAndSeeBg7 = null;
    target.ivHideAndSeeBack = null;
    target.rlHideAndSeeLisenter = null;
    target.tvHideAndSeeText = null;
    target.rlTipsNext = null;
    target.tvHideAndSeeNumber = null;
    target.xcpHideAndSeePro = null;
    target.rlHideAndSeeBg1NotId = null;
    target.rlHideAndSeeBg2NotId = null;
    target.rlHideAndSeeBg3NotId = null;
    target.rlHideAndSeeBg4NotId = null;
    target.tvHideAndSeeBaseLineNotId = null;
    target.llHideAndSeeNotId = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
  }
}
