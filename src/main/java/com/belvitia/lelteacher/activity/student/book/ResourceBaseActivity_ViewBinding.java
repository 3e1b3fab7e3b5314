/*
 * Binds each of ResourceBaseActivity's twelve view fields to the view with the matching id, and
 * clears them all again on unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any given root view. Every lookup is required,
 * so a missing view or one of the wrong type fails at construction instead of leaving a null
 * field.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class ResourceBaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ResourceBaseActivity target;

  public ResourceBaseActivity_ViewBinding(ResourceBaseActivity target) {
    // Uses the whole window as the search root, so this works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceBaseActivity_ViewBinding(ResourceBaseActivity target, View source) {
    this.target = target;

    // The quoted field names only label the error raised when a view is missing or of the wrong
    // type.
    target.ivResourcebaseBg = Utils.findRequiredViewAsType(source, R.id.ivResourcebaseBg, "field 'ivResourcebaseBg'", ImageView.class);
    target.resourcebaseSvBg = Utils.findRequiredViewAsType(source, R.id.resourcebaseSvBg, "field 'resourcebaseSvBg'", HorizontalScrollView.class);
    target.rvResourcebaseList = Utils.findRequiredViewAsType(source, R.id.rvResourcebaseList, "field 'rvResourcebaseList'", RecyclerView.class);
    target.resourcebaseContent = Utils.findRequiredViewAsType(source, R.id.resourcebaseContent, "field 'resourcebaseContent'", ObservableScrollView.class);
    target.ivResourcebaseBack = Utils.findRequiredViewAsType(source, R.id.ivResourcebaseBack, "field 'ivResourcebaseBack'", ImageView.class);
    target.tvResourcebaseName = Utils.findRequiredViewAsType(source, R.id.tvResourcebaseName, "field 'tvResourcebaseName'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResourceBaseActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer refers to them after
    // unbind.
    target.ivResourcebaseBg = null;
    target.resourcebaseSvBg = null;
    target.rvResourcebaseList = null;
    target.resourcebaseContent = null;
    target.ivResourcebaseBack = null;
    target.tvResourcebaseName = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
  }
}
