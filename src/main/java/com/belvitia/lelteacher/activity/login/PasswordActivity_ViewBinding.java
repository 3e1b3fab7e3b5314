/*
 * Connects a PasswordActivity to its layout. The constructor finds each required view by id under
 * the source view, casts it and stores it in the matching activity field. The back and submit
 * views also get a DebouncingOnClickListener that forwards to the activity's onClick. unbind
 * clears every field and detaches both listeners through its own references to those two views.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a second unbind is detected.
   */
  private PasswordActivity target;

  private View ivPwdSetBackView;

  private View tvPwdSetSumbitView;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description in its message when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivPwdSetBack, "field 'ivPwdSetBack' and method 'onClick'");
    target.ivPwdSetBack = Utils.castView(view, R.id.ivPwdSetBack, "field 'ivPwdSetBack'", ImageView.class);
    ivPwdSetBackView = view;
    // Suppresses rapid repeat clicks before handing the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPwdSetTitle = Utils.findRequiredViewAsType(source, R.id.tvPwdSetTitle, "field 'tvPwdSetTitle'", TextView.class);
    target.tvPwdSetTip = Utils.findRequiredViewAsType(source, R.id.tvPwdSetTip, "field 'tvPwdSetTip'", TextView.class);
    target.etPwdSetPwd = Utils.findRequiredViewAsType(source, R.id.etPwdSetPwd, "field 'etPwdSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPwdSetSumbit, "field 'tvPwdSetSumbit' and method 'onClick'");
    target.tvPwdSetSumbit = Utils.castView(view, R.id.tvPwdSetSumbit, "field 'tvPwdSetSumbit'", TextView.class);
    tvPwdSetSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // A second call throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPwdSetBack = null;
    target.tvPwdSetTitle = null;
    target.tvPwdSetTip = null;
    target.etPwdSetPwd = null;
    target.tvPwdSetSumbit = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // The stored views are still available after the activity fields are nulled, so the listeners
    // can be removed.
    ivPwdSetBackView.setOnClickListener(null);
    ivPwdSetBackView = null;
    tvPwdSetSumbitView.setOnClickListener(null);
    tvPwdSetSumbitView = null;
  }
}
