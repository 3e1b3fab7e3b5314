/*
 * Binds the seventeen view fields of GradeManageActivity to their layout views and releases them
 * again. The one-argument constructor uses the window's decor view as the search root, while the
 * other accepts any view. Every field is filled through Utils.findRequiredViewAsType, which fails
 * with the quoted field description when an id is missing or its view is not of the listed type.
 * unbind() nulls the same seventeen fields and may be called only once.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.EditText;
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

public class GradeManageActivity_ViewBinding implements Unbinder {
  private GradeManageActivity target;

  public GradeManageActivity_ViewBinding(GradeManageActivity target) {
    // The lookups search the decor view, so binding must come after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GradeManageActivity_ViewBinding(GradeManageActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so each one must be visible to this class in the same package.
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
    target.rlAddClassBarNotId = Utils.findRequiredViewAsType(source, R.id.rlAddClassBarNotId, "field 'rlAddClassBarNotId'", RelativeLayout.class);
    target.tvAddTeacher = Utils.findRequiredViewAsType(source, R.id.tvAddTeacher, "field 'tvAddTeacher'", TextView.class);
    target.rlAddTeacher = Utils.findRequiredViewAsType(source, R.id.rlAddTeacher, "field 'rlAddTeacher'", RelativeLayout.class);
    // The cast type comes from the declared field, not from its prefix: tvAddGradeName is checked
    // as an EditText and etRemarks as a TextView.
    target.tvAddGradeName = Utils.findRequiredViewAsType(source, R.id.tvAddGradeName, "field 'tvAddGradeName'", EditText.class);
    target.ivEditComplete = Utils.findRequiredViewAsType(source, R.id.ivEditComplete, "field 'ivEditComplete'", ImageView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", TextView.class);
    target.rlAddGrade = Utils.findRequiredViewAsType(source, R.id.rlAddGrade, "field 'rlAddGrade'", RelativeLayout.class);
    target.rvGradeManage = Utils.findRequiredViewAsType(source, R.id.rvGradeManage, "field 'rvGradeManage'", RecyclerView.class);
    target.rfGradeManage = Utils.findRequiredViewAsType(source, R.id.rfGradeManage, "field 'rfGradeManage'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvAddRemarks = Utils.findRequiredViewAsType(source, R.id.tvAddRemarks, "field 'tvAddRemarks'", TextView.class);
    target.tvAddLock = Utils.findRequiredViewAsType(source, R.id.tvAddLock, "field 'tvAddLock'", TextView.class);
    target.tvAddDelete = Utils.findRequiredViewAsType(source, R.id.tvAddDelete, "field 'tvAddDelete'", TextView.class);
    // The no-data layout is required like the rest, so the layout must contain it even when the
    // list has items.
    target.llCommonClsPerNoData = Utils.findRequiredViewAsType(source, R.id.llCommonClsPerNoData, "field 'llCommonClsPerNoData'", LinearLayout.class);
    target.gradeAll = Utils.findRequiredViewAsType(source, R.id.gradeAll, "field 'gradeAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GradeManageActivity target = this.target;
    // Calling unbind() twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds references to its views; using any of
    // them after unbind() gives null.
    target.ivExit = null;
    target.rlAddClassBarNotId = null;
    target.tvAddTeacher = null;
    target.rlAddTeacher = null;
    target.tvAddGradeName = null;
    target.ivEditComplete = null;
    target.etRemarks = null;
    target.rlAddGrade = null;
    target.rvGradeManage = null;
    target.rfGradeManage = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvAddRemarks = null;
    target.tvAddLock = null;
    target.tvAddDelete = null;
    target.llCommonClsPerNoData = null;
    target.gradeAll = null;
  }
}
