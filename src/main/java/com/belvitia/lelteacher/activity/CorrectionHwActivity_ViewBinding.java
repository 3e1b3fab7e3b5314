/*
 * Wires twelve views of a CorrectionHwActivity layout into the activity's fields, and later clears
 * them. The one-argument constructor searches from the window's decor view, and the two-argument
 * constructor searches under any given root. Each lookup in the constructor must find a view of
 * the named class, or the binding fails there. unbind nulls the same fields and may run once per
 * binding.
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

public class CorrectionHwActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the binding as cleared.
     */
    private CorrectionHwActivity target;

    public CorrectionHwActivity_ViewBinding(CorrectionHwActivity target) {
        // The decor view is the root of the whole window, so the activity's content view must
        // already be set when this runs, or the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public CorrectionHwActivity_ViewBinding(CorrectionHwActivity target, View source) {
        this.target = target;

        // The quoted text names the field only for the failure message that is raised when the id
        // is missing or the view has another class.
        target.tvCorrextionName = Utils.findRequiredViewAsType(source, R.id.tvCorrextionName, "field 'tvCorrextionName'", TextView.class);
        target.tvCorrectionStart = Utils.findRequiredViewAsType(source, R.id.tvCorrectionStart, "field 'tvCorrectionStart'", TextView.class);
        target.tvCorrectionEnd = Utils.findRequiredViewAsType(source, R.id.tvCorrectionEnd, "field 'tvCorrectionEnd'", TextView.class);
        target.rvCorrectionAnswer = Utils.findRequiredViewAsType(source, R.id.rvCorrectionAnswer, "field 'rvCorrectionAnswer'", RecyclerView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.tvCorrectionOperation = Utils.findRequiredViewAsType(source, R.id.tvCorrectionOperation, "field 'tvCorrectionOperation'", TextView.class);
        target.rvCorrectionQContent = Utils.findRequiredViewAsType(source, R.id.rvCorrectionQContent, "field 'rvCorrectionQContent'", RecyclerView.class);
        target.tvCloseQuestion = Utils.findRequiredViewAsType(source, R.id.tvCloseQuestion, "field 'tvCloseQuestion'", TextView.class);
        target.rlCheckQuestion = Utils.findRequiredViewAsType(source, R.id.rlCheckQuestion, "field 'rlCheckQuestion'", RelativeLayout.class);
        target.tvAnswerLisNodata = Utils.findRequiredViewAsType(source, R.id.tvAnswerLisNodata, "field 'tvAnswerLisNodata'", TextView.class);
        target.ivCorrectionBack = Utils.findRequiredViewAsType(source, R.id.ivCorrectionBack, "field 'ivCorrectionBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        CorrectionHwActivity target = this.target;
        // A second unbind on the same binding throws here instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.tvCorrextionName = null;
        target.tvCorrectionStart = null;
        target.tvCorrectionEnd = null;
        target.rvCorrectionAnswer = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.tvCorrectionOperation = null;
        target.rvCorrectionQContent = null;
        target.tvCloseQuestion = null;
        target.rlCheckQuestion = null;
        target.tvAnswerLisNodata = null;
        target.ivCorrectionBack = null;
    }
}
