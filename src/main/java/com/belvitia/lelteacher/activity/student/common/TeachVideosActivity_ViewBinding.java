/*
 * Binds TeachVideosActivity's video player and its two loading views to the activity's fields and
 * nulls them again on unbind. Lookups start from the decor view unless another root is passed, and
 * unbind throws on a second call.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;

public class TeachVideosActivity_ViewBinding implements Unbinder {
  private TeachVideosActivity target;

  public TeachVideosActivity_ViewBinding(TeachVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachVideosActivity_ViewBinding(TeachVideosActivity target, View source) {
    this.target = target;

    // The view with id plvTeachVedio must be a VideoView, or this lookup throws and names the
    // field.
    target.plvTeachVedio = Utils.findRequiredViewAsType(source, R.id.plvTeachVedio, "field 'plvTeachVedio'", VideoView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeachVideosActivity target = this.target;
    // The target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plvTeachVedio = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
