/*
 * Binds the views of ManageStudentActivity: it looks up each annotated view by id inside a root
 * view and assigns it to the matching field, then sets those fields back to null on unbind.
 * ButterKnife.bind on the activity leads here, and ManageStudentActivity.onDestroy calls unbind
 * through the stored Unbinder.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class ManageStudentActivity_ViewBinding implements Unbinder {
  private ManageStudentActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ManageStudentActivity_ViewBinding(ManageStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageStudentActivity_ViewBinding(ManageStudentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvAddSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tvAddSchoolTitle, "field 'tvAddSchoolTitle'", TextView.class);
    target.rlAddBarNotId = Utils.findRequiredViewAsType(source, R.id.rlAddBarNotId, "field 'rlAddBarNotId'", RelativeLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvStudentSum = Utils.findRequiredViewAsType(source, R.id.tvStudentSum, "field 'tvStudentSum'", TextView.class);
    target.tvInviteJoin = Utils.findRequiredViewAsType(source, R.id.tvInviteJoin, "field 'tvInviteJoin'", TextView.class);
    target.llAddTopNotId = Utils.findRequiredViewAsType(source, R.id.llAddTopNotId, "field 'llAddTopNotId'", RelativeLayout.class);
    target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rvStudentList, "field 'rvStudentList'", RecyclerView.class);
    target.swipeData = Utils.findRequiredViewAsType(source, R.id.swipeData, "field 'swipeData'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManageStudentActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and code that runs later must check them.
    target.ivBack = null;
    target.tvAddSchoolTitle = null;
    target.rlAddBarNotId = null;
    target.tvSchoolName = null;
    target.tvStudentSum = null;
    target.tvInviteJoin = null;
    target.llAddTopNotId = null;
    target.rvStudentList = null;
    target.swipeData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
