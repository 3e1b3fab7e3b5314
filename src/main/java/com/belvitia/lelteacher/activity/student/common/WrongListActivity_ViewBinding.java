/*
 * Binds the activity's view fields to their views by id and releases them again. The constructor
 * fills all sixteen fields from a root view. unbind clears the same fields once and refuses a
 * second call.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class WrongListActivity_ViewBinding implements Unbinder {
  private WrongListActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public WrongListActivity_ViewBinding(WrongListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call looks up the id under source and casts the view to the
   * field's type. A missing view or a wrong type fails with an exception that carries the given
   * field description.
   */
  public WrongListActivity_ViewBinding(WrongListActivity target, View source) {
    this.target = target;

    target.rlChoseBook = Utils.findRequiredViewAsType(source, R.id.rlChoseBook, "field 'rlChoseBook'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.rvTopicList = Utils.findRequiredViewAsType(source, R.id.rvTopicList, "field 'rvTopicList'", RecyclerView.class);
    target.srTopicList = Utils.findRequiredViewAsType(source, R.id.srTopicList, "field 'srTopicList'", SwipeRefreshLayout.class);
    target.rlBookList = Utils.findRequiredViewAsType(source, R.id.rlBookList, "field 'rlBookList'", RelativeLayout.class);
    target.ivCloseFllowRecord = Utils.findRequiredViewAsType(source, R.id.ivCloseFllowRecord, "field 'ivCloseFllowRecord'", ImageView.class);
    target.tvBookHead = Utils.findRequiredViewAsType(source, R.id.tvBookHead, "field 'tvBookHead'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tvMakeSure, "field 'tvMakeSure'", TextView.class);
    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rvBookList, "field 'rvBookList'", RecyclerView.class);
    target.rlAllBookList = Utils.findRequiredViewAsType(source, R.id.rlAllBookList, "field 'rlAllBookList'", RelativeLayout.class);
    target.tvTopicBookName = Utils.findRequiredViewAsType(source, R.id.tvTopicBookName, "field 'tvTopicBookName'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.rlNoTopic = Utils.findRequiredViewAsType(source, R.id.rlNoTopic, "field 'rlNoTopic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second call finds it null and throws instead of
    // running again. Setting each field to null drops the activity's references to its views.
    WrongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChoseBook = null;
    target.ivBack = null;
    target.rlHead = null;
    target.rvTopicList = null;
    target.srTopicList = null;
    target.rlBookList = null;
    target.ivCloseFllowRecord = null;
    target.tvBookHead = null;
    target.tvMakeSure = null;
    target.rvBookList = null;
    target.rlAllBookList = null;
    target.tvTopicBookName = null;
    target.lottieLoading = null;
    target.tvTips = null;
    target.rlLottieLoading = null;
    target.rlNoTopic = null;
  }
}
