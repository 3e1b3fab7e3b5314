/*
 * Binds TeachPoint2Activity's five views to its fields and clears them again on unbind, which may
 * run only once. ButterKnife.bind in the activity's onCreate locates this class by its name and
 * runs the constructor after setContentView.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class TeachPoint2Activity_ViewBinding implements Unbinder {
  private TeachPoint2Activity target;

  public TeachPoint2Activity_ViewBinding(TeachPoint2Activity target) {
    // Searches the whole window view tree, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeachPoint2Activity_ViewBinding(TeachPoint2Activity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type, so layout and field types must agree.
    target.ivTeachPoint2Back = Utils.findRequiredViewAsType(source, R.id.ivTeachPoint2Back, "field 'ivTeachPoint2Back'", ImageView.class);
    target.tvTeachPoint2Title = Utils.findRequiredViewAsType(source, R.id.tvTeachPoint2Title, "field 'tvTeachPoint2Title'", TextView.class);
    target.rvTeachPoint2 = Utils.findRequiredViewAsType(source, R.id.rvTeachPoint2, "field 'rvTeachPoint2'", RecyclerView.class);
    target.rlTeachPoint2Content = Utils.findRequiredViewAsType(source, R.id.rlTeachPoint2Content, "field 'rlTeachPoint2Content'", RelativeLayout.class);
    target.ivTeachPoint2TipImg = Utils.findRequiredViewAsType(source, R.id.ivTeachPoint2TipImg, "field 'ivTeachPoint2TipImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeachPoint2Activity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeachPoint2Back = null;
    target.tvTeachPoint2Title = null;
    target.rvTeachPoint2 = null;
    target.rlTeachPoint2Content = null;
    target.ivTeachPoint2TipImg = null;
  }
}
