/*
 * Shows a paged feed of class dynamics inside a parent TeachFragment, borrowing its Gson, request
 * object, loading animation and login check. getClassDyData posts a page number: a refresh resets
 * it to 1 and replaces the list, while the adapter's load-more hook increments it and appends,
 * undoing the increment on failure. With no token it shows a panel offering to create or join a
 * class instead of sending a request. Tapping an item opens one of four activities chosen by its
 * type. Reloads come from pull-to-refresh, first visibility with an empty list, onResume when a
 * preference flag is set, and an EventBus message of type -1 that also re-reads the token.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.CorrectionHwActivity;
import com.belvitia.lelteacher.activity.GrowthRecordActivity;
import com.belvitia.lelteacher.activity.NoticeDetailActivity;
import com.belvitia.lelteacher.activity.ObjectiveActivity;
import com.belvitia.lelteacher.activity.classes.AddClassesActivity;
import com.belvitia.lelteacher.activity.classes.IntoClassActivity;
import com.belvitia.lelteacher.adapter.home.ClassDyItemAdapter;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.home.ClassDyList;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.mains.fragments.TeachFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ClassDyFragment extends Fragment {
    @BindView(R.id.rvClassDyList)
    RecyclerView rvClassDyList;
    @BindView(R.id.srlClassDyRefres)
    SwipeRefreshLayout srlClassDyRefres;
    @BindView(R.id.tvClassDyNoDataCreat)
    TextView tvClassDyNoDataCreat;
    @BindView(R.id.tvClassDyNoDataJoin)
    TextView tvClassDyNoDataJoin;
    @BindView(R.id.llClassDyListNoData)
    RelativeLayout llClassDyListNoData;
    @BindView(R.id.tvClassDyNoData)
    TextView tvClassDyNoData;
    Unbinder unbinder;

    private Context context;
    /**
     * Parent fragment, cast in onCreate; it must be a TeachFragment.
     */
    private TeachFragment mFragment;
    /**
     * The 1-based page last requested; refresh sets it to 1 and load-more raises it before
     * fetching.
     */
    private int pageNum;//页数
    private ClassDyItemAdapter clsDyAdapter;
    /**
     * Accumulates every loaded page and is the same list the adapter displays.
     */
    private List<ClassDyList> lists;
    /**
     * Read in initView and in OnEvent; when empty, getClassDyData sends no request.
     */
    private String token;
    private Gson gson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mFragment = (TeachFragment) getParentFragment();
        // Copied once here; if the parent's gson is still null, every later fetch returns before
        // sending.
        gson = mFragment.gson;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is only read here, so while it stays true every resume reloads the first page.
        if (SharedPrefUtils.getInstance(context).getBoolean("CLASSDY_CLASSCREAT",false)){
            getClassDyData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classdy, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are received only while the views
        // are bound.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        lists = new ArrayList<>();
        token = MyApplication.instance.getPUserToken();
        getClassDyData(true);
        // Every refresh goes back to page 1 and replaces the list.
        srlClassDyRefres.setOnRefreshListener(() -> getClassDyData(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        clsDyAdapter = null;
    }

    @OnClick({R.id.tvClassDyNoDataCreat, R.id.tvClassDyNoDataJoin})
    public void onViewClicked(View view) {
        // The parent's login check runs before either activity is opened.
        if (mFragment.isTokenOrLoginError()){
            return;
        }
        switch (view.getId()) {
            case R.id.tvClassDyNoDataCreat:
                Intent intent = new Intent(context, AddClassesActivity.class);
                startActivity(intent);
                break;
            case R.id.tvClassDyNoDataJoin:
                Intent intent1 = new Intent(context, IntoClassActivity.class);
                startActivity(intent1);

                break;
        }
    }


    /**
     * 获取班级动态
     */
    private void getClassDyData(boolean isRefres) {
        // Without a token the list is emptied, the create/join panel is shown and the spinner is
        // stopped, with no network call.
        if (TextUtils.isEmpty(token)){
            setNoDataVisible(true, false);
            if (lists.size() !=0){
                lists.clear();
            }
            setClsDyAdapter();
            srlClassDyRefres.setRefreshing(false);
            return;
        }
        //是否为刷新，刷新为true
        if (isRefres){
            pageNum = 1;
        }
        mFragment.isPlayAnimation(true);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String, Object> map = new HashMap<>(1);
        map.put("pageNum", pageNum);
        data.setData(map);
        if (null == gson){
            return;
        }

        String json = gson.toJson(data);
        mFragment.mRequest.upLoadData(json, lelConsts.GET_CLASSDYNAMEICS,"",
                new lelCommonRequestCallback<List<ClassDyList>>(){

                    @Override
                    public void onRequsetResultUI() {
                        if (null == mFragment){
                            return;
                        }
                        if (null != srlClassDyRefres){
                            srlClassDyRefres.setRefreshing(false);
                        }
                        mFragment.isPlayAnimation(false);
                    }

                    @Override
                    public void onSuccess(final List<ClassDyList> result) throws JSONException {
                        // A null RecyclerView means the view was destroyed while the request was
                        // in flight.
                        if (null == result || null == rvClassDyList){
                            return;
                        }
                        // Page 1 replaces the old contents; any later page is appended.
                        if (lists.size() !=0 && pageNum ==1){
                            lists.clear();
                        }
                        lists.addAll(result);
                        if (lists.size() ==0){
                            //没分享内容
                            setNoDataVisible(true,true);
                            setClsDyAdapter();
                        }else{
                            setNoDataVisible(false,true);
                            //加载内容
                            setClsDyAdapter();
                            // Pages are treated as 5 items: on page 3 the list should hold at
                            // least 15 items, so a total of 12 ends loading, while 15 leaves more
                            // to load.
                            if (lists.size() < 5 + (pageNum - 1) * 5) {
                                // 判断是否到最后一页
                                clsDyAdapter.loadMoreEnd();
                            } else {
                                clsDyAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        // A failed load-more undoes the listener's increment, so the next attempt
                        // asks for the same page; a refresh stays at 1.
                        if (!isRefres){
                            pageNum--;
                        }
                        if (null != clsDyAdapter){
                            clsDyAdapter.loadMoreFail();
                        }
                        CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String result) {
                        if (!isRefres){
                            pageNum--;
                        }
                        if (null != clsDyAdapter){
                            clsDyAdapter.loadMoreFail();
                        }
                        // This code shows the create/join panel instead of logging; any other code
                        // is passed to requestBackLogShow.
                        if (result.equals("-7930")){
                            if (null != llClassDyListNoData) setNoDataVisible(true, false);
                        }else{
                            CommStringUtils.requestBackLogShow(context,result);
                        }
                    }
                });
    }

    /**
     * 设置适配器
     */
    private void setClsDyAdapter() {
        //没有就创建
        if (null == clsDyAdapter){
            // Created once per view, holding lists by reference; onDestroyView nulls it so a new
            // view gets a new adapter.
            clsDyAdapter = new ClassDyItemAdapter(lists,context);
            rvClassDyList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            rvClassDyList.setAdapter(clsDyAdapter);
            //加载更多
            clsDyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Increments before fetching; onFailures and onError take it back down for
                    // load-more requests.
                    pageNum ++;
                    getClassDyData(false);
                }
            } , rvClassDyList);
            //设置监听
            clsDyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntoActivtyByTyple(position);
                }
            });
          //有就刷新
        }else{
            // The same list instance is passed again, so the adapter refreshes from its current
            // contents.
            clsDyAdapter.setNewData(lists);
        }
    }

    //跳转到对应得界面
    private void IntoActivtyByTyple(int position) {
        //1.成长档案，2.随堂测试，3.作业批改,4.查看公告
        ClassDyList classDyList = lists.get(position);
        if (null == classDyList){
            return;
        }
        // Built for every item, but only types 2 and 3 send it on.
        HomeworkInfo info = new HomeworkInfo();
        info.setStartTime(classDyList.getStartTime());
        info.setEndTime(classDyList.getEndTime());
        info.setWorkName(classDyList.getWorkName());
        info.setWorkId(classDyList.getHomeworkId());
        try {
            int type = classDyList.getType();
            if (type == 1){
                Intent intent = new Intent(context, GrowthRecordActivity.class);
                intent.putExtra("NoticeListClassGuid",classDyList.getClassGuid());
                startActivity(intent);
            }else if (type ==2){
                Intent intent = new Intent(context, ObjectiveActivity.class);
                intent.putExtra("HomeworkInfoToOperation", info);
                intent.putExtra("ClassGuidToOperation", classDyList.getClassGuid());
                startActivity(intent);
            }else if (type ==3){
                Intent intent = new Intent(context, CorrectionHwActivity.class);
                intent.putExtra("HomeworkInfoToOperation", info);
                intent.putExtra("ClassGuidToOperation",classDyList.getClassGuid());
                startActivity(intent);
            }else if (type ==4){
                NoticeItem noticeItem = new NoticeItem();
                noticeItem.setNoticeTitle(classDyList.getNoticeTitle());
                noticeItem.setNoticeContent(classDyList.getNoticeContent());
                noticeItem.setImageSmallUrl(classDyList.getImageUrl());
                noticeItem.setImageUrl(classDyList.getImageUrl());
                noticeItem.setOperatorName(classDyList.getTeacherName());
                noticeItem.setNoticeId(classDyList.getNoticeId());
                noticeItem.setReleaseTime(classDyList.getUpdateDate());
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("noticeItem",noticeItem);
                intent.putExtra("title", "\u516c\u544a\u8be6\u60c5");
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否显示没数据界面
     * @param isVisble 是否显示
     * @param isEmptyList 是否为空列表
     */
    private void setNoDataVisible(boolean isVisble, boolean isEmptyList) {
        if (isVisble){
            // An empty feed hides the create/join buttons; having no class (isEmptyList false)
            // shows them.
            if (isEmptyList){
                tvClassDyNoData.setText(getResources().getString(R.string.str_classdynolist));
            }else{
                //1.没创建班级
                tvClassDyNoData.setText(getResources().getString(R.string.str_noclassdata));
            }
            tvClassDyNoDataCreat.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
            tvClassDyNoDataJoin.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
            llClassDyListNoData.setVisibility(View.VISIBLE);
        }else{
            llClassDyListNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lists is null until the view is created; fetching only when it is empty keeps tab
        // switches from reloading loaded data.
        if (isVisibleToUser && lists != null){
            if (lists.size() == 0){
                //获取数据
                getClassDyData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs msgs){
        // The token is read again before refreshing; if it is now empty, the refresh shows the
        // create/join panel instead of requesting.
        if(msgs.getMsgTyple() == -1){
            LogUtil.e("EXIT_Login","classDyOnEvent");
            token = MyApplication.instance.getPUserToken();
            getClassDyData(true);
        }
    }
}
