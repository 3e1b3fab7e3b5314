/*
 * Shows one tab of exam papers, either the teacher's own papers or the cloud papers of a chosen
 * organisation; the fragment's arguments decide which, once, in onCreate. Both tabs fetch pages
 * from the server through the hosting TestPagerActivity, append each page to assemList and hand
 * that list to a paging adapter. A swipe, an organisation change or a matching EventBus event
 * restarts from page 1. The own-paper tab loads as soon as its view is built, while the cloud tab
 * loads when it becomes visible with an empty list. Item buttons delete a paper after
 * confirmation, assign it as homework or open its details.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.activity.question.TestPageDetailActivity;
import com.belvitia.lelteacher.activity.question.TestPagerActivity;
import com.belvitia.lelteacher.adapter.TestAssembleAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.TestAssem;
import com.belvitia.lelteacher.bean.eventbus.EventBusTestPage;
import com.belvitia.lelteacher.bean.home.PaperInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.TestAssemParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 试卷界面展示
 */

public class TestPageFragment extends Fragment {

    /**
     * The host activity, cast in onCreate; every request goes through its mRequest and drives its
     * loading animation.
     */
    private TestPagerActivity context;
    /**
     * True for the own-paper tab; it selects workRange 0 instead of 1, hides the organisation
     * selector and decides which EventBus types this fragment reacts to.
     */
    private boolean isMyTestPage;
    Unbinder unbinder;
    @BindView(R.id.rvTestPageList)
    RecyclerView rvTestPageList;
    @BindView(R.id.srfTestPage)
    SwipeRefreshLayout srfTestPage;
    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;
    @BindView(R.id.tvSchClassSelector)
    TextView tvSchClassSelector;

    /**
     * Page last requested, starting at 1; a refresh resets it and load-more raises it before each
     * request.
     */
    private int pageNum;
    private TestAssembleAdapter adapter;
    private List<TestAssem> assemList;
    private Gson gson;
    /**
     * Item whose button was tapped last; removeTestPage reads its questionGroupId, so it must be
     * set by the click before the delete request runs.
     */
    private TestAssem assemInto;
    //机构选择器
    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    /**
     * Organisation whose papers the cloud tab shows; while it is null the cloud tab sends no
     * request and only shows the empty view.
     */
    private BsCoporation bsCoporation;
    private List<BsCoporation> bsCoporationList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
        LogUtil.e("TestPageFragment","onCreate");
        // Without arguments isMyTestPage keeps its default false, so the fragment behaves as the
        // cloud tab.
        if (getArguments() != null) {
            if(getArguments().getString("TestPageActData").equals(getResources().getString(R.string.str_mypaper))){
                isMyTestPage =true;
            }else {
                isMyTestPage =false;
            }
        }
        // The activity is cast once here and reused by the request callbacks.
        context = (TestPagerActivity) getActivity();
        gson = new Gson();
        assemList =new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_testpage, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;

    }

    /**
     * Runs for every new view, so a fragment that gets a new view keeps its loaded list and only
     * rebuilds the adapter and listeners.
     */
    private void initView() {
        // A recreated view gets the items already loaded.
        if (assemList.size() != 0) {
            setAdapter();
        }
        // Only the own-paper tab loads here; the cloud tab waits for setUserVisibleHint.
        if(isMyTestPage){
            getTestAssemblyList(true);
            tvSchClassSelector.setVisibility(View.GONE);
        }else {
            //云试卷
            tvSchClassSelector.setVisibility(View.VISIBLE);
            //机构选择
            bsCoporationList =MyApplication.instance.getPBsCoporations();
            // A missing list is replaced by an empty one, so the selector click below can call
            // size() without a null check.
            if(bsCoporationList ==null){
                bsCoporationList = new ArrayList<>();
                tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
            }else if(bsCoporationList.size()==0){
                tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
            }else {
                // The first organisation is selected by default and marked "1" so that the popup
                // shows it as chosen.
                bsCoporation = bsCoporationList.get(0);
                bsCoporation.setIsChoiced("1");
                tvSchClassSelector.setText("" + bsCoporation.getCorporationName());
            }
            // The popup shares bsCoporationList, so the position it reports indexes straight into
            // that list.
            bsCoporPopWindow = new choicePopWindow<>(context, bsCoporationList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bsCoporPopWindow.dismiss();
                    bsCoporation = bsCoporationList.get(position);
                    // All marks are reset to "-1" before the new choice is marked "1", so only one
                    // organisation appears chosen.
                    for (BsCoporation b:bsCoporationList){
                        b.setIsChoiced("-1");
                    }
                    tvSchClassSelector.setText(""+bsCoporation.getCorporationName());
                    bsCoporation.setIsChoiced("1");
                    //刷新
                    getTestAssemblyList(true);
                    // The choice is stored in MyApplication so that other screens can read it.
                    MyApplication.instance.setPCoporationBean(bsCoporation);
                }
            });
        }

        // Pull-to-refresh always reloads from page 1.
        srfTestPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTestAssemblyList(true);
            }
        });

        tvSchClassSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no organisations the tap does nothing; the selector then only shows the
                // no-organisation text.
                if(bsCoporationList.size()!=0){
                    bsCoporPopWindow.setData(bsCoporationList);
                    bsCoporPopWindow.showAtLocation(tvSchClassSelector, Gravity.BOTTOM, 0, 0);
                    tvSchClassSelector.setSelected(true);
                }
            }
        });
    }

    /**
     * Loads one page of papers; isrefersh true means page 1 replaces the list, false means the
     * page set by load-more is appended.
     */
    private void getTestAssemblyList(final boolean isrefersh) {
        if(!isMyTestPage){
            // The cloud tab needs an organisation; without one it shows the empty view and stops
            // the refresh spinner instead of sending a request.
            if(this.bsCoporation == null){
                llCommonNoData.setVisibility(View.VISIBLE);
                srfTestPage.setRefreshing(false);
                return;
            }else {
                if (llCommonNoData.getVisibility() == View.VISIBLE) {
                    llCommonNoData.setVisibility(View.GONE);
                }
            }
        }

        // Refresh resets paging; a load-more call keeps the pageNum that its listener has already
        // raised.
        if (isrefersh) {
            pageNum = 1;
        }

        // The organisation guid is sent as an empty string when none is chosen, which is always
        // the case on the own-paper tab.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        TestAssemParms parms =new TestAssemParms();
        if(bsCoporation !=null){
            parms.setCorporationGuid(bsCoporation.getCorporationGuid());
        }else {
            parms.setCorporationGuid("");
        }
        parms.setPageNum(pageNum);
        // workRange 0 asks for the teacher's own papers and 1 for the organisation's cloud papers.
        parms.setWorkRange(isMyTestPage?0:1);
        requestData.setData(parms);

        String loginStatusStr = gson.toJson(requestData);
        // The animation started here is stopped in onRequsetResultUI.
        context.isLoadingAnnmation(true);
        context.mRequest.upLoadData(loginStatusStr, lelConsts.GET_QUESTIONGROUPS, "", new lelCommonRequestCallback<List<TestAssem>>() {
            @Override
            public void onRequsetResultUI() {
                context.isLoadingAnnmation(false);
                // srfTestPage becomes null after onDestroyView unbinds the views, so a reply that
                // arrives after the view is gone only stops the animation.
                if (srfTestPage == null) {
                    return;
                }
                srfTestPage.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TestAssem> result) throws JSONException {
                // The fragment may be detached or its view destroyed by the time the reply
                // arrives; then the result is dropped.
                if (getActivity() == null || srfTestPage == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // Only a page-1 result clears the list, so refreshes replace the items and later
                // pages are appended.
                if (assemList.size() != 0) {
                    if (pageNum == 1) {
                        assemList.clear();
                    }
                }
                // setAdapter either builds the adapter on this list or passes it to setNewData, so
                // the new items are shown.
                assemList.addAll(result);
                setAdapter();

                if (assemList.size() != 0) {
                    if (llCommonNoData.getVisibility() == View.VISIBLE) {
                        llCommonNoData.setVisibility(View.GONE);
                    }

                    // The formula is pageNum * 10, which treats pages as holding 10 items. With
                    // pageNum 2, 17 items give 17 < 20, so loading ends; 20 items mean the page
                    // was full and the next page may be requested.
                    if (assemList.size() < (pageNum - 1) * 10 + 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A result that leaves the list empty shows the shared empty view with the
                    // no-data text.
                    llCommonNoData.setVisibility(View.VISIBLE);
                    tvCommonNoDataTips.setText(R.string.str_nocommondata);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // A failed load-more undoes the increment made by its listener, e.g. 3 goes back
                // to 2, so the next attempt asks for page 3 again; a refresh is already at page 1.
                if (!isrefersh) {
                    pageNum -= 1;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                if (!isrefersh) {
                    pageNum -= 1;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, msg);
            }
        });
    }

    /**
     * The adapter is created on the first successful load or for a new view, and is given
     * assemList itself; later loads hand the same list to setNewData.
     */
    private void setAdapter() {
        // A new adapter is needed on the first load and whenever the RecyclerView of a new view
        // does not hold the current one yet.
        if (adapter == null || rvTestPageList.getAdapter() != adapter) {
            adapter = new TestAssembleAdapter(R.layout.testassembly_item, assemList,context);
            rvTestPageList.setLayoutManager(new LinearLayoutManager(context));
            rvTestPageList.setAdapter(adapter);
            //加载事件
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page number is increased before the request, and a non-refresh request
                    // keeps it unless the request fails.
                    pageNum += 1;
                    getTestAssemblyList(false);

                }
            }, rvTestPageList);

            //按键事件的添加
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // position comes from the adapter, whose data is assemList, so it indexes that
                    // list.
                    assemInto = assemList.get(position);
                    if(assemInto == null){
                        return;
                    }
                    // Only items that carry an organisation guid take isAdmin from the currently
                    // selected organisation; the my-papers tab has none selected.
                    if(!TextUtils.isEmpty(assemInto.getCorporationGuid()) && bsCoporation != null){
                        assemInto.setIsAdmin(bsCoporation.getIsAdmin());
                    }
                    // Delete asks for confirmation first; only a confirmed dialog sends the delete
                    // request.
                    if (view.getId() == R.id.tvTestAssemblyItemRemove) {
                        CommomDialog dialog = new CommomDialog(context, R.style.dialog,
                                R.string.str_testpage, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    //删除组卷或者试卷
                                    removeTestPage(position);
                                }
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(R.string.str_cancle));
                        dialog.setPositiveButton(getResources().getString(R.string.sure_str));
                        dialog.show();

                    } else if (view.getId() == R.id.tvTestAssemblyItemRelse) {
                        //布置作业
                        if(assemInto.getQuestionNum()<=0){
                            // A paper without questions cannot be assigned, so the user gets a tip
                            // and no screen opens.
                            ToastUtils.showShort(context,getString(R.string.no_work_tips));
                            return;
                        }
                        // Only the fields copied into PaperInfo reach AddWorkActivity, not the
                        // whole item.
                        Intent i = new Intent(context,AddWorkActivity.class);
                        PaperInfo info = new PaperInfo();
                        info.setIsMeCreate(assemInto.getIsMeCreate());
                        info.setCorporationGuid(assemInto.getCorporationGuid());
                        info.setQuestionGroupId(assemInto.getQuestionGroupId());
                        info.setTeacherName(assemInto.getTeacherName());
                        info.setWorkName(assemInto.getWorkName());
                        info.setQuestionNum(assemInto.getQuestionNum());
                        i.putExtra("paperInfo",info);
                        startActivity(i);

                    } else if (view.getId() == R.id.tvTestAssemblyItemXiang) {
                        // The detail screen gets the whole item, including the isAdmin value
                        // copied above.
                        Intent intent = new Intent(context, TestPageDetailActivity.class);
                        intent.putExtra("TESTPAGEINTODETAILDATA",assemInto);
                        startActivity(intent);
                    }
                }
            });


        } else {
            // The adapter already exists and is attached, so only its data is replaced with the
            // current list.
            adapter.setNewData(assemList);
        }
    }

    /**
     * Deletes the paper in assemInto on the server and, on success, removes the row at position
     * from the adapter.
     */
    private void removeTestPage(final int position) {
        context.isLoadingAnnmation(true);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        // The map holds a single entry, so an initial capacity of 1 is enough.
        Map<String, Object> params = new HashMap<>(1);
        params.put("questionGroupId", assemInto.getQuestionGroupId());
        requestData.setData(params);
        String jsonParmems = gson.toJson(requestData);
        context.mRequest.upLoadData(jsonParmems, lelConsts.REMOVE_TESTPAGE, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                context.isLoadingAnnmation(false);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // The adapter's data is assemList, so removing the row also shrinks the list that
                // the size check below reads.
                adapter.remove(position);
                if(assemList.size()==0){
                    llCommonNoData.setVisibility(View.VISIBLE);
                    tvCommonNoDataTips.setText(R.string.str_nocommondata);
                }
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(context, msg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TestPageFragment","setUserVisibleHint");
        // The cloud tab loads lazily, the first time it becomes visible with nothing loaded.
        if (isVisibleToUser && !isMyTestPage) {
            //云试卷界面请求数据
            if (assemList != null) {
                // assemList is checked for null because this may run before onCreate has created
                // the list.
                if (assemList.size() == 0) {
                    getTestAssemblyList(true);
                }
            }
        }
    }
    //接受EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusTestPage eventBusTestPage){
        // Event type 1 refreshes the own-paper tab, 2 refreshes the cloud tab, and 8 tells the
        // cloud tab to reload its organisation list.
        if(isMyTestPage && eventBusTestPage.getTestpageTyple() == 1){
            //更新我的试卷数据
            getTestAssemblyList(true);
        }else if(!isMyTestPage && eventBusTestPage.getTestpageTyple() ==2){
            //更新云试卷界面
            getTestAssemblyList(true);
        }else if(!isMyTestPage && eventBusTestPage.getTestpageTyple() ==8) {
            // The organisation list is read again from MyApplication, where it may have changed.
            bsCoporationList = MyApplication.instance.getPBsCoporations();
            if (bsCoporationList == null) {
                bsCoporationList = new ArrayList<>();
            }
            if (bsCoporationList != null && bsCoporationList.size() != 0) {
                if (bsCoporation == null) {
                    bsCoporation = bsCoporationList.get(0);
                    tvSchClassSelector.setText(bsCoporation.getCorporationName());
                } else {
                    //原先选中的机构是否仍存在
                    boolean isnew =true;
                    // Organisations are matched by guid. If the current one is still in the new
                    // list it stays selected, otherwise isnew stays true and the first
                    // organisation takes its place.
                    for (BsCoporation b : bsCoporationList) {
                        if (b.getCorporationGuid().equals(bsCoporation.getCorporationGuid())) {
                            tvSchClassSelector.setText(bsCoporation.getCorporationName());
                            isnew =false;
                        }
                    }
                    // For example, if the selected guid is no longer in a list of three
                    // organisations, the first of them becomes the selection and its papers are
                    // loaded.
                    if(isnew) {
                        bsCoporation = bsCoporationList.get(0);
                        tvSchClassSelector.setText(bsCoporation.getCorporationName());
                    }
                }
                //刷新
                getTestAssemblyList(true);
            }else {
                // With an empty list no request is made and the selector shows the no-organisation
                // text.
                tvSchClassSelector.setText(getResources().getString(R.string.str_nojigou));
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the request callbacks test. Unregistering here is
        // paired with the isRegistered check in onCreateView, which registers again when a new
        // view is built.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
