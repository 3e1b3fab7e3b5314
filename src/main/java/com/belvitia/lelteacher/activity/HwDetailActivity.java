/*
 * Shows a paged list of HwDetailItem entries for one curriculum, which arrives in the intent, with
 * pull-to-refresh and load-more. onCreate binds views, setData reads the HwFragment extra and
 * starts the page-1 request, and setListener wires the back button and refresh.
 * getPointsImportList sends the current page to the GET_HWDETAIL_LIST endpoint. Its callback
 * merges the results into detailItems, the same list the adapter shows, and decides whether more
 * pages remain. Refresh, load-more and the error callbacks all share the page field: it advances
 * before a load and steps back when a later-page load fails. Tapping a child view of an item opens
 * PointsImportActivity with that item.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.HwDetailAdapter;
import com.belvitia.lelteacher.bean.HwDetailItem;
import com.belvitia.lelteacher.bean.HwFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.HwDetailParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HwDetailActivity extends BaseBroadActivity {
    @BindView(R.id.ivHwDetailBack)
    ImageView ivHwDetailBack;
    @BindView(R.id.tvHwDetailTitle)
    TextView tvHwDetailTitle;
    @BindView(R.id.rvHwDetail)
    RecyclerView rvHwDetail;
    @BindView(R.id.srfHwDetail)
    SwipeRefreshLayout srfHwDetail;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    private Context context;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * The 1-based number of the page last requested. Refresh resets it to 1.
     */
    private int page;
    private HwFragment info;
    /**
     * The list the adapter displays. Page-1 results replace its contents, while later pages are
     * appended.
     */
    private List<HwDetailItem> detailItems;
    private HwDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_detail);
        // Must follow setContentView so that the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        setData();
        setListener();
    }

    private void setData() {
        info = (HwFragment) getIntent().getSerializableExtra("HwDetailIntoData");
        // Without the extra, no request is sent and the list is never filled.
        if (info == null) {
            return;
        }
        request = lelCommonRequest.getInstance();
        detailItems = new ArrayList<>();

        // A single space is shown when the curriculum name is null or empty.
        if (TextUtils.isEmpty(info.getCurriculumName())) {
            tvHwDetailTitle.setText(" ");
        }else {
            tvHwDetailTitle.setText(info.getCurriculumName());
        }
        gson = new Gson();
        page = 1;
        // Shows the refresh spinner for the first load; onRequsetResultUI hides it again.
        srfHwDetail.setRefreshing(true);
        getPointsImportList();
    }

    private void setListener() {
        ivHwDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srfHwDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and onSuccess then clears the old items before
                // adding the new ones.
                page = 1;
                getPointsImportList();
            }
        });
    }

    private void getPointsImportList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The shared request fields come from RequestUpdataParms. The curriculum id and page
        // number go into its data before the whole object is serialised with Gson.
        RequestData data = RequestUpdataParms.requestCommData(context);
        HwDetailParms parms = new HwDetailParms();
        parms.setCurriculumId(info.getCurriculumId());
        parms.setPageNum(page);
        data.setData(parms);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.GET_HWDETAIL_LIST, "curriculumDetails", new lelCommonRequestCallback<List<HwDetailItem>>() {
            // The only callback here that hides the swipe spinner and the loading animation.
            @Override
            public void onRequsetResultUI() {
                srfHwDetail.setRefreshing(false);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<HwDetailItem> items) throws JSONException {
                // A null result leaves the list and the empty view unchanged.
                if (items == null) {
                    return;
                }
                // Only a page-1 response replaces the list. A refresh that returns an empty list
                // therefore clears it and shows the no-data view.
                if (detailItems.size() != 0 && page == 1) {
                    detailItems.clear();
                }
                detailItems.addAll(items);
                setHwDetailAdapter();
                if (detailItems.size() != 0) {
                    if (llCommonNoData.getVisibility() == View.VISIBLE) {
                        llCommonNoData.setVisibility(View.GONE);
                    }
                    // Pages are treated as 10 items each, so a full run through page n holds n*10
                    // items. On page 2 with 15 items, 15 < 20, so loadMoreEnd stops further loads.
                    // With 20 items, loadMoreComplete allows page 3 to load.
                    if (detailItems.size() < ((page - 1) * 10 + 10)) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // adapter stays null until the first successful response, so a failed first load
                // has no load-more state to reset.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                // Undoes the increment from onLoadMoreRequested so that the next load-more asks
                // for the same page again. Because of the guard, page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Failures report the fixed "RESULTTIMEOUT" key, while onError passes on the
                // result string it receives.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                if (page > 1) {
                    page--;
                }
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    private void setHwDetailAdapter() {
        // The first call creates the adapter over detailItems and attaches it with a vertical
        // LinearLayoutManager. Later calls give it the same list through setNewData.
        if (adapter == null) {
            adapter = new HwDetailAdapter(R.layout.hwdetail_item, detailItems);
            rvHwDetail.setLayoutManager(new LinearLayoutManager(context));
            rvHwDetail.setAdapter(adapter);
        }else {
            adapter.setNewData(detailItems);
        }
        // The listeners are set again after every successful response, each time replacing the
        // earlier ones.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page advances before the request, and the failure callbacks step it back.
                page++;
                getPointsImportList();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into detailItems, the list the adapter
                // displays.
                HwDetailItem item = detailItems.get(position);
                if (item == null) {
                    return;
                }
                ClickPointImport(item);
            }
        });
    }
    private void ClickPointImport(HwDetailItem item) {
        // Hands the tapped item to PointsImportActivity as the "PointsImportItem" extra.
        Intent intent = new Intent(context, PointsImportActivity.class);
        intent.putExtra("PointsImportItem", item);
        startActivity(intent);
    }
}
