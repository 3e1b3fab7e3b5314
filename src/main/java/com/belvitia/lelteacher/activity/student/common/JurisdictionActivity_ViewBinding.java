/*
 * Binds the seven views of the permission screen to JurisdictionActivity's fields and clears them
 * again. A constructor looks up each id under a source view, checks its type and assigns it.
 * unbind() nulls every field, and it may be called only once.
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

public class JurisdictionActivity_ViewBinding implements Unbinder {
  private JurisdictionActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this constructor
   * runs.
   */
  public JurisdictionActivity_ViewBinding(JurisdictionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookup throw, so the layout and the field
   * types must stay in step.
   */
  public JurisdictionActivity_ViewBinding(JurisdictionActivity target, View source) {
    this.target = target;

    target.ivJurisdictionBack = Utils.findRequiredViewAsType(source, R.id.ivJurisdictionBack, "field 'ivJurisdictionBack'", ImageView.class);
    target.ivJurisdictionSuggest = Utils.findRequiredViewAsType(source, R.id.ivJurisdictionSuggest, "field 'ivJurisdictionSuggest'", TextView.class);
    target.rvJurisdiction = Utils.findRequiredViewAsType(source, R.id.rvJurisdiction, "field 'rvJurisdiction'", RecyclerView.class);
    target.tvJurisdictionVersion = Utils.findRequiredViewAsType(source, R.id.tvJurisdictionVersion, "field 'tvJurisdictionVersion'", TextView.class);
    target.tvJurisdictionCheckBtn = Utils.findRequiredViewAsType(source, R.id.tvJurisdictionCheckBtn, "field 'tvJurisdictionCheckBtn'", TextView.class);
    target.ivJSDLoadTip = Utils.findRequiredViewAsType(source, R.id.ivJSDLoadTip, "field 'ivJSDLoadTip'", ImageView.class);
    target.rlJSDLoading = Utils.findRequiredViewAsType(source, R.id.rlJSDLoading, "field 'rlJSDLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JurisdictionActivity target = this.target;
    // A second call throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJurisdictionBack = null;
    target.ivJurisdictionSuggest = null;
    target.rvJurisdiction = null;
    target.tvJurisdictionVersion = null;
    target.tvJurisdictionCheckBtn = null;
    target.ivJSDLoadTip = null;
    target.rlJSDLoading = null;
  }
}
