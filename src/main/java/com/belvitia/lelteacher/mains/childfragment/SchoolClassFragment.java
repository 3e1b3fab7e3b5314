/*
 * Shows the classes of class type 2 for one institution chosen from a popup, loading them ten per
 * page with pull-to-refresh and load-more. onCreate takes the hosting activity, the parent
 * ClassesFragment and its Gson. onCreateView binds views, registers on EventBus, and then runs
 * initData (default institution and popup) before setListener, which needs that popup. setData
 * sends a page request through the parent's mRequest, and its callbacks either replace or extend
 * classesInfoList and hand it to a lazily built adapter. Loads are started by becoming visible,
 * pull-down, load-more, picking an institution or an EventBus message, and all of them share
 * pageNum, coporation and classesInfoList.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.mains.fragments.ClassesFragment;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.classes_utils.ClassItemInto;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 班级类型 2 班级列表
 */
public class SchoolClassFragment extends Fragment {
    private Context context;
    /**
     * Parent fragment; it supplies gson, mRequest and the loading animation toggle used by
     * setData.
     */
    private ClassesFragment fragment;
    private Gson gson;

    @BindView(R.id.tvSchClassSelector)
    TextView tvSchClassSelector;
    @BindView(R.id.rvSchClassList)
    RecyclerView rvSchClassList;
    @BindView(R.id.srfSchClassList)
    SwipeRefreshLayout srfSchClassList;
    //首页班级列表无数据视图
    @BindView(R.id.tvClassDyNoDataCreat)
    TextView tvClassDyNoDataCreat;//创建班级
    @BindView(R.id.tvClassDyNoDataJoin)
    TextView tvClassDyNoDataJoin;//加入班级
    @BindView(R.id.llClassDyListNoData)
    RelativeLayout llClassDyListNoData;


    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    private List<BsCoporation> bsCoporations;
    /**
     * One list instance per view, mutated in place with clear/addAll so the adapter and the item
     * click handler always index the same data.
     */
    private List<ClassesInfo> classesInfoList; //班级数据
    private ClassListAdapter adapter;
    /**
     * One-based page number: reset to 1 on refresh, raised by load-more, lowered again when a
     * load-more request fails.
     */
    private int pageNum;
    /**
     * Currently selected institution; while it is null, setData sends no request and shows the
     * empty view instead.
     */
    private BsCoporation coporation;
    private ClassItemInto into;//班级点击跳转类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast throws ClassCastException unless this fragment is nested inside a
        // ClassesFragment.
        fragment = (ClassesFragment) getParentFragment();
        gson = fragment.gson;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schoolclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered on each view creation and unregistered in onDestroyView, so events arrive
        // only while views exist.
        EventBus.getDefault().register(this);
        // initData must run before setListener, because setListener attaches a dismiss listener to
        // the popup created here.
        initData();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The application-held list may be null or empty, and both cases show the no-institution
        // text.
        bsCoporations = MyApplication.instance.getPBsCoporations();
        classesInfoList = new ArrayList<>();
        //设置机构基本条件
        if (bsCoporations == null) {
            // An empty list replaces null so the selector's size() check and the popup still have
            // a list to use.
            bsCoporations = new ArrayList<>();
            tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
        } else {
            if (bsCoporations.size() == 0) {
                tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
            } else {
                // The first institution becomes the default selection and is flagged "1"; flags on
                // the others are left unchanged here.
                coporation = bsCoporations.get(0);
                coporation.setIsChoiced("1");
                tvSchClassSelector.setText("" + coporation.getCorporationName());
            }
        }
        // On a pick, every item is flagged "-1" before the chosen one gets "1", so only one stays
        // flagged. Page 1 is then reloaded and the choice is stored in the application.
        bsCoporPopWindow = new choicePopWindow<>(context, bsCoporations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bsCoporPopWindow.dismiss();
                coporation = bsCoporations.get(position);
                for (BsCoporation item : bsCoporations) {
                    item.setIsChoiced("-1");
                }
                tvSchClassSelector.setText("" + coporation.getCorporationName());
                coporation.setIsChoiced("1");
                setData(true);
                MyApplication.instance.setPCoporationBean(coporation);
            }
        });
    }

    /**
     * @param isRefresh 判断是重新加载数据还是加载更多
     */
    private void setData(final boolean isRefresh) {
        // setAdapter still runs so the list view reflects classesInfoList, which
        // refuseSchoolClassInfo may just have cleared.
        if (coporation == null) {
            setAdapter();
            srfSchClassList.setRefreshing(false);
            llClassDyListNoData.setVisibility(View.VISIBLE);
            return;
        }
        //判断是重新上传还是加载更多
        if (isRefresh) pageNum = 1;
        // Turned off again in onRequsetResultUI on every outcome.
        fragment.isPlayAnimation(true);
        RequestData requestData = RequestUpdataParms.requestCommData(context); //RequestData 类 获取头部header 和 data
        ClassListParms classListParms = new ClassListParms();  //获取对应接口 所需要的请求参数类，并设置所有参数
        //为data 设置对应参数
        classListParms.setCorporationGuid(coporation.getCorporationGuid());
        classListParms.setClassType(2);
        classListParms.setPageNum(pageNum);
        requestData.setData(classListParms); //将获取到的参数设置给data。 然后再转为json 请求网络
        String rData = gson.toJson(requestData);
        // The callback's type argument is List<ClassesInfo>, the type onSuccess receives.
        fragment.mRequest.upLoadData(rData, lelConsts.GET_MYCLASS_LIST, "bsClassUserList", new lelCommonRequestCallback<List<ClassesInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // ButterKnife nulls bound fields on unbind, so a reply arriving after the view is
                // destroyed returns here without touching views.
                if (srfSchClassList == null) return;
                //无论成功还是失败 都要停止 loading 提醒 还有正在加载
                srfSchClassList.setRefreshing(false);
                fragment.isPlayAnimation(false);
            }

            @Override
            public void onSuccess(List<ClassesInfo> list) throws JSONException {
                if (llClassDyListNoData == null) return;
                // A null list changes nothing, and the adapter keeps its current load-more state.
                if (list != null) {
                    //过滤是否需要清零设置 还是加载更多
                    if (classesInfoList.size() != 0 && pageNum == 1) {
                        classesInfoList.clear();
                    }
                    classesInfoList.addAll(list);
                    if (classesInfoList.size() != 0) {
                        if (llClassDyListNoData.getVisibility() == View.VISIBLE)
                            llClassDyListNoData.setVisibility(View.GONE);
                        setAdapter();
                        // Compares the running total with pageNum*10. On page 2, for example, 17
                        // items fall below 20, so loadMoreEnd stops paging, while 20 items give
                        // loadMoreComplete and allow page 3.
                        if (classesInfoList.size() < (pageNum - 1) * 10 + 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // No items at all: the adapter still gets the now-empty list and the empty
                        // view appears.
                        setAdapter();
                        llClassDyListNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Undoes the load-more increment so the next attempt asks for the same page; a
                // refresh keeps pageNum at 1.
                if (!isRefresh && pageNum > 1) pageNum--;
                // The adapter is still null if no response has built it yet.
                if (adapter != null) adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String s) {
                if (!isRefresh && pageNum > 1) pageNum--;
                if (adapter != null) adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, s);
            }
        });
    }

    private void setAdapter() {
        // The adapter and its listeners are created once per created view. Later loads only
        // hand it the same list again.
        if (adapter == null) {
            // The adapter wraps classesInfoList itself, so later clear/addAll calls change what it
            // shows.
            adapter = new ClassListAdapter(R.layout.class_item, classesInfoList, context);
            rvSchClassList.setLayoutManager(new LinearLayoutManager(context));
            rvSchClassList.setAdapter(adapter);
            //设置上拉加载更多
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raised before the request; the failure callbacks roll it back.
                    pageNum++;
                    setData(false);
                }
            });
            //设置条目子控件点击
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes classesInfoList, the same list the adapter displays.
                    ClassesInfo classesInfo = classesInfoList.get(position);
                    //判断空值
                    if (classesInfo == null) return;
                    // Built on the first child click and reused afterwards.
                    if (into == null) into = new ClassItemInto(context);
                    into.intoActivity(view, classesInfo, true, true);
                }
            });
        } else {
            adapter.setNewData(classesInfoList);
        }
    }

    private void setListener() {
        //选择机构列表
        tvSchClassSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no institutions, the popup is never shown.
                if (bsCoporations.size() != 0) {
                    bsCoporPopWindow.setData(bsCoporations);
                    bsCoporPopWindow.showAtLocation(tvSchClassSelector, Gravity.BOTTOM, 0, 0);
                    // The dismiss listener clears this selected state again.
                    tvSchClassSelector.setSelected(true);
                }
            }
        });
        //设置下拉刷新
        srfSchClassList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData(true);
            }
        });
        //设置selector消失监听
        bsCoporPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSchClassSelector.setSelected(false);
            }
        });
        //设置班级首页无数据加入班级创建班级点击事件
        //跳转加入班级
        tvClassDyNoDataJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntoClassActivity.class);
                startActivity(intent);
            }
        });
        //跳转创建班级
        tvClassDyNoDataCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddClassesActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 当用户可见且还没有班级数据时进行数据的请求
     *
     * @param isVisibleToUser 是否可见 true 可见 false 不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initData, classesInfoList is null, so a hint received before the view exists
        // starts no load. A list left empty by an empty reply is requested again each time the
        // fragment becomes visible.
        if (isVisibleToUser) {
            if (classesInfoList != null && classesInfoList.size() == 0)
                setData(true);
        }
    }

    /**
     * 接收消息类
     * 重新进行加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs bus) {
        //数据发生变化 重新更新数据
        refuseSchoolClassInfo(bus.getMsgTyple());
    }

    /**
     * 根据最新的机构列表重新选择机构 并重新请求班级数据
     *
     * @param msgType 消息类型
     */
    private void refuseSchoolClassInfo(int msgType) {
        // The list is read again because it may have changed since initData.
        bsCoporations = MyApplication.instance.getPBsCoporations(); //再次获取
        if (bsCoporations != null && bsCoporations.size() != 0) {
            //先判断是否为空 是 给第一个 如果不是 查找当前请求学校 学校是否被修改或删除
            if (coporation == null) {
                // A newly taken first institution is not flagged "1" here.
                coporation = bsCoporations.get(0);
                tvSchClassSelector.setText(coporation.getCorporationName());
            } else {
                //消息类型为8时 匹配机构是否已经被删除
                if (msgType == 8) {
                    boolean isNoH = true;
                    for (BsCoporation temp : bsCoporations) {
                        //查看学校机构是否被修改
                        if (coporation.getCorporationGuid().equals(temp.getCorporationGuid())) {
                            tvSchClassSelector.setText(temp.getCorporationName());
                            isNoH = false;
                            break;
                        }
                    }
                    if (isNoH) {
                        // The selected guid is no longer present, so selection falls back to the
                        // first institution.
                        coporation = bsCoporations.get(0);
                        tvSchClassSelector.setText(coporation.getCorporationName());
                    }
                }
            }
            //重新设置数据
            setData(true);
        } else {
            tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
            // Clearing the selection makes the following setData show the empty view without a
            // request.
            coporation = null;
            classesInfoList.clear();
            setData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the pending request callbacks check before using them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Dropped so the next created view gets a new adapter on its new RecyclerView.
        adapter = null;
    }
}
