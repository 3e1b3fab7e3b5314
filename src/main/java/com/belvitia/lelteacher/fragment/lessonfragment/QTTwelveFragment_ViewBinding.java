/*
 * Binds the fill-in fragment's five view fields by id and type and adds no click listeners; unbind
 * nulls them and throws if it is called twice.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.FillBlankView;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

public class QTTwelveFragment_ViewBinding implements Unbinder {
  private QTTwelveFragment target;

  public QTTwelveFragment_ViewBinding(QTTwelveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the stated class,
    // so a mismatch between layout and fields fails at bind time.
    target.tvQTFBMainTextshow = Utils.findRequiredViewAsType(source, R.id.tvQTFBMainTextshow, "field 'tvQTFBMainTextshow'", TextView.class);
    target.ivQTFillBlankImageShow = Utils.findRequiredViewAsType(source, R.id.ivQTFillBlankImageShow, "field 'ivQTFillBlankImageShow'", ImageView.class);
    target.fbvContent = Utils.findRequiredViewAsType(source, R.id.fbvContent, "field 'fbvContent'", FillBlankView.class);
    target.rpb_audio = Utils.findRequiredViewAsType(source, R.id.rpb_audio, "field 'rpb_audio'", NewRoundProgressBar.class);
    target.rl_audio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QTTwelveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    this.target = null;

    // Nulling the fields lets the destroyed views be released while the fragment itself stays
    // alive.
    target.tvQTFBMainTextshow = null;
    target.ivQTFillBlankImageShow = null;
    target.fbvContent = null;
    target.rpb_audio = null;
    target.rl_audio = null;
  }
}
