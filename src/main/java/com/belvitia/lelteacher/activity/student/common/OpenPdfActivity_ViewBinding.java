/*
 * Looks up the back button, title text and PDF pager of OpenPdfActivity by id under a root view
 * and clears them again on unbind. Each lookup throws if its id is absent or of another type, and
 * a second unbind throws because the target is already cleared.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitia.lelteacher.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class OpenPdfActivity_ViewBinding implements Unbinder {
	private OpenPdfActivity target;

	@UiThread
	public OpenPdfActivity_ViewBinding(OpenPdfActivity target) {
		// The decor view serves as root, so the content view must be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OpenPdfActivity_ViewBinding(OpenPdfActivity target, View source) {
		this.target = target;

		target.ivOpenPDFBack = Utils.findRequiredViewAsType(source, R.id.ivOpenPDFBack, "field 'ivOpenPDFBack'", ImageView.class);
		target.tvOpenPDFTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenPDFTitle, "field 'tvOpenPDFTitle'", TextView.class);
		target.pdfOpenPage = Utils.findRequiredViewAsType(source, R.id.pdfOpenPage, "field 'pdfOpenPage'", PDFViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OpenPdfActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the target before nulling the fields is what makes a repeated unbind
		// detectable.
		this.target = null;

		target.ivOpenPDFBack = null;
		target.tvOpenPDFTitle = null;
		target.pdfOpenPage = null;
	}
}
