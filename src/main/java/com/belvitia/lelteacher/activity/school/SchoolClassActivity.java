/*
 * Lists the classes of the BsCoporation passed in the "BsCoporation" extra, 10 per page, with
 * pull-to-refresh and load-more. Each row can open the class detail, invite to the class, or
 * delete the class after confirmation. onResume reloads page 1 each time the screen is shown,
 * including on return from AddClassActivity. getClassList clears classInfoList only when page 1
 * arrives and otherwise appends. removeClass drops the row from the adapter, then reloads page 1.
 * All of this runs only when the extra is present, since each load path checks classCoporation
 * first.
 */
package com.belvitia.lelteacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.InvitatActivity;
import com.belvitia.lelteacher.activity.classes.AddClassActivity;
import com.belvitia.lelteacher.activity.classes.ClassDetailActivity;
import com.belvitia.lelteacher.adapter.SchClassListAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.ImgTxtTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

//班级管理
public class SchoolClassActivity extends BaseBroadActivity {

    @BindView(R.id.tvCreatSchClass)
    TextView tvCreatSchClass;
    @BindView(R.id.ivSchClassExit)
    ImageView ivSchClassExit;
    @BindView(R.id.rvSchClassList)
    RecyclerView rvSchClassList;
    @BindView(R.id.srlSchClassList)
    SwipeRefreshLayout srlSchClassList;
    @BindView(R.id.llNoSchClassList)
    LinearLayout llNoSchClassList;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    private Context context;
    private BsCoporation classCoporation;
    private lelCommonRequest request;
    /**
     * The one list shared with the adapter, so indexing it by an adapter position gives the
     * clicked class.
     */
    private List<ClassesInfo> classInfoList;
    private SchClassListAdapter adapter;
    /**
     * One-based page index. It starts at 0, and onResume sets it to 1 before the first request.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_class);
        ButterKnife.bind(this);
        context = this;

        initView();
        setListener();
    }

    private void initView() {
        classCoporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        request = lelCommonRequest.getInstance();
        classInfoList = new ArrayList<>();
        // The adapter is built empty here, so its load-more and child-click listeners exist before
        // any data arrives.
        setAdapter();
    }

    private void setListener() {
        srlSchClassList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a coporation there is nothing to request, so the spinner is simply
                // stopped.
                if (classCoporation != null){
                    page = 1;
                    getClassList();
                }else {
                    srlSchClassList.setRefreshing(false);
                }
            }
        });
        //创建班级
        tvCreatSchClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddClassActivity.class);
                // The extra is passed on as it is, even when it is null.
                intent.putExtra("BsCoporation", classCoporation);
                startActivity(intent);
            }
        });
        //退出
        ivSchClassExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (classCoporation == null){
            return;
        }
        // Every return to this screen restarts from page 1 and shows the refresh spinner until the
        // request ends.
        page = 1;
        srlSchClassList.setRefreshing(true);
        getClassList();
    }

    //获取班级列表
    private void getClassList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject object = new JSONObject();
        object.put("corporationGuid",classCoporation.getCorporationGuid());
        object.put("pageNum",page);
        // A page size of 10 matches the end-of-list check in onSuccess.
        object.put("pageCount",10);
        data.setData(object);
        String json = new Gson().toJson(data);
        request.upLoadData(json, lelConsts.GET_SCHCLASS_LIST, "apiBsCorpClassOutList", new lelCommonRequestCallback<List<ClassesInfo>>(){
            @Override
            public void onRequsetResultUI() {
                srlSchClassList.setRefreshing(false);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ClassesInfo> result) throws JSONException {
                if (result != null){
                    // Only a page 1 response replaces earlier rows; later pages append.
                    if (classInfoList.size() != 0 && page == 1){
                        classInfoList.clear();
                    }
                    classInfoList.addAll(result);
                    // This also registers the listeners again on the existing adapter.
                    setAdapter();

                    if (classInfoList.size() != 0){
                        if (llNoSchClassList.getVisibility() == View.VISIBLE){
                            llNoSchClassList.setVisibility(View.GONE);
                        }

                        // A total below page × 10 means the last page was short. For example, page
                        // 3 with 25 rows gives 25 < 30 and ends loading. A single response with
                        // more than 10 rows also ends loading.
                        if (classInfoList.size() < (page - 1) * 10 + 10 || result.size() > 10){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // The placeholder is shown only when no class rows remain after a
                        // successful response.
                        llNoSchClassList.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception exception) {
                // The adapter shows load-more as failed. The page is lowered only above 1, so a
                // retry asks for the same page, while page 1 stays at 1.
                if (adapter != null){
                    adapter.loadMoreFail();
                }
                if (page > 1){
                    page--;
                }

                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                if (adapter != null){
                    adapter.loadMoreFail();
                }
                if (page > 1){
                    page--;
                }

                CommStringUtils.requestBackLogShow(context,err);
            }
        });
    }

    //设置适配器
    private void setAdapter() {
        // The first call creates the adapter and layout manager. Later calls pass the same list
        // through setNewData.
        if (adapter == null){
            adapter = new SchClassListAdapter(R.layout.schoolclass_item, classInfoList);

            rvSchClassList.setLayoutManager(new LinearLayoutManager(context));
            rvSchClassList.setAdapter(adapter);
        }else {
            adapter.setNewData(classInfoList);
        }

        // Set on every call, so each registration replaces the previous listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and the failure callbacks lower it again.
                page++;
                getClassList();
            }
        }, rvSchClassList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A null entry ignores the click.
                ClassesInfo classes = classInfoList.get(position);
                if (classes == null){
                    return;
                }
                switch (view.getId()){
                    case R.id.ivSchClassDetail:
                        Intent intent = new Intent(context, ClassDetailActivity.class);
                        intent.putExtra("ClassDetailData", classes);
                        intent.putExtra("ClassDetailIsSchool", true);
                        startActivity(intent);
                        break;
                    case R.id.ivSchClassDelete:
                        ImgTxtTipsDialog dialog = new ImgTxtTipsDialog(SchoolClassActivity.this,R.style.dialog,"确认要删除班级？",
                                (dialog1, confirm) -> {
                                    // Deletion runs only when the dialog reports confirm as 0. The
                                    // dialog is dismissed in every case.
                                    if (confirm == 0){
                                        removeClass(classInfoList, position);
                                    }
                                    dialog1.dismiss();
                                });
                        dialog.setNegativeButton("否");
                        dialog.setPositiveButton("是");
                        dialog.setIsMust(false);
                        dialog.show();
                        break;
                    case R.id.ivSchAddInvitationed://邀请加入班级
                        Intent inviIntent = new Intent(context, InvitatActivity.class);
                        // Only the class guid is passed to the invite screen.
                        inviIntent.putExtra("InvitationClassGuid",classes.getClassGuid());
                        startActivity(inviIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //删除班级
    private void removeClass(List<ClassesInfo> classInfoList,int position) {
        // The overlay is started only when hidden, so a running animation is not restarted.
        if (rlLottieLoading.getVisibility() == View.GONE){
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject object = new JSONObject();
        object.put("classGuid",classInfoList.get(position).getClassGuid());
        object.put("corporationGuid",classCoporation.getCorporationGuid());
        data.setData(object);
        String json = new Gson().toJson(data);
        request.upLoadData(json, lelConsts.REMOVE_CLASS_ONCORP, "", new lelCommonRequestCallback<String>(){
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                srlSchClassList.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (result != null){
                    // The row is dropped at once, and the reload from page 1 then brings the list
                    // and paging back in line with the server.
                    adapter.remove(position);
                    page = 1;
                    getClassList();
                }
            }

            @Override
            public void onFailures(Exception exception) {
                CommStringUtils.requestBackLogShow(SchoolClassActivity.this, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                // Error code "-6006" is shown through requestBackLogShow. Any other error string
                // is shown directly as a short toast.
                if (err.equals("-6006")){
                    CommStringUtils.requestBackLogShow(SchoolClassActivity.this,err);
                }else {
                    ToastUtils.showShort(SchoolClassActivity.this,err);
                }
            }
        });
    }
}
