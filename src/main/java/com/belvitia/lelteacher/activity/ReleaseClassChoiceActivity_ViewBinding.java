/*
 * Binds the seven views used by ReleaseClassChoiceActivity to its fields, finding each by id under
 * the activity's decor view or a given root and checking its class, and nulls them all again on
 * unbind. The binding holds the activity only until unbind, which can succeed once; a second call
 * throws IllegalStateException.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class ReleaseClassChoiceActivity_ViewBinding implements Unbinder {
    private ReleaseClassChoiceActivity target;

    public ReleaseClassChoiceActivity_ViewBinding(ReleaseClassChoiceActivity target) {
        // The decor view is the search root, so the layout must be set first, as onCreate does by
        // calling setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseClassChoiceActivity_ViewBinding(ReleaseClassChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class; the quoted field
        // name is used in that error text.
        target.ivReleaseClassBack = Utils.findRequiredViewAsType(source, R.id.ivReleaseClassBack, "field 'ivReleaseClassBack'", ImageView.class);
        target.rvReleaseClass = Utils.findRequiredViewAsType(source, R.id.rvReleaseClass, "field 'rvReleaseClass'", RecyclerView.class);
        target.tvReleaseClass = Utils.findRequiredViewAsType(source, R.id.tvReleaseClass, "field 'tvReleaseClass'", TextView.class);
        target.tvReleaseClassNumber = Utils.findRequiredViewAsType(source, R.id.tvReleaseClassNumber, "field 'tvReleaseClassNumber'", TextView.class);
        target.tvReleaseClassSubmit = Utils.findRequiredViewAsType(source, R.id.tvReleaseClassSubmit, "field 'tvReleaseClassSubmit'", TextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReleaseClassChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releasing the activity first makes any later unbind call hit the check above.
        this.target = null;

        // Once these are null the activity's listeners and callbacks can no longer use the views
        // without a NullPointerException.
        target.ivReleaseClassBack = null;
        target.rvReleaseClass = null;
        target.tvReleaseClass = null;
        target.tvReleaseClassNumber = null;
        target.tvReleaseClassSubmit = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
    }
}
