/*
 * Binds StuLearnFragment's twelve view fields to views in an inflated layout and later clears
 * them: the constructor looks up each ID and assigns the view to the matching field, and unbind
 * sets the same fields back to null. StuLearnFragment gets an instance from ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class StuLearnFragment_ViewBinding implements Unbinder {
  private StuLearnFragment target;

  public StuLearnFragment_ViewBinding(StuLearnFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of another type stops binding with an
    // exception naming the field given here.
    target.tvStuLearnBanben = Utils.findRequiredViewAsType(source, R.id.tvStuLearnBanben, "field 'tvStuLearnBanben'", TextView.class);
    target.tvStuLearnIsUpdata = Utils.findRequiredViewAsType(source, R.id.tvStuLearnIsUpdata, "field 'tvStuLearnIsUpdata'", TextView.class);
    target.tvStuLearnJrsj = Utils.findRequiredViewAsType(source, R.id.tvStuLearnJrsj, "field 'tvStuLearnJrsj'", TextView.class);
    target.tvStuLearnbookLock = Utils.findRequiredViewAsType(source, R.id.tvStuLearnbookLock, "field 'tvStuLearnbookLock'", TextView.class);
    target.tvStuLearnAllWork = Utils.findRequiredViewAsType(source, R.id.tvStuLearnAllWork, "field 'tvStuLearnAllWork'", TextView.class);
    target.tvStuLearnCompWork = Utils.findRequiredViewAsType(source, R.id.tvStuLearnCompWork, "field 'tvStuLearnCompWork'", TextView.class);
    target.tvStuLearnAccuracy = Utils.findRequiredViewAsType(source, R.id.tvStuLearnAccuracy, "field 'tvStuLearnAccuracy'", TextView.class);
    target.tvStuLearnIntoErrorExce = Utils.findRequiredViewAsType(source, R.id.tvStuLearnIntoErrorExce, "field 'tvStuLearnIntoErrorExce'", TextView.class);
    target.rvStuLearnLeanList = Utils.findRequiredViewAsType(source, R.id.rvStuLearnLeanList, "field 'rvStuLearnLeanList'", RecyclerView.class);
    target.rvStuLearnPingList = Utils.findRequiredViewAsType(source, R.id.rvStuLearnPingList, "field 'rvStuLearnPingList'", RecyclerView.class);
    target.rvStuLearnExceList = Utils.findRequiredViewAsType(source, R.id.rvStuLearnExceList, "field 'rvStuLearnExceList'", RecyclerView.class);
    target.srflStuLearn = Utils.findRequiredViewAsType(source, R.id.srflStuLearn, "field 'srflStuLearn'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StuLearnFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.tvStuLearnBanben = null;
    target.tvStuLearnIsUpdata = null;
    target.tvStuLearnJrsj = null;
    target.tvStuLearnbookLock = null;
    target.tvStuLearnAllWork = null;
    target.tvStuLearnCompWork = null;
    target.tvStuLearnAccuracy = null;
    target.tvStuLearnIntoErrorExce = null;
    target.rvStuLearnLeanList = null;
    target.rvStuLearnPingList = null;
    target.rvStuLearnExceList = null;
    target.srflStuLearn = null;
  }
}
