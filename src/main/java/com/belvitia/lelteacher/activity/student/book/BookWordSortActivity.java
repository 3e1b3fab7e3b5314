/*
 * Shows the word-card templates for one word series and opens the card screen for the template
 * tapped. onCreate reads the series id from the intent and sends a request that returns the
 * template list. setAdapter fills the grid with that list and attaches a click listener. A tap
 * sends a second request with that template's id. On success it stores the id in the BookMark
 * preferences and starts BookWordCardActivity with the returned words and the same series id. Both
 * requests share the objectContent field, and each rebuilds it before sending.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.WordBookGridViewAdapter;
import com.belvitia.lelteacher.bean.student.TemplateOut;
import com.belvitia.lelteacher.bean.student.WordOut;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词卡模板选择
 * */
public class BookWordSortActivity extends BaseActivity {
	@BindView(R.id.radio_exit)
	ImageView radioExit;
	@BindView(R.id.radio_image_gridview)
	MyGridView radioImageGridview;
	@BindView(R.id.lottieLoading)
	LottieAnimationView lottieLoading;
	@BindView(R.id.rlLottieLoading)
	RelativeLayout rlLottieLoading;

	/**
	 * Holds the request body built most recently; reqWordSort and each grid tap overwrite it.
	 */
	private lelCommonRequest commonRequest;
	private JSONObject objectContent;
	/**
	 * Word series id from the launching intent, or -1 when the extra is absent; it is sent in the
	 * template request and passed on to the card screen.
	 */
	private int contentId;
	private WordBookGridViewAdapter wordBookGridViewAdapter;
	/**
	 * Only ever set to an empty list in initData; the templates shown arrive through setAdapter's
	 * parameter, which has the same name.
	 */
	private List<TemplateOut> templateOuts;
	private List<WordOut> wordOutsList;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_sort);
		// Must follow setContentView, since the bound views are looked up in the layout just set.
		ButterKnife.bind(this);

		commonRequest = lelCommonRequest.getInstance();
		initData();
		setClick();
	}

	private void setClick() {
		radioExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		templateOuts = new ArrayList<>();
		contentId = intent.getIntExtra("ContentId", -1);
		// Private preferences file that also records the chosen template id.
		sharedPreferences = getSharedPreferences("BookMark", MODE_PRIVATE);

		reqWordSort();
	}

	private void reqWordSort() {
		JSONObject object = new JSONObject();
		try {
			object.put("wordSeriesId", contentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The body is the token parameters with the request payload added under "data".
			objectContent = StringTUtils.OuterParametersToken(getApplicationContext());
			objectContent.put("data", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The loading overlay is shown before the call and hidden again in onRequsetResultUI.
		rlLottieLoading.setVisibility(View.VISIBLE);
		lottieLoading.playAnimation();
		commonRequest.upLoadData(objectContent.toString(), lelConsts.GET_TEMPLATE_BOOKCARD, "TemplateOutList",
				getApplicationContext(), new lelCommonRequestCallback<List<TemplateOut>>() {
					@Override
					public void onRequsetResultUI() {
						lottieLoading.cancelAnimation();
						rlLottieLoading.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(List<TemplateOut> templateOutList) throws JSONException {
						setAdapter(templateOutList);
					}

					@Override
					public void onFailures(Exception exception) {

					}

					@Override
					public void onError(String errorMessage) {

					}
				});
	}

	private void setAdapter(final List<TemplateOut> templateOuts) {
		// The first result creates the adapter and attaches it to the grid; later results reuse
		// it, swapping in the new list and refreshing.
		if (wordBookGridViewAdapter == null){
			wordBookGridViewAdapter = new WordBookGridViewAdapter(templateOuts, getApplicationContext());
			radioImageGridview.setAdapter(wordBookGridViewAdapter);
		}else {
			wordBookGridViewAdapter.setData(templateOuts);
			wordBookGridViewAdapter.notifyDataSetChanged();
		}
		// The listener is replaced on every call and reads from the list passed in this call, so
		// it matches the data last given to the adapter.
		wordBookGridViewAdapter.setHomeGridItemOnClickListener(
				new WordBookGridViewAdapter.HomeGridItemOnClickListener() {
					@Override
					public void homeGridItemOnClickListener(int position) {
						// If the list is null, a tap does nothing.
						if (templateOuts != null) {

							// position is the tapped grid index, used directly as an index into
							// this list.
							final String templateId = templateOuts.get(position).getTemplateId();

							JSONObject objectData = new JSONObject();
							try {
								objectData.put("tempelateId", templateId);
								LogUtil.e("objectData---", "" + objectData.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								// The body is rebuilt from fresh token parameters on each tap, so
								// the template request's body is not reused.
								objectContent = StringTUtils.OuterParametersToken(BookWordSortActivity.this);
								objectContent.put("data", objectData);

								LogUtil.e("objectContent---", "" + objectContent.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							commonRequest.upLoadData(objectContent.toString(), lelConsts.GET_WORDS_ON_TEMPLATE, "wordOutList",
									new lelCommonRequestCallback<List<WordOut>>() {
										@Override
										public void onRequsetResultUI() {
											LogUtil.e("STATE", "1");
										}

										@Override
										public void onSuccess(List<WordOut> wordOutList) throws JSONException {
											// The template id is saved only after its words load
											// successfully.
											StringTUtils.putCachePrf("BookMarkTempleId",templateId,sharedPreferences);
											wordOutsList = wordOutList;
											Intent intent = new Intent(BookWordSortActivity.this, BookWordCardActivity.class);
											// The cast is checked at run time: if the returned
											// list is not Serializable, this line throws
											// ClassCastException.
											intent.putExtra("wordOutLists", (Serializable) wordOutsList);
											intent.putExtra("ContentId", contentId);
											startActivity(intent);
										}

										@Override
										public void onFailures(Exception exception) {
											LogUtil.e("STATE", "2");
										}

										@Override
										public void onError(String errorMessage) {
											LogUtil.e("STATE", "3");
										}
									});

						}
					}
				});
	}

}
