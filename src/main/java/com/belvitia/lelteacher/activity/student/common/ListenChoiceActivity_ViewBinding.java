/*
 * Looks up each view field of ListenChoiceActivity by id under a root view and assigns it, and
 * unbind clears those fields. Binding happens once per instance, and unbind may run once, because
 * a second call finds the target already cleared and throws.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class ListenChoiceActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity only between construction and unbind; its being null marks the bindings
	 * as cleared.
	 */
	private ListenChoiceActivity target;

	@UiThread
	public ListenChoiceActivity_ViewBinding(ListenChoiceActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set, which
		// is why the activity binds after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ListenChoiceActivity_ViewBinding(ListenChoiceActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent under the root or the view is of another type.
		// The quoted field name is used only in that error message, so the layout must contain
		// every one of these ids.
		target.ivLCBack = Utils.findRequiredViewAsType(source, R.id.ivLCBack, "field 'ivLCBack'", ImageView.class);
		target.ivLCSubmit = Utils.findRequiredViewAsType(source, R.id.ivLCSubmit, "field 'ivLCSubmit'", ImageView.class);
		target.rpLCProgress = Utils.findRequiredViewAsType(source, R.id.rpLCProgress, "field 'rpLCProgress'", RoundPro.class);
		target.tvLCChoiceNumb = Utils.findRequiredViewAsType(source, R.id.tvLCChoiceNumb, "field 'tvLCChoiceNumb'", TextView.class);
		target.rvLCImgList = Utils.findRequiredViewAsType(source, R.id.rvLCImgList, "field 'rvLCImgList'", RecyclerView.class);
		target.lottieLC = Utils.findRequiredViewAsType(source, R.id.lottieLC, "field 'lottieLC'", LottieAnimationView.class);
		target.ivPlayAudioBtn = Utils.findRequiredViewAsType(source, R.id.ivPlayAudioBtn, "field 'ivPlayAudioBtn'", ImageView.class);
		target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
		target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
		target.rbStarLCAnser = Utils.findRequiredViewAsType(source, R.id.rbStarLCAnser, "field 'rbStarLCAnser'", RatingBar.class);
		target.rlLCAnserImg = Utils.findRequiredViewAsType(source, R.id.rlLCAnserImg, "field 'rlLCAnserImg'", RecyclerView.class);
		target.tvLCAnserAgainBtn = Utils.findRequiredViewAsType(source, R.id.tvLCAnserAgainBtn, "field 'tvLCAnserAgainBtn'", TextView.class);
		target.tvLCAnserExitBtn = Utils.findRequiredViewAsType(source, R.id.tvLCAnserExitBtn, "field 'tvLCAnserExitBtn'", TextView.class);
		target.tvLCTitle = Utils.findRequiredViewAsType(source, R.id.tvLCTitle, "field 'tvLCTitle'", TextView.class);
		target.rlLCAnswer = Utils.findRequiredViewAsType(source, R.id.rlLCAnswer, "field 'rlLCAnswer'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ListenChoiceActivity target = this.target;
		// A second unbind throws instead of silently nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is dropped before the fields are cleared, so this binding no longer
		// holds the activity.
		this.target = null;

		// Nulling every bound field releases the views, so the activity must not touch them after
		// unbind.
		target.ivLCBack = null;
		target.ivLCSubmit = null;
		target.rpLCProgress = null;
		target.tvLCChoiceNumb = null;
		target.rvLCImgList = null;
		target.lottieLC = null;
		target.ivPlayAudioBtn = null;
		target.lottieLoading = null;
		target.rlLottieLoading = null;
		target.rbStarLCAnser = null;
		target.rlLCAnserImg = null;
		target.tvLCAnserAgainBtn = null;
		target.tvLCAnserExitBtn = null;
		target.tvLCTitle = null;
		target.rlLCAnswer = null;
	}
}
