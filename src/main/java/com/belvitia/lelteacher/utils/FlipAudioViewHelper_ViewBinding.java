/*
 * Sets the five view fields of FlipAudioViewHelper from children of the bound layout by id, and
 * sets them back to null on unbind, in the form ButterKnife binding classes use.
 */
package com.belvitia.lelteacher.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class FlipAudioViewHelper_ViewBinding implements Unbinder {
  private FlipAudioViewHelper target;

  public FlipAudioViewHelper_ViewBinding(FlipAudioViewHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so binding fails at once.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rlPlay, "field 'rlPlay'", RelativeLayout.class);
    target.roundProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'roundProgress'", RoundPro.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlipAudioViewHelper target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes each binding usable for one unbind only.
    this.target = null;

    target.ivBg = null;
    target.rlPlay = null;
    target.roundProgress = null;
    target.tv = null;
    target.ivImg = null;
  }
}
