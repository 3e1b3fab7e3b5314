/*
 * Wires the 12 views of the password-change layout into EditPasswordActivity's @BindView fields
 * and clears them on unbind. The constructor looks up each id under a source view, by default the
 * window's decor view, so setContentView must run before binding. unbind nulls the same fields and
 * the stored target, so calling it a second time throws.
 */
package com.belvitia.lelteacher.activity.login;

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

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Searching from the decor view covers the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view that is not of the given class, makes findRequiredViewAsType throw,
   * and the quoted field name is used in that message. Fields bound before a failing lookup stay
   * set.
   */
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target, View source) {
    this.target = target;

    target.ivEditPasswordBack = Utils.findRequiredViewAsType(source, R.id.ivEditPasswordBack, "field 'ivEditPasswordBack'", ImageView.class);
    target.etEditPwdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etEditPwdPhoneNumber, "field 'etEditPwdPhoneNumber'", EditText.class);
    target.etEditPwdInputCode = Utils.findRequiredViewAsType(source, R.id.etEditPwdInputCode, "field 'etEditPwdInputCode'", EditText.class);
    target.tvEditPwdGetCode = Utils.findRequiredViewAsType(source, R.id.tvEditPwdGetCode, "field 'tvEditPwdGetCode'", TextView.class);
    target.tvEditPwdSubmit = Utils.findRequiredViewAsType(source, R.id.tvEditPwdSubmit, "field 'tvEditPwdSubmit'", TextView.class);
    target.llInputEditInfo = Utils.findRequiredViewAsType(source, R.id.llInputEditInfo, "field 'llInputEditInfo'", LinearLayout.class);
    target.etEditPwdPassword = Utils.findRequiredViewAsType(source, R.id.etEditPwdPassword, "field 'etEditPwdPassword'", EditText.class);
    target.etEditPwdPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etEditPwdPasswordAgain, "field 'etEditPwdPasswordAgain'", EditText.class);
    target.tvEditPwdPasswordSubmit = Utils.findRequiredViewAsType(source, R.id.tvEditPwdPasswordSubmit, "field 'tvEditPwdPasswordSubmit'", TextView.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.llInputPassword, "field 'llInputPassword'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditPasswordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 12 fields the constructor assigned, so the activity stops referencing its
    // views.
    target.ivEditPasswordBack = null;
    target.etEditPwdPhoneNumber = null;
    target.etEditPwdInputCode = null;
    target.tvEditPwdGetCode = null;
    target.tvEditPwdSubmit = null;
    target.llInputEditInfo = null;
    target.etEditPwdPassword = null;
    target.etEditPwdPasswordAgain = null;
    target.tvEditPwdPasswordSubmit = null;
    target.llInputPassword = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
