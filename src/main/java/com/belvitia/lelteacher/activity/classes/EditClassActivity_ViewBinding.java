/*
 * Connects the five annotated view fields of EditClassActivity to views found in a layout tree,
 * and clears them again. The one-argument constructor uses the activity window's decor view as the
 * search root. Each lookup is required and typed, so a missing id or a wrong view class fails
 * while the object is being constructed. unbind nulls the fields.
 */
package com.belvitia.lelteacher.activity.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class EditClassActivity_ViewBinding implements Unbinder {
  private EditClassActivity target;

  public EditClassActivity_ViewBinding(EditClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditClassActivity_ViewBinding(EditClassActivity target, View source) {
    this.target = target;

    target.ivEditClassBack = Utils.findRequiredViewAsType(source, R.id.ivEditClassBack, "field 'ivEditClassBack'", ImageView.class);
    target.tvEditClassSubmit = Utils.findRequiredViewAsType(source, R.id.tvEditClassSubmit, "field 'tvEditClassSubmit'", TextView.class);
    target.etEditClassName = Utils.findRequiredViewAsType(source, R.id.etEditClassName, "field 'etEditClassName'", ContainsEmojiEditText.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditClassActivity target = this.target;
    // The target reference is cleared first, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditClassBack = null;
    target.tvEditClassSubmit = null;
    target.etEditClassName = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
