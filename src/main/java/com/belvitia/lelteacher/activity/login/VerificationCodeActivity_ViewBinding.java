/*
 * Connects the views of VerificationCodeActivity's content to its fields and sends clicks on the
 * back, submit and get-code views to the activity's onClick. The title, tip, code input and the
 * two loading views get fields only. The constructor finds each view by id in the source tree,
 * casts it and assigns it. It also keeps the three clickable views privately, so unbind can clear
 * the target's fields and then remove the listeners. A second unbind call throws.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.MNPasswordEditText;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View ivVerifCodeBackView;

  private View tvVerifCodeSubmitView;

  private View tvVerifCodeGetCodeView;

  /**
   * Searches from the window's decor view, so this needs the content view to be set already.
   */
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ivVerifCodeBack, "field 'ivVerifCodeBack' and method 'onClick'");
    target.ivVerifCodeBack = Utils.castView(view, R.id.ivVerifCodeBack, "field 'ivVerifCodeBack'", ImageView.class);
    ivVerifCodeBackView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so double
    // taps on these buttons do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; it throws if the view is missing or
    // has a different type.
    target.tvVerifCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvVerifCodeTitle, "field 'tvVerifCodeTitle'", TextView.class);
    target.tvVerifCodeTip = Utils.findRequiredViewAsType(source, R.id.tvVerifCodeTip, "field 'tvVerifCodeTip'", TextView.class);
    // The code input is bound as MNPasswordEditText, and the activity adds its text watcher to it
    // after binding.
    target.mnpetVerifCode = Utils.findRequiredViewAsType(source, R.id.mnpetVerifCode, "field 'mnpetVerifCode'", MNPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvVerifCodeSubmit, "field 'tvVerifCodeSubmit' and method 'onClick'");
    target.tvVerifCodeSubmit = Utils.castView(view, R.id.tvVerifCodeSubmit, "field 'tvVerifCodeSubmit'", TextView.class);
    tvVerifCodeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVerifCodeGetCode, "field 'tvVerifCodeGetCode' and method 'onClick'");
    target.tvVerifCodeGetCode = Utils.castView(view, R.id.tvVerifCodeGetCode, "field 'tvVerifCodeGetCode'", TextView.class);
    tvVerifCodeGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // Nulling target first turns any repeated unbind into this exception instead of a second round
    // of clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerifCodeBack = null;
    target.tvVerifCodeTitle = null;
    target.tvVerifCodeTip = null;
    target.mnpetVerifCode = null;
    target.tvVerifCodeSubmit = null;
    target.tvVerifCodeGetCode = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // The listeners are detached through the saved references, since the target's fields were
    // already set to null above.
    ivVerifCodeBackView.setOnClickListener(null);
    ivVerifCodeBackView = null;
    tvVerifCodeSubmitView.setOnClickListener(null);
    tvVerifCodeSubmitView = null;
    tvVerifCodeGetCodeView.setOnClickListener(null);
    tvVerifCodeGetCodeView = null;
  }
}
