/*
 * Connects ProjectionScreenActivity's fifteen view fields to the views in its layout, and later
 * releases them. The one-argument constructor uses the activity window's decor view as the search
 * root and hands off to the two-argument constructor. That constructor looks up each id and casts
 * the view to the field's declared type. unbind() clears the stored activity first and then sets
 * every field to null. It may succeed only once. No click listeners are attached here, so
 * unbinding only drops view references.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;

public class ProjectionScreenActivity_ViewBinding implements Unbinder {
  private ProjectionScreenActivity target;

  public ProjectionScreenActivity_ViewBinding(ProjectionScreenActivity target) {
    // The decor view is searched only after the activity's content view has been set; if this runs
    // before setContentView, the ids are absent and the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectionScreenActivity_ViewBinding(ProjectionScreenActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the given field description, when
    // the id is missing from the source tree or the view has another type. A constructor that
    // returns normally has therefore filled every field with a non-null view.
    target.tvProjectionScBack = Utils.findRequiredViewAsType(source, R.id.tvProjectionScBack, "field 'tvProjectionScBack'", ImageView.class);
    target.stvProjectionScName = Utils.findRequiredViewAsType(source, R.id.stvProjectionScName, "field 'stvProjectionScName'", StrokeTextView.class);
    target.tvProjectionScClose = Utils.findRequiredViewAsType(source, R.id.tvProjectionScClose, "field 'tvProjectionScClose'", ImageView.class);
    target.ivProjectionScIsVoice = Utils.findRequiredViewAsType(source, R.id.ivProjectionScIsVoice, "field 'ivProjectionScIsVoice'", ImageView.class);
    target.llProjectionScIsVoice = Utils.findRequiredViewAsType(source, R.id.llProjectionScIsVoice, "field 'llProjectionScIsVoice'", LinearLayout.class);
    target.tvprojectionscHelpBtn = Utils.findRequiredViewAsType(source, R.id.tvprojectionscHelpBtn, "field 'tvprojectionscHelpBtn'", TextView.class);
    target.tvProjectionscSeach = Utils.findRequiredViewAsType(source, R.id.tvProjectionscSeach, "field 'tvProjectionscSeach'", TextView.class);
    target.rvProjectionscList = Utils.findRequiredViewAsType(source, R.id.rvProjectionscList, "field 'rvProjectionscList'", RecyclerView.class);
    target.etProjectionscCode = Utils.findRequiredViewAsType(source, R.id.etProjectionscCode, "field 'etProjectionscCode'", EditText.class);
    target.tvProjectionscLink = Utils.findRequiredViewAsType(source, R.id.tvProjectionscLink, "field 'tvProjectionscLink'", TextView.class);
    target.tvProjectionscScan = Utils.findRequiredViewAsType(source, R.id.tvProjectionscScan, "field 'tvProjectionscScan'", TextView.class);
    target.ivProjectionscProductor = Utils.findRequiredViewAsType(source, R.id.ivProjectionscProductor, "field 'ivProjectionscProductor'", ImageView.class);
    target.svProjectionsc = Utils.findRequiredViewAsType(source, R.id.svProjectionsc, "field 'svProjectionsc'", ScrollView.class);
    // The ids for these two use underscores while the field names are camel case, so the
    // description string names the field, not the id.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and this.target is cleared before any field is touched. A
    // second unbind call then finds null and throws, so the activity is never unbound twice.
    ProjectionScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectionScBack = null;
    target.stvProjectionScName = null;
    target.tvProjectionScClose = null;
    target.ivProjectionScIsVoice = null;
    target.llProjectionScIsVoice = null;
    target.tvprojectionscHelpBtn = null;
    target.tvProjectionscSeach = null;
    target.rvProjectionscList = null;
    target.etProjectionscCode = null;
    target.tvProjectionscLink = null;
    target.tvProjectionscScan = null;
    target.ivProjectionscProductor = null;
    target.svProjectionsc = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
