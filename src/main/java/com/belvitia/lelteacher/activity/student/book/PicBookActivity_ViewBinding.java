/*
 * Binds PicBookActivity's annotated view fields to views in its layout by id, and clears them
 * again. The one-argument constructor takes the activity window's decor view as the root and
 * delegates to the two-argument one, which looks up each id and casts it to the field's type.
 * unbind may run only once: it drops the stored activity and sets every bound field back to null.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;

public class PicBookActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, and that is how a
     * repeated unbind is detected.
     */
    private PicBookActivity target;

    public PicBookActivity_ViewBinding(PicBookActivity target) {
        // The decor view is the window's top view, so views from setContentView are found under
        // it; binding therefore has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. findRequiredViewAsType throws an exception with the given
     * description, such as "field 'ivPicBookBack'", if the id is absent under source or the view
     * is not of the expected type.
     */
    public PicBookActivity_ViewBinding(PicBookActivity target, View source) {
        this.target = target;

        target.ivPicBookBack = Utils.findRequiredViewAsType(source, R.id.ivPicBookBack, "field 'ivPicBookBack'", ImageView.class);
        target.tvPicBookName = Utils.findRequiredViewAsType(source, R.id.tvPicBookName, "field 'tvPicBookName'", StrokeTextView.class);
        target.tvPicBookCopyNotice = Utils.findRequiredViewAsType(source, R.id.tvPicBookCopyNotice, "field 'tvPicBookCopyNotice'", TextView.class);
        target.rvPicBookList = Utils.findRequiredViewAsType(source, R.id.rvPicBookList, "field 'rvPicBookList'", RecyclerView.class);
        target.tvPicBookDlogBg = Utils.findRequiredViewAsType(source, R.id.tvPicBookDlogBg, "field 'tvPicBookDlogBg'", TextView.class);
        target.ivPicBookDlogClose = Utils.findRequiredViewAsType(source, R.id.ivPicBookDlogClose, "field 'ivPicBookDlogClose'", ImageView.class);
        target.rvPicBookDlogList = Utils.findRequiredViewAsType(source, R.id.rvPicBookDlogList, "field 'rvPicBookDlogList'", RecyclerView.class);
        target.rlPicBookDlog = Utils.findRequiredViewAsType(source, R.id.rlPicBookDlog, "field 'rlPicBookDlog'", RelativeLayout.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
        target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
        target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.rlProNotId = Utils.findRequiredViewAsType(source, R.id.rlProNotId, "field 'rlProNotId'", RelativeLayout.class);
        target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
        target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
        target.ivPicBookProjectionSBtn = Utils.findRequiredViewAsType(source, R.id.ivPicBookProjectionSBtn, "field 'ivPicBookProjectionSBtn'", ImageView.class);
        target.ivPicBookFunHelp = Utils.findRequiredViewAsType(source, R.id.ivPicBookFunHelp, "field 'ivPicBookFunHelp'", ImageView.class);
        target.lottiePicBookLeft = Utils.findRequiredViewAsType(source, R.id.lottiePicBookLeft, "field 'lottiePicBookLeft'", LottieAnimationView.class);
        target.lottiePicBookRight = Utils.findRequiredViewAsType(source, R.id.lottiePicBookRight, "field 'lottiePicBookRight'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        PicBookActivity target = this.target;
        // A second call throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every view it was bound to, in the same order they
        // were bound.
        target.ivPicBookBack = null;
        target.tvPicBookName = null;
        target.tvPicBookCopyNotice = null;
        target.rvPicBookList = null;
        target.tvPicBookDlogBg = null;
        target.ivPicBookDlogClose = null;
        target.rvPicBookDlogList = null;
        target.rlPicBookDlog = null;
        target.lottieLoading = null;
        target.rlLottieLoading = null;
        target.downProgressBar = null;
        target.rlProgress = null;
        target.tvProgress = null;
        target.rlProNotId = null;
        target.ivCloseDown = null;
        target.rlProgressAll = null;
        target.ivPicBookProjectionSBtn = null;
        target.ivPicBookFunHelp = null;
        target.lottiePicBookLeft = null;
        target.lottiePicBookRight = null;

    }
}
