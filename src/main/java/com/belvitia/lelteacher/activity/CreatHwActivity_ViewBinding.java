/*
 * Wires the eleven views of the CreatHwActivity form, namely the back icon, text inputs, picker
 * labels, submit button and loading overlay, into the activity's fields, and clears them on
 * unbind. The lookup needs a view of the matching class for each id and fails when one is missing.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class CreatHwActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run.
     */
    private CreatHwActivity target;

    public CreatHwActivity_ViewBinding(CreatHwActivity target) {
        // Uses the window's decor view, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreatHwActivity_ViewBinding(CreatHwActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message when the id is missing or the
        // view has another class.
        target.ivCreatHwBack = Utils.findRequiredViewAsType(source, R.id.ivCreatHwBack, "field 'ivCreatHwBack'", ImageView.class);
        target.etCreatHwName = Utils.findRequiredViewAsType(source, R.id.etCreatHwName, "field 'etCreatHwName'", EditText.class);
        target.etHwWeek = Utils.findRequiredViewAsType(source, R.id.etHwWeek, "field 'etHwWeek'", EditText.class);
        target.tvChoiceGrade = Utils.findRequiredViewAsType(source, R.id.tvChoiceGrade, "field 'tvChoiceGrade'", TextView.class);
        target.tvChoicePress = Utils.findRequiredViewAsType(source, R.id.tvChoicePress, "field 'tvChoicePress'", TextView.class);
        target.tvChoiceSeries = Utils.findRequiredViewAsType(source, R.id.tvChoiceSeries, "field 'tvChoiceSeries'", TextView.class);
        target.tvChoiceMaterial = Utils.findRequiredViewAsType(source, R.id.tvChoiceMaterial, "field 'tvChoiceMaterial'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvCreatHwSubmit = Utils.findRequiredViewAsType(source, R.id.tvCreatHwSubmit, "field 'tvCreatHwSubmit'", TextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CreatHwActivity target = this.target;
        // Guards against a second unbind, which throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, matching it one for one.
        target.ivCreatHwBack = null;
        target.etCreatHwName = null;
        target.etHwWeek = null;
        target.tvChoiceGrade = null;
        target.tvChoicePress = null;
        target.tvChoiceSeries = null;
        target.tvChoiceMaterial = null;
        target.etRemark = null;
        target.tvCreatHwSubmit = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
    }
}
