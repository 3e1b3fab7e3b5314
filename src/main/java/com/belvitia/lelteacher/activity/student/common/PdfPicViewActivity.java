/*
 * Shows either a zoomable PDF or, when no file path is given, a vertical stack of images from the
 * template list. The path branch builds a scaled PDF adapter, animates the pager in and swaps
 * which panel is visible. The image branch loads each non-empty template image URL into a new
 * full-width ImageView through Glide. Destroying the screen closes the adapter and cancels the
 * animation, each only if it was created.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.PDFViewPagerZoom;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.util.List;

public class PdfPicViewActivity extends BaseActivity {

	@BindView(R.id.ivPdfViewBack)
	ImageView ivPdfViewBack;
	@BindView(R.id.pdfOpenPage)
	PDFViewPagerZoom pdfOpenPage;
	@BindView(R.id.llFileShow)
	LinearLayout llFileShow;
	@BindView(R.id.tvFileShowTip)
	TextView tvFileShowTip;
	@BindView(R.id.rlPdfOpenPage)
	RelativeLayout rlPdfOpenPage;

	private Context context;
	private QueryTemplateOut queryTemplateOut;
	private List<TemplateOutList> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_view);

		ButterKnife.bind(this);
		context = this;

		String filePath = getIntent().getStringExtra("filePathOpenData");
		// Without a path, the PDF panel is hidden and the image list is built from the template
		// data instead.
		if (TextUtils.isEmpty(filePath)) {
			rlPdfOpenPage.setVisibility(View.GONE);
			tvFileShowTip.setVisibility(View.VISIBLE);
			initData();
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.reloatscal);
			// 判断文件，是否损坏，文件为0B
			File file = new File(filePath);
			// A missing or empty file shows a toast and returns before the adapter is made, so
			// both panels keep the visibility set by the layout.
			if (file.length() == 0) {
				ToastUtils.showShort(context, getString(R.string.pdfloaderror));
				return;
			}

			// A scale of 1.6 sets the pager's starting zoom.
			adapter = new PDFPagerAdapter.Builder(this)
					.setPdfPath(filePath)
					.setScale(1.6F)
					.create();
			pdfOpenPage.setAdapter(adapter);
			pdfOpenPage.startAnimation(animation);

			rlPdfOpenPage.setVisibility(View.VISIBLE);
			tvFileShowTip.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing template object or list shows a data-error toast and adds no images. Null entries
	 * and entries with an empty image URL are skipped, so the stack may hold fewer images than the
	 * list has entries.
	 */
	private void initData() {
		queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
		if (queryTemplateOut == null) {
			ToastUtils.showShort(context, getString(R.string.msg_data_error));
			return;
		}

		list = queryTemplateOut.getList();
		if (list == null) {
			ToastUtils.showShort(context, getString(R.string.msg_data_error));
			return;
		}

		// The container is emptied first, so running this again does not duplicate the images.
		if (llFileShow.getChildCount() != 0) {
			llFileShow.removeAllViews();
		}

		for (int i = 0; i < list.size(); i++) {
			TemplateOutList templateOut = list.get(i);
			if (templateOut == null) {
				continue;
			}
			if (TextUtils.isEmpty(templateOut.getImgUrl())) {
				continue;
			}

			CreatImageInfo(templateOut.getImgUrl());

		}
	}

	/**
	 * Full width with adjustViewBounds lets each image's height follow its aspect ratio.
	 * DiskCacheStrategy.ALL has Glide cache both the original and the resized image on disk.
	 */
	private void CreatImageInfo(String url) {
		ImageView info = new ImageView(context);
		info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		info.setAdjustViewBounds(true);
		Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(info);
		llFileShow.addView(info);
	}

	/**
	 * The back icon goes through onBackPressed, so any back handling in BaseActivity also applies
	 * to it.
	 */
	@OnClick(R.id.ivPdfViewBack)
	public void onClick() {
		onBackPressed();
	}

	/**
	 * Both fields are set only in the file-path branch of onCreate and stay null otherwise, which
	 * is why onDestroy checks them.
	 */
	private PDFPagerAdapter adapter;
	private Animation animation;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.close();
			adapter = null;
		}
		if (animation != null) {
			animation.cancel();
		}
	}
}
