/*
 * Connects LoginPcActivity's seven annotated fields to views in its layout and clears them again
 * on unbind. No listeners are attached here; the activity installs its own in setListener after
 * binding.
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

public class LoginPcActivity_ViewBinding implements Unbinder {
    private LoginPcActivity target;

    public LoginPcActivity_ViewBinding(LoginPcActivity target) {
        // Searches from the decor view, so the activity's content view must be set first, as
        // LoginPcActivity.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPcActivity_ViewBinding(LoginPcActivity target, View source) {
        this.target = target;


        // Each lookup throws if its id is missing or the view has a different type, and the
        // exception message names the field.
        target.ivLoginPCBack = Utils.findRequiredViewAsType(source, R.id.ivLoginPCBack, "field 'ivLoginPCBack'", ImageView.class);
        target.ivLoginPCTipImg = Utils.findRequiredViewAsType(source, R.id.ivLoginPCTipImg, "field 'ivLoginPCTipImg'", ImageView.class);
        target.tvLoginPCTip = Utils.findRequiredViewAsType(source, R.id.tvLoginPCTip, "field 'tvLoginPCTip'", TextView.class);
        target.tvPcLoginConfirm = Utils.findRequiredViewAsType(source, R.id.tvPcLoginConfirm, "field 'tvPcLoginConfirm'", TextView.class);
        target.tvPcLoginCancle = Utils.findRequiredViewAsType(source, R.id.tvPcLoginCancle, "field 'tvPcLoginCancle'", TextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginPcActivity target = this.target;
        // Because target was cleared first, a second unbind call throws here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivLoginPCBack = null;
        target.ivLoginPCTipImg = null;
        target.tvLoginPCTip = null;
        target.tvPcLoginConfirm = null;
        target.tvPcLoginCancle = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
    }
}
