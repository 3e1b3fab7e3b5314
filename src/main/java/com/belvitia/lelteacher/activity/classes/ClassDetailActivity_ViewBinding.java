/*
 * Connects each view field of ClassDetailActivity to its view in the layout and clears those
 * fields again. Both constructors end in the same lookup. The short one searches the activity
 * window's decor view, and the long one searches any given root view. unbind releases the views
 * and can run only once for each binding.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.MaxRecyclerView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  /**
   * Searches the whole window, so it must run after the activity's content view has been set.
   */
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type; the quoted field
   * name is used in that error message.
   */
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    target.ivClassDetailBack = Utils.findRequiredViewAsType(source, R.id.ivClassDetailBack, "field 'ivClassDetailBack'", ImageView.class);
    target.llInvitationJoin = Utils.findRequiredViewAsType(source, R.id.llInvitationJoin, "field 'llInvitationJoin'", LinearLayout.class);
    target.llClassNoticeManage = Utils.findRequiredViewAsType(source, R.id.llClassNoticeManage, "field 'llClassNoticeManage'", LinearLayout.class);
    target.llHomeworkManage = Utils.findRequiredViewAsType(source, R.id.llHomeworkManage, "field 'llHomeworkManage'", LinearLayout.class);
    target.rvClassDetailTheaList = Utils.findRequiredViewAsType(source, R.id.rvClassDetailTheaList, "field 'rvClassDetailTheaList'", MaxRecyclerView.class);
    target.rvClassDetailStuList = Utils.findRequiredViewAsType(source, R.id.rvClassDetailStuList, "field 'rvClassDetailStuList'", MaxRecyclerView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.llStudentNoData = Utils.findRequiredViewAsType(source, R.id.llStudentNoData, "field 'llStudentNoData'", LinearLayout.class);
    target.tvBasicInfoEdit = Utils.findRequiredViewAsType(source, R.id.tvBasicInfoEdit, "field 'tvBasicInfoEdit'", ImageView.class);
    target.llSetClassTime = Utils.findRequiredViewAsType(source, R.id.llSetClassTime, "field 'llSetClassTime'", LinearLayout.class);
    target.llTeachingEssentials = Utils.findRequiredViewAsType(source, R.id.llTeachingEssentials, "field 'llTeachingEssentials'", LinearLayout.class);
    target.tvClassDetailName = Utils.findRequiredViewAsType(source, R.id.tvClassDetailName, "field 'tvClassDetailName'", TextView.class);
    target.srfClassDetail = Utils.findRequiredViewAsType(source, R.id.srfClassDetail, "field 'srfClassDetail'", SwipeRefreshLayout.class);
    target.tvHomworkFenGe = Utils.findRequiredViewAsType(source, R.id.tvHomworkFenGe, "field 'tvHomworkFenGe'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    // Nulling every field lets the activity stop holding its views after unbinding.
    target.ivClassDetailBack = null;
    target.llInvitationJoin = null;
    target.llClassNoticeManage = null;
    target.llHomeworkManage = null;
    target.rvClassDetailTheaList = null;
    target.rvClassDetailStuList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.llStudentNoData = null;
    target.tvBasicInfoEdit = null;
    target.llSetClassTime = null;
    target.llTeachingEssentials = null;
    target.tvClassDetailName = null;
    target.srfClassDetail = null;
    target.tvHomworkFenGe = null;
  }
}
