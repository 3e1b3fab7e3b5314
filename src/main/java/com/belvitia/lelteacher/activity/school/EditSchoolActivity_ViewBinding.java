/*
 * Connects EditSchoolActivity's annotated view fields to the views of its layout and clears them
 * again. ButterKnife.bind(activity) uses the one-argument constructor, which searches the window's
 * decor view; the two-argument form accepts any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field description if the id is missing
 * or the view has another type. unbind() may run only once: it drops the target and nulls all
 * thirteen bound fields.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolActivity target;

  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    // The decor view holds the content only after setContentView, which is why onCreate binds
    // right after it.
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolActivity_ViewBinding(EditSchoolActivity target, View source) {
    this.target = target;

    // Views are looked up in the given source, not the activity, so the same binding works for any
    // root that holds these ids.
    target.etEditSchName = Utils.findRequiredViewAsType(source, R.id.etEditSchName, "field 'etEditSchName'", EditText.class);
    target.tvEditSchCity = Utils.findRequiredViewAsType(source, R.id.tvEditSchCity, "field 'tvEditSchCity'", TextView.class);
    target.etEditSchAddress = Utils.findRequiredViewAsType(source, R.id.etEditSchAddress, "field 'etEditSchAddress'", EditText.class);
    target.etEditSchPhoneNmb = Utils.findRequiredViewAsType(source, R.id.etEditSchPhoneNmb, "field 'etEditSchPhoneNmb'", EditText.class);
    target.etEditSchPerson = Utils.findRequiredViewAsType(source, R.id.etEditSchPerson, "field 'etEditSchPerson'", EditText.class);
    target.etEditSchEmail = Utils.findRequiredViewAsType(source, R.id.etEditSchEmail, "field 'etEditSchEmail'", EditText.class);
    target.ivEditSchLogo = Utils.findRequiredViewAsType(source, R.id.ivEditSchLogo, "field 'ivEditSchLogo'", ImageView.class);
    target.ivEditSchWecharImg = Utils.findRequiredViewAsType(source, R.id.ivEditSchWecharImg, "field 'ivEditSchWecharImg'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.rlfocusableInTouchMode = Utils.findRequiredViewAsType(source, R.id.rlfocusableInTouchMode, "field 'rlfocusableInTouchMode'", RelativeLayout.class);
    target.tvEditSchSave = Utils.findRequiredViewAsType(source, R.id.tvEditSchSave, "field 'tvEditSchSave'", TextView.class);
    target.ivEditSchBack = Utils.findRequiredViewAsType(source, R.id.ivEditSchBack, "field 'ivEditSchBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditSchoolActivity target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the binding no longer
    // refers to the activity.
    this.target = null;

    target.etEditSchName = null;
    target.tvEditSchCity = null;
    target.etEditSchAddress = null;
    target.etEditSchPhoneNmb = null;
    target.etEditSchPerson = null;
    target.etEditSchEmail = null;
    target.ivEditSchLogo = null;
    target.ivEditSchWecharImg = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.rlfocusableInTouchMode = null;
    target.tvEditSchSave = null;
    target.ivEditSchBack = null;
  }
}
