/*
 * Connects PaperFragment's four view fields to its inflated layout. The constructor looks each one
 * up by id and type and fails if any is absent. unbind sets them back to null, which the
 * fragment's null checks rely on after its view is destroyed.
 */
package com.belvitia.lelteacher.mains.exercise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class PaperFragment_ViewBinding implements Unbinder {
  private PaperFragment target;

  public PaperFragment_ViewBinding(PaperFragment target, View source) {
    this.target = target;

    target.rvPaperList = Utils.findRequiredViewAsType(source, R.id.rvPaperList, "field 'rvPaperList'", RecyclerView.class);
    target.srfPaper = Utils.findRequiredViewAsType(source, R.id.srfPaper, "field 'srfPaper'", SwipeRefreshLayout.class);
    target.tvSchClassSelector = Utils.findRequiredViewAsType(source, R.id.tvSchClassSelector, "field 'tvSchClassSelector'", TextView.class);
    target.llNoCurriculumData = Utils.findRequiredViewAsType(source, R.id.llNoCurriculumData, "field 'llNoCurriculumData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaperFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaperList = null;
    target.srfPaper = null;
    target.tvSchClassSelector = null;
    target.llNoCurriculumData = null;
  }
}
