/*
 * Looks up each @BindView view of CurriculumSystemActivity by id inside a root view and assigns it
 * to the matching activity field; unbind clears those fields again. The one-argument constructor
 * uses the window's decor view as that root. Utils.findRequiredViewAsType fails if a view is
 * missing or has a different type, and the field description strings are used in its error
 * message.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class CurriculumSystemActivity_ViewBinding implements Unbinder {
    private CurriculumSystemActivity target;

    public CurriculumSystemActivity_ViewBinding(CurriculumSystemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CurriculumSystemActivity_ViewBinding(CurriculumSystemActivity target, View source) {
        this.target = target;

        target.ivCurriculumSystemBack = Utils.findRequiredViewAsType(source, R.id.ivCurriculumSystemBack, "field 'ivCurriculumSystemBack'", ImageView.class);
        target.rvCurriculumList = Utils.findRequiredViewAsType(source, R.id.rvCurriculumList, "field 'rvCurriculumList'", RecyclerView.class);
        target.srlCurriculumSystem = Utils.findRequiredViewAsType(source, R.id.srlCurriculumSystem, "field 'srlCurriculumSystem'", SwipeRefreshLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.llNoCurriculumData = Utils.findRequiredViewAsType(source, R.id.llNoCurriculumData, "field 'llNoCurriculumData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CurriculumSystemActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference to the activity before clearing its fields.
        this.target = null;

        target.ivCurriculumSystemBack = null;
        target.rvCurriculumList = null;
        target.srlCurriculumSystem = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.llNoCurriculumData = null;
    }
}
