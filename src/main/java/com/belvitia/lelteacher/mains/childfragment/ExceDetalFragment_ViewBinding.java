/*
 * Finds four views of ExceDetalFragment's layout by id and stores them in the fragment's bound
 * fields, typed as the field classes. unbind clears those fields and its own target, so after
 * destroy the fragment holds no view references.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class ExceDetalFragment_ViewBinding implements Unbinder {
  private ExceDetalFragment target;

  public ExceDetalFragment_ViewBinding(ExceDetalFragment target, View source) {
    this.target = target;

    // Each lookup names the field it fills so that a missing view can be reported against it.
    target.rvBookUList = Utils.findRequiredViewAsType(source, R.id.rvBookUList, "field 'rvBookUList'", RecyclerView.class);
    target.srfBookUser = Utils.findRequiredViewAsType(source, R.id.srfBookUser, "field 'srfBookUser'", SwipeRefreshLayout.class);
    target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExceDetalFragment target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookUList = null;
    target.srfBookUser = null;
    target.tvCommonNoDataTips = null;
    target.llCommonNoData = null;
  }
}
