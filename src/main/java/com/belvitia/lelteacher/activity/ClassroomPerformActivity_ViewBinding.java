/*
 * Connects the classroom-performance screen's layout views to the matching fields of a
 * ClassroomPerformActivity, and later releases them. The constructor looks up each view by id and
 * stores it in the activity's field. unbind() clears every one of those fields again. The two
 * calls are meant to be paired once: bind while the activity is alive, then unbind when it is torn
 * down.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ClassroomPerformActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; set to null by unbind so that a second unbind can
   * be detected.
   */
  private ClassroomPerformActivity target;

  @UiThread
  public ClassroomPerformActivity_ViewBinding(ClassroomPerformActivity target) {
    // Uses the window's decor view as the search root, so the lookups below cover the whole
    // content view the activity has already set. This means setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassroomPerformActivity_ViewBinding(ClassroomPerformActivity target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup throws straight away with the quoted field name if the id is missing from the
    // layout or the view has another type, so a layout change shows up at bind time rather than
    // later as a null field.
    target.ivClassroomPerfBack = Utils.findRequiredViewAsType(source, R.id.ivClassroomPerfBack, "field 'ivClassroomPerfBack'", ImageView.class);
    target.tvClassroomPerfTitle = Utils.findRequiredViewAsType(source, R.id.tvClassroomPerfTitle, "field 'tvClassroomPerfTitle'", TextView.class);
    target.tvClassroomPerfSubmit = Utils.findRequiredViewAsType(source, R.id.tvClassroomPerfSubmit, "field 'tvClassroomPerfSubmit'", TextView.class);
    target.rlClassroomPerfBarNotId = Utils.findRequiredViewAsType(source, R.id.rlClassroomPerfBarNotId, "field 'rlClassroomPerfBarNotId'", RelativeLayout.class);
    target.tvClassroomPerfAbsentShow = Utils.findRequiredViewAsType(source, R.id.tvClassroomPerfAbsentShow, "field 'tvClassroomPerfAbsentShow'", TextView.class);
    target.tvClassroomPerfStuName = Utils.findRequiredViewAsType(source, R.id.tvClassroomPerfStuName, "field 'tvClassroomPerfStuName'", TextView.class);
    // The three star views use the app's own RatingBar class, not the Android widget of the same
    // name, so the layout must declare that class for these ids.
    target.starOne = Utils.findRequiredViewAsType(source, R.id.starOne, "field 'starOne'", com.belvitia.lelteacher.utils.view.RatingBar.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.starTwo, "field 'starTwo'", com.belvitia.lelteacher.utils.view.RatingBar.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.starThree, "field 'starThree'", com.belvitia.lelteacher.utils.view.RatingBar.class);
    target.etClassroomPre = Utils.findRequiredViewAsType(source, R.id.etClassroomPre, "field 'etClassroomPre'", EditText.class);
    target.tvClassroomPre = Utils.findRequiredViewAsType(source, R.id.tvClassroomPre, "field 'tvClassroomPre'", TextView.class);
    target.tvClassroomPrefPre = Utils.findRequiredViewAsType(source, R.id.tvClassroomPrefPre, "field 'tvClassroomPrefPre'", TextView.class);
    target.tvClassroomPreNext = Utils.findRequiredViewAsType(source, R.id.tvClassroomPreNext, "field 'tvClassroomPreNext'", TextView.class);
    target.tvDialogShow = Utils.findRequiredViewAsType(source, R.id.tvDialogShow, "field 'tvDialogShow'", TextView.class);
    target.tvDialogButton = Utils.findRequiredViewAsType(source, R.id.tvDialogButton, "field 'tvDialogButton'", TextView.class);
    target.llDialogShow = Utils.findRequiredViewAsType(source, R.id.llDialogShow, "field 'llDialogShow'", LinearLayout.class);
    // The loading animation and its container are bound separately, so code can stop the animation
    // and hide its overlay independently.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.lineOne, "field 'lineOne'", TextView.class);
    target.llLessonShow = Utils.findRequiredViewAsType(source, R.id.llLessonShow, "field 'llLessonShow'", LinearLayout.class);
    target.llLessonAction = Utils.findRequiredViewAsType(source, R.id.llLessonAction, "field 'llLessonAction'", LinearLayout.class);
    target.llLessonGet = Utils.findRequiredViewAsType(source, R.id.llLessonGet, "field 'llLessonGet'", LinearLayout.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.lineTwo, "field 'lineTwo'", TextView.class);
    target.teacherReview = Utils.findRequiredViewAsType(source, R.id.teacherReview, "field 'teacherReview'", TextView.class);
    // The keyword tips are bound as a TagFlowLayout from the flowlayout library, so the layout
    // must use that view type.
    target.keyWordTips = Utils.findRequiredViewAsType(source, R.id.keyWordTips, "field 'keyWordTips'", TagFlowLayout.class);
    target.tipsGrid = Utils.findRequiredViewAsType(source, R.id.tipsGrid, "field 'tipsGrid'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomPerformActivity target = this.target;
    // A second call fails here instead of silently doing nothing, because target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views. Code that
    // runs after unbind must check these fields for null.
    target.ivClassroomPerfBack = null;
    target.tvClassroomPerfTitle = null;
    target.tvClassroomPerfSubmit = null;
    target.rlClassroomPerfBarNotId = null;
    target.tvClassroomPerfAbsentShow = null;
    target.tvClassroomPerfStuName = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.etClassroomPre = null;
    target.tvClassroomPre = null;
    target.tvClassroomPrefPre = null;
    target.tvClassroomPreNext = null;
    target.tvDialogShow = null;
    target.tvDialogButton = null;
    target.llDialogShow = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.lineOne = null;
    target.llLessonShow = null;
    target.llLessonAction = null;
    target.llLessonGet = null;
    target.lineTwo = null;
    target.teacherReview = null;
    target.keyWordTips = null;
    target.tipsGrid = null;
  }
}
