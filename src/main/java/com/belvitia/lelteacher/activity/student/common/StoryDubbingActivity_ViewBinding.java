/*
 * Binds thirteen views of the story dubbing screen to fields of StoryDubbingActivity and clears
 * them again. These include a RecyclerView, an ExoVideoView, two Lottie animations and a download
 * progress group. The constructor resolves each id under a root view and assigns it to the
 * activity field. unbind nulls those same fields and forgets the activity, and a second call
 * throws.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;

public class StoryDubbingActivity_ViewBinding implements Unbinder {
  private StoryDubbingActivity target;

  public StoryDubbingActivity_ViewBinding(StoryDubbingActivity target) {
    // Searches from the decor view, so this form needs the activity's content view to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public StoryDubbingActivity_ViewBinding(StoryDubbingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view's class does not match,
    // naming the field in the message.
    target.ivStroyDubbingBack = Utils.findRequiredViewAsType(source, R.id.ivStroyDubbingBack, "field 'ivStroyDubbingBack'", ImageView.class);
    target.rvStroyDubbing = Utils.findRequiredViewAsType(source, R.id.rvStroyDubbing, "field 'rvStroyDubbing'", RecyclerView.class);
    target.evvStroyDubbing = Utils.findRequiredViewAsType(source, R.id.evvStroyDubbing, "field 'evvStroyDubbing'", ExoVideoView.class);
    target.lottieVideoPlay = Utils.findRequiredViewAsType(source, R.id.lottieVideoPlay, "field 'lottieVideoPlay'", LottieAnimationView.class);
    target.ivStroyDubbingList = Utils.findRequiredViewAsType(source, R.id.ivStroyDubbingList, "field 'ivStroyDubbingList'", ImageView.class);
    target.tvStoryDubbTitle = Utils.findRequiredViewAsType(source, R.id.tvStoryDubbTitle, "field 'tvStoryDubbTitle'", TextView.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    // Bound as a LinearLayout, so both the layout element and the activity field must be
    // compatible with LinearLayout.
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    // The id download_progressbar pairs with the field downProgressBar; renaming either side must
    // keep this pairing.
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rl_progress_all, "field 'rlProgressAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoryDubbingActivity target = this.target;
    // Only the first call gets past this check, because the target reference is nulled right after
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStroyDubbingBack = null;
    target.rvStroyDubbing = null;
    target.evvStroyDubbing = null;
    target.lottieVideoPlay = null;
    target.ivStroyDubbingList = null;
    target.tvStoryDubbTitle = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
  }
}
