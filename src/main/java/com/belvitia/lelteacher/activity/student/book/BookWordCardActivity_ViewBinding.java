/*
 * Binds the sixteen views of the word-card screen to fields of BookWordCardActivity and later
 * clears them. The constructor finds each view by id under a root view and casts it to the field's
 * type. unbind nulls those same fields and drops the target, so it works once per binding object.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class BookWordCardActivity_ViewBinding implements Unbinder {
	private BookWordCardActivity target;

	/**
	 * Searches from the window's decor view, so the activity's layout must already be set before
	 * this runs.
	 */
	public BookWordCardActivity_ViewBinding(BookWordCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup below is required: a missing id or a view of another class makes ButterKnife
	 * throw rather than leave a field null.
	 */
	public BookWordCardActivity_ViewBinding(BookWordCardActivity target, View source) {
		this.target = target;

		// The quoted string only names the field in ButterKnife's error message when the lookup
		// fails.
		target.backPage = Utils.findRequiredViewAsType(source, R.id.backPage, "field 'backPage'", ImageView.class);
		target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
		target.ivBookBg = Utils.findRequiredViewAsType(source, R.id.ivBookBg, "field 'ivBookBg'", ImageView.class);
		target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
		target.tvEngContent = Utils.findRequiredViewAsType(source, R.id.tvEngContent, "field 'tvEngContent'", TextView.class);
		target.tvChContent = Utils.findRequiredViewAsType(source, R.id.tvChContent, "field 'tvChContent'", TextView.class);
		target.ivPrevious = Utils.findRequiredViewAsType(source, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
		target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
		target.ivPlayContent = Utils.findRequiredViewAsType(source, R.id.ivPlayContent, "field 'ivPlayContent'", ImageView.class);
		target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
		target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
		target.control = Utils.findRequiredViewAsType(source, R.id.control, "field 'control'", LinearLayout.class);
		target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
		target.ivFingerMask = Utils.findRequiredViewAsType(source, R.id.ivFingerMask, "field 'ivFingerMask'", ImageView.class);
		target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
		target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		BookWordCardActivity target = this.target;
		// A second unbind finds the target already cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the reference first stops this binder from keeping the activity alive.
		this.target = null;

		// After this, any use of these view fields in the activity gets a NullPointerException.
		target.backPage = null;
		target.ivSort = null;
		target.ivBookBg = null;
		target.ivContent = null;
		target.tvEngContent = null;
		target.tvChContent = null;
		target.ivPrevious = null;
		target.ivNext = null;
		target.ivPlayContent = null;
		target.ivRecord = null;
		target.head = null;
		target.control = null;
		target.rootView = null;
		target.ivFingerMask = null;
		target.lottieLoading = null;
		target.rlLottieLoading = null;
	}
}
