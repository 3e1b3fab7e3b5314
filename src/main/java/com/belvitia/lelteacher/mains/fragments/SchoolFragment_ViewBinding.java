/*
 * Connects SchoolFragment's annotated fields to views in the inflated layout and sends taps on
 * nine of them to onViewClicked. The constructor finds each view by id, throws if a required view
 * is missing or has the wrong type, and keeps the clickable views in private fields. unbind undoes
 * this: it nulls the fragment's view fields, removes the listeners and can succeed only once per
 * instance. The fragment gets an instance from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private SchoolFragment target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View tvSchoolManageTeacherView;

  private View tvSchoolManageStudentView;

  private View tvSchoolManageClsPreView;

  private View tvSchoolManageGradeView;

  private View tvSchoolManageClassView;

  private View tvSchoolManageNoticeView;

  private View tvSchoolManageGuideView;

  private View tvCompleteSchoolInfoView;

  private View ivEditSchoolInfoView;

  /**
   * source is the root view inflated by onCreateView. Every lookup searches under it.
   */
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    // A scratch slot reused for each clickable view between finding it and attaching its listener.
    View view;
    // Views with no click handler are found and cast in one step. If the id is absent or the type
    // differs, it throws, and the message includes the quoted description.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolTeacherNmb = Utils.findRequiredViewAsType(source, R.id.tvSchoolTeacherNmb, "field 'tvSchoolTeacherNmb'", TextView.class);
    target.tvSchoolStudentNmb = Utils.findRequiredViewAsType(source, R.id.tvSchoolStudentNmb, "field 'tvSchoolStudentNmb'", TextView.class);
    target.tvSchoolClassNmb = Utils.findRequiredViewAsType(source, R.id.tvSchoolClassNmb, "field 'tvSchoolClassNmb'", TextView.class);
    // Clickable views are found as a plain View first and cast separately, so the uncast reference
    // can be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tvSchoolManageTeacher, "field 'tvSchoolManageTeacher' and method 'onViewClicked'");
    target.tvSchoolManageTeacher = Utils.castView(view, R.id.tvSchoolManageTeacher, "field 'tvSchoolManageTeacher'", TextView.class);
    tvSchoolManageTeacherView = view;
    // The debouncing listener drops further taps until its shared enable flag is reset on the main
    // thread. A quick double tap therefore calls onViewClicked once rather than starting two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageStudent, "field 'tvSchoolManageStudent' and method 'onViewClicked'");
    target.tvSchoolManageStudent = Utils.castView(view, R.id.tvSchoolManageStudent, "field 'tvSchoolManageStudent'", TextView.class);
    tvSchoolManageStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageClsPre, "field 'tvSchoolManageClsPre' and method 'onViewClicked'");
    target.tvSchoolManageClsPre = Utils.castView(view, R.id.tvSchoolManageClsPre, "field 'tvSchoolManageClsPre'", TextView.class);
    tvSchoolManageClsPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageGrade, "field 'tvSchoolManageGrade' and method 'onViewClicked'");
    target.tvSchoolManageGrade = Utils.castView(view, R.id.tvSchoolManageGrade, "field 'tvSchoolManageGrade'", TextView.class);
    tvSchoolManageGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageClass, "field 'tvSchoolManageClass' and method 'onViewClicked'");
    target.tvSchoolManageClass = Utils.castView(view, R.id.tvSchoolManageClass, "field 'tvSchoolManageClass'", TextView.class);
    tvSchoolManageClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageNotice, "field 'tvSchoolManageNotice' and method 'onViewClicked'");
    target.tvSchoolManageNotice = Utils.castView(view, R.id.tvSchoolManageNotice, "field 'tvSchoolManageNotice'", TextView.class);
    tvSchoolManageNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolManageGuide, "field 'tvSchoolManageGuide' and method 'onViewClicked'");
    target.tvSchoolManageGuide = Utils.castView(view, R.id.tvSchoolManageGuide, "field 'tvSchoolManageGuide'", TextView.class);
    tvSchoolManageGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list container, loading animation and overlay are only read or changed by the fragment,
    // so they get no listener.
    target.llManageListOneNotId = Utils.findRequiredViewAsType(source, R.id.llManageListOneNotId, "field 'llManageListOneNotId'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    // The prompt and the edit icon both get listeners. The fragment's visibility toggle decides
    // which one can actually be tapped.
    view = Utils.findRequiredView(source, R.id.tvCompleteSchoolInfo, "field 'tvCompleteSchoolInfo' and method 'onViewClicked'");
    target.tvCompleteSchoolInfo = Utils.castView(view, R.id.tvCompleteSchoolInfo, "field 'tvCompleteSchoolInfo'", TextView.class);
    tvCompleteSchoolInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditSchoolInfo, "field 'ivEditSchoolInfo' and method 'onViewClicked'");
    target.ivEditSchoolInfo = Utils.castView(view, R.id.ivEditSchoolInfo, "field 'ivEditSchoolInfo'", ImageView.class);
    ivEditSchoolInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSchoolImage = Utils.findRequiredViewAsType(source, R.id.ivSchoolImage, "field 'ivSchoolImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SchoolFragment target = this.target;
    // A second call finds target already null and throws, which matches the fragment calling
    // unbind once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line fails, this binding counts as released.
    this.target = null;

    // Setting these to null is what lets the fragment's callbacks see that its view has been
    // destroyed.
    target.tvSchoolName = null;
    target.tvSchoolTeacherNmb = null;
    target.tvSchoolStudentNmb = null;
    target.tvSchoolClassNmb = null;
    target.tvSchoolManageTeacher = null;
    target.tvSchoolManageStudent = null;
    target.tvSchoolManageClsPre = null;
    target.tvSchoolManageGrade = null;
    target.tvSchoolManageClass = null;
    target.tvSchoolManageNotice = null;
    target.tvSchoolManageGuide = null;
    target.llManageListOneNotId = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvCompleteSchoolInfo = null;
    target.ivEditSchoolInfo = null;
    target.ivSchoolImage = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    tvSchoolManageTeacherView.setOnClickListener(null);
    tvSchoolManageTeacherView = null;
    tvSchoolManageStudentView.setOnClickListener(null);
    tvSchoolManageStudentView = null;
    tvSchoolManageClsPreView.setOnClickListener(null);
    tvSchoolManageClsPreView = null;
    tvSchoolManageGradeView.setOnClickListener(null);
    tvSchoolManageGradeView = null;
    tvSchoolManageClassView.setOnClickListener(null);
    tvSchoolManageClassView = null;
    tvSchoolManageNoticeView.setOnClickListener(null);
    tvSchoolManageNoticeView = null;
    tvSchoolManageGuideView.setOnClickListener(null);
    tvSchoolManageGuideView = null;
    tvCompleteSchoolInfoView.setOnClickListener(null);
    tvCompleteSchoolInfoView = null;
    ivEditSchoolInfoView.setOnClickListener(null);
    ivEditSchoolInfoView = null;
  }
}
