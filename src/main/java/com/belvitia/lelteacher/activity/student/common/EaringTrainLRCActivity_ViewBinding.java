/*
 * Connects the views of the lyrics ear-training screen to the activity's fields with ButterKnife,
 * and releases them again. Construction resolves each view by id, checks its type unless it is
 * bound as a plain View, and assigns it to the activity. unbind() nulls the same fields and marks
 * the binder as cleared. It may be called only once per binder.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.lrcview.widget.ManyLyricsView;

public class EaringTrainLRCActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(). Null means the bindings are already
   * cleared, and unbind() relies on this.
   */
  private EaringTrainLRCActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the entire window.
   * setContentView must have run before this constructor, or the required lookups throw.
   */
  public EaringTrainLRCActivity_ViewBinding(EaringTrainLRCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or any view of the wrong class, makes the lookup throw. The quoted
   * field description is what appears in that exception's message.
   */
  public EaringTrainLRCActivity_ViewBinding(EaringTrainLRCActivity target, View source) {
    this.target = target;

    target.ivEarTrainBack = Utils.findRequiredViewAsType(source, R.id.ivEarTrainBack, "field 'ivEarTrainBack'", ImageView.class);
    target.ivPicGlyPlayCd = Utils.findRequiredViewAsType(source, R.id.ivPicGlyPlayCd, "field 'ivPicGlyPlayCd'", ImageView.class);
    target.ivPicGlyPlayOrPause = Utils.findRequiredViewAsType(source, R.id.ivPicGlyPlayOrPause, "field 'ivPicGlyPlayOrPause'", ImageView.class);
    target.ivPicGlyPlayNodls = Utils.findRequiredViewAsType(source, R.id.ivPicGlyPlayNodls, "field 'ivPicGlyPlayNodls'", ImageView.class);
    target.rlPicGlyPlayNodls = Utils.findRequiredViewAsType(source, R.id.rlPicGlyPlayNodls, "field 'rlPicGlyPlayNodls'", RelativeLayout.class);
    target.rveartrainList = Utils.findRequiredViewAsType(source, R.id.rveartrainList, "field 'rveartrainList'", RecyclerView.class);
    target.tveartrainNoData = Utils.findRequiredViewAsType(source, R.id.tveartrainNoData, "field 'tveartrainNoData'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    // The class passed here is LottieAnimationView, so the view under lavLong must be that view
    // type or a subclass.
    target.lavLong = Utils.findRequiredViewAsType(source, R.id.lavLong, "field 'lavLong'", LottieAnimationView.class);
    target.tvEarTrainTitle = Utils.findRequiredViewAsType(source, R.id.tvEarTrainTitle, "field 'tvEarTrainTitle'", TextView.class);
    // This field holds a ManyLyricsView, not a TextView, so code using it must treat it as the
    // lyrics widget type.
    target.tvEarTrainLrc = Utils.findRequiredViewAsType(source, R.id.tvEarTrainLrc, "field 'tvEarTrainLrc'", ManyLyricsView.class);
    // The id pbPro is bound to the field downProgressBar. The description string names the field,
    // not the id.
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.pbPro, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    // The snake_case id rl_progress_all is bound to the camelCase field rlProgressAll.
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rl_progress_all, "field 'rlProgressAll'", RelativeLayout.class);
    target.llEarTrainTitleNotId = Utils.findRequiredViewAsType(source, R.id.llEarTrainTitleNotId, "field 'llEarTrainTitleNotId'", LinearLayout.class);
    // findRequiredView does no type check, so viewNotId is a plain View and any view with this id
    // is accepted.
    target.viewNotId = Utils.findRequiredView(source, R.id.viewNotId, "field 'viewNotId'");
    target.rlPlayContrallNotId = Utils.findRequiredViewAsType(source, R.id.rlPlayContrallNotId, "field 'rlPlayContrallNotId'", RelativeLayout.class);
    target.tipEarTrainLrc = Utils.findRequiredViewAsType(source, R.id.tipEarTrainLrc, "field 'tipEarTrainLrc'", TextView.class);
    target.rlEarTrainContentNotId = Utils.findRequiredViewAsType(source, R.id.rlEarTrainContentNotId, "field 'rlEarTrainContentNotId'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.rlProNotId = Utils.findRequiredViewAsType(source, R.id.rlProNotId, "field 'rlProNotId'", RelativeLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    // The declared class is ImageView, so the view with id tvMagic must be an ImageView for the
    // cast check to pass.
    target.tvMagic = Utils.findRequiredViewAsType(source, R.id.tvMagic, "field 'tvMagic'", ImageView.class);
  }

  @Override
  public void unbind() {
    EaringTrainLRCActivity target = this.target;
    // Calling unbind() twice throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared first, which makes any later unbind() hit the check above.
    this.target = null;

    // Every field bound in the constructor is set back to null, so the activity stops holding
    // these views after unbinding.
    target.ivEarTrainBack = null;
    target.ivPicGlyPlayCd = null;
    target.ivPicGlyPlayOrPause = null;
    target.ivPicGlyPlayNodls = null;
    target.rlPicGlyPlayNodls = null;
    target.rveartrainList = null;
    target.tveartrainNoData = null;
    target.tvCurrentTime = null;
    target.musicSeekBar = null;
    target.tvTotalTime = null;
    target.lavLong = null;
    target.tvEarTrainTitle = null;
    target.tvEarTrainLrc = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
    target.llEarTrainTitleNotId = null;
    target.viewNotId = null;
    target.rlPlayContrallNotId = null;
    target.tipEarTrainLrc = null;
    target.rlEarTrainContentNotId = null;
    target.rlProgress = null;
    target.rlProNotId = null;
    target.tvPlay = null;
    target.tvMagic = null;
  }
}
