/*
 * Binds GlyQuestionFragment's image view and option list to views found in the inflated layout by
 * id, and clears both fields again when unbind is called.
 */
package com.belvitia.lelteacher.fragment.picfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class GlyQuestionFragment_ViewBinding implements Unbinder {
  private GlyQuestionFragment target;

  public GlyQuestionFragment_ViewBinding(GlyQuestionFragment target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.rvPicQue = Utils.findRequiredViewAsType(source, R.id.rvPicQue, "field 'rvPicQue'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlyQuestionFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.rvPicQue = null;
  }
}
