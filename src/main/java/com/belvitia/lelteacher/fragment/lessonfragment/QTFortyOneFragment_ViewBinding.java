/*
 * Connects five views of QTFortyOneFragment's layout to its fields by id, with no click handling;
 * unbind nulls those fields again and may run only once.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class QTFortyOneFragment_ViewBinding implements Unbinder {
  private QTFortyOneFragment target;

  public QTFortyOneFragment_ViewBinding(QTFortyOneFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, so the
    // layout must contain all five ids.
    target.gvOptionList = Utils.findRequiredViewAsType(source, R.id.gvOptionList, "field 'gvOptionList'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", LinearLayout.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QTFortyOneFragment target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOptionList = null;
    target.rlContent = null;
    target.exoProgress = null;
    target.ivPlayContent = null;
    target.rlProgress = null;
  }
}
