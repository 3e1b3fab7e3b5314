/*
 * Binds and releases the views of ManageSchoolActivity. The constructor looks up each annotated id
 * in a source view and assigns it to the matching field, and unbind sets those same fields back to
 * null. ButterKnife.bind in the activity creates this object, and the Unbinder it returns is what
 * onDestroy calls.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class ManageSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private ManageSchoolActivity target;

  public ManageSchoolActivity_ViewBinding(ManageSchoolActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ManageSchoolActivity_ViewBinding(ManageSchoolActivity target, View source) {
    this.target = target;

    // Each lookup takes the id, a field description used in the error message and the class to
    // cast to; a missing id makes ButterKnife throw instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvAddSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tvAddSchoolTitle, "field 'tvAddSchoolTitle'", TextView.class);
    target.rlAddBarNotId = Utils.findRequiredViewAsType(source, R.id.rlAddBarNotId, "field 'rlAddBarNotId'", RelativeLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvTeacherSum = Utils.findRequiredViewAsType(source, R.id.tvTeacherSum, "field 'tvTeacherSum'", TextView.class);
    target.tvInviteJoin = Utils.findRequiredViewAsType(source, R.id.tvInviteJoin, "field 'tvInviteJoin'", TextView.class);
    target.llAddTopNotId = Utils.findRequiredViewAsType(source, R.id.llAddTopNotId, "field 'llAddTopNotId'", RelativeLayout.class);
    target.rvTeacherList = Utils.findRequiredViewAsType(source, R.id.rvTeacherList, "field 'rvTeacherList'", RecyclerView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.swipeData = Utils.findRequiredViewAsType(source, R.id.swipeData, "field 'swipeData'", SwipeRefreshLayout.class);
    target.tvSureOnestr = Utils.findRequiredViewAsType(source, R.id.tvSureOnestr, "field 'tvSureOnestr'", TextView.class);
    target.tvPresidentName = Utils.findRequiredViewAsType(source, R.id.tvPresidentName, "field 'tvPresidentName'", TextView.class);
    target.ivReadMark = Utils.findRequiredViewAsType(source, R.id.ivReadMark, "field 'ivReadMark'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    target.rlSureRePresident = Utils.findRequiredViewAsType(source, R.id.rlSureRePresident, "field 'rlSureRePresident'", RelativeLayout.class);
    target.tvSureCode = Utils.findRequiredViewAsType(source, R.id.tvSureCode, "field 'tvSureCode'", TextView.class);
    target.tvCancelCode = Utils.findRequiredViewAsType(source, R.id.tvCancelCode, "field 'tvCancelCode'", TextView.class);
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tvCodeError, "field 'tvCodeError'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageSchoolActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call is caught by the check above.
    this.target = null;

    // Dropping every view reference lets the destroyed activity's views be garbage collected.
    target.ivBack = null;
    target.tvAddSchoolTitle = null;
    target.rlAddBarNotId = null;
    target.tvSchoolName = null;
    target.tvTeacherSum = null;
    target.tvInviteJoin = null;
    target.llAddTopNotId = null;
    target.rvTeacherList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.swipeData = null;
    target.tvSureOnestr = null;
    target.tvPresidentName = null;
    target.ivReadMark = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.rlSureRePresident = null;
    target.tvSureCode = null;
    target.tvCancelCode = null;
    target.tvCodeError = null;
  }
}
