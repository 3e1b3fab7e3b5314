/*
 * Binds the fourteen views of the points import screen onto fields of a PointsImportActivity and
 * clears them again. A binding is built either from the activity alone, which searches under its
 * window's decor view, or from an explicit root view; each field is then filled by an id lookup
 * that also checks the view's class. Calling unbind releases the activity and nulls every field,
 * and it can succeed only once per binding.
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

public class PointsImportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which treats null here as the sign that the bindings were already
     * cleared.
     */
    private PointsImportActivity target;

    public PointsImportActivity_ViewBinding(PointsImportActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs, or the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public PointsImportActivity_ViewBinding(PointsImportActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field name is the text placed in that failure message.
        target.ivPointsImportBack = Utils.findRequiredViewAsType(source, R.id.ivPointsImportBack, "field 'ivPointsImportBack'", ImageView.class);
        target.tvPIHwDetailName = Utils.findRequiredViewAsType(source, R.id.tvPIHwDetailName, "field 'tvPIHwDetailName'", TextView.class);
        target.tvPIWeekName = Utils.findRequiredViewAsType(source, R.id.tvPIWeekName, "field 'tvPIWeekName'", TextView.class);
        target.tvPointImportSure = Utils.findRequiredViewAsType(source, R.id.tvPointImportSure, "field 'tvPointImportSure'", TextView.class);
        target.tvPointImportCancle = Utils.findRequiredViewAsType(source, R.id.tvPointImportCancle, "field 'tvPointImportCancle'", TextView.class);
        target.tvPointImportEdit = Utils.findRequiredViewAsType(source, R.id.tvPointImportEdit, "field 'tvPointImportEdit'", TextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.tvTeachObj = Utils.findRequiredViewAsType(source, R.id.tvTeachObj, "field 'tvTeachObj'", TextView.class);
        target.etTeachObj = Utils.findRequiredViewAsType(source, R.id.etTeachObj, "field 'etTeachObj'", EditText.class);
        target.tvKeyPoints = Utils.findRequiredViewAsType(source, R.id.tvKeyPoints, "field 'tvKeyPoints'", TextView.class);
        target.etKeyPoints = Utils.findRequiredViewAsType(source, R.id.etKeyPoints, "field 'etKeyPoints'", EditText.class);
        target.tvTodayVocabulary = Utils.findRequiredViewAsType(source, R.id.tvTodayVocabulary, "field 'tvTodayVocabulary'", TextView.class);
        target.etTodayVocabulary = Utils.findRequiredViewAsType(source, R.id.etTodayVocabulary, "field 'etTodayVocabulary'", EditText.class);
    }

    @Override
    public void unbind() {
        PointsImportActivity target = this.target;
        // A second call throws here rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops this binding's reference to the activity so it no longer keeps the activity
        // reachable.
        this.target = null;

        // After these lines any use of a bound field by the activity fails with a
        // NullPointerException, so view access must stop once unbind has run.
        target.ivPointsImportBack = null;
        target.tvPIHwDetailName = null;
        target.tvPIWeekName = null;
        target.tvPointImportSure = null;
        target.tvPointImportCancle = null;
        target.tvPointImportEdit = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.tvTeachObj = null;
        target.etTeachObj = null;
        target.tvKeyPoints = null;
        target.etKeyPoints = null;
        target.tvTodayVocabulary = null;
        target.etTodayVocabulary = null;
    }
}
