/*
 * Binds the exit button, template grid and loading overlay of BookWordSortActivity to its fields
 * by id. unbind clears those four fields once and throws if it is called again.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

public class BookWordSortActivity_ViewBinding implements Unbinder {
	private BookWordSortActivity target;

	/**
	 * Searches from the window's decor view, so the activity's layout must be set first.
	 */
	public BookWordSortActivity_ViewBinding(BookWordSortActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BookWordSortActivity_ViewBinding(BookWordSortActivity target, View source) {
		this.target = target;

		// Each lookup is required; a missing id or a view of the wrong class makes ButterKnife
		// throw rather than leave the field null.
		target.radioExit = Utils.findRequiredViewAsType(source, R.id.radio_exit, "field 'radioExit'", ImageView.class);
		target.radioImageGridview = Utils.findRequiredViewAsType(source, R.id.radio_image_gridview, "field 'radioImageGridview'", MyGridView.class);
		target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
		target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		BookWordSortActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any further unbind call fail at the check above.
		this.target = null;

		target.radioExit = null;
		target.radioImageGridview = null;
		target.lottieLoading = null;
		target.rlLottieLoading = null;
	}
}
