/*
 * Binds the nine view fields of StudentManageActivity to their layout ids and clears them again.
 * The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one searches under any root it is given. Each field is looked up by id with a type
 * check. unbind nulls every field and may run only once.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class StudentManageActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private StudentManageActivity target;

  public StudentManageActivity_ViewBinding(StudentManageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageActivity_ViewBinding(StudentManageActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
    target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rlStudent, "field 'rlStudent'", RelativeLayout.class);
    target.rvStudentManage = Utils.findRequiredViewAsType(source, R.id.rvStudentManage, "field 'rvStudentManage'", RecyclerView.class);
    target.rfStudentManage = Utils.findRequiredViewAsType(source, R.id.rfStudentManage, "field 'rfStudentManage'", SwipeRefreshLayout.class);
    target.tvAddStudent = Utils.findRequiredViewAsType(source, R.id.tvAddStudent, "field 'tvAddStudent'", TextView.class);
    target.rlAddStudent = Utils.findRequiredViewAsType(source, R.id.rlAddStudent, "field 'rlAddStudent'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.llCommonClsPerNoData = Utils.findRequiredViewAsType(source, R.id.llCommonClsPerNoData, "field 'llCommonClsPerNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentManageActivity target = this.target;
    // A second unbind throws instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExit = null;
    target.rlStudent = null;
    target.rvStudentManage = null;
    target.rfStudentManage = null;
    target.tvAddStudent = null;
    target.rlAddStudent = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.llCommonClsPerNoData = null;
  }
}
