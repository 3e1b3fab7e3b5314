/*
 * Assigns the activity's nine view fields from views looked up by id, and sets them back to null
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. The target reference is kept only so that unbind can
 * clear those fields later.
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
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class TeacherManageActivity_ViewBinding implements Unbinder {
    private TeacherManageActivity target;

    public TeacherManageActivity_ViewBinding(TeacherManageActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherManageActivity_ViewBinding(TeacherManageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rlTeacher, "field 'rlTeacher'", RelativeLayout.class);
        target.rvTeacherManage = Utils.findRequiredViewAsType(source, R.id.rvTeacherManage, "field 'rvTeacherManage'", RecyclerView.class);
        target.rfTeacherManage = Utils.findRequiredViewAsType(source, R.id.rfTeacherManage, "field 'rfTeacherManage'", SwipeRefreshLayout.class);
        target.tvAddTeacher = Utils.findRequiredViewAsType(source, R.id.tvAddTeacher, "field 'tvAddTeacher'", TextView.class);
        target.rlAddTeacher = Utils.findRequiredViewAsType(source, R.id.rlAddTeacher, "field 'rlAddTeacher'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
        target.llCommonClsPerNoData = Utils.findRequiredViewAsType(source, R.id.llCommonClsPerNoData, "field 'llCommonClsPerNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeacherManageActivity target = this.target;
        // Target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference, so the activity no longer holds its views after
        // unbinding.
        target.rlTeacher = null;
        target.rvTeacherManage = null;
        target.rfTeacherManage = null;
        target.tvAddTeacher = null;
        target.rlAddTeacher = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.ivExit = null;
        target.llCommonClsPerNoData = null;
    }
}
