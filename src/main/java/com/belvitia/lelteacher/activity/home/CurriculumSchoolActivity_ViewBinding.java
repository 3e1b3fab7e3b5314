/*
 * Binds the nine views that CurriculumSchoolActivity uses to its fields and clears them again.
 * ButterKnife.bind(this) in the activity reaches the one-argument constructor, which searches the
 * window's decor view. unbind nulls the same fields, so the activity no longer holds its views.
 */
package com.belvitia.lelteacher.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class CurriculumSchoolActivity_ViewBinding implements Unbinder {
    private CurriculumSchoolActivity target;

    /**
     * Searches from the decor view, so it has to run after setContentView or every lookup fails.
     */
    public CurriculumSchoolActivity_ViewBinding(CurriculumSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is missing or the view
     * has another type, so a layout mismatch shows up at bind time and not as a later null.
     */
    public CurriculumSchoolActivity_ViewBinding(CurriculumSchoolActivity target, View source) {
        this.target = target;

        target.tvCreatHomeWork = Utils.findRequiredViewAsType(source, R.id.tvCreatHomeWork, "field 'tvCreatHomeWork'", TextView.class);
        target.rlHomeworkBarNotId = Utils.findRequiredViewAsType(source, R.id.rlHomeworkBarNotId, "field 'rlHomeworkBarNotId'", RelativeLayout.class);
        target.rvHomweokItem = Utils.findRequiredViewAsType(source, R.id.rvHomweokItem, "field 'rvHomweokItem'", RecyclerView.class);
        target.srfHomework = Utils.findRequiredViewAsType(source, R.id.srfHomework, "field 'srfHomework'", SwipeRefreshLayout.class);
        target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
        target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        CurriculumSchoolActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code reading these fields gets null, which is why its request
        // callbacks check for null first.
        target.tvCreatHomeWork = null;
        target.rlHomeworkBarNotId = null;
        target.rvHomweokItem = null;
        target.srfHomework = null;
        target.tvCommonNoDataTips = null;
        target.llCommonNoData = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.ivBack = null;
    }
}
