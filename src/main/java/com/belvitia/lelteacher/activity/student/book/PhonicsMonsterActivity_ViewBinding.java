/*
 * Binds the phonics monster screen's views to PhonicsMonsterActivity's fields by resource id, and
 * clears them again in unbind(). The constructor runs one required lookup per field from a root
 * view, then writes the result straight into the activity. The loading, download progress and
 * close-download ids have the same names as in OpwChildActivity's binding, so each layout must
 * define them too. unbind() may run only once after construction, and it nulls exactly the fields
 * the constructor set.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

public class PhonicsMonsterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); while non-null, the activity's bound fields
     * are valid.
     */
    private PhonicsMonsterActivity target;

    /**
     * Searches the window's decor view, so this must be called after the activity's content view
     * is set, or the first required lookup throws.
     */
    public PhonicsMonsterActivity_ViewBinding(PhonicsMonsterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds from an explicit root; every id below must be a descendant of source.
     */
    public PhonicsMonsterActivity_ViewBinding(PhonicsMonsterActivity target, View source) {
        this.target = target;

        // Lookups run in order, and each one throws IllegalStateException on a missing id or wrong
        // class. For example, if the layout lacks rlProNotId, the fields bound before it keep
        // their views, rlProNotId and the fields after it stay unassigned, and no binding is
        // returned.
        target.ivPHMonsterBg = Utils.findRequiredViewAsType(source, R.id.ivPHMonsterBg, "field 'ivPHMonsterBg'", ImageView.class);
        target.PHMonsterSvBg = Utils.findRequiredViewAsType(source, R.id.PHMonsterSvBg, "field 'PHMonsterSvBg'", HorizontalScrollView.class);
        // Two RecyclerViews are bound, rvPHMonsterList here and rvPhmChildList below; each needs
        // its own id in the layout.
        target.rvPHMonsterList = Utils.findRequiredViewAsType(source, R.id.rvPHMonsterList, "field 'rvPHMonsterList'", RecyclerView.class);
        target.PHMonsterContent = Utils.findRequiredViewAsType(source, R.id.PHMonsterContent, "field 'PHMonsterContent'", ObservableScrollView.class);
        target.ivPHMonsterBack = Utils.findRequiredViewAsType(source, R.id.ivPHMonsterBack, "field 'ivPHMonsterBack'", ImageView.class);
        target.tvPHMonsterName = Utils.findRequiredViewAsType(source, R.id.tvPHMonsterName, "field 'tvPHMonsterName'", TextView.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.rvPhmChildList = Utils.findRequiredViewAsType(source, R.id.rvPhmChildList, "field 'rvPhmChildList'", RecyclerView.class);
        target.rlPhmChildBg = Utils.findRequiredViewAsType(source, R.id.rlPhmChildBg, "field 'rlPhmChildBg'", RelativeLayout.class);
        // lavPHMonsterOne, lavPHMonsterTwo and lavPHMonsterThree are separate LottieAnimationView
        // fields, each tied to its own id, so the layout must have all three.
        target.lavPHMonsterOne = Utils.findRequiredViewAsType(source, R.id.lavPHMonsterOne, "field 'lavPHMonsterOne'", LottieAnimationView.class);
        target.lavPHMonsterTwo = Utils.findRequiredViewAsType(source, R.id.lavPHMonsterTwo, "field 'lavPHMonsterTwo'", LottieAnimationView.class);
        target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
        target.rlPhmChildBgAll = Utils.findRequiredViewAsType(source, R.id.rlPhmChildBgAll, "field 'rlPhmChildBgAll'", RelativeLayout.class);
        target.tvPhmChildRVBg = Utils.findRequiredViewAsType(source, R.id.tvPhmChildRVBg, "field 'tvPhmChildRVBg'", TextView.class);
        target.tvPhmChildBackBg = Utils.findRequiredViewAsType(source, R.id.tvPhmChildBackBg, "field 'tvPhmChildBackBg'", TextView.class);
        target.ivPhmChildBackImg = Utils.findRequiredViewAsType(source, R.id.ivPhmChildBackImg, "field 'ivPhmChildBackImg'", ImageView.class);
        target.ivPHMonsterSBtn = Utils.findRequiredViewAsType(source, R.id.ivPHMonsterSBtn, "field 'ivPHMonsterSBtn'", ImageView.class);
        target.ivPHMonsterSHelp = Utils.findRequiredViewAsType(source, R.id.ivPHMonsterSHelp, "field 'ivPHMonsterSHelp'", ImageView.class);
        target.rlPhmChildList = Utils.findRequiredViewAsType(source, R.id.rlPhmChildList, "field 'rlPhmChildList'", RelativeLayout.class);
        target.rlProNotId = Utils.findRequiredViewAsType(source, R.id.rlProNotId, "field 'rlProNotId'", RelativeLayout.class);
        target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
        // The last lookup to run; if it fails, every field above is already set but no binding is
        // returned.
        target.lavPHMonsterThree = Utils.findRequiredViewAsType(source, R.id.lavPHMonsterThree, "field 'lavPHMonsterThree'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PhonicsMonsterActivity target = this.target;
        // Guards against a second unbind. The check happens before any field is touched, so a
        // repeated call leaves the activity unchanged.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call, even if nulling the fields
        // below were interrupted.
        this.target = null;

        // Each field set in the constructor is nulled here, releasing the activity's hold on the
        // views. Activity code that reads them afterwards sees null and must not assume they are
        // still bound.
        target.ivPHMonsterBg = null;
        target.PHMonsterSvBg = null;
        target.rvPHMonsterList = null;
        target.PHMonsterContent = null;
        target.ivPHMonsterBack = null;
        target.tvPHMonsterName = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.rvPhmChildList = null;
        target.rlPhmChildBg = null;
        target.lavPHMonsterOne = null;
        target.lavPHMonsterTwo = null;
        target.downProgressBar = null;
        target.tvProgress = null;
        target.rlProgress = null;
        target.rlProgressAll = null;
        target.rlPhmChildBgAll = null;
        target.tvPhmChildRVBg = null;
        target.tvPhmChildBackBg = null;
        target.ivPhmChildBackImg = null;
        target.ivPHMonsterSBtn = null;
        target.ivPHMonsterSHelp = null;
        target.rlPhmChildList = null;
        target.rlProNotId = null;
        target.ivCloseDown = null;
        // A field added to the constructor needs a matching line in this block; otherwise the
        // activity keeps a reference to that view after unbind().
        target.lavPHMonsterThree = null;
    }
}
