/*
 * Connects the views of UserSetActivity's content to its fields and sends clicks on the back,
 * password-edit and cancellation views to the activity's single onClick. The constructor looks up
 * each view by id in the source tree, casts it to the field's type and assigns it to the target.
 * For each clickable view it also keeps a private reference, so unbind can detach the listener
 * after the target's fields have been cleared. unbind may be called only once.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  private View ivUserSetBackView;

  private View rlUserSetPwdEditView;

  private View rlUserSetCancellationView;

  /**
   * Uses the window's decor view as the root to search, so the activity must already have set its
   * content view or the lookups below will fail.
   */
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if no view with this id
    // exists under source.
    view = Utils.findRequiredView(source, R.id.ivUserSetBack, "field 'ivUserSetBack' and method 'onClick'");
    target.ivUserSetBack = Utils.castView(view, R.id.ivUserSetBack, "field 'ivUserSetBack'", ImageView.class);
    ivUserSetBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserSetPwdEdit, "field 'rlUserSetPwdEdit' and method 'onClick'");
    // The id starts with rl but the view is cast to LinearLayout; castView throws if the layout
    // element is any other type.
    target.rlUserSetPwdEdit = Utils.castView(view, R.id.rlUserSetPwdEdit, "field 'rlUserSetPwdEdit'", LinearLayout.class);
    rlUserSetPwdEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserSetCancellation, "field 'rlUserSetCancellation' and method 'onClick'");
    target.rlUserSetCancellation = Utils.castView(view, R.id.rlUserSetCancellation, "field 'rlUserSetCancellation'", LinearLayout.class);
    rlUserSetCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get fields only and no click listener, so unbind has no listener to remove
    // for them.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserSetActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserSetBack = null;
    target.rlUserSetPwdEdit = null;
    target.rlUserSetCancellation = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;

    // The listeners are removed through the saved view references because the target's fields were
    // nulled just above.
    ivUserSetBackView.setOnClickListener(null);
    ivUserSetBackView = null;
    rlUserSetPwdEditView.setOnClickListener(null);
    rlUserSetPwdEditView = null;
    rlUserSetCancellationView.setOnClickListener(null);
    rlUserSetCancellationView = null;
  }
}
