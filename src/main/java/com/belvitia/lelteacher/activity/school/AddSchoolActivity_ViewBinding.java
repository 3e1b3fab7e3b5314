/*
 * Finds each bound view of AddSchoolActivity by id under a root view, including the
 * emoji-filtering name field as its own ContainsEmojiEditText type, and writes it into the
 * activity's field of the same name. unbind reverses this by nulling every field. The one-argument
 * constructor searches the window's decor view, so it only finds the views after setContentView;
 * this is why the activity calls ButterKnife.bind after setting its layout.
 */
package com.belvitia.lelteacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

public class AddSchoolActivity_ViewBinding implements Unbinder {
  private AddSchoolActivity target;

  public AddSchoolActivity_ViewBinding(AddSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSchoolActivity_ViewBinding(AddSchoolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not of the expected class, so a layout missing any of these ids fails at bind
    // time.
    target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.ivAddBack, "field 'ivAddBack'", ImageView.class);
    target.tvAddSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tvAddSchoolTitle, "field 'tvAddSchoolTitle'", TextView.class);
    target.rlAddBarNotId = Utils.findRequiredViewAsType(source, R.id.rlAddBarNotId, "field 'rlAddBarNotId'", RelativeLayout.class);
    target.etAddName = Utils.findRequiredViewAsType(source, R.id.etAddName, "field 'etAddName'", ContainsEmojiEditText.class);
    target.llAddTopNotId = Utils.findRequiredViewAsType(source, R.id.llAddTopNotId, "field 'llAddTopNotId'", LinearLayout.class);
    target.tvSelectorSchoolType = Utils.findRequiredViewAsType(source, R.id.tvSelectorSchoolType, "field 'tvSelectorSchoolType'", TextView.class);
    target.tvSelectorPerNum = Utils.findRequiredViewAsType(source, R.id.tvSelectorPerNum, "field 'tvSelectorPerNum'", TextView.class);
    target.llAddInfo = Utils.findRequiredViewAsType(source, R.id.llAddInfo, "field 'llAddInfo'", LinearLayout.class);
    target.tvAddCreat = Utils.findRequiredViewAsType(source, R.id.tvAddCreat, "field 'tvAddCreat'", TextView.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddSchoolActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw here rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddBack = null;
    target.tvAddSchoolTitle = null;
    target.rlAddBarNotId = null;
    target.etAddName = null;
    target.llAddTopNotId = null;
    target.tvSelectorSchoolType = null;
    target.tvSelectorPerNum = null;
    target.llAddInfo = null;
    target.tvAddCreat = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
  }
}
