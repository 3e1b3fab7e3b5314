/*
 * Binds eight view fields of a QTThirtyThreeFragment to the inflated layout and sends clicks on
 * six of them to its onViewClicked. Each clickable view is also kept in a field of its own so that
 * unbind can remove its listener. Unbind then nulls the fragment's fields and these references,
 * and it may run only once per binding.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.RoundPro;

public class QTThirtyThreeFragment_ViewBinding implements Unbinder {
  private QTThirtyThreeFragment target;

  /**
   * References kept only so that unbind can remove the listeners set here.
   */
  private View mediaLisenterClickView;
  private View topImageClickView;
  private View textAClickView;
  private View textBClickView;
  private View textCClickView;
  private View textDClickView;

  public QTThirtyThreeFragment_ViewBinding(QTThirtyThreeFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view: the view is looked up once, cast into the target
    // field and then given its listener.
    View view;
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exoProgress, "field 'exoProgress'", RoundPro.class);
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ivShowMediaLisenter, "field 'ivShowMediaLisenter' and method 'onViewClicked'");
    target.ivShowMediaLisenter = Utils.castView(view, R.id.ivShowMediaLisenter, "field 'ivShowMediaLisenter'", RelativeLayout.class);
    mediaLisenterClickView = view;
    // DebouncingOnClickListener drops any further clicks until the current frame is done, and this
    // applies across all such listeners, so a quick tap on two options reaches onViewClicked only
    // for the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQTTopLImageShow, "field 'ivQTTopLImageShow' and method 'onViewClicked'");
    target.ivQTTopLImageShow = Utils.castView(view, R.id.ivQTTopLImageShow, "field 'ivQTTopLImageShow'", ImageView.class);
    topImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question text view gets no listener, so it is fetched and cast in one call.
    target.tvQTTopLQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQTTopLQuestionText, "field 'tvQTTopLQuestionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvQTBottomImgTextA, "field 'tvQTBottomImgTextA' and method 'onViewClicked'");
    target.tvQTBottomImgTextA = Utils.castView(view, R.id.tvQTBottomImgTextA, "field 'tvQTBottomImgTextA'", TextView.class);
    textAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQTBottomImgTextB, "field 'tvQTBottomImgTextB' and method 'onViewClicked'");
    target.tvQTBottomImgTextB = Utils.castView(view, R.id.tvQTBottomImgTextB, "field 'tvQTBottomImgTextB'", TextView.class);
    textBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQTBottomImgTextC, "field 'tvQTBottomImgTextC' and method 'onViewClicked'");
    target.tvQTBottomImgTextC = Utils.castView(view, R.id.tvQTBottomImgTextC, "field 'tvQTBottomImgTextC'", TextView.class);
    textCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQTBottomImgTextD, "field 'tvQTBottomImgTextD' and method 'onViewClicked'");
    target.tvQTBottomImgTextD = Utils.castView(view, R.id.tvQTBottomImgTextD, "field 'tvQTBottomImgTextD'", TextView.class);
    textDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QTThirtyThreeFragment target = this.target;
    // Throws on a second call, because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoProgress = null;
    target.ivShowMediaLisenter = null;
    target.ivQTTopLImageShow = null;
    target.tvQTTopLQuestionText = null;
    target.tvQTBottomImgTextA = null;
    target.tvQTBottomImgTextB = null;
    target.tvQTBottomImgTextC = null;
    target.tvQTBottomImgTextD = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    mediaLisenterClickView.setOnClickListener(null);
    mediaLisenterClickView = null;
    topImageClickView.setOnClickListener(null);
    topImageClickView = null;
    textAClickView.setOnClickListener(null);
    textAClickView = null;
    textBClickView.setOnClickListener(null);
    textBClickView = null;
    textCClickView.setOnClickListener(null);
    textCClickView = null;
    textDClickView.setOnClickListener(null);
    textDClickView = null;
  }
}
