/*
 * Shows the teachers of the current corporation in a paged, pull-to-refresh list, and lets the
 * user flip a teacher's admin status, remove a teacher, or open the join screen to add one.
 * onCreate runs initData, which binds the views, reads the corporation GUID and requests the first
 * page. getTeacherList then runs again on pull-to-refresh (page reset to 1), on the adapter's
 * load-more callback (page incremented) and after a successful removal. Every request callback
 * shares the pageNum field and the teacherManagerInfos list. Each request shows the Lottie overlay
 * if it is hidden, and its result callback hides it again.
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
import com.belvitia.lelteacher.adapter.TeacherManagerAdapter;
import com.belvitia.lelteacher.bean.school.TeacherManagerInfo;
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
 * The mApplication field used in initData comes from BaseBroadActivity and supplies the current
 * corporation.
 */
public class TeacherManageActivity extends BaseBroadActivity{
    @BindView(R.id.rlTeacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.rvTeacherManage)
    RecyclerView rvTeacherManage;
    @BindView(R.id.rfTeacherManage)
    SwipeRefreshLayout rfTeacherManage;
    @BindView(R.id.tvAddTeacher)
    TextView tvAddTeacher;
    @BindView(R.id.rlAddTeacher)
    RelativeLayout rlAddTeacher;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.llCommonClsPerNoData)
    LinearLayout llCommonClsPerNoData;
    private TeacherManagerAdapter teacherAdapter;
    private lelCommonRequest request;
    /**
     * Backing list for the adapter. It stays null when no corporation GUID is found, and
     * removeTeacher replaces it with a new list instead of editing it in place.
     */
    private ArrayList<TeacherManagerInfo> teacherManagerInfos;
    private Context context;
    /**
     * Page currently requested, starting at 1. Load-more increments it before the request, and the
     * failure paths step it back so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Read once in initData and sent with every request this screen makes.
     */
    private String corporationGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_manage_activity);
        // initData must come first because it binds the views that initListener attaches listeners
        // to.
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        rfTeacherManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // request stays null when initData returned early for a missing corporation GUID,
                // so the spinner is just stopped and no fetch is made.
                if (request == null) {
                    rfTeacherManage.setRefreshing(false);
                    return;
                }
                // A refresh always restarts at page 1, so the result replaces the list instead of
                // being appended.
                pageNum = 1;
                getTeacherList();
            }
        });
        rlAddTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a shared-preference flag marking school info as edited, the same flag set
                // before removing a teacher, then opens the join screen with the corporation GUID
                // and the "teacher" role.
                SharedPrefUtils.getInstance(context).putBoolean("ISEDIT_SCHOOLINFO",true);
                Intent intent = new Intent(TeacherManageActivity.this, VCodeJoinActivity.class);
                intent.putExtra("CORPORATIONGUID",corporationGuid);
                intent.putExtra("TEAORSTU","teacher");
                startActivity(intent);
            }
        });

        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {

    }

    private void initData() {
        context = this;
        // Binding must happen before the first request, because its callbacks touch the bound
        // views.
        ButterKnife.bind(this);
        corporationGuid = mApplication.getPCoporationBean().getCorporationGuid();
        // Without a GUID, no request object or list is created and no fetch starts; the refresh
        // handler relies on request staying null here.
        if (corporationGuid == null) return;
        request = lelCommonRequest.getInstance();
        teacherManagerInfos = new ArrayList<>();
        getTeacherList();
    }

    private void getTeacherList() {
        // The overlay is started only when it is hidden, so overlapping requests do not restart
        // the animation.
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }

        // Builds the common request envelope, attaches the page number and corporation GUID as its
        // data object, and serialises the whole envelope with Gson.
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject js = new JSONObject();
        js.put("pageNum",pageNum);
        js.put("corporationGuid",corporationGuid);
        data.setData(js);
        String requestStr =new Gson().toJson(data);
        request.upLoadData(requestStr, lelConsts.GETALLTEACHERONCORPORATION, "teacherOnCorporationOutList", new lelCommonRequestCallback<List<TeacherManagerInfo>>() {
            @Override
            public void onRequsetResultUI() {
                // Hides the overlay and stops any pull-to-refresh spinner once the request
                // returns.
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfTeacherManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TeacherManagerInfo> teacherOnCorporationOutList) throws JSONException {
                if (teacherOnCorporationOutList != null && teacherOnCorporationOutList.size() > 0){
                    llCommonClsPerNoData.setVisibility(View.GONE);
                    // A first-page result replaces the list; results for later pages are appended.
                    if (pageNum == 1) {
                        if (teacherManagerInfos.size() != 0)
                            teacherManagerInfos.clear();
                    }
                    teacherManagerInfos.addAll(teacherOnCorporationOutList);
                    setAdapter();
                    if (teacherManagerInfos.size() != 0) {
                        // Assumes pages of ten items. With pageNum 2 the threshold is 20, so a
                        // list of 17 items ends paging, while a list of 20 leaves load-more open.
                        if (teacherManagerInfos.size() < (pageNum - 1) * 10 + 10) {
                            teacherAdapter.loadMoreEnd();
                        } else {
                            teacherAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // An empty later page only ends paging. An empty first page clears the list,
                    // pushes the empty list to the adapter if one exists, and shows the no-data
                    // view.
                    if(pageNum>1&& teacherAdapter!=null){
                        teacherAdapter.loadMoreEnd();
                    }else{
                        teacherManagerInfos.clear();
                        if (teacherAdapter != null) {
                            teacherAdapter.setNewData(teacherManagerInfos);
                        }
                        llCommonClsPerNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception err) {
                // Any exception is reported with the shared RESULTTIMEOUT message.
                CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  "RESULTTIMEOUT");
                // Undoes the increment made by load-more so the next load-more retries the same
                // page; page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                if (teacherAdapter != null) {
                    teacherAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                // The code -6006 goes through requestBackLogShow; any other error text is shown as
                // a toast.
                if (err.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  err);
                } else {
                    ToastUtils.showShort(TeacherManageActivity.this, err);
                }
                if (teacherAdapter != null) {
                    teacherAdapter.loadMoreFail();
                }
                // On a first-page error the no-data view is shown instead of stepping the page
                // back.
                if (pageNum > 1) pageNum--;
                else llCommonClsPerNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates the adapter and layout manager only once; later calls hand the adapter the list
     * again. Both listeners are set on every call.
     */
    private void setAdapter() {
        if (teacherAdapter == null){
            teacherAdapter = new TeacherManagerAdapter(R.layout.teacher_manage_item, teacherManagerInfos);
            rvTeacherManage.setLayoutManager(new LinearLayoutManager(context));
            rvTeacherManage.setAdapter(teacherAdapter);
        } else {
            teacherAdapter.setNewData(teacherManagerInfos);
        }
        teacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching; getTeacherList then appends the result, or
                // undoes the increment on failure.
                pageNum++;
                getTeacherList();
            }
        });

        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row's remark field before focus is cleared from the whole
                // list, so focus can be given back to that field alone.
                EditText tvRemarks= (EditText) adapter.getViewByPosition(rvTeacherManage, position, R.id.tvRemarks);
                ViewChild.clearFocus(rvTeacherManage);
                switch (view.getId()) {
                    case R.id.tvMoveOut: // 移除老师
                        // Sets the same edited-school-info flag as the add button before the
                        // removal dialog opens.
                        SharedPrefUtils.getInstance(context).putBoolean("ISEDIT_SCHOOLINFO",true);
                        removeTeacherOnCorporation(position);
                        break;
                    case R.id.tvAppoint:
                        appointTeacherOnCorporation(position);
                        break;
                    case R.id.ivRemarks://修改备注
                        ViewChild.setFocus(tvRemarks,true);
                        break;
                }
            }
        });
    }

    /**
     * 设置教师是否管理员
     */
    private void appointTeacherOnCorporation(int position) {
        // Flips the status: an isAdmin of 1 sends 0, and any other value sends 1.
        int isAdmin = teacherManagerInfos.get(position).getIsAdmin();
       if (isAdmin == 1) {
           appointTeacher(teacherManagerInfos, position, 0);
       } else {
           appointTeacher(teacherManagerInfos, position, 1);
       }
    }
    /**
     * 转换是否管理员
     * @param teacherManagerInfos
     * @param position
     * @param index
     */
    private void appointTeacher(ArrayList<TeacherManagerInfo> teacherManagerInfos, int position, int index) {
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject js = new JSONObject();
        // The row's teacher GUID together with the corporation GUID identify the membership, and
        // adminStatus carries the new value.
        js.put("teacherGuid",teacherManagerInfos.get(position).getTeacherGuid());
        js.put("corporationGuid",corporationGuid);
        js.put("adminStatus",index);
        data.setData(js);
        String requestStr =new Gson().toJson(data);
        request.upLoadData(requestStr, lelConsts.UPDATEUSERISADMI, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfTeacherManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(String teacherOnCorporationOutList) throws JSONException {
                // The local row is updated and redrawn at the same position only after the server
                // accepts; both failure paths leave it unchanged.
                TeacherManagerInfo info = teacherManagerInfos.get(position);
                info.setIsAdmin(index);
                teacherAdapter.setData(position,info);
            }

            @Override
            public void onFailures(Exception err) {
                CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                if (err.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  err);
                } else {
                    ToastUtils.showShort(TeacherManageActivity.this, err);
                }
            }
        });

    }

    /**
     * 老师移除
     * @param position
     */
    private void removeTeacherOnCorporation(int position) {
        // Nothing is sent until the user confirms, and the dialog is dismissed either way.
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "是否移除老师", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    removeTeacher(teacherManagerInfos, position);
                }
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("否");
        dialog.setPositiveButton("是");
        dialog.show();
    }
    private void removeTeacher(ArrayList<TeacherManagerInfo> teacherManagerInfos,int position) {
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData data = RequestUpdataParms.requestCommData(context);
        JSONObject js = new JSONObject();
        js.put("teacherGuid",teacherManagerInfos.get(position).getTeacherGuid());
        js.put("corporationGuid",corporationGuid);
        data.setData(js);
        String requestStr =new Gson().toJson(data);
        request.upLoadData(requestStr, lelConsts.REMOVETEACHERONCORPORATION, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfTeacherManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(String teacherOnCorporationOutList) throws JSONException {
                // Copies every row except the removed position, so the list shrinks at once
                // without waiting for the reload.
                ArrayList<TeacherManagerInfo> teacherManagerInfos1 =new ArrayList<>();
                for (int i = 0; i < teacherManagerInfos.size(); i++) {
                    if (i != position){
                        teacherManagerInfos1.add(teacherManagerInfos.get(i));
                    }
                }
                // keep the backing list in step with what the adapter shows
                TeacherManageActivity.this.teacherManagerInfos = teacherManagerInfos1;
                teacherAdapter.setNewData(teacherManagerInfos1);
                // Then refetches page 1, which replaces the shortened list with the server's
                // current data.
                pageNum = 1;
                getTeacherList();
            }

            @Override
            public void onFailures(Exception err) {
                CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                if (err.equals("-6006")) {
                    CommStringUtils.requestBackLogShow(TeacherManageActivity.this,  err);
                } else {
                    ToastUtils.showShort(TeacherManageActivity.this, err);
                }
            }
        });

    }
}
