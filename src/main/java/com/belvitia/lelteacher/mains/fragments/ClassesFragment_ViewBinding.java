/*
 * Connects the ClassesFragment view fields to the views in its inflated layout and clears them
 * again later. The constructor fills each field by resource id with a type check. unbind nulls the
 * same fields and drops the target, so each instance supports one bind followed by one unbind.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class ClassesFragment_ViewBinding implements Unbinder {
  private ClassesFragment target;

  @UiThread
  public ClassesFragment_ViewBinding(ClassesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view has a different
    // type. The quoted field name is used in that error message.
    target.tvClassesName = Utils.findRequiredViewAsType(source, R.id.tvClassesName, "field 'tvClassesName'", TextView.class);
    target.ivClassesAddJoin = Utils.findRequiredViewAsType(source, R.id.ivClassesAddJoin, "field 'ivClassesAddJoin'", ImageView.class);
    target.tvClassesSeachBtn = Utils.findRequiredViewAsType(source, R.id.tvClassesSeachBtn, "field 'tvClassesSeachBtn'", TextView.class);
    target.tabLClasses = Utils.findRequiredViewAsType(source, R.id.tabLClasses, "field 'tabLClasses'", TabLayout.class);
    target.vpClasses = Utils.findRequiredViewAsType(source, R.id.vpClasses, "field 'vpClasses'", ViewPager.class);
    target.tvClssesCreatClass = Utils.findRequiredViewAsType(source, R.id.tvClssesCreatClass, "field 'tvClssesCreatClass'", TextView.class);
    target.tvClassesIntoClass = Utils.findRequiredViewAsType(source, R.id.tvClassesIntoClass, "field 'tvClassesIntoClass'", TextView.class);
    target.llAddClassBtn = Utils.findRequiredViewAsType(source, R.id.llAddClassBtn, "field 'llAddClassBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesFragment target = this.target;
    // A second unbind finds the target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassesName = null;
    target.ivClassesAddJoin = null;
    target.tvClassesSeachBtn = null;
    target.tabLClasses = null;
    target.vpClasses = null;
    target.tvClssesCreatClass = null;
    target.tvClassesIntoClass = null;
    target.llAddClassBtn = null;
  }
}
