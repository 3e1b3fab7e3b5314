/*
 * Lists teaching-circle posts page by page inside a TeachFragment parent, using the parent's Gson,
 * request helper, loading animation and login prompt. A load starts when the page becomes visible
 * with an empty list, on pull-to-refresh, when the adapter asks for more, and on a login or logout
 * event; every path runs getTeachCirList. Without a token that method shows a not-logged-in view;
 * otherwise it requests one page. Page 1 replaces the shared list and later pages append to it.
 * Tapping an item opens a WebViewActivity with a URL built from the circle id and an encoded
 * token.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.adapter.home.TeachCirAdapter;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.home.TeachCirInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.mains.fragments.TeachFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class TeachCircleFragment extends Fragment {
    //教学圈列表的下拉刷新
    @BindView(R.id.srlTeahCirRefres)
    SwipeRefreshLayout srlTeahCirRefres;
    //教学圈列表的RecyclerView
    @BindView(R.id.rvTeahCirList)
    RecyclerView rvTeahCirList;
    //无数据的时候显示
    @BindView(R.id.llTeahCirListNoData)
    RelativeLayout llTeahCirListNoData;
    @BindView(R.id.iveahCirListNodataImg)
    ImageView iveahCirListNodataImg;
    @BindView(R.id.tvTeahCirListNoData)
    TextView tvTeahCirListNoData;
    @BindView(R.id.tvTeahCirNoDataLogin)
    TextView tvTeahCirNoDataLogin;
    Unbinder unbinder;

    private Gson gson;
    /**
     * Copy of the user token, read at view creation and after login events; an empty token means
     * not logged in and blocks requests.
     */
    private String token;
    /**
     * 1-based page to request next; reset to 1 on view creation, refresh and login events, and
     * incremented by load-more.
     */
    private int pageNum;
    private Context context;
    private TeachFragment fragment;
    private TeachCirAdapter adapter;
    /**
     * Items from all loaded pages together; the adapter is built from this list and is handed it
     * again on each update.
     */
    private List<TeachCirInfo> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The parent must be a TeachFragment; its Gson, request helper and UI helpers are used
        // throughout.
        fragment = (TeachFragment) getParentFragment();
        gson = fragment.gson;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_teachcircle, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Registered per view and unregistered in onDestroyView, so OnEvent is only received while
        // the views are bound.
        EventBus.getDefault().register(this);
        initView();
        setListener();
        return root;
    }

    private void initView() {
        // A new empty list for each view means that the next time the page becomes visible,
        // setUserVisibleHint loads it again.
        list = new ArrayList<>();
        token = MyApplication.instance.getPUserToken();
        pageNum = 1;
    }

    private void setListener() {
        //下拉刷新
        srlTeahCirRefres.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the list before adding the results.
                pageNum = 1;
                getTeachCirList();
            }
        });

        tvTeahCirNoDataLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录
                fragment.isTokenOrLoginError();
            }
        });
    }

    /**
     * 获取教学圈列表
     */
    private void getTeachCirList() {
        // Without a token no request is made: the list is emptied, the not-logged-in view is shown
        // and the adapter is refreshed with the empty list.
        if (TextUtils.isEmpty(token)) {
            if (list.size() != 0)
                list.clear();
            setNoDataInfo(true, false);
            setTeachCirAdapter();
            srlTeahCirRefres.setRefreshing(false);
            return;
        }
        fragment.isPlayAnimation(true);
        RequestData busData = RequestUpdataParms.requestCommData(context);
        Map<String, Object> map = new HashMap<String, Object>(1);
        map.put("pageNum", pageNum);
        busData.setData(map);
        String json = gson.toJson(busData);
        fragment.mRequest.upLoadData(json, lelConsts.GET_TEACHCIRCLE, "", new lelCommonRequestCallback<List<TeachCirInfo>>() {

            @Override
            public void onRequsetResultUI() {
                if (fragment == null)
                    return;
                if (srlTeahCirRefres != null)
                    srlTeahCirRefres.setRefreshing(false);
                fragment.isPlayAnimation(false);
            }

            @Override
            public void onSuccess(List<TeachCirInfo> result) throws JSONException {
                // A null refresh view means the views were unbound, so the result is dropped.
                if (srlTeahCirRefres == null)
                    return;
                if (result == null) {
                    setNoDataInfo(true, true);
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (list.size() != 0 && pageNum == 1)
                    list.clear();
                list.addAll(result);
                if (list.size() == 0) {
                    setNoDataInfo(true, true);
                    setTeachCirAdapter();
                    return;
                }
                setNoDataInfo(false, true);
                setTeachCirAdapter();
                // A page is taken to hold 5 items, so a full list after page n has 5n items; with
                // pageNum 2 and 8 items, 8 < 10 ends load-more, while 10 items leaves it open for
                // page 3.
                if (list.size() < (pageNum - 1) * 5 + 5) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailures(Exception e) {
                if (adapter != null)
                    adapter.loadMoreFail();
                // Failures show the RESULTTIMEOUT message; both failure paths mark load-more as
                // failed when an adapter exists.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String str) {
                if (adapter != null)
                    adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, str);
            }
        });
    }

    /**
     * 无数据时显示相应的布局
     *
     * @param writeNoDatainfo true:无数据时 ；false:有数据时
     * @param isLogin         true:已登录但列表为空 ；false:无数据是由于没有登录导致的空视图
     */
    private void setNoDataInfo(boolean writeNoDatainfo, boolean isLogin) {
        if (writeNoDatainfo) {
            if (isLogin)//已登录
            {
                tvTeahCirListNoData.setText(getResources().getString(R.string.str_teachcirnolist));
                iveahCirListNodataImg.setImageResource(R.mipmap.nodataimg);
                // Logged in but the list is empty, so the login button is hidden.
                tvTeahCirNoDataLogin.setVisibility(View.GONE);
                llTeahCirListNoData.setVisibility(View.VISIBLE);
            } else//未登录
            {
                tvTeahCirListNoData.setText(getResources().getString(R.string.str_teachnologin));
                iveahCirListNodataImg.setImageResource(R.mipmap.classdy_nodata_img);
                tvTeahCirNoDataLogin.setVisibility(View.VISIBLE);
                llTeahCirListNoData.setVisibility(View.VISIBLE);
            }
        } else//隐藏空视图
        {
            llTeahCirListNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 设置教学圈列表的adapter
     */
    private void setTeachCirAdapter() {
        // The adapter and its listeners are set up once per view; later calls only hand the list
        // back to it.
        if (adapter == null) {
            adapter = new TeachCirAdapter(list, context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvTeahCirList.setLayoutManager(layoutManager);
            rvTeahCirList.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more moves to the next page before requesting it.
                    pageNum++;
                    getTeachCirList();
                }
            }, rvTeahCirList);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClickInto(position);
                }
            });
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //列表为空时才进行网络请求
        if (isVisibleToUser) {
            // list is null before the view is created, and a non-empty list is not reloaded on
            // every visibility change.
            if (list != null && list.size() == 0)
                getTeachCirList();
        }
    }

    /**
     * 进入教学圈信息
     */
    private void ClickInto(int position) {
        // For most items the URL is the ring page with source, app version, the Des3Util-encoded
        // token with spaces removed, and the circle id; items with circleType 3 open their own
        // webUrl instead.
        String url = lelConsts.HEAD_HTML + "ring/index.html";
        String circleId = "" + adapter.getData().get(position).getCircleId();
        String token = MyApplication.instance.getPUserToken();
        try {
            url = url + "?source=" + "ANDROID" + "&appVersion=" +
                    APKVersionCodeUtils.getVerName(context) + "&token=" + (Des3Util.encode(token)).replace(" ", "") +
                    "&circleId=" + circleId;

            if (list.get(position).getCircleType() == 3) {
                url = list.get(position).getWebUrl();
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception e) {
            // Any exception while building the URL, such as one from encoding, skips navigation
            // and is only printed.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs msgs) {
        //登录或退出
        if (msgs.getMsgTyple() == -1) {
            LogUtil.e("EXIT_Login", "classDyOnEvent");
            // The login state changed, so the token is read again and the list is reloaded from
            // page 1.
            token = MyApplication.instance.getPUserToken();
            pageNum = 1;
            //重新请求列表
            getTeachCirList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The next view gets a new adapter attached to its new RecyclerView.
        adapter = null;
        EventBus.getDefault().unregister(this);
    }
}
