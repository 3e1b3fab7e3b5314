/*
 * Connects LessonListActivity's view fields to the views in its layout and sends taps on four of
 * them to the activity's onViewClicked; unbind undoes both. The constructor looks up every view by
 * id. It throws if an id is missing from the layout or the view there has another type, and the
 * quoted field text goes into the exception message. The four clickable views are also kept in
 * this object's own fields, so unbind can still reach them after it has nulled the activity's
 * fields.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

/**
 * Binds the views of LessonListActivity by id and sends the clicks of its four buttons to
 * onViewClicked; unbind() reverses this.
 */
public class LessonListActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and the first unbind clears it; null here means the bindings are
   * gone.
   */
  private LessonListActivity target;

  private View viewBack;

  private View viewSubmit;

  private View viewSure;

  private View viewReset;

  @UiThread
  public LessonListActivity_ViewBinding(LessonListActivity target) {
    // With no explicit root, every lookup searches the window's whole decor view, so the activity
    // must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonListActivity_ViewBinding(final LessonListActivity target, View source) {
    this.target = target;

    // One listener serves all four buttons, and onViewClicked gets the tapped view, so it must
    // tell them apart by id. Because the listener debounces, a tap that arrives before the
    // previous one has been handled is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // The view is found as a plain View first, so the same object can be cast into the field and
    // also kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.ivLessonListClassBack, "field 'ivLessonListClassBack' and method 'onViewClicked'");
    target.ivLessonListClassBack = Utils.castView(view, R.id.ivLessonListClassBack, "field 'ivLessonListClassBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(click);
    // Views bound with findRequiredViewAsType get no listener and are not kept here, so unbind
    // only nulls their fields.
    target.tvUploadLesson = Utils.findRequiredViewAsType(source, R.id.tvUploadLesson, "field 'tvUploadLesson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLessonListSubmit, "field 'tvLessonListSubmit' and method 'onViewClicked'");
    target.tvLessonListSubmit = Utils.castView(view, R.id.tvLessonListSubmit, "field 'tvLessonListSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(click);
    target.ivLessonListImage = Utils.findRequiredViewAsType(source, R.id.ivLessonListImage, "field 'ivLessonListImage'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.rlSureChoicePhoto = Utils.findRequiredViewAsType(source, R.id.rlSureChoicePhoto, "field 'rlSureChoicePhoto'", RelativeLayout.class);
    target.ivSureChoiceImage = Utils.findRequiredViewAsType(source, R.id.ivSureChoiceImage, "field 'ivSureChoiceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSureChoiceSubmit, "field 'tvSureChoiceSubmit' and method 'onViewClicked'");
    target.tvSureChoiceSubmit = Utils.castView(view, R.id.tvSureChoiceSubmit, "field 'tvSureChoiceSubmit'", TextView.class);
    viewSure = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvResetChoiceSubmit, "field 'tvResetChoiceSubmit' and method 'onViewClicked'");
    target.tvResetChoiceSubmit = Utils.castView(view, R.id.tvResetChoiceSubmit, "field 'tvResetChoiceSubmit'", TextView.class);
    viewReset = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListActivity target = this.target;
    // A second unbind throws instead of working on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLessonListClassBack = null;
    target.tvUploadLesson = null;
    target.tvLessonListSubmit = null;
    target.ivLessonListImage = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.rlSureChoicePhoto = null;
    target.ivSureChoiceImage = null;
    target.tvSureChoiceSubmit = null;
    target.tvResetChoiceSubmit = null;

    // Removing the listeners stops a late tap from calling onViewClicked on an activity whose view
    // fields are now null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
