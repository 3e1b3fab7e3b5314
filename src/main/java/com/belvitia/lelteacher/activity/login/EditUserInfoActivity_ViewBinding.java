/*
 * Binds the edit-user screen's views into fields of its activity and clears them again. The lookup
 * root is the window's decor view unless a root is passed in, and every view is required. Calling
 * unbind a second time throws.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so layout and field types must stay in step.
    target.ivEditUserBack = Utils.findRequiredViewAsType(source, R.id.ivEditUserBack, "field 'ivEditUserBack'", ImageView.class);
    target.etEditUser = Utils.findRequiredViewAsType(source, R.id.etEditUser, "field 'etEditUser'", ContainsEmojiEditText.class);
    target.tvEditUserSumbit = Utils.findRequiredViewAsType(source, R.id.tvEditUserSumbit, "field 'tvEditUserSumbit'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Nulling target first makes a second unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditUserBack = null;
    target.etEditUser = null;
    target.tvEditUserSumbit = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
