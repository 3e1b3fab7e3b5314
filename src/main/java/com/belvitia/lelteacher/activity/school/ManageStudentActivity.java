/*
 * Shows the students of one coporation passed in the "coporation" extra as a paged,
 * pull-to-refresh list, and removes a student after the user confirms in a dialog. After binding
 * views, initData loads page 1 through getStudentS. The adapter's load-more callback increments
 * pageNum and calls getStudentS again, which appends to the shared lists field. A row's child
 * click stores its position in index and opens removeDialogTips. Confirming calls removeTeacher,
 * which on success drops that row and lowers stuSum locally. The invite button opens
 * VCodeJoinActivity with the coporation guid.
 */
package com.belvitia.lelteacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.VCodeJoinActivity;
import com.belvitia.lelteacher.adapter.school.StudentListAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.school.StudentAllInfo;
import com.belvitia.lelteacher.bean.school.StudentManagerInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MyCountDownTimer;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 管理学生
 */
public class ManageStudentActivity extends BaseBroadActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAddSchoolTitle)
    TextView tvAddSchoolTitle;
    @BindView(R.id.rlAddBarNotId)
    RelativeLayout rlAddBarNotId;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvStudentSum)
    TextView tvStudentSum;
    @BindView(R.id.tvInviteJoin)
    TextView tvInviteJoin;
    @BindView(R.id.llAddTopNotId)
    RelativeLayout llAddTopNotId;
    @BindView(R.id.rvStudentList)
    RecyclerView rvStudentList;
    @BindView(R.id.swipeData)
    SwipeRefreshLayout swipeData;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    /**
     * Kept so onDestroy can clear the bindings. After that the view fields are null, which is why
     * the request callbacks check lottieLoading or tvStudentSum before touching views.
     */
    Unbinder unbinder;
    private Context context;
    /**
     * One-based page of the student list. It is reset to 1 on refresh, incremented before a
     * load-more request, and stepped back by onLoadMoreFailed.
     */
    private int pageNum = 1;
    private BsCoporation coporation;
    /**
     * The total from the last list response, lowered by one on each successful removal.
     */
    private int stuSum;
    /**
     * The single list handed to the adapter. Page 1 clears it, and later pages append to it.
     */
    private List<StudentManagerInfo> lists;
    private StudentListAdapter stuAdapter;
    private CommomDialog removeDialogTips;

    /**
     * The position of the last row whose child view was clicked. The dialog callback reads it when
     * the user confirms, so it must be set before the dialog is shown.
     */
    private int index;

    private int reCode;
    private MyCountDownTimer timer;
    /**
     * Copied from coporation and given to StudentListAdapter only when the adapter is first
     * created.
     */
    private int isAdmin;

    private lelCommonRequest commonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_student);
        unbinder = ButterKnife.bind(this);
        commonRequest = lelCommonRequest.getInstance();
        context = this;

        initData();
        setClick();
    }

    private void initData() {
        // The dialog is created once and reused. It removes the row at index only when confirm is
        // true, and it dismisses in both cases.
        removeDialogTips = new CommomDialog(context, R.style.dialog,
                getString(R.string.str_isremovestudent),
                (dialog, confirm) -> {
                    if (confirm){
                        removeTeacher(index);
                    }
                    dialog.dismiss();
                });
        lists = new ArrayList<>();
        // Without this extra nothing is loaded, and a later refresh stops at once in getStudentS.
        coporation = (BsCoporation) getIntent().getSerializableExtra("coporation");
        if (coporation == null){
            return;
        }
        isAdmin = coporation.getIsAdmin();
        tvSchoolName.setText(!TextUtils.isEmpty(coporation.getCorporationName())?
                coporation.getCorporationName() : "");
        getStudentS(true);
    }

    /**
     * With isRefresh true, pageNum returns to 1 so the response replaces the list. With false, it
     * keeps the value the load-more listener already incremented, and the response is appended.
     */
    private void getStudentS(boolean isRefresh) {
        if (isRefresh){
            pageNum = 1;
        }
        if (coporation == null){
            // No request will run to turn the indicator off, so it is cleared here.
            swipeData.setRefreshing(false);
            return;
        }
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String,Object> maps = new HashMap<>(2);
        maps.put("pageNum",pageNum);
        maps.put("corporationGuid",coporation.getCorporationGuid());
        data.setData(maps);
        String json = new Gson().toJson(data);
        commonRequest.upLoadData(json, lelConsts.STUDENT_LIST, "", new lelCommonRequestCallback<StudentAllInfo>(){

            @Override
            public void onRequsetResultUI() {
                // Views are null once onDestroy has unbound them, so a late response stops here.
                if (lottieLoading == null){
                    return;
                }
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                swipeData.setRefreshing(false);
            }

            @Override
            public void onSuccess(StudentAllInfo result) throws JSONException {
                if (result == null || tvStudentSum == null){
                    return;
                }
                // A response without a list leaves the count text and the rows unchanged.
                if (result.getStudentList() == null){
                    return;
                }
                stuSum = result.getStudentCount();
                // The concatenated count string always has at least one digit, so the text is the
                // count followed by student_unit; for example, 25 gives "25" plus the unit.
                tvStudentSum.setText(!TextUtils.isEmpty(""+result.getStudentCount())?
                        result.getStudentCount() + context.getString(R.string.student_unit) : "");
                // Only a page 1 response replaces earlier rows; any later page is added after
                // them.
                if (lists.size() != 0 && pageNum == 1){
                    lists.clear();
                }
                lists.addAll(result.getStudentList());
                // The adapter is created or updated, and paging state set, only when there is at
                // least one row.
                if (lists.size() != 0){
                    setStudentListAdapter();
                    // Pages hold 10 rows, so a total below pageNum × 10 means the last page was
                    // short. For example, page 2 with 17 rows gives 17 < 20 and calls loadMoreEnd,
                    // while 20 rows calls loadMoreComplete and allows another page.
                    if (lists.size() < (pageNum - 1) * 10 + 10){
                        stuAdapter.loadMoreEnd();
                    }else {
                        stuAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailures(Exception exception) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                onLoadMoreFailed();
            }

            @Override
            public void onError(String err) {
                CommStringUtils.requestBackLogShow(context,err);
                onLoadMoreFailed();
            }
        });
    }

    /**
     * Undoes the increment made by the load-more listener so a retry asks for the same page. On
     * page 1 there is nothing to undo, and the adapter is not marked failed.
     */
    private void onLoadMoreFailed() {
        if (pageNum > 1){
            pageNum--;
            if (stuAdapter != null){
                stuAdapter.loadMoreFail();
            }
        }
    }

    private void setStudentListAdapter() {
        // The layout manager and listeners are attached only when the adapter is first built.
        // Later calls pass the same list through setNewData.
        if (stuAdapter == null){
            stuAdapter = new StudentListAdapter(R.layout.student_item,lists,context,isAdmin);

            rvStudentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvStudentList.setAdapter(stuAdapter);
            stuAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is raised before the request, and onLoadMoreFailed lowers it again
                    // if the request fails.
                    pageNum++;
                    getStudentS(false);
                }
            }, rvStudentList);
            // Any child click the adapter reports counts as a removal request for that row.
            stuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                index = position;
                removeDialogTips.show();
            });
        }else {
            stuAdapter.setNewData(lists);
        }
    }

    //移除学生
    private void removeTeacher(int position) {
        // Sends the coporation guid and the guid of the student at position. The same captured
        // position is used in onSuccess to drop the row.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        Map<String,Object> map = new HashMap<>(2);
        map.put("corporationGuid",coporation.getCorporationGuid());
        map.put("studentGuid",lists.get(position).getStudentGuid());
        data.setData(map);
        String json = new Gson().toJson(data);
        commonRequest.upLoadData(json, lelConsts.REMOVESTUDENT, "", new lelCommonRequestCallback<String>() {

            @Override
            public void onRequsetResultUI() {
                if (lottieLoading == null){
                    return;
                }
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (tvStudentSum == null){
                    return;
                }
                // The count is adjusted locally instead of reloading the list.
                stuSum -= 1;
                tvStudentSum.setText(stuSum + context.getString(R.string.student_unit));

                // Removing from the shared list and notifying updates the adapter without a new
                // request.
                lists.remove(position);
                stuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailures(Exception exception) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                CommStringUtils.requestBackLogShow(context,err);
            }
        });
    }

    private void setClick() {
        // Pull-to-refresh always reloads from page 1.
        swipeData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudentS(true);
            }
        });
        ivBack.setOnClickListener(view -> finish());
        tvInviteJoin.setOnClickListener(view -> {
            // The invite screen is opened only when a coporation was supplied. It receives that
            // guid, the role "student" and INTOTYPLEISGUID set to true.
            if (coporation == null){
                return;
            }
            Intent intent = new Intent(context, VCodeJoinActivity.class);
            intent.putExtra("CORPORATIONGUID",coporation.getCorporationGuid());
            intent.putExtra("TEAORSTU","student");
            intent.putExtra("INTOTYPLEISGUID",true);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets every bound view field to null, which the null checks in the request
        // callbacks rely on.
        unbinder.unbind();
    }
}
