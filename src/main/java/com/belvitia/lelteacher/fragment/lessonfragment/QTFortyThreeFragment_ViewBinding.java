/*
 * Connects five views of QTFortyThreeFragment's layout to its fields by id, with no click
 * handling. The fragment reads these fields in its own setup, and unbind, which can run only once,
 * nulls them again.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class QTFortyThreeFragment_ViewBinding implements Unbinder {
  private QTFortyThreeFragment target;

  public QTFortyThreeFragment_ViewBinding(QTFortyThreeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // layout must contain all five ids.
    target.gvDragList = Utils.findRequiredViewAsType(source, R.id.gvDragList, "field 'gvDragList'", MyGridView.class);
    target.gvDragleftList = Utils.findRequiredViewAsType(source, R.id.gvDragleftList, "field 'gvDragleftList'", MyGridView.class);
    target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.ivShowMediaLisenter = Utils.findRequiredViewAsType(source, R.id.ivShowMediaLisenter, "field 'ivShowMediaLisenter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QTFortyThreeFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDragList = null;
    target.gvDragleftList = null;
    target.ivPlayContent = null;
    target.exoProgress = null;
    target.ivShowMediaLisenter = null;
  }
}
