/*
 * Binds the eight view fields that NoticeListActivity marks with @BindView, looking each one up by
 * id in a view hierarchy and clearing them all again in unbind.
 */
package com.belvitia.lelteacher.activity;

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

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * layout.
   */
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type, so a
    // layout without one of these views fails here, at bind time.
    target.ivNoticeListBack = Utils.findRequiredViewAsType(source, R.id.ivNoticeListBack, "field 'ivNoticeListBack'", ImageView.class);
    target.tvNoticeListAdd = Utils.findRequiredViewAsType(source, R.id.tvNoticeListAdd, "field 'tvNoticeListAdd'", ImageView.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rvNoticeList, "field 'rvNoticeList'", RecyclerView.class);
    target.srlNoticeList = Utils.findRequiredViewAsType(source, R.id.srlNoticeList, "field 'srlNoticeList'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rl_lottie_loading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.ivNoNoticeData = Utils.findRequiredViewAsType(source, R.id.ivNoNoticeData, "field 'ivNoNoticeData'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity once the
    // fields are cleared.
    this.target = null;

    target.ivNoticeListBack = null;
    target.tvNoticeListAdd = null;
    target.rvNoticeList = null;
    target.srlNoticeList = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.ivNoNoticeData = null;
    target.mTitle = null;
  }
}
