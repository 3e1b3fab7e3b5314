/*
 * Connects a ModifyPwdActivitty to its layout. The constructor finds each required view by id
 * under the source view, casts it and stores it in the matching activity field. The back and
 * submit views also get a DebouncingOnClickListener that forwards to the activity's onClick.
 * unbind undoes this by clearing every field and detaching both listeners. It uses its own
 * references to those two views, which remain after the activity's fields are nulled.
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

public class ModifyPwdActivitty_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a second unbind is detected.
   */
  private ModifyPwdActivitty target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener.
   */
  private View ivModifyPwdBackView;

  private View tvModifyPwdSubmitView;

  public ModifyPwdActivitty_ViewBinding(ModifyPwdActivitty target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivitty_ViewBinding(final ModifyPwdActivitty target, View source) {
    this.target = target;

    View view;
    // Fails with the given description in its message when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivModifyPwdBack, "field 'ivModifyPwdBack' and method 'onClick'");
    target.ivModifyPwdBack = Utils.castView(view, R.id.ivModifyPwdBack, "field 'ivModifyPwdBack'", ImageView.class);
    ivModifyPwdBackView = view;
    // Suppresses rapid repeat clicks before handing the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etModifyPwdOldPwd = Utils.findRequiredViewAsType(source, R.id.etModifyPwdOldPwd, "field 'etModifyPwdOldPwd'", EditText.class);
    target.etModifyPwdNewPwd = Utils.findRequiredViewAsType(source, R.id.etModifyPwdNewPwd, "field 'etModifyPwdNewPwd'", EditText.class);
    target.etModifyPwdNewAgainPwd = Utils.findRequiredViewAsType(source, R.id.etModifyPwdNewAgainPwd, "field 'etModifyPwdNewAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvModifyPwdSubmit, "field 'tvModifyPwdSubmit' and method 'onClick'");
    target.tvModifyPwdSubmit = Utils.castView(view, R.id.tvModifyPwdSubmit, "field 'tvModifyPwdSubmit'", TextView.class);
    tvModifyPwdSubmitView = view;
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
    ModifyPwdActivitty target = this.target;
    // A second call throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModifyPwdBack = null;
    target.etModifyPwdOldPwd = null;
    target.etModifyPwdNewPwd = null;
    target.etModifyPwdNewAgainPwd = null;
    target.tvModifyPwdSubmit = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // Detaching the listeners drops their reference to the activity held through target.
    ivModifyPwdBackView.setOnClickListener(null);
    ivModifyPwdBackView = null;
    tvModifyPwdSubmitView.setOnClickListener(null);
    tvModifyPwdSubmitView = null;
  }
}
