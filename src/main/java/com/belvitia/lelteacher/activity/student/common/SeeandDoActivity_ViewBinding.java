/*
 * Fills the sixteen view fields of SeeandDoActivity from a layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each id in the given source view with Utils.findRequiredViewAsType, which throws if a
 * view is missing. unbind nulls the same sixteen fields and may run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.Chronometer;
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

public class SeeandDoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SeeandDoActivity target;

  public SeeandDoActivity_ViewBinding(SeeandDoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SeeandDoActivity_ViewBinding(SeeandDoActivity target, View source) {
    this.target = target;

    // The class given for each field must match the view the layout declares under that id. For
    // example, rlLAVLoadProgressBg must be a LinearLayout, not a RelativeLayout.
    target.chTime = Utils.findRequiredViewAsType(source, R.id.chTime, "field 'chTime'", Chronometer.class);
    target.ivSDRecordTip = Utils.findRequiredViewAsType(source, R.id.ivSDRecordTip, "field 'ivSDRecordTip'", ImageView.class);
    target.llSeeDoBackContrall = Utils.findRequiredViewAsType(source, R.id.llSeeDoBackContrall, "field 'llSeeDoBackContrall'", LinearLayout.class);
    target.rlSeeDoBackContrallHide = Utils.findRequiredViewAsType(source, R.id.rlSeeDoBackContrallHide, "field 'rlSeeDoBackContrallHide'", RelativeLayout.class);
    target.lavLoadProgress = Utils.findRequiredViewAsType(source, R.id.lavLoadProgress, "field 'lavLoadProgress'", LottieAnimationView.class);
    target.tvLAVLoadProgressName = Utils.findRequiredViewAsType(source, R.id.tvLAVLoadProgressName, "field 'tvLAVLoadProgressName'", TextView.class);
    target.rlLAVLoadProgressBg = Utils.findRequiredViewAsType(source, R.id.rlLAVLoadProgressBg, "field 'rlLAVLoadProgressBg'", LinearLayout.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
    target.rlRSeeDo = Utils.findRequiredViewAsType(source, R.id.rlRSeeDo, "field 'rlRSeeDo'", RelativeLayout.class);
    target.ivSeeDoBack = Utils.findRequiredViewAsType(source, R.id.ivSeeDoBack, "field 'ivSeeDoBack'", ImageView.class);
    target.ivSeeDoVideotape = Utils.findRequiredViewAsType(source, R.id.ivSeeDoVideotape, "field 'ivSeeDoVideotape'", ImageView.class);
    target.ivSeeDoSwitch = Utils.findRequiredViewAsType(source, R.id.ivSeeDoSwitch, "field 'ivSeeDoSwitch'", ImageView.class);
    target.vvSeeDo = Utils.findRequiredViewAsType(source, R.id.vvSeeDo, "field 'vvSeeDo'", VideoView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before touching the views, so a repeated
    // call fails at the null check instead of running again.
    SeeandDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null and must not be used.
    target.chTime = null;
    target.ivSDRecordTip = null;
    target.llSeeDoBackContrall = null;
    target.rlSeeDoBackContrallHide = null;
    target.lavLoadProgress = null;
    target.tvLAVLoadProgressName = null;
    target.rlLAVLoadProgressBg = null;
    target.downProgressBar = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
    target.rlRSeeDo = null;
    target.ivSeeDoBack = null;
    target.ivSeeDoVideotape = null;
    target.ivSeeDoSwitch = null;
    target.vvSeeDo = null;
  }
}
