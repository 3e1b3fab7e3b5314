/*
 * Binds three views from the inflated layout into the fragment's fields, and clears them again
 * when unbind is called.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class PracticeDyFragment_ViewBinding implements Unbinder {
  private PracticeDyFragment target;

  public PracticeDyFragment_ViewBinding(PracticeDyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the source view lacks that id or the view has another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.srlROOT = Utils.findRequiredViewAsType(source, R.id.srlROOT, "field 'srlROOT'", SwipeRefreshLayout.class);
    target.llNoDataTips = Utils.findRequiredViewAsType(source, R.id.llNoDataTips, "field 'llNoDataTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PracticeDyFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlROOT = null;
    target.llNoDataTips = null;
  }
}
