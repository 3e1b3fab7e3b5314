/*
 * Shows a paged list of one class's lessons, lets the teacher set a lesson's start time, and opens
 * the lesson-point, roll-call and classroom-feedback screens for a tapped row. onCreate binds the
 * views, then initView reads the class from the launching Intent and loads page 1.
 * Swipe-to-refresh resets to page 1 and the adapter's load-more listener advances the page; both
 * go through getCurriculumList, which merges rows into the shared curriculumLists and hands that
 * list to the adapter. Roll call and feedback are started for a result, and onActivityResult
 * patches the row remembered in clickPoasition. A picked date and time is sent to the server, and
 * the row is updated only when the server accepts it.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.CurriculumAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.CurriculumList;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassGuidParms;
import com.belvitia.lelteacher.request.requestbean.setTimeParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MyItemDecoration;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CurriculumSystemActivity extends BaseActivity {
    @BindView(R.id.ivCurriculumSystemBack)
    ImageView ivCurriculumSystemBack;
    @BindView(R.id.rvCurriculumList)
    RecyclerView rvCurriculumList;
    @BindView(R.id.srlCurriculumSystem)
    SwipeRefreshLayout srlCurriculumSystem;

    private Gson gson;
    private List<CurriculumList> curriculumLists;
    /**
     * pages is the 1-based page being requested. clickPoasition is the index of the row that last
     * opened roll call or feedback, and stays -1 until one does.
     */
    private int pages,clickPoasition = -1;
    private boolean isSchoolClasses;
    private DateTimePicker picker;
    private lelCommonRequest request;
    private Context context;
    private String classGuid;
    private ClassesInfo info;
    private BsCoporation bsCoporation;
    private CurriculumAdapter adapter;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.llNoCurriculumData)
    LinearLayout llNoCurriculumData;

    /**
     * Request codes that let onActivityResult tell roll-call results apart from feedback results.
     */
    private static final int INTOROLLCALL = 1111;
    private static final int INTOCLASSPERF = 2222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_system);
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
    }

    private void initView() {
        isSchoolClasses = getIntent().getBooleanExtra("ClassDetailIntoCSIsSchool", false);
        bsCoporation = (BsCoporation) getIntent().getSerializableExtra("bsCoporation");
        info = (ClassesInfo) getIntent().getSerializableExtra("ClassesInfo");
        // info is read from the "ClassesInfo" extra before any check, so the launching Intent must
        // carry it.
        classGuid = info.getClassGuid();
        // With no class guid the method stops before request, list and adapter exist. The refresh
        // listener then sees a null request and only stops the spinner.
        if (TextUtils.isEmpty(classGuid)) return;
        request = lelCommonRequest.getInstance();
        srlCurriculumSystem.setColorSchemeColors(Color.parseColor("#ededed"));
        picker = new DateTimePicker(this, 3);
        curriculumLists = new ArrayList<>();
        gson = new Gson();
        setAdapter();
        // Shows the spinner for the first load; onRequsetResultUI hides it again when the request
        // ends.
        srlCurriculumSystem.setRefreshing(true);
        pages = 1;
        getCurriculumList();
    }

    private void setListener() {
        srlCurriculumSystem.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (request == null) {
                    srlCurriculumSystem.setRefreshing(false);
                    return;
                }
                pages = 1;
                getCurriculumList();
            }
        });
        ivCurriculumSystemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests page `pages` for classGuid and merges the result into curriculumLists. Callers set
     * pages first: 1 for a refresh, one higher for load more.
     */
    private void getCurriculumList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassGuidParms parms = new ClassGuidParms();
        parms.setClassGuid(classGuid);
        parms.setPageNum(pages);
        data.setData(parms);
        String requestData = gson.toJson(data);
        request.upLoadData(requestData, lelConsts.GET_CUURRICULUM_LIST, "pageList", new lelCommonRequestCallback<List<CurriculumList>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                srlCurriculumSystem.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<CurriculumList> curriculumListList) throws JSONException {
                if (curriculumListList != null) {
                    // A page-1 result replaces the old rows only when it has rows, so an empty
                    // first page keeps whatever was already shown.
                    if (pages == 1 && curriculumListList.size() != 0) curriculumLists.clear();
                    curriculumLists.addAll(curriculumListList);
                    setAdapter();
                    if (curriculumLists.size() == 0) {
                        llNoCurriculumData.setVisibility(View.VISIBLE);
                    } else {
                        llNoCurriculumData.setVisibility(View.GONE);
                        // Pages hold 10 rows. After page 3 a full load is 30 rows, so 27 rows
                        // means the server ran out and load more is ended. With 30 or more rows
                        // the adapter may ask for the next page.
                        if (curriculumLists.size() < 10 + ((pages - 1) * 10)) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                // Steps back the load-more increment so the next try asks for the same page again.
                // Page 1 is never decremented.
                if (pages > 1) pages--;
                if (adapter != null) adapter.loadMoreFail();
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
                if (pages > 1) pages--;
                if (adapter != null) adapter.loadMoreFail();
            }
        });
    }

    //设置recyclerView适配器
    private void setAdapter() {
        // The first call builds the adapter, layout manager and divider once. Later calls hand the
        // same list to the existing adapter. Both listeners below are attached again on every
        // call.
        if (adapter == null) {
            adapter = new CurriculumAdapter(R.layout.curriculum_item, curriculumLists, isSchoolClasses);
            rvCurriculumList.setLayoutManager(new LinearLayoutManager(context));
            MyItemDecoration itemDecoration = new MyItemDecoration(context, LinearLayoutManager.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divier_h9));
            rvCurriculumList.addItemDecoration(itemDecoration);
            rvCurriculumList.setAdapter(adapter);
        } else {
            adapter.setNewData(curriculumLists);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. The failure callbacks lower it again.
                pages++;
                getCurriculumList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from curriculumLists, the list the adapter shows, so the
                // position matches it.
                CurriculumList curriculumList = curriculumLists.get(position);
                switch (view.getId()) {
                    case R.id.ivSetClassTimeClick:  //点击跳转时间选择框
                        if (curriculumLists == null) {
                            return;
                        }
                        onYearMonthDayPicker(position, curriculumList);
                        break;
                    case R.id.llCheckCurriculumClick: {//点击进入知识点界面
                        if (curriculumLists == null) return;
                        Intent intent = new Intent(context, TeachPointActivity.class);
                        // The whole list and the tapped index are passed. The cast relies on
                        // curriculumLists being the ArrayList created in initView, which is
                        // Serializable.
                        intent.putExtra("curriculumSystemInformation", (Serializable) curriculumLists);
                        intent.putExtra("curriculumSystemPosition", position);
                        startActivity(intent);
                    }
                    break;
                    case R.id.llSetClassAbsen: //点击进入点名界面
                        if (curriculumLists == null) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("上课点名按键", "上课点名按键");
                        StatsConfig.onCountEvent(context, "T_SKDM_Button", map);
                        Intent intent = new Intent(context, RollCallActivity.class);
                        intent.putExtra("curriculumSystemInfo", curriculumList);
                        startActivityForResult(intent, INTOROLLCALL);
                        // Remembers the row so onActivityResult knows which one to update when
                        // roll call returns.
                        clickPoasition = position;
                        break;
                    case R.id.llSetClassPre: //点击进入课堂反馈界面
                        // Feedback opens only after roll call (signStatus 1). A performanceStatus
                        // of -1 blocks it with an all-absent message instead.
                        if (curriculumList.getSignStatus() == 1) {  //signStatus  1点名 0未点名
                            if (curriculumLists == null) return;
                            if (curriculumList.getPerformanceStatus() == -1) {  //performanceStatus 1课堂反馈 0未反馈
                                ToastUtils.showShort(context, "该课次学生全部缺席!");
                                return;
                            }
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("课堂表现报告按键", "课堂表现报告按键");
                            StatsConfig.onCountEvent(context, "T_KTBX_Button", map1);

                            Intent intent1 = new Intent(context, ClassroomPerformActivity.class);
                            intent1.putExtra("curriculumSystemInfo", curriculumList);
                            startActivityForResult(intent1, INTOCLASSPERF);
                            // Remembers the row for the feedback result.
                            clickPoasition = position;
                        } else {
                            ToastUtils.showShort(context, "填写前请先点名确认课堂出勤情况哦!");
                        }
                        break;
                }
            }
        });
    }

    //设置顶课上课时间
    private void setClassTime(final String time, final CurriculumList curriculumList, final int position) {
        // Sends the new start time for the lesson's classDetailId. On success the time is stored
        // on the row and that position is redrawn. A failure only shows a message, so the row
        // keeps its old time.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData data = RequestUpdataParms.requestCommData(context);
        setTimeParms parms = new setTimeParms();
        parms.setClassDetailId(curriculumList.getClassDetailId());
        parms.setStaTime(time);
        data.setData(parms);
        String requestData = gson.toJson(data);
        request.upLoadData(requestData, lelConsts.GET_SETCLASSTIME, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String o) throws JSONException {
                // The local row changes only after the server has accepted the time.
                curriculumList.setStaTime(time);
                adapter.setData(position, curriculumList);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    //显示时间选择界面（年月日 、 时分）
    public void onYearMonthDayPicker(int position, final CurriculumList curriculumList) {
        picker.setCanceledOnTouchOutside(true);
        // Stretches the picker dialog to the full screen width.
        picker.getWindow().getAttributes().width = CommStringUtils.getScreenWidth(context);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setResetWhileWheel(false);
        picker.setTextSize(16);
        picker.setDateRangeStart(2010, 1, 1);
        picker.setDateRangeEnd(2035, 12, 12);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        // setSelectTimeItem preselects the device's current date and time; it does not use the
        // lesson passed to it.
        setSelectTimeItem(curriculumList);  //选中当前时间
        picker.setLabelTextColor(Color.parseColor("#f7bc0f"));//顶部时间日期颜色
        picker.setLineSpaceMultiplier(2.0f);
        picker.setDividerVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitText("确定");
        picker.setSubmitTextColor(Color.parseColor("#f7bc0f"));
        picker.setCancelTextColor(Color.parseColor("#f7bc0f"));
        picker.setCycleDisable(true);
        picker.setTextColor(Color.parseColor("#f7bc0f"), Color.parseColor("#333333"));
        picker.setTopLineColor(Color.parseColor("#bebebe"));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked wheel values as "year-month-day hour:minute:00", with the
                // seconds always fixed at 00.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00";
                // Skips the request if the list has shrunk since the tap, for example after a
                // refresh, so the stored index no longer exists.
                if (curriculumLists.size() > position)
                    setClassTime(time, curriculumList, position);
            }
        });
        picker.show();
    }

    private void setSelectTimeItem(CurriculumList curriculumList) {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used for the
        // picker's date range.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        picker.setSelectedItem(year, month, day, hour, minute);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results that carry no data or extras.
        if (resultCode != RESULT_OK || data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        // No row was remembered, so there is nothing to update.
        if (clickPoasition == -1) return;
        CurriculumList curriculumList = curriculumLists.get(clickPoasition);
        String stata = bundle.getString("CurriculumSystemBackData");
        // A roll-call result of "0" only marks the row as signed. Any other value also sets
        // performanceStatus to -1, which later blocks the feedback screen.
        if (requestCode == INTOROLLCALL) {
            if (stata.equals("0")) {
                curriculumList.setSignStatus(1);
            } else {
                curriculumList.setSignStatus(1);
                curriculumList.setPerformanceStatus(-1);
            }
        } else if (requestCode == INTOCLASSPERF) {
            // A feedback result of "0" marks feedback as done. Any other value leaves the row
            // unchanged.
            if (stata.equals("0")) curriculumList.setPerformanceStatus(1);
        }
        if (adapter == null) return;
        // Redraws only the remembered row with its updated statuses.
        adapter.setData(clickPoasition, curriculumList);
    }
}
