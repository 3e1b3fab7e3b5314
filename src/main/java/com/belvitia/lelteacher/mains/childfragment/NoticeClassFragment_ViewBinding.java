/*
 * Copies the four views of NoticeClassFragment from the inflated layout into the fragment's fields
 * by id, and clears them again on unbind.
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

public class NoticeClassFragment_ViewBinding implements Unbinder {
  private NoticeClassFragment target;

  public NoticeClassFragment_ViewBinding(NoticeClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view to the given class; the quoted
    // field name goes into its error message when the view is missing.
    target.rvSTeachList = Utils.findRequiredViewAsType(source, R.id.rvSTeachList, "field 'rvSTeachList'", RecyclerView.class);
    target.srfSTeachClass = Utils.findRequiredViewAsType(source, R.id.srfSTeachClass, "field 'srfSTeachClass'", SwipeRefreshLayout.class);
    target.tvSTeahNoData = Utils.findRequiredViewAsType(source, R.id.tvSTeahNoData, "field 'tvSTeahNoData'", TextView.class);
    target.llSTeahNoData = Utils.findRequiredViewAsType(source, R.id.llSTeahNoData, "field 'llSTeahNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeClassFragment target = this.target;
    // A second unbind is rejected because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment itself
    // stays alive.
    target.rvSTeachList = null;
    target.srfSTeachClass = null;
    target.tvSTeahNoData = null;
    target.llSTeahNoData = null;
  }
}
