/*
 * ButterKnife binding for SchoolClassFragment. The constructor looks up six views by id in the
 * inflated layout and stores them in the fragment's package-visible fields, and unbind sets those
 * fields back to null.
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

public class SchoolClassFragment_ViewBinding implements Unbinder {
  private SchoolClassFragment target;

  public SchoolClassFragment_ViewBinding(SchoolClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.tvSchClassSelector = Utils.findRequiredViewAsType(source, R.id.tvSchClassSelector, "field 'tvSchClassSelector'", TextView.class);
    target.rvSchClassList = Utils.findRequiredViewAsType(source, R.id.rvSchClassList, "field 'rvSchClassList'", RecyclerView.class);
    target.srfSchClassList = Utils.findRequiredViewAsType(source, R.id.srfSchClassList, "field 'srfSchClassList'", SwipeRefreshLayout.class);
    target.tvClassDyNoDataCreat = Utils.findRequiredViewAsType(source, R.id.tvClassDyNoDataCreat, "field 'tvClassDyNoDataCreat'", TextView.class);
    target.tvClassDyNoDataJoin = Utils.findRequiredViewAsType(source, R.id.tvClassDyNoDataJoin, "field 'tvClassDyNoDataJoin'", TextView.class);
    target.llClassDyListNoData = Utils.findRequiredViewAsType(source, R.id.llClassDyListNoData, "field 'llClassDyListNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolClassFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated call reaches the check
    // above.
    this.target = null;

    target.tvSchClassSelector = null;
    target.rvSchClassList = null;
    target.srfSchClassList = null;
    target.tvClassDyNoDataCreat = null;
    target.tvClassDyNoDataJoin = null;
    target.llClassDyListNoData = null;
  }
}
