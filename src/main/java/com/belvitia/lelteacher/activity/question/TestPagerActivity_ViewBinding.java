/*
 * Finds each bound view of TestPagerActivity by id under a root view and stores it in the
 * activity's field of the same name, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it only finds views after
 * setContentView has run. The fields are assigned directly, so in the activity they must not be
 * private.
 */
package com.belvitia.lelteacher.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.belvitia.lelteacher.R;

public class TestPagerActivity_ViewBinding implements Unbinder {
  private TestPagerActivity target;

  public TestPagerActivity_ViewBinding(TestPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestPagerActivity_ViewBinding(TestPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is not under
    // source or the view is not of the given class.
    target.ivTestPageBack = Utils.findRequiredViewAsType(source, R.id.ivTestPageBack, "field 'ivTestPageBack'", ImageView.class);
    target.tvTestPageTitle = Utils.findRequiredViewAsType(source, R.id.tvTestPageTitle, "field 'tvTestPageTitle'", TextView.class);
    target.tvTestPageAdd = Utils.findRequiredViewAsType(source, R.id.tvTestPageAdd, "field 'tvTestPageAdd'", ImageView.class);
    target.tvTestPageInputSeach = Utils.findRequiredViewAsType(source, R.id.tvTestPageInputSeach, "field 'tvTestPageInputSeach'", TextView.class);
    target.tabLTestPage = Utils.findRequiredViewAsType(source, R.id.tabLTestPage, "field 'tabLTestPage'", TabLayout.class);
    target.vpTestPage = Utils.findRequiredViewAsType(source, R.id.vpTestPage, "field 'vpTestPage'", ViewPager.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestPagerActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree once unbound.
    target.ivTestPageBack = null;
    target.tvTestPageTitle = null;
    target.tvTestPageAdd = null;
    target.tvTestPageInputSeach = null;
    target.tabLTestPage = null;
    target.vpTestPage = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
