/*
 * Binds five views of the inflated layout to the fields of a QTThirtySevenFragment, and unbind
 * clears them again. The constructor looks up each required id in the source view and casts it to
 * the field's type. Unbind may be called once per binding, and afterwards the fragment's view
 * fields are null.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class QTThirtySevenFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null marks the bindings as cleared, so a second
   * unbind throws.
   */
  private QTThirtySevenFragment target;

  public QTThirtySevenFragment_ViewBinding(QTThirtySevenFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // layout must contain all five.
    target.gvDragList = Utils.findRequiredViewAsType(source, R.id.gvDragList, "field 'gvDragList'", MyGridView.class);
    target.rvleftList = Utils.findRequiredViewAsType(source, R.id.rvleftList, "field 'rvleftList'", RecyclerView.class);
    target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.ivShowMediaLisenter = Utils.findRequiredViewAsType(source, R.id.ivShowMediaLisenter, "field 'ivShowMediaLisenter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QTThirtySevenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDragList = null;
    target.rvleftList = null;
    target.ivPlayContent = null;
    target.exoProgress = null;
    target.ivShowMediaLisenter = null;
  }
}
