/*
 * Binds BookUserFragment's four view fields from its inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind sets
 * every field to null, and because target is cleared first, a second call throws
 * IllegalStateException.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class BookUserFragment_ViewBinding implements Unbinder {
  private BookUserFragment target;

  @UiThread
  public BookUserFragment_ViewBinding(BookUserFragment target, View source) {
    this.target = target;

    // Fails immediately if the id is missing from the layout or the view has a different type.
    target.rvBookUList = Utils.findRequiredViewAsType(source, R.id.rvBookUList, "field 'rvBookUList'", RecyclerView.class);
    target.srfBookUser = Utils.findRequiredViewAsType(source, R.id.srfBookUser, "field 'srfBookUser'", SwipeRefreshLayout.class);
    target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookUList = null;
    target.srfBookUser = null;
    target.tvCommonNoDataTips = null;
    target.llCommonNoData = null;
  }
}
