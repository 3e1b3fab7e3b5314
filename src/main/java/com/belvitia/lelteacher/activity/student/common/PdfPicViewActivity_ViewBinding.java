/*
 * Wires the views of a PdfPicViewActivity layout into the activity's fields and sends taps on the
 * back image to the activity's onClick, then undoes that wiring on unbind. The constructors find
 * the views, store them in the activity and attach the click listener. unbind clears the fields
 * and the listener, and it may run only once per binding.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

import es.voghdev.pdfviewpager.library.PDFViewPagerZoom;

public class PdfPicViewActivity_ViewBinding implements Unbinder {
  private PdfPicViewActivity target;

  /**
   * Kept here so unbind can still detach the listener after the target's field has been set to
   * null.
   */
  private View ivPdfViewBackView;

  public PdfPicViewActivity_ViewBinding(PdfPicViewActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PdfPicViewActivity_ViewBinding(final PdfPicViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, naming the field in the
    // message.
    target.llFileShow = Utils.findRequiredViewAsType(source, R.id.llFileShow, "field 'llFileShow'", LinearLayout.class);
    target.tvFileShowTip = Utils.findRequiredViewAsType(source, R.id.tvFileShowTip, "field 'tvFileShowTip'", TextView.class);
    target.pdfOpenPage = Utils.findRequiredViewAsType(source, R.id.pdfOpenPage, "field 'pdfOpenPage'", PDFViewPagerZoom.class);
    target.rlPdfOpenPage = Utils.findRequiredViewAsType(source, R.id.rlPdfOpenPage, "field 'rlPdfOpenPage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPdfViewBack, "field 'ivPdfViewBack' and method 'onClick'");
    target.ivPdfViewBack = Utils.castView(view, R.id.ivPdfViewBack, "field 'ivPdfViewBack'", ImageView.class);
    ivPdfViewBackView = view;
    // The debouncing listener drops taps that arrive before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PdfPicViewActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFileShow = null;
    target.tvFileShowTip = null;
    target.pdfOpenPage = null;
    target.rlPdfOpenPage = null;
    target.ivPdfViewBack = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivPdfViewBackView.setOnClickListener(null);
    ivPdfViewBackView = null;
  }
}
