/*
 * Fills the video activity's six view fields from its layout and clears them again on `unbind`.
 * Each lookup requires the id to exist with the declared type, or it throws
 * `IllegalStateException`. The target is held until the single allowed `unbind` call.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView;

public class TeacherVideo3Activity_ViewBinding implements Unbinder {
  private TeacherVideo3Activity target;

  public TeacherVideo3Activity_ViewBinding(TeacherVideo3Activity target) {
    // Uses the window's decor view as the search root, so `setContentView` must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherVideo3Activity_ViewBinding(TeacherVideo3Activity target, View source) {
    this.target = target;

    target.ivTeachVedio3Back = Utils.findRequiredViewAsType(source, R.id.ivTeachVedio3Back, "field 'ivTeachVedio3Back'", ImageView.class);
    target.tvTeachVedio3Name = Utils.findRequiredViewAsType(source, R.id.tvTeachVedio3Name, "field 'tvTeachVedio3Name'", TextView.class);
    target.rvTeachVedio3List = Utils.findRequiredViewAsType(source, R.id.rvTeachVedio3List, "field 'rvTeachVedio3List'", RecyclerView.class);
    target.ivTeachVedio3Img = Utils.findRequiredViewAsType(source, R.id.ivTeachVedio3Img, "field 'ivTeachVedio3Img'", ImageView.class);
    // The player must be a `LifeExoVideoView` in the layout, since the activity registers it as a
    // lifecycle observer.
    target.plvTeachVedio3 = Utils.findRequiredViewAsType(source, R.id.plvTeachVedio3, "field 'plvTeachVedio3'", LifeExoVideoView.class);
    target.cvCPlvTeachVedio3 = Utils.findRequiredViewAsType(source, R.id.cvCPlvTeachVedio3, "field 'cvCPlvTeachVedio3'", CardView.class);
  }

  @Override
  public void unbind() {
    TeacherVideo3Activity target = this.target;
    // A repeated call throws here because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeachVedio3Back = null;
    target.tvTeachVedio3Name = null;
    target.rvTeachVedio3List = null;
    target.ivTeachVedio3Img = null;
    target.plvTeachVedio3 = null;
    target.cvCPlvTeachVedio3 = null;
  }
}
