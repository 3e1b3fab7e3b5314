/*
 * Wires the picture-choice fragment to its layout: each view field is looked up by id and cast,
 * and the header image plus the four option images get click listeners that forward to
 * onViewClicked. Those five views are also kept here so unbind can detach their listeners. unbind
 * then nulls every bound field on the fragment and refuses to run a second time.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

public class QTThreeFragment_ViewBinding implements Unbinder {
  private QTThreeFragment target;

  /**
   * Held only so unbind can clear its click listener; the four option view fields below serve the
   * same purpose.
   */
  private View imageShowView;

  private View ivQtImageAView;

  private View ivQtImageBView;

  private View ivQtImageCView;

  private View ivQtImageDView;

  public QTThreeFragment_ViewBinding(final QTThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout lacking any of
    // these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivQTTopSImageShow, "field 'ivQTTopSImageShow' and method 'onViewClicked'");
    target.ivQTTopSImageShow = Utils.castView(view, R.id.ivQTTopSImageShow, "field 'ivQTTopSImageShow'", ImageView.class);
    imageShowView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap on an image is processed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question text and the C and D index labels get no listener, so they are not stored for
    // unbind.
    target.tvQTTopSQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQTTopSQuestionText, "field 'tvQTTopSQuestionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQtImageA, "field 'ivQtImageA' and method 'onViewClicked'");
    target.ivQtImageA = Utils.castView(view, R.id.ivQtImageA, "field 'ivQtImageA'", ImageView.class);
    ivQtImageAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQtImageB, "field 'ivQtImageB' and method 'onViewClicked'");
    target.ivQtImageB = Utils.castView(view, R.id.ivQtImageB, "field 'ivQtImageB'", ImageView.class);
    ivQtImageBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQtImageC, "field 'ivQtImageC' and method 'onViewClicked'");
    target.ivQtImageC = Utils.castView(view, R.id.ivQtImageC, "field 'ivQtImageC'", ImageView.class);
    ivQtImageCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQtImageCIndex = Utils.findRequiredViewAsType(source, R.id.ivQtImageCIndex, "field 'ivQtImageCIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQtImageD, "field 'ivQtImageD' and method 'onViewClicked'");
    target.ivQtImageD = Utils.castView(view, R.id.ivQtImageD, "field 'ivQtImageD'", ImageView.class);
    ivQtImageDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQtImageDIndex = Utils.findRequiredViewAsType(source, R.id.ivQtImageDIndex, "field 'ivQtImageDIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    QTThreeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQTTopSImageShow = null;
    target.tvQTTopSQuestionText = null;
    target.ivQtImageA = null;
    target.ivQtImageB = null;
    target.ivQtImageC = null;
    target.ivQtImageCIndex = null;
    target.ivQtImageD = null;
    target.ivQtImageDIndex = null;

    // Detaching the listeners stops these views from calling back into the fragment after its view
    // is destroyed.
    imageShowView.setOnClickListener(null);
    imageShowView = null;
    ivQtImageAView.setOnClickListener(null);
    ivQtImageAView = null;
    ivQtImageBView.setOnClickListener(null);
    ivQtImageBView = null;
    ivQtImageCView.setOnClickListener(null);
    ivQtImageCView = null;
    ivQtImageDView.setOnClickListener(null);
    ivQtImageDView = null;
  }
}
