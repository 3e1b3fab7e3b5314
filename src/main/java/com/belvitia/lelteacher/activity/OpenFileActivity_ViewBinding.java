/*
 * Connects the activity's annotated fields and clicks to its layout. The constructor finds each
 * required view by id under a root view, which defaults to the window's decor view, and assigns it
 * to the activity's fields. It attaches debouncing click listeners to back, save and download, and
 * all three forward to onViewClicked. unbind reverses this by clearing the fields and detaching
 * the listeners, and it may run only once.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.image.TouchImageView;

public class OpenFileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private OpenFileActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners; back has no activity
   * field of its own.
   */
  private View ivOpenFileBackView;

  private View tvOpenFileSaveView;

  private View tvOpenFileDownloadView;

  public OpenFileActivity_ViewBinding(OpenFileActivity target) {
    // Searches the decor view so the whole window is covered. It has to be called after the
    // activity's setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OpenFileActivity_ViewBinding(final OpenFileActivity target, View source) {
    this.target = target;

    View view;
    target.rlOpenFileView = Utils.findRequiredViewAsType(source, R.id.rlOpenFileView, "field 'rlOpenFileView'", RelativeLayout.class);
    target.tvOpenFileTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenFileTitle, "field 'tvOpenFileTitle'", TextView.class);
    target.Openphoto = Utils.findRequiredViewAsType(source, R.id.Openphoto, "field 'Openphoto'", TouchImageView.class);
    // A required lookup fails at bind time if the layout lacks this id, and the message names the
    // field and method it was needed for.
    view = Utils.findRequiredView(source, R.id.tvOpenFileSave, "field 'tvOpenFileSave' and method 'onViewClicked'");
    target.tvOpenFileSave = Utils.castView(view, R.id.tvOpenFileSave, "field 'tvOpenFileSave'", TextView.class);
    tvOpenFileSaveView = view;
    // The debouncing listener filters rapid repeated taps before it forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOpenFileSaveBg = Utils.findRequiredViewAsType(source, R.id.llOpenFileSaveBg, "field 'llOpenFileSaveBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOpenFileDownload, "field 'tvOpenFileDownload' and method 'onViewClicked'");
    target.tvOpenFileDownload = Utils.castView(view, R.id.tvOpenFileDownload, "field 'tvOpenFileDownload'", TextView.class);
    tvOpenFileDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpenFileBack, "method 'onViewClicked'");
    ivOpenFileBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenFileActivity target = this.target;
    // Guards against double unbinding; the target is cleared first so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOpenFileView = null;
    target.tvOpenFileTitle = null;
    target.Openphoto = null;
    target.tvOpenFileSave = null;
    target.llOpenFileSaveBg = null;
    target.tvOpenFileDownload = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    tvOpenFileSaveView.setOnClickListener(null);
    tvOpenFileSaveView = null;
    tvOpenFileDownloadView.setOnClickListener(null);
    tvOpenFileDownloadView = null;
    ivOpenFileBackView.setOnClickListener(null);
    ivOpenFileBackView = null;
  }
}
