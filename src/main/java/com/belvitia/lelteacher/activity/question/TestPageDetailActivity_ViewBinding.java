/*
 * Connects TestPageDetailActivity's @BindView fields to the views of its layout. The constructor
 * looks up each id in a source view, checks the view's type and assigns it to the activity's
 * package-visible field. unbind() reverses this by nulling every field, and it refuses to run
 * twice.
 */
package com.belvitia.lelteacher.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class TestPageDetailActivity_ViewBinding implements Unbinder {
  private TestPageDetailActivity target;

  /**
   * With no source given, views are searched in the activity window's decor view, the root of the
   * content set in onCreate.
   */
  public TestPageDetailActivity_ViewBinding(TestPageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes an id and the expected class, and the quoted field name is used in the error
   * if a view is missing or has the wrong type. The target is kept so that unbind can clear it
   * later.
   */
  public TestPageDetailActivity_ViewBinding(TestPageDetailActivity target, View source) {
    this.target = target;

    target.ivTePageDeBack = Utils.findRequiredViewAsType(source, R.id.ivTePageDeBack, "field 'ivTePageDeBack'", ImageView.class);
    target.tvTePageDeName = Utils.findRequiredViewAsType(source, R.id.tvTePageDeName, "field 'tvTePageDeName'", TextView.class);
    target.tvTePageDeCrTeach = Utils.findRequiredViewAsType(source, R.id.tvTePageDeCrTeach, "field 'tvTePageDeCrTeach'", TextView.class);
    target.tvTePageDeOwen = Utils.findRequiredViewAsType(source, R.id.tvTePageDeOwen, "field 'tvTePageDeOwen'", TextView.class);
    target.tvTePageDeEdit = Utils.findRequiredViewAsType(source, R.id.tvTePageDeEdit, "field 'tvTePageDeEdit'", TextView.class);
    target.tvTePageDeListNum = Utils.findRequiredViewAsType(source, R.id.tvTePageDeListNum, "field 'tvTePageDeListNum'", TextView.class);
    target.tvTePageDeMoniExce = Utils.findRequiredViewAsType(source, R.id.tvTePageDeMoniExce, "field 'tvTePageDeMoniExce'", TextView.class);
    target.tvTePageDeAddExce = Utils.findRequiredViewAsType(source, R.id.tvTePageDeAddExce, "field 'tvTePageDeAddExce'", TextView.class);
    target.rvTePageDList = Utils.findRequiredViewAsType(source, R.id.rvTePageDList, "field 'rvTePageDList'", RecyclerView.class);
    target.llTePageDNoData = Utils.findRequiredViewAsType(source, R.id.llTePageDNoData, "field 'llTePageDNoData'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvTePageDSaveTp = Utils.findRequiredViewAsType(source, R.id.tvTePageDSaveTp, "field 'tvTePageDSaveTp'", TextView.class);
    target.tvTePageDRelse = Utils.findRequiredViewAsType(source, R.id.tvTePageDRelse, "field 'tvTePageDRelse'", TextView.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second unbind call finds it null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TestPageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTePageDeBack = null;
    target.tvTePageDeName = null;
    target.tvTePageDeCrTeach = null;
    target.tvTePageDeOwen = null;
    target.tvTePageDeEdit = null;
    target.tvTePageDeListNum = null;
    target.tvTePageDeMoniExce = null;
    target.tvTePageDeAddExce = null;
    target.rvTePageDList = null;
    target.llTePageDNoData = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvTePageDSaveTp = null;
    target.tvTePageDRelse = null;
  }
}
