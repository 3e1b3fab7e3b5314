/*
 * Connects the register screen's layout to LelRegisterActivity. The constructor looks up nineteen
 * views by id and stores each one in the activity's field. It attaches a debouncing click listener
 * to ten of those views, and each listener forwards the tap to the activity's onClick(View).
 * unbind() reverses all of this by nulling the activity's fields and detaching the listeners.
 * Binding has to happen after the activity's content view is set, because lookups start at the
 * given root. The target field serves as the "still bound" flag, so unbind may succeed only once.
 */
package com.belvitia.lelteacher.activity.login;

import android.view.View;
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

public class LelRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private LelRegisterActivity target;

    /**
     * Raw views that received click listeners, kept only so unbind can remove those listeners.
     * Views bound without a listener are not kept in this class.
     */
    private View ivRegBackView;
    private View llRegChoiceRegionView;
    private View ivRegDelPhoneView;
    private View tvRegPhoneSubmitView;
    private View ivRegDelEmailView;
    private View tvRegEmailSubmitView;
    private View ivLoginChoiceReCloseView;
    private View llLoginChReChinaView;
    private View llLoginChReHKView;
    private View llLoginChReAMView;

    public LelRegisterActivity_ViewBinding(LelRegisterActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LelRegisterActivity_ViewBinding(final LelRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException whose message includes this description
        // if the id is not found under source. castView then checks that the view is an ImageView
        // and throws in the same way on a mismatch.
        view = Utils.findRequiredView(source, R.id.ivRegBack, "field 'ivRegBack' and method 'onClick'");
        target.ivRegBack = Utils.castView(view, R.id.ivRegBack, "field 'ivRegBack'", ImageView.class);
        ivRegBackView = view;
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // dispatched, so a quick double tap reaches onClick once. Every clickable view here passes
        // itself as the argument to the same single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are fetched and type-checked in one call and are not
        // remembered in this class.
        target.tvRegChoiceRegion = Utils.findRequiredViewAsType(source, R.id.tvRegChoiceRegion, "field 'tvRegChoiceRegion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRegChoiceRegion, "field 'llRegChoiceRegion' and method 'onClick'");
        target.llRegChoiceRegion = Utils.castView(view, R.id.llRegChoiceRegion, "field 'llRegChoiceRegion'", LinearLayout.class);
        llRegChoiceRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRegPhone = Utils.findRequiredViewAsType(source, R.id.etRegPhone, "field 'etRegPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivRegDelPhone, "field 'ivRegDelPhone' and method 'onClick'");
        target.ivRegDelPhone = Utils.castView(view, R.id.ivRegDelPhone, "field 'ivRegDelPhone'", ImageView.class);
        ivRegDelPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRegByUserBg = Utils.findRequiredViewAsType(source, R.id.llRegByUserBg, "field 'llRegByUserBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRegPhoneSubmit, "field 'tvRegPhoneSubmit' and method 'onClick'");
        target.tvRegPhoneSubmit = Utils.castView(view, R.id.tvRegPhoneSubmit, "field 'tvRegPhoneSubmit'", TextView.class);
        tvRegPhoneSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlRegMainland = Utils.findRequiredViewAsType(source, R.id.rlRegMainland, "field 'rlRegMainland'", RelativeLayout.class);
        target.etRegEmail = Utils.findRequiredViewAsType(source, R.id.etRegEmail, "field 'etRegEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivRegDelEmail, "field 'ivRegDelEmail' and method 'onClick'");
        target.ivRegDelEmail = Utils.castView(view, R.id.ivRegDelEmail, "field 'ivRegDelEmail'", ImageView.class);
        ivRegDelEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegEmailSubmit, "field 'tvRegEmailSubmit' and method 'onClick'");
        target.tvRegEmailSubmit = Utils.castView(view, R.id.tvRegEmailSubmit, "field 'tvRegEmailSubmit'", TextView.class);
        tvRegEmailSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlRegHM = Utils.findRequiredViewAsType(source, R.id.rlRegHM, "field 'rlRegHM'", RelativeLayout.class);
        // The close button and the three region rows below are bound the same way as the form
        // controls above, and all of them route to the same onClick.
        view = Utils.findRequiredView(source, R.id.ivLoginChoiceReClose, "field 'ivLoginChoiceReClose' and method 'onClick'");
        target.ivLoginChoiceReClose = Utils.castView(view, R.id.ivLoginChoiceReClose, "field 'ivLoginChoiceReClose'", ImageView.class);
        ivLoginChoiceReCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLoginChReChina, "field 'llLoginChReChina' and method 'onClick'");
        target.llLoginChReChina = Utils.castView(view, R.id.llLoginChReChina, "field 'llLoginChReChina'", LinearLayout.class);
        llLoginChReChinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLoginChReHK, "field 'llLoginChReHK' and method 'onClick'");
        target.llLoginChReHK = Utils.castView(view, R.id.llLoginChReHK, "field 'llLoginChReHK'", LinearLayout.class);
        llLoginChReHKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLoginChReAM, "field 'llLoginChReAM' and method 'onClick'");
        target.llLoginChReAM = Utils.castView(view, R.id.llLoginChReAM, "field 'llLoginChReAM'", LinearLayout.class);
        llLoginChReAMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlLoginChoiceReBg = Utils.findRequiredViewAsType(source, R.id.rlLoginChoiceReBg, "field 'rlLoginChoiceReBg'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any other work. That way a second call
        // fails fast with the exception below rather than nulling everything again.
        LelRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity no longer holds references to any of the nineteen bound
        // views.
        target.ivRegBack = null;
        target.tvRegChoiceRegion = null;
        target.llRegChoiceRegion = null;
        target.etRegPhone = null;
        target.ivRegDelPhone = null;
        target.llRegByUserBg = null;
        target.tvRegPhoneSubmit = null;
        target.rlRegMainland = null;
        target.etRegEmail = null;
        target.ivRegDelEmail = null;
        target.tvRegEmailSubmit = null;
        target.rlRegHM = null;
        target.ivLoginChoiceReClose = null;
        target.llLoginChReChina = null;
        target.llLoginChReHK = null;
        target.llLoginChReAM = null;
        target.rlLoginChoiceReBg = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;

        // Detaching each listener removes that listener's reference to the activity, and then the
        // stored view is cleared. These calls rely on the constructor having completed, since only
        // then are all ten fields non-null.
        ivRegBackView.setOnClickListener(null);
        ivRegBackView = null;
        llRegChoiceRegionView.setOnClickListener(null);
        llRegChoiceRegionView = null;
        ivRegDelPhoneView.setOnClickListener(null);
        ivRegDelPhoneView = null;
        tvRegPhoneSubmitView.setOnClickListener(null);
        tvRegPhoneSubmitView = null;
        ivRegDelEmailView.setOnClickListener(null);
        ivRegDelEmailView = null;
        tvRegEmailSubmitView.setOnClickListener(null);
        tvRegEmailSubmitView = null;
        ivLoginChoiceReCloseView.setOnClickListener(null);
        ivLoginChoiceReCloseView = null;
        llLoginChReChinaView.setOnClickListener(null);
        llLoginChReChinaView = null;
        llLoginChReHKView.setOnClickListener(null);
        llLoginChReHKView = null;
        llLoginChReAMView.setOnClickListener(null);
        llLoginChReAMView = null;
    }
}
