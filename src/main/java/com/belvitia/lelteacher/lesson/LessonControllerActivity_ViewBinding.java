/*
 * Looks up every view that LessonControllerActivity's fields need under one root view and stores
 * each in the matching field, then sets those fields back to null on unbind. The one-argument
 * constructor picks the activity window's decor view as the root and passes it to the two-argument
 * constructor, which does all the lookups. Unbind only works after binding and only once, because
 * the first call clears the held target.
 */
package com.belvitia.lelteacher.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;

/**
 * Implements ButterKnife's Unbinder, so whoever did the binding can later drop every view
 * reference it set.
 */
public class LessonControllerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private LessonControllerActivity target;

  public LessonControllerActivity_ViewBinding(LessonControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonControllerActivity_ViewBinding(LessonControllerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field text only feeds that error message. Fields are written directly, so
    // they must be visible from this package.
    target.ivLessonBack = Utils.findRequiredViewAsType(source, R.id.ivLessonBack, "field 'ivLessonBack'", ImageView.class);
    target.ctHWTitle = Utils.findRequiredViewAsType(source, R.id.ctHWTitle, "field 'ctHWTitle'", TextView.class);
    // The container is requested as NoScrollViewPage, so the layout must declare that class under
    // this id or binding fails.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", NoScrollViewPage.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvPageShow = Utils.findRequiredViewAsType(source, R.id.tvPageShow, "field 'tvPageShow'", TextView.class);
    target.ivCompSumbit = Utils.findRequiredViewAsType(source, R.id.ivCompSumbit, "field 'ivCompSumbit'", ImageView.class);
    target.ivTipsShow = Utils.findRequiredViewAsType(source, R.id.ivTipsShow, "field 'ivTipsShow'", ImageView.class);
    target.tvTipsText = Utils.findRequiredViewAsType(source, R.id.tvTipsText, "field 'tvTipsText'", TextView.class);
    target.tvTipsShowBtn = Utils.findRequiredViewAsType(source, R.id.tvTipsShowBtn, "field 'tvTipsShowBtn'", TextView.class);
    target.llTipsShowSuccess = Utils.findRequiredViewAsType(source, R.id.llTipsShowSuccess, "field 'llTipsShowSuccess'", LinearLayout.class);
    target.ivQuestionImageShow = Utils.findRequiredViewAsType(source, R.id.ivQuestionImageShow, "field 'ivQuestionImageShow'", ImageView.class);
    target.tvSubmitResultDalog = Utils.findRequiredViewAsType(source, R.id.tvSubmitResultDalog, "field 'tvSubmitResultDalog'", TextView.class);
    target.ivlessonSubmitCancle = Utils.findRequiredViewAsType(source, R.id.ivlessonSubmitCancle, "field 'ivlessonSubmitCancle'", TextView.class);
    target.ivlessonSubmitYes = Utils.findRequiredViewAsType(source, R.id.ivlessonSubmitYes, "field 'ivlessonSubmitYes'", TextView.class);
    target.llLessonSubmitResult = Utils.findRequiredViewAsType(source, R.id.llLessonSubmitResult, "field 'llLessonSubmitResult'", LinearLayout.class);
    target.ivPrevious = Utils.findRequiredViewAsType(source, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    target.tvCantPlay = Utils.findRequiredViewAsType(source, R.id.tvCantPlay, "field 'tvCantPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonControllerActivity target = this.target;
    // The target is read into a local and nulled before any field is touched, so a second unbind
    // fails fast instead of clearing an activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's hold on the views; code that reads these
    // fields after unbind gets null.
    target.ivLessonBack = null;
    target.ctHWTitle = null;
    target.fragmentContainer = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvPageShow = null;
    target.ivCompSumbit = null;
    target.ivTipsShow = null;
    target.tvTipsText = null;
    target.tvTipsShowBtn = null;
    target.llTipsShowSuccess = null;
    target.ivQuestionImageShow = null;
    target.tvSubmitResultDalog = null;
    target.ivlessonSubmitCancle = null;
    target.ivlessonSubmitYes = null;
    target.llLessonSubmitResult = null;
    target.ivPrevious = null;
    target.tvCantPlay = null;
  }
}
