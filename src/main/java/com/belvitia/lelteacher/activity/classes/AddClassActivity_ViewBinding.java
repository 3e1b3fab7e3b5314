/*
 * Binds the views of an AddClassActivity screen into that activity's fields by resource id, and
 * clears them again on unbind. The constructor looks up each required view under a source view, by
 * default the window's decor view, casts it to the field's type and assigns it. unbind nulls each
 * of those fields and the stored target, so a binding can be cleared only once.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class AddClassActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private AddClassActivity target;

  public AddClassActivity_ViewBinding(AddClassActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddClassActivity_ViewBinding(AddClassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted string names the field in that error.
    target.ivAddClassBack = Utils.findRequiredViewAsType(source, R.id.ivAddClassBack, "field 'ivAddClassBack'", ImageView.class);
    target.tvAddClass = Utils.findRequiredViewAsType(source, R.id.tvAddClass, "field 'tvAddClass'", TextView.class);
    // Bound as ContainsEmojiEditText, so the layout must declare that exact class (or a subclass)
    // for this id.
    target.etAddClassName = Utils.findRequiredViewAsType(source, R.id.etAddClassName, "field 'etAddClassName'", ContainsEmojiEditText.class);
    target.tvAddClassChoiceGrade = Utils.findRequiredViewAsType(source, R.id.tvAddClassChoiceGrade, "field 'tvAddClassChoiceGrade'", TextView.class);
    target.etAddClassRemark = Utils.findRequiredViewAsType(source, R.id.etAddClassRemark, "field 'etAddClassRemark'", EditText.class);
    target.tvAddClassSuccess = Utils.findRequiredViewAsType(source, R.id.tvAddClassSuccess, "field 'tvAddClassSuccess'", TextView.class);
    target.llAddClassSuccess = Utils.findRequiredViewAsType(source, R.id.llAddClassSuccess, "field 'llAddClassSuccess'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvAddClassChoiceCurriculum = Utils.findRequiredViewAsType(source, R.id.tvAddClassChoiceCurriculum, "field 'tvAddClassChoiceCurriculum'", TextView.class);
  }

  @Override
  public void unbind() {
    AddClassActivity target = this.target;
    // A second call reaches this throw because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added there but not here would
    // keep its view reference after unbind.
    target.ivAddClassBack = null;
    target.tvAddClass = null;
    target.etAddClassName = null;
    target.tvAddClassChoiceGrade = null;
    target.etAddClassRemark = null;
    target.tvAddClassSuccess = null;
    target.llAddClassSuccess = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvAddClassChoiceCurriculum = null;
  }
}
