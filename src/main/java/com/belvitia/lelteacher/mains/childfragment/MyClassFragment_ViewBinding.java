/*
 * Finds five views of MyClassFragment's layout by id, the list, refresh layout, create and join
 * texts and the empty-state panel, and stores them in the fragment's bound fields, typed as the
 * field classes. unbind clears those fields and its own target. MyClassFragment checks srfMyClass
 * for null in its request callbacks, so clearing that field here is what makes a response that
 * arrives after the view is destroyed do nothing.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
    this.target = target;

    target.rvMyClassList = Utils.findRequiredViewAsType(source, R.id.rvMyClassList, "field 'rvMyClassList'", RecyclerView.class);
    target.srfMyClass = Utils.findRequiredViewAsType(source, R.id.srfMyClass, "field 'srfMyClass'", SwipeRefreshLayout.class);
    target.tvClassDyNoDataCreat = Utils.findRequiredViewAsType(source, R.id.tvClassDyNoDataCreat, "field 'tvClassDyNoDataCreat'", TextView.class);
    target.tvClassDyNoDataJoin = Utils.findRequiredViewAsType(source, R.id.tvClassDyNoDataJoin, "field 'tvClassDyNoDataJoin'", TextView.class);
    target.llClassDyListNoData = Utils.findRequiredViewAsType(source, R.id.llClassDyListNoData, "field 'llClassDyListNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyClassFragment target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyClassList = null;
    target.srfMyClass = null;
    target.tvClassDyNoDataCreat = null;
    target.tvClassDyNoDataJoin = null;
    target.llClassDyListNoData = null;
  }
}
