/*
 * Binds sixteen views of the dubbing preview layout to fields of StoryDubbPreviewActivity, then
 * clears them again. The constructor looks up each view by id under a root view and stores it in
 * the matching activity field. unbind nulls those same fields and drops the target reference, so
 * it can run only once per binding. The activity's content view must already be set, because every
 * lookup searches the window's view tree.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

public class StoryDubbPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private StoryDubbPreviewActivity target;

  public StoryDubbPreviewActivity_ViewBinding(StoryDubbPreviewActivity target) {
    // Searches from the window's decor view, so every id below is found anywhere in the activity's
    // view tree; the content view must be set first or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StoryDubbPreviewActivity_ViewBinding(StoryDubbPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field string, if the id is absent or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here rather than later.
    target.ivSDPreviewBack = Utils.findRequiredViewAsType(source, R.id.ivSDPreviewBack, "field 'ivSDPreviewBack'", ImageView.class);
    target.vvSDPreview = Utils.findRequiredViewAsType(source, R.id.vvSDPreview, "field 'vvSDPreview'", VideoView.class);
    target.tvSDPreviewRusltIndt = Utils.findRequiredViewAsType(source, R.id.tvSDPreviewRusltIndt, "field 'tvSDPreviewRusltIndt'", TextView.class);
    // The three progress bars are XCRoundProgressBar instances; the id is xcpPreciseProgress while
    // the field is xcppreciseProgress, so the id, not the field name, is what must match the
    // layout.
    target.xcppreciseProgress = Utils.findRequiredViewAsType(source, R.id.xcpPreciseProgress, "field 'xcppreciseProgress'", XCRoundProgressBar.class);
    target.xcpfluentProgress = Utils.findRequiredViewAsType(source, R.id.xcpFluentProgress, "field 'xcpfluentProgress'", XCRoundProgressBar.class);
    target.xcpcompProgress = Utils.findRequiredViewAsType(source, R.id.xcpCompProgress, "field 'xcpcompProgress'", XCRoundProgressBar.class);
    target.tvSDPreviewRusltSave = Utils.findRequiredViewAsType(source, R.id.tvSDPreviewRusltSave, "field 'tvSDPreviewRusltSave'", TextView.class);
    target.tvSDPreviewRusltRealse = Utils.findRequiredViewAsType(source, R.id.tvSDPreviewRusltRealse, "field 'tvSDPreviewRusltRealse'", TextView.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvSDPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvSDPreviewTitle, "field 'tvSDPreviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields below can
    // still be nulled while any second unbind call sees null and throws.
    StoryDubbPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSDPreviewBack = null;
    target.vvSDPreview = null;
    target.tvSDPreviewRusltIndt = null;
    target.xcppreciseProgress = null;
    target.xcpfluentProgress = null;
    target.xcpcompProgress = null;
    target.tvSDPreviewRusltSave = null;
    target.tvSDPreviewRusltRealse = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvSDPreviewTitle = null;
  }
}
