/*
 * Binds the views of an AddClassesActivity screen into that activity's fields by resource id, and
 * releases them on unbind. Construction resolves each required view under a source view, by
 * default the window's decor view, casts it and assigns it in order. unbind then nulls those same
 * fields and the stored target, and refuses a second call.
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
import com.belvitia.lelteacher.utils.view.edit_text.CustomEditText;

public class AddClassesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private AddClassesActivity target;

  public AddClassesActivity_ViewBinding(AddClassesActivity target) {
    // Delegates with the decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddClassesActivity_ViewBinding(AddClassesActivity target, View source) {
    this.target = target;

    // Lookups run in order and each throws on a missing id or wrong type; if one fails partway,
    // the fields assigned before it stay set on the activity.
    target.ivAddClassBack = Utils.findRequiredViewAsType(source, R.id.ivAddClassBack, "field 'ivAddClassBack'", ImageView.class);
    // The name field is typed as CustomEditText here, so the layout entry for etAddClassName must
    // be that class or a subclass.
    target.etAddClassName = Utils.findRequiredViewAsType(source, R.id.etAddClassName, "field 'etAddClassName'", CustomEditText.class);
    target.tvAddClassIsMy = Utils.findRequiredViewAsType(source, R.id.tvAddClassIsMy, "field 'tvAddClassIsMy'", TextView.class);
    target.tvAddClassIsSchool = Utils.findRequiredViewAsType(source, R.id.tvAddClassIsSchool, "field 'tvAddClassIsSchool'", TextView.class);
    target.tvAddClassCorSelect = Utils.findRequiredViewAsType(source, R.id.tvAddClassCorSelect, "field 'tvAddClassCorSelect'", TextView.class);
    target.tvAddClassGradeSelect = Utils.findRequiredViewAsType(source, R.id.tvAddClassGradeSelect, "field 'tvAddClassGradeSelect'", TextView.class);
    target.tvAddClassCurrSelect = Utils.findRequiredViewAsType(source, R.id.tvAddClassCurrSelect, "field 'tvAddClassCurrSelect'", TextView.class);
    target.etAddClassBeizhu = Utils.findRequiredViewAsType(source, R.id.etAddClassBeizhu, "field 'etAddClassBeizhu'", EditText.class);
    // The field and id keep the spelling rlAddClassShcoolContral; both must match the layout and
    // activity exactly.
    target.rlAddClassShcoolContral = Utils.findRequiredViewAsType(source, R.id.rlAddClassShcoolContral, "field 'rlAddClassShcoolContral'", RelativeLayout.class);
    // The loading views use the snake_case ids lottie_loading and rl_lottie_loading, which this
    // layout must also contain.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvAddClassTitle = Utils.findRequiredViewAsType(source, R.id.tvAddClassTitle, "field 'tvAddClassTitle'", TextView.class);
    target.tvAddClassCreat = Utils.findRequiredViewAsType(source, R.id.tvAddClassCreat, "field 'tvAddClassCreat'", TextView.class);
    target.tvAddClassSuccess = Utils.findRequiredViewAsType(source, R.id.tvAddClassSuccess, "field 'tvAddClassSuccess'", TextView.class);
    target.llAddClassSuccess = Utils.findRequiredViewAsType(source, R.id.llAddClassSuccess, "field 'llAddClassSuccess'", LinearLayout.class);
    target.tvDeleteClass = Utils.findRequiredViewAsType(source, R.id.tvDeleteClass, "field 'tvDeleteClass'", TextView.class);
    // Last required view; if it is absent, every earlier field is already bound when the exception
    // is thrown.
    target.tvAddClassSuccessTip = Utils.findRequiredViewAsType(source, R.id.tvAddClassSuccessTip, "field 'tvAddClassSuccessTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AddClassesActivity target = this.target;
    // Reached on a repeated unbind, since the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields bound in the constructor; keep both lists in step when
    // adding or removing a view.
    target.ivAddClassBack = null;
    target.etAddClassName = null;
    target.tvAddClassIsMy = null;
    target.tvAddClassIsSchool = null;
    target.tvAddClassCorSelect = null;
    target.tvAddClassGradeSelect = null;
    target.tvAddClassCurrSelect = null;
    target.etAddClassBeizhu = null;
    target.rlAddClassShcoolContral = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvAddClassTitle = null;
    target.tvAddClassCreat = null;
    target.tvAddClassSuccess = null;
    target.llAddClassSuccess = null;
    target.tvDeleteClass = null;
    target.tvAddClassSuccessTip = null;
  }
}
