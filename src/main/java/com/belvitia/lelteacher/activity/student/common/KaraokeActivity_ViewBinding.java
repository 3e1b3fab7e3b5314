/*
 * Binds each view field of KaraokeActivity to its view in the inflated layout and clears those
 * fields again on unbind. The constructor looks up fifteen views by resource id under a root view
 * and assigns them directly to the activity's fields, so those fields cannot be private. unbind
 * nulls the same fields and may run only once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.student.LrcView;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class KaraokeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind call detects that null state.
   */
  private KaraokeActivity target;

  public KaraokeActivity_ViewBinding(KaraokeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public KaraokeActivity_ViewBinding(KaraokeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another class, so layout changes must keep ids and view classes in step with these fields.
    target.ivKaraokeBack = Utils.findRequiredViewAsType(source, R.id.ivKaraokeBack, "field 'ivKaraokeBack'", ImageView.class);
    target.ivKaraokePlayBtn = Utils.findRequiredViewAsType(source, R.id.ivKaraokePlayBtn, "field 'ivKaraokePlayBtn'", ImageView.class);
    target.ivKaraokeSongBtn = Utils.findRequiredViewAsType(source, R.id.ivKaraokeSongBtn, "field 'ivKaraokeSongBtn'", ImageView.class);
    target.lvKaraokeText = Utils.findRequiredViewAsType(source, R.id.lvKaraokeText, "field 'lvKaraokeText'", LrcView.class);
    target.vvKaraokeVideo = Utils.findRequiredViewAsType(source, R.id.vvKaraokeVideo, "field 'vvKaraokeVideo'", VideoView.class);
    target.rpKaraokeProgress = Utils.findRequiredViewAsType(source, R.id.rpKaraokeProgress, "field 'rpKaraokeProgress'", RoundPro.class);
    target.ivKaraokeVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivKaraokeVideoThumb, "field 'ivKaraokeVideoThumb'", ImageView.class);
    target.tvKaraokeTitle = Utils.findRequiredViewAsType(source, R.id.tvKaraokeTitle, "field 'tvKaraokeTitle'", TextView.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    // The field name and the id differ here: downProgressBar is bound from R.id.progressBar.
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KaraokeActivity target = this.target;
    // A second unbind throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKaraokeBack = null;
    target.ivKaraokePlayBtn = null;
    target.ivKaraokeSongBtn = null;
    target.lvKaraokeText = null;
    target.vvKaraokeVideo = null;
    target.rpKaraokeProgress = null;
    target.ivKaraokeVideoThumb = null;
    target.tvKaraokeTitle = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
  }
}
