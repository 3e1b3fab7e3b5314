/*
 * Binds the nine annotated view fields of AboutFingerActivity to views found by id, and clears
 * them again on unbind. Construction does all the lookups at once, so any missing id or wrong view
 * type fails immediately rather than on first use.
 */
package com.belvitia.lelteacher.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class AboutFingerActivity_ViewBinding implements Unbinder {
  private AboutFingerActivity target;

  public AboutFingerActivity_ViewBinding(AboutFingerActivity target) {
    // With only the activity given, views are looked up under the window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutFingerActivity_ViewBinding(AboutFingerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name goes into that error message.
    target.ivAboutFingerBack = Utils.findRequiredViewAsType(source, R.id.ivAboutFingerBack, "field 'ivAboutFingerBack'", ImageView.class);
    target.tvAboutfingerLocation = Utils.findRequiredViewAsType(source, R.id.tvAboutfingerLocation, "field 'tvAboutfingerLocation'", TextView.class);
    target.tvAboutfingerNew = Utils.findRequiredViewAsType(source, R.id.tvAboutfingerNew, "field 'tvAboutfingerNew'", TextView.class);
    target.tvAboutFingerName = Utils.findRequiredViewAsType(source, R.id.tvAboutFingerName, "field 'tvAboutFingerName'", TextView.class);
    target.ivAboutFingerLog = Utils.findRequiredViewAsType(source, R.id.ivAboutFingerLog, "field 'ivAboutFingerLog'", ImageView.class);
    target.llZz = Utils.findRequiredViewAsType(source, R.id.llZz, "field 'llZz'", LinearLayout.class);
    target.ivThisHezuo = Utils.findRequiredViewAsType(source, R.id.ivThisHezuo, "field 'ivThisHezuo'", TextView.class);
    target.tvAboutHezuoName = Utils.findRequiredViewAsType(source, R.id.tvAboutHezuoName, "field 'tvAboutHezuoName'", TextView.class);
    target.tvKeFuTips = Utils.findRequiredViewAsType(source, R.id.tvKeFuTips, "field 'tvKeFuTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFingerActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivAboutFingerBack = null;
    target.tvAboutfingerLocation = null;
    target.tvAboutfingerNew = null;
    target.tvAboutFingerName = null;
    target.ivAboutFingerLog = null;
    target.llZz = null;
    target.ivThisHezuo = null;
    target.tvAboutHezuoName = null;
    target.tvKeFuTips = null;
  }
}
