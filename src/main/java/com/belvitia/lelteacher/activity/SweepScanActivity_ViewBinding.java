/*
 * Binds the fourteen views SweepScanActivity uses to scan codes and show its add, success and
 * error panels into that activity's fields, and clears them again. The constructor looks up each
 * view by id under a root view and writes it into the matching package-private field. unbind
 * reverses this and can run only once per binding.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class SweepScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null, so a second unbind can detect that it has
   * already run.
   */
  private SweepScanActivity target;

  public SweepScanActivity_ViewBinding(SweepScanActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. This only works after setContentView has inflated that layout.
    this(target, target.getWindow().getDecorView());
  }

  public SweepScanActivity_ViewBinding(SweepScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under the root or the view is not of the
    // given class. The quoted field name only appears in that exception's message.
    target.zvScanView = Utils.findRequiredViewAsType(source, R.id.zvScanView, "field 'zvScanView'", ZXingView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.ivLight, "field 'ivLight'", ImageView.class);
    target.ivScanBack = Utils.findRequiredViewAsType(source, R.id.ivScanBack, "field 'ivScanBack'", ImageView.class);
    target.tvScanPhoto = Utils.findRequiredViewAsType(source, R.id.tvScanPhoto, "field 'tvScanPhoto'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvIsAddTipShow = Utils.findRequiredViewAsType(source, R.id.tvIsAddTipShow, "field 'tvIsAddTipShow'", TextView.class);
    target.tvAddNo = Utils.findRequiredViewAsType(source, R.id.tvAddNo, "field 'tvAddNo'", TextView.class);
    target.tvAddYes = Utils.findRequiredViewAsType(source, R.id.tvAddYes, "field 'tvAddYes'", TextView.class);
    target.llFindClassSuccess = Utils.findRequiredViewAsType(source, R.id.llFindClassSuccess, "field 'llFindClassSuccess'", LinearLayout.class);
    target.tvSweepError = Utils.findRequiredViewAsType(source, R.id.tvSweepError, "field 'tvSweepError'", TextView.class);
    target.tvAddSweepErrorYes = Utils.findRequiredViewAsType(source, R.id.tvAddSweepErrorYes, "field 'tvAddSweepErrorYes'", TextView.class);
    target.llAddSweepError = Utils.findRequiredViewAsType(source, R.id.llAddSweepError, "field 'llAddSweepError'", LinearLayout.class);
    target.tvScanInputCode = Utils.findRequiredViewAsType(source, R.id.tvScanInputCode, "field 'tvScanInputCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SweepScanActivity target = this.target;
    // Unbinding twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the target is marked cleared even while its fields are
    // still being nulled.
    this.target = null;

    // Nulling every field stops the activity object from holding its views after unbinding, so
    // they can be released even if the activity itself is still referenced.
    target.zvScanView = null;
    target.ivLight = null;
    target.ivScanBack = null;
    target.tvScanPhoto = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvIsAddTipShow = null;
    target.tvAddNo = null;
    target.tvAddYes = null;
    target.llFindClassSuccess = null;
    target.tvSweepError = null;
    target.tvAddSweepErrorYes = null;
    target.llAddSweepError = null;
    target.tvScanInputCode = null;
  }
}
