/*
 * Shows a paged list of question groups (PaperInfo) inside ChoseObjectActivity. The teacher can
 * preview a group, or pick one and return it to that activity as the result. onCreate takes the
 * shared request object and school list from the activity and the application. onCreateView binds
 * views and builds the school popup, and getPaperList sends a page request whose callback fills
 * paperInfoList and the adapter. pageNum is shared state: refresh, a school change and becoming
 * visible reset it to 1, load-more raises it, and failures step it back. A "type" argument of 0
 * hides the school selector and queries without a school; other values query by the selected
 * school.
 */
package com.belvitia.lelteacher.mains.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.home.ChoseObjectActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.adapter.home.PaperListAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.home.PaperInfo;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.classes_utils.ClassItemInto;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Must be hosted by ChoseObjectActivity, since onCreate casts getActivity() to it and the loading
 * views are looked up in that activity's layout.
 */
public class PaperFragment extends Fragment {

    @BindView(R.id.rvPaperList) RecyclerView rvPaperList;
    @BindView(R.id.srfPaper) SwipeRefreshLayout srfPaper;
    @BindView(R.id.tvSchClassSelector) TextView tvSchClassSelector; //切换学校
    @BindView(R.id.llNoCurriculumData) LinearLayout llNoCurriculumData;
    Unbinder unbinder;
    LottieAnimationView lottieLoading;
    RelativeLayout rlLottieLoading;


    /**
     * Set once in onCreate by casting the host; any other host type throws ClassCastException
     * there.
     */
    private ChoseObjectActivity context;
    /**
     * Self-reference set in onCreate, through which getPaperList reaches mRequest and
     * isPlayAnimation.
     */
    private PaperFragment mFragment;
    private lelCommonRequest mRequest; //网络请求
    private int type; //0：不显示学校选择框；其他：按选中的学校获取列表

    private PaperListAdapter adapter;
    private List<PaperInfo> paperInfoList;

    /**
     * One-based; the load-more check in onSuccess assumes pages of 10 items.
     */
    private int pageNum; //当前页
    private List<BsCoporation> bsCoporations; //学校
    private BsCoporation coporation; //选中的学校
    /**
     * 班级信息
     */
    private ClassesInfo classesInfo; //班级信息
    private ClassItemInto into;
    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    private String corporationGuid;
    private int classType = 0; //请求的 workRange：type 为 0 时为 0，否则为 1
    private Gson gson; //json 工具
    /**
     * Holds the last value passed to setUserVisibleHint, so onCreateView can start the first load
     * when the page became visible before its views existed.
     */
    private boolean isVisibleView = false;
    private static final int RESPCODE = 2; //选中试卷后返回的 resultCode

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = (ChoseObjectActivity) getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The request object is the activity's own instance, so calls from this fragment go
        // through the same request object the activity holds.
        classesInfo = context.classesInfo;
        mRequest = context.request;

        bsCoporations = MyApplication.instance.getPBsCoporations();
        // The first school is preselected and flagged "1"; initView then shows its name on the
        // selector.
        if (bsCoporations != null && bsCoporations.size() > 0) {
            coporation = bsCoporations.get(0);
            bsCoporations.get(0).setIsChoiced("1");
        }

        mFragment = this;
        gson = new Gson();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_mypaper, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        // These loading views belong to the activity's layout, not the inflated fragment view, so
        // they are looked up on getActivity().
        lottieLoading = getActivity().findViewById(R.id.lottieLoading);
        rlLottieLoading = getActivity().findViewById(R.id.rlLottieLoading);
        // With the hint false here, the first load waits for setUserVisibleHint(true), which by
        // then finds paperInfoList set.
        if (isVisibleView) {
            getPaperList();
        }

        // initPop reads tvSchClassSelector in its listeners, so it runs after ButterKnife.bind.
        initPop();

        setListtener();

        return view;
    }

    private void setListtener() {
        tvSchClassSelector.setOnClickListener(v -> {

            // These early returns match initPop, which builds bsCoporPopWindow only for a
            // non-empty school list, so the popup is never used while still null.
            if(bsCoporations == null){
                return;
            }

            if(bsCoporations.size() == 0){
                return;
            }

            bsCoporPopWindow.setData(bsCoporations);
            bsCoporPopWindow.showAtLocation(tvSchClassSelector, Gravity.BOTTOM, 0, 0);
            tvSchClassSelector.setSelected(true);


        });
    }

    private void initPop(){

        if(bsCoporations == null){
            return;
        }

        if(bsCoporations.size() == 0){
            return;
        }

        bsCoporations.get(0).setIsChoiced("1");
        bsCoporPopWindow = new choicePopWindow<>(context, bsCoporations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                bsCoporPopWindow.dismiss();
                coporation = bsCoporations.get(position);
                // Every school is reset to "-1" and only the picked one set to "1", keeping
                // exactly one entry flagged. Example: picking position 2 of three leaves the flags
                // -1, -1, 1.
                for (BsCoporation bsCoporation : bsCoporations){
                    bsCoporation.setIsChoiced("-1");
                }
                tvSchClassSelector.setText(""+coporation.getCorporationName());
                bsCoporations.get(position).setIsChoiced("1");

                corporationGuid = coporation.getCorporationGuid();

                tvSchClassSelector.setSelected(false);
                // initView resets pageNum to 1 and puts a new empty paperInfoList in the field
                // before the new school's first page is requested.
                initView();
                getPaperList();
            }
        });

        bsCoporPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSchClassSelector.setSelected(false);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);
        isVisibleView = isVisibleHint;
        // paperInfoList is non-null only after initView, that is, once the views are bound. Each
        // time the page becomes visible it reloads from page 1.
        if (isVisibleView && paperInfoList != null) {
            pageNum = 1;
            getPaperList();
        }
    }

    /**
     * Needs the bound views. It also runs on each school change, which rebinds the refresh
     * listener and replaces the list object.
     */
    private void initView() {
        //type == 0 学校选择框消失
        if (type == 0) {
            tvSchClassSelector.setVisibility(View.GONE);
        }

        //显示默认学校
        if(coporation != null){
            tvSchClassSelector.setText(coporation.getCorporationName());
        }

        paperInfoList = new ArrayList<>();
        pageNum = 1;

        //下拉刷新
        srfPaper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getPaperList();
            }
        });
    }

    /**
     * 获得乐题列表
     */
    private void getPaperList() {
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassListParms parms = new ClassListParms();

        // Example: type 0 sends workRange 0 with an empty guid; any other type sends workRange 1
        // with the selected school's guid.
        if (type == 0) {
            classType = 0;
            corporationGuid = "";
        } else {
            classType = 1;
            if(coporation != null){
                corporationGuid = coporation.getCorporationGuid();
            }

            // Without a school guid no request is sent; the refresh indicator is stopped and the
            // loading views are left as they are.
            if(TextUtils.isEmpty(corporationGuid)){
                if(srfPaper != null){
                    srfPaper.setRefreshing(false);
                }
                return;
            }

        }
        parms.setCorporationGuid(corporationGuid);
        parms.setWorkRange(classType);

        parms.setPageNum(pageNum);
        data.setData(parms);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);

        // Loading is shown both through the activity's playAni and through the local Lottie views;
        // onRequsetResultUI undoes both.
        mFragment.isPlayAnimation(true);
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();

        mFragment.mRequest.upLoadData(jsonStr, lelConsts.GET_QUESTIONGROUPS, "", new lelCommonRequestCallback<List<PaperInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // The callback can arrive after the fragment is detached or its view destroyed,
                // when unbind has set srfPaper to null; then nothing is touched.
                if(getActivity() == null ){
                    return;
                }

                if(srfPaper == null ){
                    return;
                }

                srfPaper.setRefreshing(false);
                mFragment.isPlayAnimation(false);
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();

            }

            @Override
            public void onSuccess(List<PaperInfo> resultBackData) throws JSONException {
                if(getActivity() == null ){
                    return;
                }

                if(rvPaperList == null ){
                    return;
                }


                // A null result leaves the list and views as they were.
                if (resultBackData != null) {
                    // Clearing only on page 1 makes later pages append to what is already shown.
                    if (paperInfoList.size() != 0 && pageNum == 1) {
                        paperInfoList.clear();
                    }
                    paperInfoList.addAll(resultBackData);
                    if (paperInfoList.size() != 0) {
                        if(llNoCurriculumData !=null){
                            llNoCurriculumData.setVisibility(View.GONE);
                        }
                        rvPaperList.setVisibility(View.VISIBLE);
                        setAdapter();

                        // Another page is expected only when the list holds pageNum*10 items.
                        // Example: on page 2 with 17 items, 17 < 20 ends load-more; with 20 items
                        // it stays open.
                        if (paperInfoList.size() < (pageNum - 1) * 10 + 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    } else {
                        llNoCurriculumData.setVisibility(View.VISIBLE);
                        rvPaperList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                if(getActivity() == null ){
                    return;
                }


                // loadMoreFail lets the user retry. pageNum, advanced by the load-more listener,
                // is stepped back so a retry asks for the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The adapter is still null when no load has succeeded since the view was created.
                if(adapter!=null){adapter.loadMoreFail();}
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                if(getActivity() == null ){
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                if(adapter!=null){adapter.loadMoreFail();}
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }
    /**
     * Forwards the flag to the host activity's playAni.
     */
    private void isPlayAnimation(boolean isVisible) {
        if (isVisible) {
            context.playAni(true);
        } else {
            context.playAni(false);
        }
    }

    private void setAdapter() {
        // The adapter and its listeners are created once for each view. Later loads just hand over the
        // current list, which initView may have replaced.
        if (adapter == null) {
            adapter = new PaperListAdapter(R.layout.paper_item, paperInfoList, context);
            rvPaperList.setLayoutManager(new LinearLayoutManager(context));
            rvPaperList.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNum++;
                    getPaperList();
                }
            }, rvPaperList);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both actions refuse a group with no questions and show a toast instead.
                    switch (view.getId()) {
                        case R.id.tvPreview:

                            if(paperInfoList.get(position).getQuestionNum() <= 0 ){
                                ToastUtils.showShort(context, getString(R.string.paper_nodata));
                                return;
                            }

                            // Preview opens LessonControllerActivity for the group's
                            // questionGroupId with the boolean extra set to true.
                            Intent intent = new Intent(context, LessonControllerActivity.class);
                            intent.putExtra("LessonControllerDataBealoon", true);
                            intent.putExtra("questionGroupId", paperInfoList.get(position).getQuestionGroupId());
                            startActivity(intent);
                            break;

                        case R.id.tvSelect:
                            if(paperInfoList.get(position).getQuestionNum() <= 0 ){
                                ToastUtils.showShort(context, getString(R.string.paper_nodata));
                                return;
                            }
                            // Selecting returns the whole PaperInfo as a Serializable extra with
                            // resultCode RESPCODE and closes the host activity.
                            Intent intent1 = new Intent();
                            intent1.putExtra("paperInfo", (Serializable) paperInfoList.get(position));
                            context.setResult(RESPCODE, intent1);
                            context.finish();
                            break;

                    }
                }
            });
        } else {
            // setNewData is needed because initView may have replaced paperInfoList, leaving the
            // adapter with the old list object.
            adapter.setNewData(paperInfoList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind sets the bound views to null, which the null checks in the request callback rely
        // on. Clearing the adapter makes the next onCreateView build a new one on the new
        // RecyclerView.
        unbinder.unbind();
        adapter = null;
    }
}
