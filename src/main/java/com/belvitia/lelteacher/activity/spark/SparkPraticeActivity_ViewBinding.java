/*
 * Wires each view field of SparkPraticeActivity to its layout id and releases them again. A
 * constructor looks up every id under a root view and assigns the matching field, and unbind sets
 * the same fields back to null. ButterKnife.bind(this) in onCreate drives the lookup, so the
 * layout must be set before that call.
 */
package com.belvitia.lelteacher.activity.spark;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;

public class SparkPraticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SparkPraticeActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole window
   * content.
   */
  public SparkPraticeActivity_ViewBinding(SparkPraticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparkPraticeActivity_ViewBinding(SparkPraticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout change fails at bind time rather than on
    // first use.
    target.ivSparkPraBack = Utils.findRequiredViewAsType(source, R.id.ivSparkPraBack, "field 'ivSparkPraBack'", ImageView.class);
    target.tvSparkPraName = Utils.findRequiredViewAsType(source, R.id.tvSparkPraName, "field 'tvSparkPraName'", TextView.class);
    target.ctSparkPraTime = Utils.findRequiredViewAsType(source, R.id.ctSparkPraTime, "field 'ctSparkPraTime'", Chronometer.class);
    target.tvSparkPraNumber = Utils.findRequiredViewAsType(source, R.id.tvSparkPraNumber, "field 'tvSparkPraNumber'", TextView.class);
    target.nsvpSparkPraContain = Utils.findRequiredViewAsType(source, R.id.nsvpSparkPraContain, "field 'nsvpSparkPraContain'", NoScrollViewPage.class);
    target.ivSparkPraLast = Utils.findRequiredViewAsType(source, R.id.ivSparkPraLast, "field 'ivSparkPraLast'", ImageView.class);
    target.ivSparkPraNext = Utils.findRequiredViewAsType(source, R.id.ivSparkPraNext, "field 'ivSparkPraNext'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.ivSparkPraResultClose = Utils.findRequiredViewAsType(source, R.id.ivSparkPraResultClose, "field 'ivSparkPraResultClose'", ImageView.class);
    target.rvSparkPraResultList = Utils.findRequiredViewAsType(source, R.id.rvSparkPraResultList, "field 'rvSparkPraResultList'", RecyclerView.class);
    target.rlSparkPraResult = Utils.findRequiredViewAsType(source, R.id.rlSparkPraResult, "field 'rlSparkPraResult'", RelativeLayout.class);
    target.tvSparkPraResultTure = Utils.findRequiredViewAsType(source, R.id.tvSparkPraResultTure, "field 'tvSparkPraResultTure'", TextView.class);
    target.tvSparkPraResultError = Utils.findRequiredViewAsType(source, R.id.tvSparkPraResultError, "field 'tvSparkPraResultError'", TextView.class);
    target.llPraResultErrorList = Utils.findRequiredViewAsType(source, R.id.llPraResultErrorList, "field 'llPraResultErrorList'", LinearLayout.class);
    target.tvPraResultClose = Utils.findRequiredViewAsType(source, R.id.tvPraResultClose, "field 'tvPraResultClose'", TextView.class);
  }

  @Override
  public void unbind() {
    SparkPraticeActivity target = this.target;
    // The target is cleared before the fields so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, since each is null.
    target.ivSparkPraBack = null;
    target.tvSparkPraName = null;
    target.ctSparkPraTime = null;
    target.tvSparkPraNumber = null;
    target.nsvpSparkPraContain = null;
    target.ivSparkPraLast = null;
    target.ivSparkPraNext = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivSparkPraResultClose = null;
    target.rvSparkPraResultList = null;
    target.rlSparkPraResult = null;
    target.tvSparkPraResultTure = null;
    target.tvSparkPraResultError = null;
    target.llPraResultErrorList = null;
    target.tvPraResultClose = null;
  }
}
