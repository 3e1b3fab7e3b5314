/*
 * Looks up each of the twelve views of MagicDiscolorationActivity by id and stores it in the
 * matching field, so the activity can use them right after binding. unbind clears those fields and
 * the stored target; a second unbind throws.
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
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

public class MagicDiscolorationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MagicDiscolorationActivity target;

  public MagicDiscolorationActivity_ViewBinding(MagicDiscolorationActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MagicDiscolorationActivity_ViewBinding(MagicDiscolorationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout or of another type fails binding,
    // and the field name in the message identifies which one.
    target.ivMagicDiscBack = Utils.findRequiredViewAsType(source, R.id.ivMagicDiscBack, "field 'ivMagicDiscBack'", ImageView.class);
    target.tvMagicDiscTitle = Utils.findRequiredViewAsType(source, R.id.tvMagicDiscTitle, "field 'tvMagicDiscTitle'", TextView.class);
    target.xcpMagicDiscPro = Utils.findRequiredViewAsType(source, R.id.xcpMagicDiscPro, "field 'xcpMagicDiscPro'", XCRoundProgressBar.class);
    target.rlMagicDiscLisenter = Utils.findRequiredViewAsType(source, R.id.rlMagicDiscLisenter, "field 'rlMagicDiscLisenter'", RelativeLayout.class);
    target.ivMagicDiscImage = Utils.findRequiredViewAsType(source, R.id.ivMagicDiscImage, "field 'ivMagicDiscImage'", ImageView.class);
    target.rlMagicDiscImgBg = Utils.findRequiredViewAsType(source, R.id.rlMagicDiscImgBg, "field 'rlMagicDiscImgBg'", RelativeLayout.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MagicDiscolorationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws at the check above.
    this.target = null;

    // Dropping the view references lets the views be released with the activity.
    target.ivMagicDiscBack = null;
    target.tvMagicDiscTitle = null;
    target.xcpMagicDiscPro = null;
    target.rlMagicDiscLisenter = null;
    target.ivMagicDiscImage = null;
    target.rlMagicDiscImgBg = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
  }
}
