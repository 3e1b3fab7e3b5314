/*
 * Connects ClassFragment's five view fields to views of an inflated layout and clears them again
 * on unbind.
 */
package com.belvitia.lelteacher.mains.exercise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.tvSchClassSelector = Utils.findRequiredViewAsType(source, R.id.tvSchClassSelector, "field 'tvSchClassSelector'", TextView.class);
    target.llNoDataTips = Utils.findRequiredViewAsType(source, R.id.llNoDataTips, "field 'llNoDataTips'", LinearLayout.class);
    target.llNoCurriculumData = Utils.findRequiredViewAsType(source, R.id.llNoCurriculumData, "field 'llNoCurriculumData'", LinearLayout.class);
    target.rvPaperList = Utils.findRequiredViewAsType(source, R.id.rvPaperList, "field 'rvPaperList'", RecyclerView.class);
    target.srfPaper = Utils.findRequiredViewAsType(source, R.id.srfPaper, "field 'srfPaper'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views after its view is destroyed.
    target.tvSchClassSelector = null;
    target.llNoDataTips = null;
    target.llNoCurriculumData = null;
    target.rvPaperList = null;
    target.srfPaper = null;
  }
}
