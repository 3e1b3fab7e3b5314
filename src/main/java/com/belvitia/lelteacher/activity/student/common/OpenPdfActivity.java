/*
 * Shows a PDF, whose path arrives as the filePathOpenData extra, in a paged viewer. An empty path
 * or a zero-length file shows an error toast and leaves the pager without an adapter. The back
 * button finishes the screen, and destroying it closes the adapter.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;

/**
 * Description: 根据文件路径，打开PDF
 */
public class OpenPdfActivity extends BaseActivity {

	@BindView(R.id.ivOpenPDFBack)
	ImageView ivOpenPDFBack;
	@BindView(R.id.tvOpenPDFTitle)
	TextView tvOpenPDFTitle;
	@BindView(R.id.pdfOpenPage)
	PDFViewPager pdfOpenPage;

	private Context context;
	private String filePath;

	private PDFPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_pdf);

		ButterKnife.bind(this);
		context = this;

		initData();
		setListener();
	}

	private void initData() {
		filePath = getIntent().getStringExtra("filePathOpenData");
		if (TextUtils.isEmpty(filePath)) {
			ToastUtils.showShort(context, getString(R.string.pdfloaderror));
			return;
		}

		// 判断文件，是否损坏，文件为0B
		File file = new File(filePath);
		// File.length() also returns 0 for a path that does not exist, so this check catches a
		// missing file as well as an empty one.
		if (file.length() == 0) {
			ToastUtils.showShort(context, getString(R.string.pdfloaderror));
			return;
		}

		adapter = new PDFPagerAdapter(this, filePath);
		pdfOpenPage.setAdapter(adapter);
	}

	private void setListener() {
		ivOpenPDFBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is null when initData returned early, so only a created adapter is closed,
		// and clearing it makes a repeated close impossible.
		if (adapter != null) {
			adapter.close();
			adapter = null;
		}
	}
}
