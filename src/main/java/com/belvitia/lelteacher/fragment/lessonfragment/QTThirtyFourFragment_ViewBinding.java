/*
 * Connects the layout's five views to the fragment's bound fields when constructed, and nulls
 * those fields again on unbind so the fragment holds no views after its view is destroyed.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class QTThirtyFourFragment_ViewBinding implements Unbinder {
  private QTThirtyFourFragment target;

  @UiThread
  public QTThirtyFourFragment_ViewBinding(QTThirtyFourFragment target, View source) {
    this.target = target;

    target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    target.ivShowMediaLisenter = Utils.findRequiredViewAsType(source, R.id.ivShowMediaLisenter, "field 'ivShowMediaLisenter'", RelativeLayout.class);
    target.rlFirstLeval = Utils.findRequiredViewAsType(source, R.id.rlFirstLeval, "field 'rlFirstLeval'", RecyclerView.class);
    target.gvDragList = Utils.findRequiredViewAsType(source, R.id.gvDragList, "field 'gvDragList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QTThirtyFourFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayContent = null;
    target.exoProgress = null;
    target.ivShowMediaLisenter = null;
    target.rlFirstLeval = null;
    target.gvDragList = null;
  }
}
