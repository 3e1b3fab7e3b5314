/*
 * Binds the six views of the test-paper search screen to the fields of a SeachTestPageActivity.
 * None of them get click handlers here, so unbind only clears the fields. The one-argument
 * constructor binds against the activity window's decor view. A missing id or a wrong view type
 * fails the bind at once.
 */
package com.belvitia.lelteacher.activity.question;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class SeachTestPageActivity_ViewBinding implements Unbinder {

  private SeachTestPageActivity target;

  public SeachTestPageActivity_ViewBinding(SeachTestPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeachTestPageActivity_ViewBinding(SeachTestPageActivity target, View source) {
    this.target = target;

    // Each call both finds and casts. The activity's fields have package access, which lets this
    // class assign them directly.
    target.ceetSeachTePaInput = Utils.findRequiredViewAsType(source, R.id.ceetSeachTePaInput, "field 'ceetSeachTePaInput'", ContainsEmojiEditText.class);
    target.tvSeachSeachTePaCancle = Utils.findRequiredViewAsType(source, R.id.tvSeachSeachTePaCancle, "field 'tvSeachSeachTePaCancle'", TextView.class);
    target.rvSeachTePaList = Utils.findRequiredViewAsType(source, R.id.rvSeachTePaList, "field 'rvSeachTePaList'", RecyclerView.class);
    target.srfSeachTePaList = Utils.findRequiredViewAsType(source, R.id.srfSeachTePaList, "field 'srfSeachTePaList'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SeachTestPageActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceetSeachTePaInput = null;
    target.tvSeachSeachTePaCancle = null;
    target.rvSeachTePaList = null;
    target.srfSeachTePaList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
