/*
 * Finds each view of a SchoolClassActivity by resource id, casts it to the field's type and stores
 * it in that field, then clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one accepts any root view.
 * ButterKnife's required lookup throws when an id is absent or the view has another type, so the
 * layout must contain all seven views.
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

public class SchoolClassActivity_ViewBinding implements Unbinder {
  private SchoolClassActivity target;

  /**
   * Searching from the decor view only finds the views once the activity's content view has been
   * set.
   */
  public SchoolClassActivity_ViewBinding(SchoolClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolClassActivity_ViewBinding(SchoolClassActivity target, View source) {
    this.target = target;

    target.ivSchClassExit = Utils.findRequiredViewAsType(source, R.id.ivSchClassExit, "field 'ivSchClassExit'", ImageView.class);
    target.tvCreatSchClass = Utils.findRequiredViewAsType(source, R.id.tvCreatSchClass, "field 'tvCreatSchClass'", TextView.class);
    target.rvSchClassList = Utils.findRequiredViewAsType(source, R.id.rvSchClassList, "field 'rvSchClassList'", RecyclerView.class);
    target.srlSchClassList = Utils.findRequiredViewAsType(source, R.id.srlSchClassList, "field 'srlSchClassList'", SwipeRefreshLayout.class);
    target.llNoSchClassList = Utils.findRequiredViewAsType(source, R.id.llNoSchClassList, "field 'llNoSchClassList'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolClassActivity target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so any later use of these views there
    // would fail.
    target.ivSchClassExit = null;
    target.tvCreatSchClass = null;
    target.rvSchClassList = null;
    target.srlSchClassList = null;
    target.llNoSchClassList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
