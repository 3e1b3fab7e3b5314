/*
 * Connects a TeachCircleFragment to six views of an inflated layout and later lets them go. The
 * constructor looks up each id in the given root view and writes the result straight into the
 * fragment's fields, so the fragment can use those fields only after it has run. unbind clears the
 * same fields and forgets the fragment, and calling it a second time throws.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class TeachCircleFragment_ViewBinding implements Unbinder {
  private TeachCircleFragment target;

  public TeachCircleFragment_ViewBinding(TeachCircleFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the layout has no view with this id or the view is not of the
    // named class; the quoted text names the field in that failure message.
    target.rvTeahCirList = Utils.findRequiredViewAsType(source, R.id.rvTeahCirList, "field 'rvTeahCirList'", RecyclerView.class);
    target.srlTeahCirRefres = Utils.findRequiredViewAsType(source, R.id.srlTeahCirRefres, "field 'srlTeahCirRefres'", SwipeRefreshLayout.class);
    target.tvTeahCirNoDataLogin = Utils.findRequiredViewAsType(source, R.id.tvTeahCirNoDataLogin, "field 'tvTeahCirNoDataLogin'", TextView.class);
    target.llTeahCirListNoData = Utils.findRequiredViewAsType(source, R.id.llTeahCirListNoData, "field 'llTeahCirListNoData'", RelativeLayout.class);
    target.tvTeahCirListNoData = Utils.findRequiredViewAsType(source, R.id.tvTeahCirListNoData, "field 'tvTeahCirListNoData'", TextView.class);
    target.iveahCirListNodataImg = Utils.findRequiredViewAsType(source, R.id.iveahCirListNodataImg, "field 'iveahCirListNodataImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeachCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeahCirList = null;
    target.srlTeahCirRefres = null;
    target.tvTeahCirNoDataLogin = null;
    target.llTeahCirListNoData = null;
    target.tvTeahCirListNoData = null;
    target.iveahCirListNodataImg = null;
  }
}
