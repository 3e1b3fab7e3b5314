/*
 * Lists a corporation's keywords page by page and lets the user create, edit, lock and delete
 * them, sending each change to the server and then mirroring it in the list. ClsPerManageList
 * loads pages into clrPrefInfoList, setAdapter binds that list to the RecyclerView and registers
 * the row listeners, and row button clicks dispatch to the create, edit, delete and lock handlers.
 * A keyword not yet submitted sits at index 0 as a placeholder with labelId -1. The page counter
 * is shared by pull-to-refresh, load-more and the failure handlers. setData must run first,
 * because it creates the list, request helper and Gson that every request uses.
 */
package com.belvitia.lelteacher.activity.school;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.adapter.ClsPerAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.ClsPerInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ClsPerManageActivity extends BaseBroadActivity {

    @BindView(R.id.rvClsPerManage)
    RecyclerView rvClsPerManage;
    @BindView(R.id.llCommonClsPerNoData)
    LinearLayout llCommonClsPerNoData;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivSchCsPerExit)
    ImageView ivSchCsPerExit;
    @BindView(R.id.tvCreatClsPer)
    TextView tvCreatClsPer;
    @BindView(R.id.srfClsPerManage)
    SwipeRefreshLayout srfClsPerManage;

    private Gson gson;
    private Context context;
    private BsCoporation coporation;
    /**
     * Backing list for the adapter; row positions passed to the handlers index into it, and index
     * 0 may hold the unsubmitted placeholder.
     */
    private List<ClsPerInfo> clrPrefInfoList;
    private lelCommonRequest commonRequest;
    private ClsPerAdapter adapter;
    /**
     * One-based page number sent as pageNum; raised by load-more, reset to 1 by refresh, and
     * lowered again when a load fails.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cls_per_manage);
        ButterKnife.bind(this);
        context = this;
        setData();
        setListener();
    }

    private void setListener() {
        srfClsPerManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess clear the old rows before adding the fresh first
                // page.
                page = 1;
                ClsPerManageList();
            }
        });
    }

    private void setData() {
        // Without the extra the method returns before the list, request helper and Gson are
        // created, so no load starts.
        coporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        if (coporation == null) return;
        clrPrefInfoList = new ArrayList<>();
        commonRequest = lelCommonRequest.getInstance();
        gson = new Gson();
        page = 1;
        // Shows the spinner for the first load; onRequsetResultUI hides it again.
        srfClsPerManage.setRefreshing(true);
        ClsPerManageList();
    }

    /**
     * 获取关键字列表
     */
    private void ClsPerManageList() {
        // The overlay is hidden again in onRequsetResultUI, which runs after both success and
        // failure.
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        RequestData reqData = RequestUpdataParms.requestCommData(context);
        JSONObject data = new JSONObject();
        data.put("corporationGuid", coporation.getCorporationGuid());
        data.put("pageNum", page);
        reqData.setData(data);
        String itbUpload = gson.toJson(reqData);
        commonRequest.upLoadData(itbUpload, lelConsts.GET_ALLLABLE,
                "labelMenageOuts",
                new lelCommonRequestCallback<List<ClsPerInfo>>() {
                    @Override
                    public void onRequsetResultUI() {
                        srfClsPerManage.setRefreshing(false);
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<ClsPerInfo> itbResponse) throws JSONException {
                        if (itbResponse == null) return;
                        // Only a page-1 result replaces the list; later pages are appended to what
                        // is already there.
                        if ((clrPrefInfoList.size() != 0) && (page == 1)) {
                            clrPrefInfoList.clear();
                        }
                        clrPrefInfoList.addAll(itbResponse);
                        if (clrPrefInfoList.size() != 0) {
                            llCommonClsPerNoData.setVisibility(View.GONE);
                            setAdapter();
                            // Ten rows are expected per page, so fewer than page*10 means the last
                            // page was reached: on page 2 with 17 rows, 17 < 20 ends load-more,
                            // while on page 1 with 10 rows, 10 < 10 is false and load-more stays
                            // enabled.
                            if (clrPrefInfoList.size() < ((page - 1) * 10 + 10)) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // The list is empty here, so the adapter is refreshed to drop any old
                            // rows before the empty view is shown.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            llCommonClsPerNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        // Undoes the increment from onLoadMoreRequested so the retry asks for the
                        // same page; page 1 is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String errorString) {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        if (page > 1) {
                            page--;
                        }
                        CommStringUtils.requestBackLogShow(context, errorString);
                    }
                });
    }

    /**
     * Creates the adapter on first use and binds it to the list; later calls hand it the same list
     * again, so changes already made in clrPrefInfoList are redrawn. Both listeners are registered
     * again on every call.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ClsPerAdapter(R.layout.clsper_item, clrPrefInfoList);
            rvClsPerManage.setLayoutManager(new LinearLayoutManager(context));
            rvClsPerManage.setAdapter(adapter);
        } else {
            adapter.setNewData(clrPrefInfoList);
        }
        //设置上拉加载更多数据
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; the failure handlers lower it
                // again.
                page++;
                ClsPerManageList();
            }
        }, rvClsPerManage);
        //条目内按钮点击事件（编辑、提交、删除、锁定）
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViewChild.clearFocus(rvClsPerManage);
                // position comes from the adapter, so it indexes the same list the rows are drawn
                // from.
                ClsPerInfo clsPerInfo = clrPrefInfoList.get(position);
                if (clsPerInfo == null) return;
                switch (view.getId()) {
                    case R.id.ivClsPerEditBtn://编辑
                        // Rows with status -2, the state the lock button switches on, cannot be
                        // edited.
                        if (clsPerInfo.getStatus() == -2) return;
                        EditClsPer(position);
                        break;
                    case R.id.ivClsPerEditSubmit://提交
                        // The text is read from the row's view; if that row is not currently bound
                        // the view is null, clsText stays empty and the empty-text toast is shown.
                        EditText etClsPerEdit = (EditText) adapter.getViewByPosition(rvClsPerManage, position, R.id.etClsPerEdit);
                        String clsText = "";
                        if (etClsPerEdit != null) {
                            clsText = etClsPerEdit.getText().toString().trim();
                        }
                        if (TextUtils.isEmpty(clsText)) {
                            ToastUtils.showShort(context, "关键字不能为空！");
                            return;
                        }
                        //新建的
                        if (clsPerInfo.getLabelId() == -1) {
                            SubmitClsPer(position, clsText);
                        } else {//已经存在的
                            // The new text is stored on the item first because
                            // UploadClsPerEditInfo sends clsPerInfo.getText().
                            clsPerInfo.setText(clsText);
                            UploadClsPerEditInfo(1, clsPerInfo, position);
                        }
                        break;
                    case R.id.ivClsPerDelete://删除
                        DeleteClsPer(position, clsPerInfo);
                        break;
                    case R.id.ivClsPerSuo://锁定
                        LockingClsPer(position, clsPerInfo);
                        break;
                }
            }
        });
    }

    /**
     * 提交新建的标签
     */
    private void SubmitClsPer(int position, String clsText) {
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        RequestData reqData = RequestUpdataParms.requestCommData(context);
        JSONObject data = new JSONObject();
        data.put("corporationGuid", coporation.getCorporationGuid());
        data.put("text", clsText);
        reqData.setData(data);
        String itbUpload = gson.toJson(reqData);
        commonRequest.upLoadData(itbUpload, lelConsts.UPLOAD_NEWLABLE,
                "newBsLabel",
                new lelCommonRequestCallback<ClsPerInfo>() {
                    @Override
                    public void onRequsetResultUI() {
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ClsPerInfo itbResponse) throws JSONException {
                        if (itbResponse == null) return;
                        // Replaces the placeholder at the same position with the server's record,
                        // whose labelId is no longer -1, so later actions on that row go through
                        // UploadClsPerEditInfo.
                        adapter.setData(position, itbResponse);
                    }

                    @Override
                    public void onFailures(Exception e) {
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String errorString) {
                        CommStringUtils.requestBackLogShow(context, errorString);
                    }
                });
    }

    /**
     * 点击编辑按钮
     */
    private void EditClsPer(int position) {
        //是否有新建的未提交的数据
        if (clrPrefInfoList.get(0).getLabelId() == -1) {
            adapter.remove(0);
            position--;
        } else {//将编辑状态修改
            // Only one row is in edit mode at a time: all flags are cleared before the chosen row
            // is set.
            for (ClsPerInfo clsPerInfo : clrPrefInfoList) {
                if (clsPerInfo == null) continue;
                clsPerInfo.setEdit(false);
            }
        }
        ClsPerInfo itemClsPerInfo = clrPrefInfoList.get(position);
        if (itemClsPerInfo == null) return;
        itemClsPerInfo.setEdit(true);
        // Redraws the rows so the edit flags take effect.
        setAdapter();
    }

    /**
     * 点击删除按钮
     */
    private void DeleteClsPer(int position, ClsPerInfo clsPerInfo) {
        // A placeholder exists only locally, so it is removed at once with no server call or
        // confirmation.
        if (clsPerInfo.getLabelId() == -1) {
            adapter.remove(position);
            // The check after remove relies on the adapter removing from this same list.
            if (clrPrefInfoList.size() == 0) {
                llCommonClsPerNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows with status -2 cannot be deleted.
            if (clsPerInfo.getStatus() == -2) return;
            CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "是否删除关键字",
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Type 3 asks the server to delete; the row is removed only in
                                // onSuccess.
                                UploadClsPerEditInfo(3, clsPerInfo, position);
                            }
                            dialog.dismiss();
                        }
                    });
            commomDialog.setNegativeButton("否");
            commomDialog.setPositiveButton("是");
            commomDialog.show();
        }
    }

    /**
     * 点击锁定按钮
     */
    private void LockingClsPer(int position, ClsPerInfo clsPerInfo) {
        // A placeholder has no server record to lock, so the user is asked to finish it first.
        if (clsPerInfo.getLabelId() == -1) {
            ToastUtils.showShort(context, "请先完善新建的关键字");
        } else {
            UploadClsPerEditInfo(2, clsPerInfo, position);
        }
    }

    /**
     * 上传对已有的标签进行操作（1 修改，2 锁定，3 删除）
     */
    private void UploadClsPerEditInfo(final int uploadTyple, ClsPerInfo clsPerInfo, final int position) {
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        RequestData reqData = RequestUpdataParms.requestCommData(context);
        JSONObject data = new JSONObject();
        data.put("labelId", clsPerInfo.getLabelId());
        data.put("text", clsPerInfo.getText());
        // 1, 2 or 3 as listed above; onSuccess uses the same value to choose how to update the
        // row.
        data.put("type", uploadTyple);
        data.put("corporationGuid", coporation.getCorporationGuid());
        reqData.setData(data);
        final String itbUpload = gson.toJson(reqData);
        commonRequest.upLoadData(itbUpload, lelConsts.UPLOAD_LABLE,
                "",
                new lelCommonRequestCallback<String>() {
                    @Override
                    public void onRequsetResultUI() {
                        lottieLoading.cancelAnimation();
                        rlLottieLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String itbResponse) throws JSONException {
                        // The lock action toggles the status: -2 becomes 1 and any other value
                        // becomes -2, and the row leaves edit mode.
                        if (uploadTyple == 2) {
                            if (clsPerInfo.isEdit()) {
                                clsPerInfo.setEdit(false);
                            }
                            if (clsPerInfo.getStatus() == -2) {
                                clsPerInfo.setStatus(1);
                            } else {
                                clsPerInfo.setStatus(-2);
                            }
                            adapter.setData(position, clsPerInfo);
                        } else if (uploadTyple == 3) {
                            // Uses the position captured when the button was tapped; the row is
                            // dropped only after the server accepts the delete.
                            adapter.remove(position);
                            if (clrPrefInfoList.size() == 0) {
                                llCommonClsPerNoData.setVisibility(View.VISIBLE);
                            }
                        } else if (uploadTyple == 1) {
                            // The text was set before the request, so only the edit flag needs
                            // clearing.
                            clsPerInfo.setEdit(false);
                            adapter.setData(position, clsPerInfo);
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String errorString) {
                        CommStringUtils.requestBackLogShow(context, errorString);
                    }
                });
    }

    /**
     * 新建关键字
     */
    private void CreatClrPer() {
        // Only one new keyword is allowed at a time: if index 0 is already a placeholder the user
        // is told to finish it and nothing is added.
        if (clrPrefInfoList.size() != 0) {
            ClsPerInfo clsPerInfo = clrPrefInfoList.get(0);
            if (clsPerInfo == null) return;
            if (clsPerInfo.getLabelId() == -1) {
                ToastUtils.showShort(context, "请先完善新建的关键字");
                return;
            } else {
                // Closes the row currently in edit mode, at most one, so only the new placeholder
                // is editable.
                for (int i = 0; i < clrPrefInfoList.size(); i++) {
                    if (clrPrefInfoList.get(i).isEdit()) {
                        clrPrefInfoList.get(i).setEdit(false);
                        adapter.setData(i, clrPrefInfoList.get(i));
                        break;
                    }
                }
            }
        } else if (llCommonClsPerNoData.getVisibility() == View.VISIBLE) {
            llCommonClsPerNoData.setVisibility(View.GONE);
        }
        CreatNewData();
        setAdapter();
    }

    /**
     * 创建一个新的数据
     */
    private void CreatNewData() {
        ClsPerInfo clsPerInfo = new ClsPerInfo();
        clsPerInfo.setEdit(true);
        clsPerInfo.setLabelId(-1);
        // Inserted at the top in edit mode; labelId -1 is the marker the submit, delete, lock and
        // create handlers check.
        clrPrefInfoList.add(0, clsPerInfo);
    }

    @OnClick({R.id.ivSchCsPerExit, R.id.tvCreatClsPer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSchCsPerExit://退出
                finish();
                break;
            case R.id.tvCreatClsPer://新建关键字
                CreatClrPer();
                break;
        }
    }
}
