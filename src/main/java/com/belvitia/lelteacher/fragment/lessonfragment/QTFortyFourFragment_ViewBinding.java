/*
 * Connects a QTFortyFourFragment's view fields to the views with matching ids in an inflated
 * layout, and sends clicks on the four answer-option text views to the fragment's onViewClicked.
 * The constructor does every lookup and listener hookup in one pass. unbind reverses this by
 * nulling the fragment's fields and removing the click listeners from the four retained views. A
 * binding can be cleared only once: a second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

public class QTFortyFourFragment_ViewBinding implements Unbinder {
  private QTFortyFourFragment target;

  /**
   * The four clickable views are kept here, apart from the fragment's typed fields, so unbind can
   * still reach them to remove their listeners after those fields are nulled.
   */
  private View tvQtRightTextBgAView;
  private View tvQtRightTextBgBView;
  private View tvQtRightTextBgCView;
  private View tvQtRightTextBgDView;

  public QTFortyFourFragment_ViewBinding(final QTFortyFourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivQTTopLImageShow = Utils.findRequiredViewAsType(source, R.id.ivQTTopLImageShow, "field 'ivQTTopLImageShow'", ImageView.class);
    target.tvQTTopLQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQTTopLQuestionText, "field 'tvQTTopLQuestionText'", TextView.class);
    target.tvQTMiddleDivier = Utils.findRequiredViewAsType(source, R.id.tvQTMiddleDivier, "field 'tvQTMiddleDivier'", TextView.class);
    View temp;
    // Looked up once as a plain View and then cast, so the same instance becomes both the typed
    // field and the holder of the click listener.
    temp = Utils.findRequiredView(source, R.id.tvQtRightTextBgA, "field 'tvQtRightTextBgA' and method 'onViewClicked'");
    target.tvQtRightTextBgA = Utils.castView(temp, R.id.tvQtRightTextBgA, "field 'tvQtRightTextBgA'", TextView.class);
    tvQtRightTextBgAView = temp;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap calls onViewClicked only once.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // All four options share one handler, and the fragment tells them apart by the view passed
        // in.
        target.onViewClicked(p);
      }
    });
    temp = Utils.findRequiredView(source, R.id.tvQtRightTextBgB, "field 'tvQtRightTextBgB' and method 'onViewClicked'");
    target.tvQtRightTextBgB = Utils.castView(temp, R.id.tvQtRightTextBgB, "field 'tvQtRightTextBgB'", TextView.class);
    tvQtRightTextBgBView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    temp = Utils.findRequiredView(source, R.id.tvQtRightTextBgC, "field 'tvQtRightTextBgC' and method 'onViewClicked'");
    target.tvQtRightTextBgC = Utils.castView(temp, R.id.tvQtRightTextBgC, "field 'tvQtRightTextBgC'", TextView.class);
    tvQtRightTextBgCView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // Only options C and D have an index view bound; the index views get no click handling.
    target.tvQtRightTextBgCIndex = Utils.findRequiredViewAsType(source, R.id.tvQtRightTextBgCIndex, "field 'tvQtRightTextBgCIndex'", TextView.class);
    temp = Utils.findRequiredView(source, R.id.tvQtRightTextBgD, "field 'tvQtRightTextBgD' and method 'onViewClicked'");
    target.tvQtRightTextBgD = Utils.castView(temp, R.id.tvQtRightTextBgD, "field 'tvQtRightTextBgD'", TextView.class);
    tvQtRightTextBgDView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.tvQtRightTextBgDIndex = Utils.findRequiredViewAsType(source, R.id.tvQtRightTextBgDIndex, "field 'tvQtRightTextBgDIndex'", TextView.class);
    target.rpb_audio = Utils.findRequiredViewAsType(source, R.id.rpb_audio, "field 'rpb_audio'", NewRoundProgressBar.class);
  }

  @Override
  public void unbind() {
    QTFortyFourFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQTTopLImageShow = null;
    target.tvQTTopLQuestionText = null;
    target.tvQTMiddleDivier = null;
    target.tvQtRightTextBgCIndex = null;
    target.tvQtRightTextBgDIndex = null;
    target.rpb_audio = null;
    target.tvQtRightTextBgA = null;
    target.tvQtRightTextBgB = null;
    target.tvQtRightTextBgC = null;
    target.tvQtRightTextBgD = null;

    // Detaching the listeners stops views that outlive this binding from calling back into the
    // fragment.
    tvQtRightTextBgAView.setOnClickListener(null);
    tvQtRightTextBgAView = null;
    tvQtRightTextBgBView.setOnClickListener(null);
    tvQtRightTextBgBView = null;
    tvQtRightTextBgCView.setOnClickListener(null);
    tvQtRightTextBgCView = null;
    tvQtRightTextBgDView.setOnClickListener(null);
    tvQtRightTextBgDView = null;
  }
}
