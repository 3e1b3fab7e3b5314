/*
 * Looks up each view of a SchoolNoticeActivity by resource id and assigns it to the matching
 * field, casting it to that field's type. On unbind it sets the fields back to null. Lookup fails
 * with an exception if any of the seven ids is missing or has an unexpected view type. The binding
 * holds its activity only until unbind, and may be unbound once.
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

public class SchoolNoticeActivity_ViewBinding implements Unbinder {
  private SchoolNoticeActivity target;

  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target) {
    // Uses the window's decor view as the search root, so this constructor needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target, View source) {
    this.target = target;

    target.tvCreatSchNotice = Utils.findRequiredViewAsType(source, R.id.tvCreatSchNotice, "field 'tvCreatSchNotice'", TextView.class);
    target.rvSchNoticeList = Utils.findRequiredViewAsType(source, R.id.rvSchNoticeList, "field 'rvSchNoticeList'", RecyclerView.class);
    target.srlSchNoticeList = Utils.findRequiredViewAsType(source, R.id.srlSchNoticeList, "field 'srlSchNoticeList'", SwipeRefreshLayout.class);
    target.ivNoSchNoticeData = Utils.findRequiredViewAsType(source, R.id.ivNoSchNoticeData, "field 'ivNoSchNoticeData'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.ivSchNoticeExit = Utils.findRequiredViewAsType(source, R.id.ivSchNoticeExit, "field 'ivSchNoticeExit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SchoolNoticeActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the activity no longer refers to them; its code must not touch
    // these views after unbind.
    target.tvCreatSchNotice = null;
    target.rvSchNoticeList = null;
    target.srlSchNoticeList = null;
    target.ivNoSchNoticeData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivSchNoticeExit = null;
  }
}
