/*
 * Binds the four view fields of STeachListFragment to their views in an inflated layout and clears
 * them again on unbind.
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

public class STeachListFragment_ViewBinding implements Unbinder {
  private STeachListFragment target;

  /**
   * Each lookup is required: if the layout lacks the id or the view has another type, construction
   * fails with an exception naming the field.
   */
  public STeachListFragment_ViewBinding(STeachListFragment target, View source) {
    this.target = target;

    target.rvSTeachList = Utils.findRequiredViewAsType(source, R.id.rvSTeachList, "field 'rvSTeachList'", RecyclerView.class);
    target.srfSTeachClass = Utils.findRequiredViewAsType(source, R.id.srfSTeachClass, "field 'srfSTeachClass'", SwipeRefreshLayout.class);
    target.tvSTeahNoData = Utils.findRequiredViewAsType(source, R.id.tvSTeahNoData, "field 'tvSTeahNoData'", TextView.class);
    target.llSTeahNoData = Utils.findRequiredViewAsType(source, R.id.llSTeahNoData, "field 'llSTeahNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    STeachListFragment target = this.target;
    // A second unbind throws because target is nulled on the first; the fragment calls it once per
    // view in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSTeachList = null;
    target.srfSTeachClass = null;
    target.tvSTeahNoData = null;
    target.llSTeahNoData = null;
  }
}
