/*
 * Binds ClassDyFragment's six view fields and sends clicks on the create and join labels to its
 * onViewClicked, then undoes both in unbind. The two clickable views are also kept in viewCreat
 * and viewJoin. Their listeners can then still be removed after the fragment's own fields have
 * been set to null. Clicks pass through DebouncingOnClickListener, which drops quick repeated
 * clicks before they reach the fragment.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class ClassDyFragment_ViewBinding implements Unbinder {
  private ClassDyFragment target;

  private View viewCreat;

  private View viewJoin;

  @UiThread
  public ClassDyFragment_ViewBinding(final ClassDyFragment target, View source) {
    this.target = target;

    target.rvClassDyList = Utils.findRequiredViewAsType(source, R.id.rvClassDyList, "field 'rvClassDyList'", RecyclerView.class);
    target.srlClassDyRefres = Utils.findRequiredViewAsType(source, R.id.srlClassDyRefres, "field 'srlClassDyRefres'", SwipeRefreshLayout.class);
    View view;
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvClassDyNoDataCreat, "field 'tvClassDyNoDataCreat' and method 'onViewClicked'");
    target.tvClassDyNoDataCreat = Utils.castView(view, R.id.tvClassDyNoDataCreat, "field 'tvClassDyNoDataCreat'", TextView.class);
    viewCreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassDyNoDataJoin, "field 'tvClassDyNoDataJoin' and method 'onViewClicked'");
    target.tvClassDyNoDataJoin = Utils.castView(view, R.id.tvClassDyNoDataJoin, "field 'tvClassDyNoDataJoin'", TextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClassDyListNoData = Utils.findRequiredViewAsType(source, R.id.llClassDyListNoData, "field 'llClassDyListNoData'", RelativeLayout.class);
    target.tvClassDyNoData = Utils.findRequiredViewAsType(source, R.id.tvClassDyNoData, "field 'tvClassDyNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassDyFragment target = this.target;
    // Clearing target first means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassDyList = null;
    target.srlClassDyRefres = null;
    target.tvClassDyNoDataCreat = null;
    target.tvClassDyNoDataJoin = null;
    target.llClassDyListNoData = null;
    target.tvClassDyNoData = null;

    // Uses the saved references, since the matching fragment fields were set to null just above.
    viewCreat.setOnClickListener(null);
    viewCreat = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
