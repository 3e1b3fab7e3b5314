/*
 * Connects the fourteen view fields of KaraokePreviewActivity to views of its layout by id and
 * releases them on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument form takes any root, assigns each field directly and fails if a view is missing or
 * of the wrong class. unbind clears the stored target first and then nulls every field, so it can
 * run only once.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.video_view.ExoVideoView;

public class KaraokePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that state makes a repeated unbind throw.
   */
  private KaraokePreviewActivity target;

  public KaraokePreviewActivity_ViewBinding(KaraokePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaraokePreviewActivity_ViewBinding(KaraokePreviewActivity target, View source) {
    this.target = target;

    target.ivKaraokePBack = Utils.findRequiredViewAsType(source, R.id.ivKaraokePBack, "field 'ivKaraokePBack'", ImageView.class);
    // The video field is typed as ExoVideoView, so the layout's view with this id must be that
    // class or a subclass of it.
    target.vvKaraokePVideo = Utils.findRequiredViewAsType(source, R.id.vvKaraokePVideo, "field 'vvKaraokePVideo'", ExoVideoView.class);
    target.tvKaraokePSaveBtn = Utils.findRequiredViewAsType(source, R.id.tvKaraokePSaveBtn, "field 'tvKaraokePSaveBtn'", TextView.class);
    target.tvKaraokePShowBtn = Utils.findRequiredViewAsType(source, R.id.tvKaraokePShowBtn, "field 'tvKaraokePShowBtn'", TextView.class);
    // Despite its prefix, this field is a TextView, and the layout's view must match that class.
    target.ivKaraokePTitle = Utils.findRequiredViewAsType(source, R.id.ivKaraokePTitle, "field 'ivKaraokePTitle'", TextView.class);
    target.ivKaraokePVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivKaraokePVideoThumb, "field 'ivKaraokePVideoThumb'", ImageView.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KaraokePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which marks the binding as spent.
    this.target = null;

    target.ivKaraokePBack = null;
    target.vvKaraokePVideo = null;
    target.tvKaraokePSaveBtn = null;
    target.tvKaraokePShowBtn = null;
    target.ivKaraokePTitle = null;
    target.ivKaraokePVideoThumb = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.rlCommonShowWechartBg = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
  }
}
