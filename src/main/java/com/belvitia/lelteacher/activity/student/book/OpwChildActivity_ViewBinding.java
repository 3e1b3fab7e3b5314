/*
 * Binds the views of an inflated layout to OpwChildActivity's view fields by resource id, and
 * later clears them. The constructor looks up every view from a root view and stores it on the
 * activity, so those fields can be used as soon as it returns. unbind() reverses that step once,
 * and it assumes it runs after the constructor and only one time.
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

public class OpwChildActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays non-null from construction until unbind() sets it to
     * null, and that null value is what detects a second unbind.
     */
    private OpwChildActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the first lookup finds nothing and throws.
     */
    public OpwChildActivity_ViewBinding(OpwChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes any root view, so the same fields can be bound from a view other than the window's
     * decor view, as long as every id below lies under that root.
     */
    public OpwChildActivity_ViewBinding(OpwChildActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view is not the given class; the quoted string names the field in that message.
        // Fields assigned before a failing lookup keep their views.
        target.ivOpwChildBg = Utils.findRequiredViewAsType(source, R.id.ivOpwChildBg, "field 'ivOpwChildBg'", ImageView.class);
        target.ivOpwChildBoll = Utils.findRequiredViewAsType(source, R.id.ivOpwChildBoll, "field 'ivOpwChildBoll'", ImageView.class);
        target.OpwChildSvBg = Utils.findRequiredViewAsType(source, R.id.OpwChildSvBg, "field 'OpwChildSvBg'", HorizontalScrollView.class);
        target.rvOpwChildBookList = Utils.findRequiredViewAsType(source, R.id.rvOpwChildBookList, "field 'rvOpwChildBookList'", RecyclerView.class);
        target.obsOpwChildContent = Utils.findRequiredViewAsType(source, R.id.obsOpwChildContent, "field 'obsOpwChildContent'", ObservableScrollView.class);
        target.ivOpwChildBookBack = Utils.findRequiredViewAsType(source, R.id.ivOpwChildBookBack, "field 'ivOpwChildBookBack'", ImageView.class);
        target.tvOpwChildBookName = Utils.findRequiredViewAsType(source, R.id.tvOpwChildBookName, "field 'tvOpwChildBookName'", TextView.class);
        target.ivOpwChildBookLog = Utils.findRequiredViewAsType(source, R.id.ivOpwChildBookLog, "field 'ivOpwChildBookLog'", ImageView.class);
        // lottieLoading and rlLottieLoading are looked up separately, so the layout must contain
        // both ids even if one sits inside the other.
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
        target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OpwChildActivity target = this.target;
        // Because target is cleared before the fields are nulled, a second call finds null here
        // and fails rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; any activity code that
        // touches these fields after unbind() will get null.
        target.ivOpwChildBg = null;
        target.ivOpwChildBoll = null;
        target.OpwChildSvBg = null;
        target.rvOpwChildBookList = null;
        target.obsOpwChildContent = null;
        target.ivOpwChildBookBack = null;
        target.tvOpwChildBookName = null;
        target.ivOpwChildBookLog = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.downProgressBar = null;
        target.rlProgress = null;
        target.tvProgress = null;
        target.ivCloseDown = null;
        target.rlProgressAll = null;
    }
}
