/*
 * Assigns the activity's view fields from the inflated layout and clears them again in unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing or the
 * view has another type.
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

public class BookFunOnLineActivity_ViewBinding implements Unbinder {
  private BookFunOnLineActivity target;

  public BookFunOnLineActivity_ViewBinding(BookFunOnLineActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BookFunOnLineActivity_ViewBinding(BookFunOnLineActivity target, View source) {
    this.target = target;

    // The description string names the field in the error if the lookup fails.
    target.ivbFLBg = Utils.findRequiredViewAsType(source, R.id.ivbFLBg, "field 'ivbFLBg'", ImageView.class);
    target.bFLSvBg = Utils.findRequiredViewAsType(source, R.id.bFLSvBg, "field 'bFLSvBg'", HorizontalScrollView.class);
    target.rvbFLList = Utils.findRequiredViewAsType(source, R.id.rvbFLList, "field 'rvbFLList'", RecyclerView.class);
    target.bFLContent = Utils.findRequiredViewAsType(source, R.id.bFLContent, "field 'bFLContent'", ObservableScrollView.class);
    target.ivbFLBack = Utils.findRequiredViewAsType(source, R.id.ivbFLBack, "field 'ivbFLBack'", ImageView.class);
    target.tvbFLName = Utils.findRequiredViewAsType(source, R.id.tvbFLName, "field 'tvbFLName'", TextView.class);
    target.ivBFLLog = Utils.findRequiredViewAsType(source, R.id.ivBFLLog, "field 'ivBFLLog'", ImageView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.lottieBFLDandelion = Utils.findRequiredViewAsType(source, R.id.lottieBFLDandelion, "field 'lottieBFLDandelion'", LottieAnimationView.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.downProgressBar, "field 'downProgressBar'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ivCloseDown = Utils.findRequiredViewAsType(source, R.id.ivCloseDown, "field 'ivCloseDown'", ImageView.class);
    target.rlProgressAll = Utils.findRequiredViewAsType(source, R.id.rlProgressAll, "field 'rlProgressAll'", RelativeLayout.class);
    target.ivbFLProjectionSBtn = Utils.findRequiredViewAsType(source, R.id.ivbFLProjectionSBtn, "field 'ivbFLProjectionSBtn'", ImageView.class);
    target.ivbFLProjectionHelp = Utils.findRequiredViewAsType(source, R.id.ivbFLProjectionHelp, "field 'ivbFLProjectionHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookFunOnLineActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.ivbFLBg = null;
    target.bFLSvBg = null;
    target.rvbFLList = null;
    target.bFLContent = null;
    target.ivbFLBack = null;
    target.tvbFLName = null;
    target.ivBFLLog = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.lottieBFLDandelion = null;
    target.downProgressBar = null;
    target.rlProgress = null;
    target.tvProgress = null;
    target.ivCloseDown = null;
    target.rlProgressAll = null;
    target.ivbFLProjectionSBtn = null;
    target.ivbFLProjectionHelp = null;
  }
}
