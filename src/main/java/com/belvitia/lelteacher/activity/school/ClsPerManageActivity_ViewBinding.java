/*
 * Connects ClsPerManageActivity's annotated fields to views found under a root view and routes
 * clicks on the exit and create views to onViewClicked. The constructor fills every field,
 * throwing if a required view is missing or has the wrong type; unbind nulls the fields and
 * detaches both click listeners, and can be called only once.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class ClsPerManageActivity_ViewBinding implements Unbinder {
    private ClsPerManageActivity target;

    private View ivSchCsPerExitView;
    private View tvCreatClsPerView;

    public ClsPerManageActivity_ViewBinding(ClsPerManageActivity target) {
        // Uses the activity window's decor view as the root, so views are searched in the whole
        // content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public ClsPerManageActivity_ViewBinding(final ClsPerManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from the layout.
        target.rvClsPerManage = Utils.findRequiredViewAsType(source, R.id.rvClsPerManage, "field 'rvClsPerManage'", RecyclerView.class);
        target.llCommonClsPerNoData = Utils.findRequiredViewAsType(source, R.id.llCommonClsPerNoData, "field 'llCommonClsPerNoData'", LinearLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivSchCsPerExit, "field 'ivSchCsPerExit' and method 'onViewClicked'");
        target.ivSchCsPerExit = Utils.castView(view, R.id.ivSchCsPerExit, "field 'ivSchCsPerExit'", ImageView.class);
        // The view is kept so unbind can remove its click listener later.
        ivSchCsPerExitView = view;
        // ButterKnife's debouncing listener drops a repeat click that comes before the previous
        // one has been processed, so a double tap finishes or creates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreatClsPer, "field 'tvCreatClsPer' and method 'onViewClicked'");
        target.tvCreatClsPer = Utils.castView(view, R.id.tvCreatClsPer, "field 'tvCreatClsPer'", TextView.class);
        tvCreatClsPerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srfClsPerManage = Utils.findRequiredViewAsType(source, R.id.srfClsPerManage, "field 'srfClsPerManage'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClsPerManageActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClsPerManage = null;
        target.llCommonClsPerNoData = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.ivSchCsPerExit = null;
        target.tvCreatClsPer = null;
        target.srfClsPerManage = null;

        // Removing the listeners drops their references to the target, so the views no longer hold
        // the activity.
        ivSchCsPerExitView.setOnClickListener(null);
        ivSchCsPerExitView = null;
        tvCreatClsPerView.setOnClickListener(null);
        tvCreatClsPerView = null;
    }
}
