/*
 * Assigns each view field of AddTestPageActivity from its layout id and clears the fields again on
 * unbind. One constructor uses the activity's window decor view as the source. The other looks up
 * each id with findRequiredViewAsType, which throws if a view is missing or of another type.
 */
package com.belvitia.lelteacher.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.CustomEditText;

public class AddTestPageActivity_ViewBinding implements Unbinder {
  private AddTestPageActivity target;

  /**
   * Uses the whole window, so it works once setContentView has run, as in onCreate before
   * ButterKnife.bind.
   */
  public AddTestPageActivity_ViewBinding(AddTestPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTestPageActivity_ViewBinding(AddTestPageActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.ivAddTePageBack = Utils.findRequiredViewAsType(source, R.id.ivAddTePageBack, "field 'ivAddTePageBack'", ImageView.class);
    target.tvAddTePageTitle = Utils.findRequiredViewAsType(source, R.id.tvAddTePageTitle, "field 'tvAddTePageTitle'", TextView.class);
    target.etAddTePageName = Utils.findRequiredViewAsType(source, R.id.etAddTePageName, "field 'etAddTePageName'", CustomEditText.class);
    target.tvAddTePageIsMy = Utils.findRequiredViewAsType(source, R.id.tvAddTePageIsMy, "field 'tvAddTePageIsMy'", TextView.class);
    target.tvAddTePageIsSchool = Utils.findRequiredViewAsType(source, R.id.tvAddTePageIsSchool, "field 'tvAddTePageIsSchool'", TextView.class);
    target.tvAddTePageCorSelect = Utils.findRequiredViewAsType(source, R.id.tvAddTePageCorSelect, "field 'tvAddTePageCorSelect'", TextView.class);
    target.rlAddTePageShcoolContral = Utils.findRequiredViewAsType(source, R.id.rlAddTePageShcoolContral, "field 'rlAddTePageShcoolContral'", RelativeLayout.class);
    target.tvAddTePageCreat = Utils.findRequiredViewAsType(source, R.id.tvAddTePageCreat, "field 'tvAddTePageCreat'", TextView.class);
    target.tvAddTePageSuccessTip = Utils.findRequiredViewAsType(source, R.id.tvAddTePageSuccessTip, "field 'tvAddTePageSuccessTip'", TextView.class);
    target.tvAddTePageSuccess = Utils.findRequiredViewAsType(source, R.id.tvAddTePageSuccess, "field 'tvAddTePageSuccess'", TextView.class);
    target.llAddTePageSuccess = Utils.findRequiredViewAsType(source, R.id.llAddTePageSuccess, "field 'llAddTePageSuccess'", LinearLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddTestPageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fields are then set
    // to null so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddTePageBack = null;
    target.tvAddTePageTitle = null;
    target.etAddTePageName = null;
    target.tvAddTePageIsMy = null;
    target.tvAddTePageIsSchool = null;
    target.tvAddTePageCorSelect = null;
    target.rlAddTePageShcoolContral = null;
    target.tvAddTePageCreat = null;
    target.tvAddTePageSuccessTip = null;
    target.tvAddTePageSuccess = null;
    target.llAddTePageSuccess = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
