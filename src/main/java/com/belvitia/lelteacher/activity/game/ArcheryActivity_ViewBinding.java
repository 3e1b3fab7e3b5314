/*
 * Fills ArcheryActivity's view fields by looking up each resource id in a view tree and checking
 * it against the field's type, and clears them all on unbind. It is the binding that
 * ButterKnife.bind in onCreate sets up for the @BindView fields.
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
 * Holds the activity only between construction and unbind, so unbind can null each field exactly
 * once.
 */
public class ArcheryActivity_ViewBinding implements Unbinder {
  private ArcheryActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must run first, as onCreate does
   * before ButterKnife.bind.
   */
  public ArcheryActivity_ViewBinding(ArcheryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception whose message names the field from the description string
   * if the id is absent or the view has another type. Every field must exist in activity_archery.
   */
  public ArcheryActivity_ViewBinding(ArcheryActivity target, View source) {
    this.target = target;

    target.ivArcheryBack = Utils.findRequiredViewAsType(source, R.id.ivArcheryBack, "field 'ivArcheryBack'", ImageView.class);
    target.tvArcheryTitle = Utils.findRequiredViewAsType(source, R.id.tvArcheryTitle, "field 'tvArcheryTitle'", TextView.class);
    target.xcpArcheryPro = Utils.findRequiredViewAsType(source, R.id.xcpArcheryPro, "field 'xcpArcheryPro'", XCRoundProgressBar.class);
    target.rlArcheryLisenter = Utils.findRequiredViewAsType(source, R.id.rlArcheryLisenter, "field 'rlArcheryLisenter'", RelativeLayout.class);
    target.tvArcheryNumber = Utils.findRequiredViewAsType(source, R.id.tvArcheryNumber, "field 'tvArcheryNumber'", TextView.class);
    target.cmtArcheryTime = Utils.findRequiredViewAsType(source, R.id.cmtArcheryTime, "field 'cmtArcheryTime'", Chronometer.class);
    target.lavArcheryWait = Utils.findRequiredViewAsType(source, R.id.lavArcheryWait, "field 'lavArcheryWait'", LottieAnimationView.class);
    target.lavArcheryBoonFirst = Utils.findRequiredViewAsType(source, R.id.lavArcheryBoonFirst, "field 'lavArcheryBoonFirst'", LottieAnimationView.class);
    target.lavArcheryBoonSecond = Utils.findRequiredViewAsType(source, R.id.lavArcheryBoonSecond, "field 'lavArcheryBoonSecond'", LottieAnimationView.class);
    target.lavArcheryBoonThird = Utils.findRequiredViewAsType(source, R.id.lavArcheryBoonThird, "field 'lavArcheryBoonThird'", LottieAnimationView.class);
    target.ivArcheryImgFirst = Utils.findRequiredViewAsType(source, R.id.ivArcheryImgFirst, "field 'ivArcheryImgFirst'", ImageView.class);
    target.ivArcheryImgSecond = Utils.findRequiredViewAsType(source, R.id.ivArcheryImgSecond, "field 'ivArcheryImgSecond'", ImageView.class);
    target.ivArcheryImgThird = Utils.findRequiredViewAsType(source, R.id.ivArcheryImgThird, "field 'ivArcheryImgThird'", ImageView.class);
    // Five fields bind ids with different names: tvGameParentWarAnser, tvGameParentWarPlayAgain,
    // tvGameParentWarQuit, llGameParentWarResult and ivGameParentWarAnImg. Renaming either side
    // must keep these pairs in step.
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarAnser, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameParentWarQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameParentWarResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    target.ivResultImg = Utils.findRequiredViewAsType(source, R.id.ivGameParentWarAnImg, "field 'ivResultImg'", ImageView.class);
    target.iv_top_right = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'iv_top_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArcheryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.ivArcheryBack = null;
    target.tvArcheryTitle = null;
    target.xcpArcheryPro = null;
    target.rlArcheryLisenter = null;
    target.tvArcheryNumber = null;
    target.cmtArcheryTime = null;
    target.lavArcheryWait = null;
    target.lavArcheryBoonFirst = null;
    target.lavArcheryBoonSecond = null;
    target.lavArcheryBoonThird = null;
    target.ivArcheryImgFirst = null;
    target.ivArcheryImgSecond = null;
    target.ivArcheryImgThird = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.ivResultImg = null;
    target.iv_top_right = null;
  }
}
