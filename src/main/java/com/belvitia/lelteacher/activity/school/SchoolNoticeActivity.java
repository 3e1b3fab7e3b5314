/*
 * Shows a school's notices as a paged list, with pull to refresh, load more, opening a notice and
 * creating a new one. onCreate binds the views, reads the school object and builds the shared list
 * and adapter, then setListener wires the clicks and the refresh. onResume resets to page 1 and
 * loads again, so coming back from the release or detail screen reloads the list. getNoticeList
 * sends the school id, admin flag, range 1 and current page, and its callback merges the results
 * into noticeLists, which the adapter displays. The pages counter is shared: refresh and resume
 * set it to 1, load more raises it and a failure lowers it again.
 */
package com.belvitia.lelteacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.NoticeDetailActivity;
import com.belvitia.lelteacher.activity.NoticeReleaseActivity;
import com.belvitia.lelteacher.adapter.NoticeListAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SchoolNoticeActivity extends BaseBroadActivity {
    @BindView(R.id.ivSchNoticeExit)
    ImageView ivSchNoticeExit;//退出
    @BindView(R.id.tvCreatSchNotice)
    TextView tvCreatSchNotice;//创建学校通知
    @BindView(R.id.rvSchNoticeList)
    RecyclerView rvSchNoticeList;//学校通知列表
    @BindView(R.id.srlSchNoticeList)
    SwipeRefreshLayout srlSchNoticeList;//刷新
    @BindView(R.id.ivNoSchNoticeData)
    ImageView ivNoSchNoticeData;//无学校通知展示

    private Context context;
    /**
     * Read from the "BsCoporation" extra; when it is absent, initView stops before creating the
     * request, gson, list and adapter.
     */
    private BsCoporation coporation;//传递的学校内容
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<NoticeItem> noticeLists;
    private NoticeListAdapter adapter;
    private Gson gson;
    private lelCommonRequest request;
    /**
     * One-based page number sent as pageNum; also decides whether onSuccess replaces or appends.
     */
    private int pages;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so this is also the first load; each resume starts again from
        // page 1 with the refresh spinner shown.
        pages = 1;
        srlSchNoticeList.setRefreshing(true);
        getNoticeList();
    }

    private void initView() {
        coporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        if (coporation == null) return;
        request = lelCommonRequest.getInstance();
        noticeLists = new ArrayList<>();
        gson = new Gson();
        setAdapter(noticeLists);
    }

    private void setListener() {
        tvCreatSchNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NoticeReleaseActivity.class);
                // Range 1 matches the noticeRange sent by getNoticeList, so the release screen
                // targets the same school-wide scope.
                intent.putExtra("noticeRangeData", 1);
                intent.putExtra("NoticeReleaseIsSchool", true);
                intent.putExtra("bsCoporation", coporation);
                startActivity(intent);
            }
        });
        srlSchNoticeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear the old items before adding the fresh
                // first page.
                pages = 1;
                getNoticeList();
            }
        });
        ivSchNoticeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getNoticeList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The common request envelope gets the query as its data and is then serialized whole by
        // Gson.
        RequestData updataData = RequestUpdataParms.requestCommData(context);
        JSONObject json = new JSONObject();
        json.put("corporationGuid", coporation.getCorporationGuid());
        json.put("isAdmin", coporation.getIsAdmin());
        json.put("noticeRange", 1);
        json.put("pageNum", pages);
        updataData.setData(json);
        String gsonViewCorpList = gson.toJson(updataData);
        request.upLoadData(gsonViewCorpList, lelConsts.GET_SCHOOLNOTICE_LIST, "noticeForSchOutList", new lelCommonRequestCallback<List<NoticeItem>>() {

            @Override
            public void onRequsetResultUI() {
                // Stops the loading animation, hides its overlay and ends the pull-to-refresh
                // spinner.
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                srlSchNoticeList.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<NoticeItem> dta) throws JSONException {
                // A null result leaves the shown items and the load-more footer as they were.
                if (dta != null) {
                    // Page 1 replaces the list and later pages append to it.
                    if (pages == 1 && noticeLists.size() != 0)
                        noticeLists.clear();
                    noticeLists.addAll(dta);
                    setAdapter(noticeLists);
                    if (noticeLists.size() == 0) {
                        ivNoSchNoticeData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoSchNoticeData.setVisibility(View.GONE);
                        // (pages - 1) * 10 + 10 equals pages * 10, the count expected if every
                        // page so far held ten items; on page 2 with 17 items, 17 < 20 so loading
                        // ends, while with 20 items loadMoreComplete lets the next scroll ask for
                        // page 3.
                        if (noticeLists.size() < (pages - 1) * 10 + 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                // Undoes the increment made by load more, so the next attempt asks for the same
                // page; page 1 is never lowered.
                if (pages > 1) pages--;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Same recovery as onFailures, but the server's message is shown instead of the
                // fixed "RESULTTIMEOUT" key.
                CommStringUtils.requestBackLogShow(context, errorMsg);
                if (pages > 1) pages--;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    //显示列表信息
    private void setAdapter(List<NoticeItem> noticeLists) {
        // The adapter and layout manager are created once; later calls give the existing adapter
        // the list through setNewData, and both listeners below are set again on each call.
        if (adapter == null) {
            adapter = new NoticeListAdapter(R.layout.notice_list_item, noticeLists);
            rvSchNoticeList.setLayoutManager(new LinearLayoutManager(context));
            rvSchNoticeList.setAdapter(adapter);
        } else {
            adapter.setNewData(noticeLists);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching, and the failure handlers step it back if the
                // request fails.
                pages++;
                getNoticeList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the row position in the same list the adapter shows, and passes only the
                // notice id on to the detail screen.
                NoticeItem item = noticeLists.get(position);
                if (item == null) return;
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("NoticeDetailInformation", item.getNoticeId());
                startActivity(intent);
            }
        });
    }
}
