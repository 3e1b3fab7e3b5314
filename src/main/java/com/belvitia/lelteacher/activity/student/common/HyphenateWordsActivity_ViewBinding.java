/*
 * Binds the views of the hyphenate-words screen to the fields of HyphenateWordsActivity and clears
 * them again. A constructor looks up each view id in a source view, checks its type and stores it
 * in the matching activity field. unbind() later sets every one of those fields back to null.
 * Build it after the activity has set its layout, and call unbind() once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class HyphenateWordsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() so that a second unbind can be
   * detected.
   */
  private HyphenateWordsActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs.
   */
  public HyphenateWordsActivity_ViewBinding(HyphenateWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, so
   * a layout change that drops or retypes one of these views fails here rather than at first use.
   */
  public HyphenateWordsActivity_ViewBinding(HyphenateWordsActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text is only used in the exception message to name the field that
    // could not be bound.
    target.ivHyphenateWordBack = Utils.findRequiredViewAsType(source, R.id.ivHyphenateWordBack, "field 'ivHyphenateWordBack'", ImageView.class);
    target.tvHyphenateWordTitle = Utils.findRequiredViewAsType(source, R.id.tvHyphenateWordTitle, "field 'tvHyphenateWordTitle'", TextView.class);
    target.tvHWordsChoiced = Utils.findRequiredViewAsType(source, R.id.tvHWordsChoiced, "field 'tvHWordsChoiced'", TextView.class);
    target.rvHWords = Utils.findRequiredViewAsType(source, R.id.rvHWords, "field 'rvHWords'", RecyclerView.class);
    target.rvHWordsOsList = Utils.findRequiredViewAsType(source, R.id.rvHWordsOsList, "field 'rvHWordsOsList'", RecyclerView.class);
    target.llDrwaLinBg = Utils.findRequiredViewAsType(source, R.id.llDrwaLinBg, "field 'llDrwaLinBg'", RelativeLayout.class);
    target.ivHWordsOsShowAnImg = Utils.findRequiredViewAsType(source, R.id.ivHWordsOsShowAnImg, "field 'ivHWordsOsShowAnImg'", ImageView.class);
    target.tvHWLSShowAnswerAllBg = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowAnswerAllBg, "field 'tvHWLSShowAnswerAllBg'", TextView.class);
    target.rvHWLSShowAnswerAll = Utils.findRequiredViewAsType(source, R.id.rvHWLSShowAnswerAll, "field 'rvHWLSShowAnswerAll'", RecyclerView.class);
    target.tvHWLSShowPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowPlayAgain, "field 'tvHWLSShowPlayAgain'", TextView.class);
    target.tvHWLSQuit = Utils.findRequiredViewAsType(source, R.id.tvHWLSQuit, "field 'tvHWLSQuit'", TextView.class);
    target.rlHWLSShowAnswerAll = Utils.findRequiredViewAsType(source, R.id.rlHWLSShowAnswerAll, "field 'rlHWLSShowAnswerAll'", RelativeLayout.class);
    target.tvHWordsOsShowAnswerbg = Utils.findRequiredViewAsType(source, R.id.tvHWordsOsShowAnswerbg, "field 'tvHWordsOsShowAnswerbg'", TextView.class);
    target.tvHWordsOsShowAnser = Utils.findRequiredViewAsType(source, R.id.tvHWordsOsShowAnser, "field 'tvHWordsOsShowAnser'", TextView.class);
    target.rlHWordsOsShowAnswer = Utils.findRequiredViewAsType(source, R.id.rlHWordsOsShowAnswer, "field 'rlHWordsOsShowAnswer'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvHWNumber = Utils.findRequiredViewAsType(source, R.id.tvHWNumber, "field 'tvHWNumber'", TextView.class);
    target.cmtTime = Utils.findRequiredViewAsType(source, R.id.cmtTime, "field 'cmtTime'", Chronometer.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    target.tvHWLSShowAnswerTotalTime = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowAnswerTotalTime, "field 'tvHWLSShowAnswerTotalTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copy to a local first so the field can be cleared before the activity's view fields are
    // nulled.
    HyphenateWordsActivity target = this.target;
    // A second call finds the field already null and throws, so unbind() must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity's views be released; after this any use of
    // these fields in the activity sees null.
    target.ivHyphenateWordBack = null;
    target.tvHyphenateWordTitle = null;
    target.tvHWordsChoiced = null;
    target.rvHWords = null;
    target.rvHWordsOsList = null;
    target.llDrwaLinBg = null;
    target.ivHWordsOsShowAnImg = null;
    target.tvHWLSShowAnswerAllBg = null;
    target.rvHWLSShowAnswerAll = null;
    target.tvHWLSShowPlayAgain = null;
    target.tvHWLSQuit = null;
    target.rlHWLSShowAnswerAll = null;
    target.tvHWordsOsShowAnswerbg = null;
    target.tvHWordsOsShowAnser = null;
    target.rlHWordsOsShowAnswer = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvHWNumber = null;
    target.cmtTime = null;
    target.lottieGameStarCommon = null;
    target.llGameStarCommon = null;
    target.tvHWLSShowAnswerTotalTime = null;
  }
}
