/*
 * Connects a TestPageFragment to the five views its fields declare with @BindView, finding each by
 * id in the inflated root and storing it in that field. The fragment keeps the Unbinder returned
 * by ButterKnife.bind and calls unbind in onDestroyView. That nulls the fields, so late request
 * callbacks can see that the view is gone.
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

public class TestPageFragment_ViewBinding implements Unbinder {
  private TestPageFragment target;

  public TestPageFragment_ViewBinding(TestPageFragment target, View source) {
    this.target = target;

    target.rvTestPageList = Utils.findRequiredViewAsType(source, R.id.rvTestPageList, "field 'rvTestPageList'", RecyclerView.class);
    target.srfTestPage = Utils.findRequiredViewAsType(source, R.id.srfTestPage, "field 'srfTestPage'", SwipeRefreshLayout.class);
    target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
    target.tvSchClassSelector = Utils.findRequiredViewAsType(source, R.id.tvSchClassSelector, "field 'tvSchClassSelector'", TextView.class);
  }

  @Override
  public void unbind() {
    TestPageFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTestPageList = null;
    target.srfTestPage = null;
    target.tvCommonNoDataTips = null;
    target.llCommonNoData = null;
    target.tvSchClassSelector = null;
  }
}
