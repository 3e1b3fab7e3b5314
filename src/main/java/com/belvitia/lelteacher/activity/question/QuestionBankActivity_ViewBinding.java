/*
 * Binds the question bank screen's views to the fields of a QuestionBankActivity and connects
 * three of them to its single onViewClicked handler. The constructor looks up each view by id
 * inside a source view, casts it to the field's type and stores it on the target. The one-argument
 * form uses the activity window's decor view as that source. The three clickable views are also
 * kept in this object so that unbind can detach their listeners later. unbind clears every field
 * and listener and can run only once per binding.
 */
package com.belvitia.lelteacher.activity.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

public class QuestionBankActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected
   * and rejected.
   */
  private QuestionBankActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's ivQueBankBack field refers
   * to the same view.
   */
  private View ivQueBankBackView;

  private View tvQueBankBookSelectView;

  private View tvQueBankUnitSelectView;

  /**
   * Binds against the whole window, so the activity's layout must already be set with
   * setContentView, or the required lookups find nothing and fail.
   */
  public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankActivity_ViewBinding(final QuestionBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view; the description string
    // only appears in that error message.
    view = Utils.findRequiredView(source, R.id.ivQueBankBack, "field 'ivQueBankBack' and method 'onViewClicked'");
    target.ivQueBankBack = Utils.castView(view, R.id.ivQueBankBack, "field 'ivQueBankBack'", ImageView.class);
    ivQueBankBackView = view;
    // Debounced listener: a click that follows another too quickly is dropped, so a double tap
    // calls onViewClicked once. All three clickable views forward to this same method, which must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are found and cast in one call. If a view's class doesn't match the
    // requested type, binding fails here instead of at first use.
    target.tvAddClassTitle = Utils.findRequiredViewAsType(source, R.id.tvAddClassTitle, "field 'tvAddClassTitle'", TextView.class);
    target.etQueBankInputSeach = Utils.findRequiredViewAsType(source, R.id.etQueBankInputSeach, "field 'etQueBankInputSeach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvQueBankBookSelect, "field 'tvQueBankBookSelect' and method 'onViewClicked'");
    target.tvQueBankBookSelect = Utils.castView(view, R.id.tvQueBankBookSelect, "field 'tvQueBankBookSelect'", TextView.class);
    tvQueBankBookSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQueBankUnitSelect, "field 'tvQueBankUnitSelect' and method 'onViewClicked'");
    target.tvQueBankUnitSelect = Utils.castView(view, R.id.tvQueBankUnitSelect, "field 'tvQueBankUnitSelect'", TextView.class);
    tvQueBankUnitSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQueBankList = Utils.findRequiredViewAsType(source, R.id.rvQueBankList, "field 'rvQueBankList'", RecyclerView.class);
    target.srfQueBank = Utils.findRequiredViewAsType(source, R.id.srfQueBank, "field 'srfQueBank'", SwipeRefreshLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.tvCommonNoDataTips = Utils.findRequiredViewAsType(source, R.id.tvCommonNoDataTips, "field 'tvCommonNoDataTips'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.llCommonNoData, "field 'llCommonNoData'", LinearLayout.class);
    target.cbChoiceAll = Utils.findRequiredViewAsType(source, R.id.cbChoiceAll, "field 'cbChoiceAll'", TextView.class);
    target.tvCoicedNumber = Utils.findRequiredViewAsType(source, R.id.tvCoicedNumber, "field 'tvCoicedNumber'", TextView.class);
    target.ivResetChoice = Utils.findRequiredViewAsType(source, R.id.ivResetChoice, "field 'ivResetChoice'", TextView.class);
    target.tvTestAssemblyScanCours = Utils.findRequiredViewAsType(source, R.id.tvTestAssemblyScanCours, "field 'tvTestAssemblyScanCours'", TextView.class);
    target.llChoicedAllItem = Utils.findRequiredViewAsType(source, R.id.llChoicedAllItem, "field 'llChoicedAllItem'", LinearLayout.class);
    target.tvQueStionCancleSea = Utils.findRequiredViewAsType(source, R.id.tvQueStionCancleSea, "field 'tvQueStionCancleSea'", TextView.class);
    target.llQueBankInputBg = Utils.findRequiredViewAsType(source, R.id.llQueBankInputBg, "field 'llQueBankInputBg'", LinearLayout.class);
    target.tvQueBankInputSeach = Utils.findRequiredViewAsType(source, R.id.tvQueBankInputSeach, "field 'tvQueBankInputSeach'", TextView.class);
    target.rlQueBankContralBg = Utils.findRequiredViewAsType(source, R.id.rlQueBankContralBg, "field 'rlQueBankContralBg'", RelativeLayout.class);
    target.rvQueBankBookList = Utils.findRequiredViewAsType(source, R.id.rvQueBankBookList, "field 'rvQueBankBookList'", RecyclerView.class);
    target.rvQueBankWeekList = Utils.findRequiredViewAsType(source, R.id.rvQueBankWeekList, "field 'rvQueBankWeekList'", RecyclerView.class);
    target.rlQueBankBoUniBg = Utils.findRequiredViewAsType(source, R.id.rlQueBankBoUniBg, "field 'rlQueBankBoUniBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionBankActivity target = this.target;
    // Rejects a second unbind, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ivQueBankBack = null;
    target.tvAddClassTitle = null;
    target.etQueBankInputSeach = null;
    target.tvQueBankBookSelect = null;
    target.tvQueBankUnitSelect = null;
    target.rvQueBankList = null;
    target.srfQueBank = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.tvCommonNoDataTips = null;
    target.llCommonNoData = null;
    target.cbChoiceAll = null;
    target.tvCoicedNumber = null;
    target.ivResetChoice = null;
    target.tvTestAssemblyScanCours = null;
    target.llChoicedAllItem = null;
    target.tvQueStionCancleSea = null;
    target.llQueBankInputBg = null;
    target.tvQueBankInputSeach = null;
    target.rlQueBankContralBg = null;
    target.rvQueBankBookList = null;
    target.rvQueBankWeekList = null;
    target.rlQueBankBoUniBg = null;

    // Listeners are removed so the kept views stop calling into the activity once it is unbound.
    ivQueBankBackView.setOnClickListener(null);
    ivQueBankBackView = null;
    tvQueBankBookSelectView.setOnClickListener(null);
    tvQueBankBookSelectView = null;
    tvQueBankUnitSelectView.setOnClickListener(null);
    tvQueBankUnitSelectView = null;
  }
}
