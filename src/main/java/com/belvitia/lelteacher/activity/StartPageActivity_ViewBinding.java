/*
 * Connects each view field of StartPageActivity to its layout view by id, and sets those fields
 * back to null on unbind.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name appears in that error message.
    target.tvArgementTitle = Utils.findRequiredViewAsType(source, R.id.tvArgementTitle, "field 'tvArgementTitle'", TextView.class);
    target.tvArgementContent = Utils.findRequiredViewAsType(source, R.id.tvArgementContent, "field 'tvArgementContent'", TextView.class);
    target.tvArgementCancle = Utils.findRequiredViewAsType(source, R.id.tvArgementCancle, "field 'tvArgementCancle'", TextView.class);
    target.tvArgementYes = Utils.findRequiredViewAsType(source, R.id.tvArgementYes, "field 'tvArgementYes'", TextView.class);
    target.llArgementCancleOrSure = Utils.findRequiredViewAsType(source, R.id.llArgementCancleOrSure, "field 'llArgementCancleOrSure'", LinearLayout.class);
    target.tvArgementMidYes = Utils.findRequiredViewAsType(source, R.id.tvArgementMidYes, "field 'tvArgementMidYes'", TextView.class);
    target.llagrementbg = Utils.findRequiredViewAsType(source, R.id.llagrementbg, "field 'llagrementbg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields that the constructor filled, so later reads find no stale views.
    target.tvArgementTitle = null;
    target.tvArgementContent = null;
    target.tvArgementCancle = null;
    target.tvArgementYes = null;
    target.llArgementCancleOrSure = null;
    target.tvArgementMidYes = null;
    target.llagrementbg = null;
  }
}
