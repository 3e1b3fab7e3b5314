/*
 * Binds the login screen's views into fields of its activity and routes their clicks to the
 * activity. Each clickable view is fetched, cast into its field where it has one, and given a
 * debouncing listener that calls the activity's single onClick. The view is also kept in a private
 * field so that unbind can detach the listener later. Unbind nulls every bound field on the
 * activity, removes each stored listener, and throws if it runs a second time.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class LelLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private LelLoginActivity target;

  /**
   * These raw View fields exist only so unbind can call setOnClickListener(null) on each clicked
   * view; they mirror the eleven views that get listeners below.
   */
  private View ivCloseLoginView;

  private View rlLoginChoiceRegionView;

  private View tvLoginSumbitView;

  private View tvRegistrationView;

  private View tvForgetPasswordView;

  private View loginWechatView;

  private View ivLoginChoiceReCloseView;

  private View llLoginChReChinaView;

  private View llLoginChReHKView;

  private View llLoginChReAMView;

  private View loginPesonView;

  public LelLoginActivity_ViewBinding(LelLoginActivity target) {
    // Defaults the search root to the decor view, which requires setContentView to have run on the
    // activity first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because each anonymous listener below captures it and calls back into it on
   * every click.
   */
  public LelLoginActivity_ViewBinding(final LelLoginActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first and cast separately so the uncast reference can be stored for
    // unbinding; the description names both the field and the method so a missing id produces a
    // clear error.
    view = Utils.findRequiredView(source, R.id.ivCloseLogin, "field 'ivCloseLogin' and method 'onClick'");
    target.ivCloseLogin = Utils.castView(view, R.id.ivCloseLogin, "field 'ivCloseLogin'", TextView.class);
    ivCloseLoginView = view;
    // All listeners forward to the same target.onClick, so the activity must tell the views apart
    // by getId(); the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLoginChoiceRegion, "field 'rlLoginChoiceRegion' and method 'onClick'");
    target.rlLoginChoiceRegion = Utils.castView(view, R.id.rlLoginChoiceRegion, "field 'rlLoginChoiceRegion'", LinearLayout.class);
    rlLoginChoiceRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbinding.
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.etLoginPwd, "field 'etLoginPwd'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvLoginSumbit, "field 'tvLoginSumbit' and method 'onClick'");
    target.tvLoginSumbit = Utils.castView(view, R.id.tvLoginSumbit, "field 'tvLoginSumbit'", TextView.class);
    tvLoginSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistration, "field 'tvRegistration' and method 'onClick'");
    target.tvRegistration = Utils.castView(view, R.id.tvRegistration, "field 'tvRegistration'", TextView.class);
    tvRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginChoiceRegion = Utils.findRequiredViewAsType(source, R.id.tvLoginChoiceRegion, "field 'tvLoginChoiceRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWechat, "field 'loginWechat' and method 'onClick'");
    target.loginWechat = Utils.castView(view, R.id.loginWechat, "field 'loginWechat'", ImageView.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginProyAgre = Utils.findRequiredViewAsType(source, R.id.tvLoginProyAgre, "field 'tvLoginProyAgre'", TextView.class);
    target.tvLoginVersion = Utils.findRequiredViewAsType(source, R.id.tvLoginVersion, "field 'tvLoginVersion'", TextView.class);
    target.tvloginOtherType = Utils.findRequiredViewAsType(source, R.id.tvloginOtherType, "field 'tvloginOtherType'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLoginChoiceReClose, "field 'ivLoginChoiceReClose' and method 'onClick'");
    target.ivLoginChoiceReClose = Utils.castView(view, R.id.ivLoginChoiceReClose, "field 'ivLoginChoiceReClose'", ImageView.class);
    ivLoginChoiceReCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginChReChina, "field 'llLoginChReChina' and method 'onClick'");
    target.llLoginChReChina = Utils.castView(view, R.id.llLoginChReChina, "field 'llLoginChReChina'", LinearLayout.class);
    llLoginChReChinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginChReHK, "field 'llLoginChReHK' and method 'onClick'");
    target.llLoginChReHK = Utils.castView(view, R.id.llLoginChReHK, "field 'llLoginChReHK'", LinearLayout.class);
    llLoginChReHKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginChReAM, "field 'llLoginChReAM' and method 'onClick'");
    target.llLoginChReAM = Utils.castView(view, R.id.llLoginChReAM, "field 'llLoginChReAM'", LinearLayout.class);
    llLoginChReAMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlLoginChoiceReBg = Utils.findRequiredViewAsType(source, R.id.rlLoginChoiceReBg, "field 'rlLoginChoiceReBg'", RelativeLayout.class);
    target.etLoginUser = Utils.findRequiredViewAsType(source, R.id.etLoginUser, "field 'etLoginUser'", EditText.class);
    target.llLoginByUserBg = Utils.findRequiredViewAsType(source, R.id.llLoginByUserBg, "field 'llLoginByUserBg'", LinearLayout.class);
    target.ivLoginIcon = Utils.findRequiredViewAsType(source, R.id.ivLoginIcon, "field 'ivLoginIcon'", ImageView.class);
    // loginPeson only gets a click handler and has no field on the activity, so the activity's
    // onClick has to recognise it by id alone.
    view = Utils.findRequiredView(source, R.id.loginPeson, "method 'onClick'");
    loginPesonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Order matters only in that the target is captured and this.target nulled before anything else,
   * so a repeat call fails before touching any view.
   */
  @Override
  public void unbind() {
    LelLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected even if the activity
    // outlives its layout.
    target.ivCloseLogin = null;
    target.rlLoginChoiceRegion = null;
    target.etLoginPwd = null;
    target.cbAgree = null;
    target.tvLoginSumbit = null;
    target.tvRegistration = null;
    target.tvLoginChoiceRegion = null;
    target.tvForgetPassword = null;
    target.loginWechat = null;
    target.tvLoginProyAgre = null;
    target.tvLoginVersion = null;
    target.tvloginOtherType = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivLoginChoiceReClose = null;
    target.llLoginChReChina = null;
    target.llLoginChReHK = null;
    target.llLoginChReAM = null;
    target.rlLoginChoiceReBg = null;
    target.etLoginUser = null;
    target.llLoginByUserBg = null;
    target.ivLoginIcon = null;

    // Removing listeners releases the anonymous classes, which hold the activity; every stored
    // view gets its listener detached and the reference nulled.
    ivCloseLoginView.setOnClickListener(null);
    ivCloseLoginView = null;
    rlLoginChoiceRegionView.setOnClickListener(null);
    rlLoginChoiceRegionView = null;
    tvLoginSumbitView.setOnClickListener(null);
    tvLoginSumbitView = null;
    tvRegistrationView.setOnClickListener(null);
    tvRegistrationView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    ivLoginChoiceReCloseView.setOnClickListener(null);
    ivLoginChoiceReCloseView = null;
    llLoginChReChinaView.setOnClickListener(null);
    llLoginChReChinaView = null;
    llLoginChReHKView.setOnClickListener(null);
    llLoginChReHKView = null;
    llLoginChReAMView.setOnClickListener(null);
    llLoginChReAMView = null;
    loginPesonView.setOnClickListener(null);
    loginPesonView = null;
  }
}
