/*
 * Binds BookListFragment's four views from the inflated layout into its fields, failing at bind
 * time when an id is missing; unbind nulls them and throws if called twice.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  /**
   * source is the view inflated in onCreateView; no listeners are set here, because the fragment
   * wires its own in initView.
   */
  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    this.target = target;

    target.rvUnlockBoList = Utils.findRequiredViewAsType(source, R.id.rvUnlockBoList, "field 'rvUnlockBoList'", RecyclerView.class);
    target.srfBook = Utils.findRequiredViewAsType(source, R.id.srfBook, "field 'srfBook'", SwipeRefreshLayout.class);
    target.ivUnlockBoScan = Utils.findRequiredViewAsType(source, R.id.ivUnlockBoScan, "field 'ivUnlockBoScan'", ImageView.class);
    target.llUnlockBoNoData = Utils.findRequiredViewAsType(source, R.id.llUnlockBoNoData, "field 'llUnlockBoNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnlockBoList = null;
    target.srfBook = null;
    target.ivUnlockBoScan = null;
    target.llUnlockBoNoData = null;
  }
}
