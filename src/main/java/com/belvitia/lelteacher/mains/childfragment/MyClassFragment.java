/*
 * Lists the classes the teacher belongs to, page by page, inside a parent ClassesFragment whose
 * gson, request object and loading animation it uses. Page 1 is loaded when the view is created,
 * on pull-to-refresh and on an EventBus message of type 3, while load-more raises pageNum.
 * getClassList snapshots the page as requestPage, and onSuccess drops any response whose page no
 * longer matches pageNum. An empty result shows a panel whose buttons open the join and create
 * activities. The EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.belvitia.lelteacher.activity.classes.AddClassesActivity;
import com.belvitia.lelteacher.activity.classes.IntoClassActivity;
import com.belvitia.lelteacher.adapter.ClassListAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.mains.fragments.ClassesFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.classes_utils.ClassItemInto;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * description:  我的班级
 */
public class MyClassFragment extends Fragment {


    @BindView(R.id.srfMyClass)
    SwipeRefreshLayout srfMyClass;
    @BindView(R.id.tvClassDyNoDataCreat)
    TextView tvClassDyNoDataCreat;
    @BindView(R.id.tvClassDyNoDataJoin)
    TextView tvClassDyNoDataJoin;
    @BindView(R.id.llClassDyListNoData)
    RelativeLayout llClassDyListNoData;
    @BindView(R.id.rvMyClassList)
    RecyclerView rvMyClassList;
    Unbinder unbinder;
    private Context context;
    /**
     * Page number sent with each request: reset to 1 by refresh and events, raised by one for
     * load-more.
     */
    private int pageNum;//当前页码
    private Gson gson;
    private ClassesFragment mFragment;
    private List<ClassesInfo> classesInfoList;
    private ClassListAdapter adapter;
    private ClassItemInto into;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires this fragment to be a child of ClassesFragment.
        mFragment = (ClassesFragment) getParentFragment();
        gson = mFragment.gson;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myclass, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        return v;
    }

    private void initView() {
        // A new list for each view creation; onDestroyView also nulls the adapter, so the list and
        // adapter start fresh together.
        classesInfoList = new ArrayList<>();

        pageNum = 1;
        getClassList();
        //下拉刷新。
        srfMyClass.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getClassList();
            }
        });

        tvClassDyNoDataJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加入班级
                Intent intent = new Intent(context, IntoClassActivity.class);
                startActivity(intent);
            }
        });
        tvClassDyNoDataCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddClassesActivity.class);
                startActivity(intent);
            }
        });
    }

    /*  个人班级列表 */
    private void getClassList() {
        RequestData reqData = RequestUpdataParms.requestCommData(context);

        ClassListParms classListParms = new ClassListParms();
        classListParms.setCorporationGuid("");
        classListParms.setClassType(1);
        classListParms.setPageNum(pageNum);
        // Snapshot of the page this request asks for, compared with pageNum when the response
        // arrives.
        final int requestPage = pageNum;

        reqData.setData(classListParms);

        Gson gson = new Gson();
        String data = gson.toJson(reqData);

        mFragment.isPlayAnimation(true);
        mFragment.mRequest.upLoadData(data, lelConsts.GET_MYCLASS_LIST, "bsClassUserList", new lelCommonRequestCallback<List<ClassesInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // The bound view is null after unbind, so a response arriving after the view is
                // destroyed does nothing.
                if (srfMyClass == null)  return;

                    srfMyClass.setRefreshing(false);
                    mFragment.isPlayAnimation(false);


            }

            @Override
            public void onSuccess(List<ClassesInfo> classesInfo) throws JSONException {
                // Example: load-more sets pageNum to 2, then a refresh resets it to 1 before page
                // 2 returns; that response has requestPage 2, not 1, and is ignored.
                if (classesInfo == null || srfMyClass == null || requestPage != pageNum) return;
                if (classesInfoList.size()!=0 &&pageNum ==1) classesInfoList.clear();
                classesInfoList.addAll(classesInfo);
                if (classesInfoList.size() != 0) {
                        if(llClassDyListNoData.getVisibility()==View.VISIBLE)llClassDyListNoData.setVisibility(View.GONE);
                        setAdapter();
                    // With 10 items per page, page 3 expects at least 30 items in total; fewer
                    // means no page follows and loading more ends.
                    if (classesInfoList.size()<(pageNum-1)*10+10) {
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }else{
                    if (adapter != null) adapter.notifyDataSetChanged();
                    llClassDyListNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailures(Exception e) {
                // loadMoreFail puts the list footer into its failed state, and the failure is
                // reported through CommStringUtils with a fixed key.
                if (adapter!=null)adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                if (adapter!=null)adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, error);

            }
        });
    }

    private void setAdapter() {
        if(adapter==null){
            adapter = new ClassListAdapter(R.layout.class_item, classesInfoList,context);

            rvMyClassList.setLayoutManager(new LinearLayoutManager(context));

            rvMyClassList.setAdapter(adapter);

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNum = pageNum+1;
                    getClassList();
                }
            },rvMyClassList);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null entry at the tapped position is ignored instead of being opened.
                    ClassesInfo classesInfo = classesInfoList.get(position);
                    if (classesInfo == null) return;
                    if (into == null)  into = new ClassItemInto(context);
                    into.intoActivity(view, classesInfo, false,true);

                }
            });
        }else{
            adapter.setNewData(classesInfoList);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs event) {
        // Only type 3 reloads the list, and it restarts from page 1.
        if (event.getMsgTyple() == 3) {
            pageNum = 1;
            getClassList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling the adapter makes setAdapter build a new one bound to the next view's
        // RecyclerView.
        adapter = null;
        EventBus.getDefault().unregister(this);
    }
}
