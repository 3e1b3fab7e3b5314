/*
 * Connects the activity's annotated view fields to the views of its layout. The constructor looks
 * up each of the 14 views by id under a root view, checks its type and stores it in the matching
 * field of the target. unbind clears the same fields and drops the target, so the binding can be
 * cleared only once.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class JigsawPuzzleActivity_ViewBinding implements Unbinder {
  private JigsawPuzzleActivity target;

  @UiThread
  public JigsawPuzzleActivity_ViewBinding(JigsawPuzzleActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JigsawPuzzleActivity_ViewBinding(JigsawPuzzleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted text when the id is
    // missing or the view has another type, so every bound field is non-null once this constructor
    // returns.
    target.ivJigsawPuzzleBack = Utils.findRequiredViewAsType(source, R.id.ivJigsawPuzzleBack, "field 'ivJigsawPuzzleBack'", ImageView.class);
    target.tvJigsawPuzzleTitle = Utils.findRequiredViewAsType(source, R.id.tvJigsawPuzzleTitle, "field 'tvJigsawPuzzleTitle'", TextView.class);
    target.tvJigsawPuzzleNumber = Utils.findRequiredViewAsType(source, R.id.tvJigsawPuzzleNumber, "field 'tvJigsawPuzzleNumber'", TextView.class);
    target.cmtJigsawPuzzleTime = Utils.findRequiredViewAsType(source, R.id.cmtJigsawPuzzleTime, "field 'cmtJigsawPuzzleTime'", Chronometer.class);
    target.rvJigsawPuzzleContent = Utils.findRequiredViewAsType(source, R.id.rvJigsawPuzzleContent, "field 'rvJigsawPuzzleContent'", RecyclerView.class);
    target.ivJigsawPuzzleImg = Utils.findRequiredViewAsType(source, R.id.ivJigsawPuzzleImg, "field 'ivJigsawPuzzleImg'", ImageView.class);
    target.rligsawPuzzleChoiceImg = Utils.findRequiredViewAsType(source, R.id.rligsawPuzzleChoiceImg, "field 'rligsawPuzzleChoiceImg'", RelativeLayout.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    target.ivPuzzleChoiceImg = Utils.findRequiredViewAsType(source, R.id.ivPuzzleChoiceImg, "field 'ivPuzzleChoiceImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawPuzzleActivity target = this.target;
    // Clearing target before the fields makes a second call fail here instead of running again;
    // subclasses overriding unbind must call this method because of the CallSuper mark.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJigsawPuzzleBack = null;
    target.tvJigsawPuzzleTitle = null;
    target.tvJigsawPuzzleNumber = null;
    target.cmtJigsawPuzzleTime = null;
    target.rvJigsawPuzzleContent = null;
    target.ivJigsawPuzzleImg = null;
    target.rligsawPuzzleChoiceImg = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.llGameOnLResult = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.ivPuzzleChoiceImg = null;
  }
}
