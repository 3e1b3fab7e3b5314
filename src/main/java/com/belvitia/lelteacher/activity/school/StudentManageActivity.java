/*
 * Shows the students of the current corporation in a paged, pull-to-refresh list and lets the
 * teacher remove one after confirming. onCreate binds the views, then initData reads the
 * corporation guid and loads page 1. getStudentList posts pageNum and the guid, and its callback
 * fills the shared studentManagerInfos list and hands it to setAdapter, which creates or refreshes
 * the adapter and wires load-more and row-button clicks. Swipe refresh resets pageNum to 1,
 * load-more raises it, and a failed later page steps it back. A confirmed removal posts the
 * student's guid, drops that row locally and reloads from page 1.
 */
package com.belvitia.lelteacher.activity.school;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.belvitia.lelteacher.activity.VCodeJoinActivity;
import com.belvitia.lelteacher.adapter.StudentManagerAdapter;
import com.belvitia.lelteacher.bean.school.StudentManagerInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 *
 * 学生管理
 */

public class StudentManageActivity extends BaseBroadActivity {
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.rlStudent)
    RelativeLayout rlStudent;
    @BindView(R.id.rvStudentManage)
    RecyclerView rvStudentManage;
    @BindView(R.id.rfStudentManage)
    SwipeRefreshLayout rfStudentManage;
    @BindView(R.id.tvAddStudent)
    TextView tvAddStudent;
    @BindView(R.id.rlAddStudent)
    RelativeLayout rlAddStudent;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.llCommonClsPerNoData)
    LinearLayout llCommonClsPerNoData;

    /**
     * Created by the first successful load in setAdapter and null until then, which is why the
     * request callbacks check it before calling its load-more methods.
     */
    private StudentManagerAdapter studentAdapter;
    private Context context;
    /**
     * One-based page sent to the server: raised by load-more, reset to 1 on refresh or after a
     * removal, and lowered again when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Holds all loaded pages in order and is the list the adapter shows, so row positions index
     * straight into it.
     */
    private ArrayList<StudentManagerInfo> studentManagerInfos;
    private lelCommonRequest request;
    private String corporationGuid;
    private StudentManagerInfo studentManagerInfo;
    /**
     * Circle backgrounds that setAdapter assigns to rows by their position.
     */
    int[] imgBgs = new int[]{R.drawable.yuanimglightblue, R.drawable.yuanimglightred, R.drawable.yuanimglightyellow, R.drawable.yuanimgmidblue, R.drawable.yuanimgmidyellow, R.drawable.yuanimggreen};
    int i = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_manage_activity);
        // Must run before initData, because getStudentList reads and changes the bound loading
        // views.
        ButterKnife.bind(this);
        context=this;
        // initData already starts the first request, so the guid is read inside it before that
        // call.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        rfStudentManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the accumulated rows before adding
                // the fresh first page, so a refresh does not duplicate them.
                pageNum = 1;
                getStudentList();
            }
        });
        rlAddStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentManageActivity.this, VCodeJoinActivity.class);
                intent.putExtra("CORPORATIONGUID", corporationGuid);
                intent.putExtra("TEAORSTU", "student");
                startActivity(intent);
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // Read once; every list and removal request in this screen is scoped to this guid.
        corporationGuid = mApplication.getPCoporationBean().getCorporationGuid();
        request = lelCommonRequest.getInstance();
        studentManagerInfos = new ArrayList<>();
        getStudentList();
    }

    /**
     * 获取学生列表
     */
    private void getStudentList() {
        // The animation is started only when the overlay is hidden, so a second request while one
        // is running does not restart it.
        if(rlLottieLoading.getVisibility() == View.GONE){
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        // The body is the common request fields plus a data object with the page and the guid,
        // serialized with Gson.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject dataJson = new JSONObject();
        dataJson.put("pageNum", pageNum);
        dataJson.put("corporationGuid", corporationGuid);
        requestData.setData(dataJson);
        String StudentData = new Gson().toJson(requestData);
        request.upLoadData(StudentData, lelConsts.GETALLSTUDENTONCORPORATION, "studentList", new lelCommonRequestCallback<List<StudentManagerInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // Clears both the loading overlay and the swipe spinner, whichever one started the
                // request.
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfStudentManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<StudentManagerInfo> studentManagerInfoList) throws JSONException {
                if (studentManagerInfoList != null && studentManagerInfoList.size() > 0) {
                    llCommonClsPerNoData.setVisibility(View.GONE);
                    // Page 1 replaces the list instead of appending to it.
                    if (pageNum == 1 && studentManagerInfos.size() != 0) {
                        studentManagerInfos.clear();
                    }
                    studentManagerInfos.addAll(studentManagerInfoList);
                    setAdapter();
                    if (studentManagerInfos.size() != 0) {
                        llCommonClsPerNoData.setVisibility(View.GONE);
                        // Treats 10 as the page size, so the list counts as full only if it holds
                        // pageNum * 10 rows. For example, pageNum 2 with 17 rows gives 17 < 20 and
                        // load-more ends; with 20 rows, load-more stays enabled.
                        if (studentManagerInfos.size() < (pageNum - 1) * 10 + 10) {
                            studentAdapter.loadMoreEnd();
                        } else {
                            studentAdapter.loadMoreComplete();
                        }
                    }
                } else if (pageNum > 1 && studentAdapter != null) {
                    studentAdapter.loadMoreEnd();
                } else {
                    llCommonClsPerNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(StudentManageActivity.this, "RESULTTIMEOUT");
                // Undoes the increment from onLoadMoreRequested, so the next load-more asks for
                // the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (studentAdapter != null) {
                    studentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String errorCode) {
                // Only -6006 gets the shared handling. Any error code still fails load-more; on
                // the first page it shows the no-data view.
                if (errorCode.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(StudentManageActivity.this, errorCode);
                }
                if (studentAdapter != null) {
                    studentAdapter.loadMoreFail();
                }
                // Same rollback as in onFailures; on the first page there is nothing to keep, so
                // the no-data view is shown instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    llCommonClsPerNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setAdapter() {
        if (studentAdapter == null) {
            // The colour index is the position modulo 5, so row 7 gets imgBgs[2]; it is reapplied
            // to the whole list on each load, so appended rows get a value too.
            for (int i = 0; i < studentManagerInfos.size(); i++) {
                studentManagerInfos.get(i).setHeadBg(imgBgs[i % 5]);
            }
            studentAdapter = new StudentManagerAdapter(R.layout.student_manage_item, studentManagerInfos);
            rvStudentManage.setLayoutManager(new LinearLayoutManager(context));
            rvStudentManage.setAdapter(studentAdapter);
        } else {
            for (int i = 0; i < studentManagerInfos.size(); i++) {
                studentManagerInfos.get(i).setHeadBg(imgBgs[i % 5]);
            }
            // Passes the same list object the adapter already holds, so it redraws the appended
            // rows.
            studentAdapter.setNewData(studentManagerInfos);
        }
        // Both listeners are registered again after every load; load-more raises the page before
        // requesting it.
        studentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                getStudentList();
            }
        });
        studentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final EditText tvRemark = (EditText) adapter.getViewByPosition(rvStudentManage, position, R.id.tvRemarks);
                ViewChild.clearFocus(rvStudentManage);
                if (view.getId() == R.id.tvMoveOut) {
                    // Marks the school info as edited in shared preferences as soon as the button
                    // is tapped, before the removal is confirmed.
                    SharedPrefUtils.getInstance(context).putBoolean("ISEDIT_SCHOOLINFO", true);
                    removeStudentOnCorporation(position);
                } else if (view.getId() == R.id.ivRemarks) {
                    ToastUtils.show(StudentManageActivity.this, "编辑备注", Toast.LENGTH_SHORT);
                    // Moves focus into that row's remark field so it can be edited in place.
                    ViewChild.setFocus(tvRemark, true);
                }
            }
        });
    }

    private void removeStudentOnCorporation(final int position) {
        // Only the confirm button sends the removal; either button dismisses the dialog.
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "是否移除学生",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Passes the field list and the tapped position, so that row must
                            // still be at that index when the request succeeds.
                            removeStudent(studentManagerInfos, position);
                        }
                        dialog.dismiss();
                    }
                });
        commomDialog.setNegativeButton("否");
        commomDialog.setPositiveButton("是");
        commomDialog.show();
    }

    private void removeStudent(final ArrayList<StudentManagerInfo> studentManagerInfos, final int position) {
        //显示动画
        if(rlLottieLoading.getVisibility() == View.GONE){
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject dataJson = new JSONObject();
        // position indexes the list passed in, which is the field list at the moment the dialog
        // was confirmed.
        dataJson.put("studentGuid", studentManagerInfos.get(position).getStudentGuid());
        dataJson.put("corporationGuid", corporationGuid);
        requestData.setData(dataJson);
        String removeStudent = new Gson().toJson(requestData);
        request.upLoadData(removeStudent, lelConsts.REMOVESTUDENTONCORP, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfStudentManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(String removeString) throws JSONException {
                // Any non-null response is treated as success.
                if (removeString != null) {
                    ArrayList<StudentManagerInfo> newData = new ArrayList<>();
                    // Copies every row except the removed one into a new list and swaps the field
                    // to it, so the adapter drops the row at once.
                    for (int i = 0; i < studentManagerInfos.size(); i++) {
                        if (i != position) {
                            newData.add(studentManagerInfos.get(i));
                        }
                    }
                    StudentManageActivity.this.studentManagerInfos = newData;
                    studentAdapter.setNewData(newData);
                    // Then reloads page 1, which clears and refills the new list from the server.
                    pageNum = 1;
                    getStudentList();
                }
            }

            @Override
            public void onFailures(Exception error) {
                CommStringUtils.requestBackLogShow(StudentManageActivity.this, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorCode) {
                if (errorCode.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(StudentManageActivity.this, errorCode);
                } else {
                    // Any other error code is shown as it is, in a short toast.
                    ToastUtils.showShort(StudentManageActivity.this, errorCode);
                }
            }
        });
    }

    private void initView() {

    }
}
