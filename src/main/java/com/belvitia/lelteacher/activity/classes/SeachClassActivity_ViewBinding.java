/*
 * Connects SeachClassActivity's annotated view fields to views looked up by id, and disconnects
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * does the lookups, and each lookup fails if its view is missing or has another type. unbind nulls
 * every field and may run only once.
 */
package com.belvitia.lelteacher.activity.classes;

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

public class SeachClassActivity_ViewBinding implements Unbinder {
  private SeachClassActivity target;

  /**
   * Uses the whole window as the search root, so any view in the activity's layout can be found.
   */
  public SeachClassActivity_ViewBinding(SeachClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeachClassActivity_ViewBinding(SeachClassActivity target, View source) {
    this.target = target;

    target.ceetSeachClsInput = Utils.findRequiredViewAsType(source, R.id.ceetSeachClsInput, "field 'ceetSeachClsInput'", ContainsEmojiEditText.class);
    target.tvSeachClsCancle = Utils.findRequiredViewAsType(source, R.id.tvSeachClsCancle, "field 'tvSeachClsCancle'", TextView.class);
    target.rvSeachClsList = Utils.findRequiredViewAsType(source, R.id.rvSeachClsList, "field 'rvSeachClsList'", RecyclerView.class);
    target.srfSeachClsList = Utils.findRequiredViewAsType(source, R.id.srfSeachClsList, "field 'srfSeachClsList'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SeachClassActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceetSeachClsInput = null;
    target.tvSeachClsCancle = null;
    target.rvSeachClsList = null;
    target.srfSeachClsList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
