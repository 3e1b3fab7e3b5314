/*
 * Shows a paged list of notices: system-wide notices when no "ClassesInfo" extra is passed, or one
 * class's notices when it is. Each onResume and each pull-to-refresh resets the page to 1, and the
 * adapter's load-more listener raises it by one; both paths then call getNoticeList. That method
 * builds the request body for the current mode and page and sends it through the shared request
 * singleton. The callback either replaces or extends noticeLists, then tells the adapter whether
 * more pages remain. The pages field is shared by all these listeners and the callback, and a
 * failed request rolls it back.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.NoticeListAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.request.requestbean.SysNotice;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NoticeListActivity extends BaseBroadActivity {


    @BindView(R.id.ivNoticeListBack)
    ImageView ivNoticeListBack;
    @BindView(R.id.tvNoticeListAdd)
    ImageView tvNoticeListAdd;
    @BindView(R.id.rvNoticeList)
    RecyclerView rvNoticeList;
    @BindView(R.id.srlNoticeList)
    SwipeRefreshLayout srlNoticeList;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivNoNoticeData)
    ImageView ivNoNoticeData;
    @BindView(R.id.mTitle)
    TextView mTitle;


    /**
     * Taken from lelCommonRequest.getInstance(), so every screen that calls it shares this one
     * object.
     */
    private lelCommonRequest request;
    /**
     * One-based page number sent with each request; 1 means the list is being reloaded from the
     * start.
     */
    private int pages;
    /**
     * Backing list for the adapter, which receives this same list object, so clearing or appending
     * here changes what the RecyclerView shows.
     */
    private List<NoticeItem> noticeLists;
    private NoticeListAdapter adapter;
    private Gson gson;
    /**
     * Null when the screen was opened without a "ClassesInfo" extra; that switches both the
     * request and the item-click target to system-notice mode.
     */
    private ClassesInfo info;
    private BsCoporation bsCoporation;
    private Context context;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    private void setListener() {
        tvNoticeListAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                intent = new Intent(context, NoticeReleaseActivity.class);
                // The release screen receives range value 2 together with the current class info,
                // which may be null.
                intent.putExtra("noticeRangeData", 2);
                intent.putExtra("ClassesInfo", info);
                startActivity(intent);
            }
        });
        srlNoticeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, so the success callback replaces the
                // list rather than appending to it.
                pages = 1;
                getNoticeList();
            }
        });
        ivNoticeListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initView() {
        info = (ClassesInfo) getIntent().getSerializableExtra("ClassesInfo");
        bsCoporation = (BsCoporation) getIntent().getSerializableExtra("bsCoporation");
        // A non-empty "TITLE" extra relabels the screen and hides the add button further down.
        title = getIntent().getStringExtra("TITLE");

        request = lelCommonRequest.getInstance();
        noticeLists = new ArrayList<>();
        gson = new Gson();
        // The refresh spinner uses a single light-grey color.
        srlNoticeList.setColorSchemeColors(Color.parseColor("#ededed"));

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            tvNoticeListAdd.setVisibility(View.GONE);
        }
        // Attaches the adapter to the still-empty list right away, so the view is wired up before
        // the first response arrives.
        setAdapter(noticeLists);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the foreground, including on return
        // from the release or detail screens, so new or changed notices appear.
        pages = 1;
        srlNoticeList.setRefreshing(true);
        getNoticeList();
    }

    /**
     * 获取公告列表
     */
    private void getNoticeList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        String json = "";
        String url = "";

        // Without class info, the body is a SysNotice with rangeType 1 posted to GET_ALLNOTICE;
        // with class info, it is the class GUID plus the page posted to GET_NOTICE_LIST.
        if (info==null){
            SysNotice sysNotice=new SysNotice();
            sysNotice.pageNum = pages;
            sysNotice.rangeType = 1;//1系统
            data.setData(sysNotice);
            json=gson.toJson(data);
            url=lelConsts.GET_ALLNOTICE;
        }else {
            ClassGuidParms parms = new ClassGuidParms();
            parms.setClassGuid(info.getClassGuid());
            parms.setPageNum(pages);
            data.setData(parms);
            json=gson.toJson(data);
            url=lelConsts.GET_NOTICE_LIST;
        }
        request.upLoadData(json, url, "noticeList",
                new lelCommonRequestCallback<List<NoticeItem>>() {

                    @Override
                    public void onRequsetResultUI() {
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                        srlNoticeList.setRefreshing(false);

                    }

                    @Override
                    public void onSuccess(List<NoticeItem> noticeItems) throws JSONException {
                        // A null result leaves the list and the empty-state image exactly as they
                        // were.
                        if (noticeItems != null) {
                            // Page 1 replaces the old contents, and any later page is appended
                            // after them.
                            if (pages == 1 && noticeLists.size() != 0) {
                                noticeLists.clear();
                            }
                            noticeLists.addAll(noticeItems);
                            setAdapter(noticeLists);
                            if (noticeLists.size() == 0) {
                                ivNoNoticeData.setVisibility(View.VISIBLE);
                            } else {
                                ivNoNoticeData.setVisibility(View.GONE);
                                // (pages - 1) * 10 + 10 is pages * 10, the total expected if every
                                // page held 10 items. For example, with pages = 2 and 17 items in
                                // total, 17 < 20, so loading ends; with exactly 20 items,
                                // load-more stays enabled.
                                if (noticeLists.size() < ((pages - 1) * 10 + 10)) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                        // Undoes the increment from onLoadMoreRequested, so the next load-more
                        // asks for the same page again; page 1 is never decremented.
                        if (pages > 1) {
                            pages--;
                        }
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(String requestError) {
                        CommStringUtils.requestBackLogShow(context, requestError);
                        // Same rollback as onFailures, but the server's error text is shown
                        // instead of the timeout message.
                        if (pages > 1) {
                            pages--;
                        }
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void setAdapter(final List<NoticeItem> noticeLists) {
        // The adapter is created only on the first call. Later calls hand it the list through
        // setNewData.
        if (adapter == null) {
            adapter = new NoticeListAdapter(R.layout.notice_list_item, noticeLists);
            rvNoticeList.setLayoutManager(new LinearLayoutManager(context));
            rvNoticeList.setAdapter(adapter);
        } else {
            adapter.setNewData(noticeLists);
        }

        // Both listeners are set again on every call, which replaces any earlier ones.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pages++;
                getNoticeList();
            }
        });



        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the clicked position in the list passed in, which is the same object as
                // the noticeLists field.
                NoticeItem item = noticeLists.get(position);
                if (item == null) {
                    return;
                }
                Intent intent = null;
                // In system mode, contextType "2" opens SystemNoticeActivity, and any other value
                // opens the detail screen with the whole item and a fixed title. In class mode,
                // only the notice id is passed.
                if (info==null){
                    if (item.getContextType().equals("2")){
                        intent=new Intent(context,SystemNoticeActivity.class);
                        intent.putExtra("noticeItem",item);
                    }else {
                        intent = new Intent(context, NoticeDetailActivity.class);
                        intent.putExtra("noticeItem",item);
                        intent.putExtra("title","公告详情");
                    }

                }else {
                    intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("NoticeDetailInformation", item.getNoticeId());
                }
                startActivity(intent);

            }
        });
    }
}
