/*
 * Binds ScanProjectscActivity's scanner view and back button by id, and clears both on unbind. The
 * one-argument form searches the window's decor view. The activity's @BindView fields get their
 * values here when ButterKnife.bind runs.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belvitia.lelteacher.R;

public class ScanProjectscActivity_ViewBinding implements Unbinder {
  private ScanProjectscActivity target;

  public ScanProjectscActivity_ViewBinding(ScanProjectscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanProjectscActivity_ViewBinding(ScanProjectscActivity target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view has another type.
    target.zvScanProject = Utils.findRequiredViewAsType(source, R.id.zvScanProject, "field 'zvScanProject'", ZXingView.class);
    target.ivScanProjectBack = Utils.findRequiredViewAsType(source, R.id.ivScanProjectBack, "field 'ivScanProjectBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanProjectscActivity target = this.target;
    // this.target is cleared before the fields are, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zvScanProject = null;
    target.ivScanProjectBack = null;
  }
}
