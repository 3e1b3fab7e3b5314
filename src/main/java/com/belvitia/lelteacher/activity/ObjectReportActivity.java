/*
 * Shows one student's objective report. The accuracy rate and a Great or Good badge come straight
 * from the ObjectiveInfo passed in the intent. The list below them is fetched from the server
 * using the class id, the work id and that student's guid. onCreate binds the views, initView
 * reads the extras, fills the header and starts the request, and the callback numbers the returned
 * rows and hands them to ObjectReportAdapter. A loading overlay covers the screen while the
 * request runs. Afterwards either the list or a no-data text is visible, depending on whether the
 * result is empty.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.ObjectReportAdapter;
import com.belvitia.lelteacher.bean.ObjReport;
import com.belvitia.lelteacher.bean.ObjReportOut;
import com.belvitia.lelteacher.bean.ObjectiveInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ObjReportListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ObjectReportActivity extends BaseActivity {

    @BindView(R.id.ivObjectReportBack)
    ImageView ivObjectReportBack;
    @BindView(R.id.rvObjectReport)
    RecyclerView rvObjectReport;
    @BindView(R.id.tvAccuracyrate)
    TextView tvAccuracyrate;
    @BindView(R.id.ivScroeShow)
    ImageView ivScroeShow;
    @BindView(R.id.tvScroeShow)
    TextView tvScroeShow;
    @BindView(R.id.tvObjReportNodata)
    TextView tvObjReportNodata;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * Kept so the anonymous callbacks can pass the activity as a Context.
     */
    private Context context;

    private lelCommonRequest request;//网络请求

    /**
     * Holds the rows from the last successful response; each success replaces it rather than
     * appending to it.
     */
    private List<ObjReport> objList;

    /**
     * Built on the first non-empty result and reused afterwards, so later results only swap its
     * data.
     */
    private ObjectReportAdapter objAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_report);

        // Must follow setContentView so the bound views exist, and precede initView, which uses
        // them.
        ButterKnife.bind(this);

        context = this;

        initView();

        setListener();
    }

    /**
     * Reads the extras under the keys ObjectiveActivity writes; a missing ObjectiveInfo returns
     * before the request and list are created, so nothing is shown or fetched.
     */
    private void initView() {
        String classGuid;
        String workId;
        ObjectiveInfo info;

        Intent intent = getIntent();

        classGuid = intent.getStringExtra("ObjectReportDataClsG");

        workId = intent.getStringExtra("ObjectReportDataWorkId");

        info = (ObjectiveInfo) intent.getSerializableExtra("ObjectReportDataObjInfo");

        if (info == null)
            return;

        //获取网络请求实例
        request = lelCommonRequest.getInstance();

        objList = new ArrayList<>();

        // Runs before the request, so the rate and badge appear at once from intent data while the
        // list loads.
        setUIShow(info);

        GetObjectReportList(classGuid, workId, info.getStudentGuid());
    }

    private void setListener() {
        ivObjectReportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //向服务器请求Object报告页面的信息
    private void GetObjectReportList(String classGuid, String workId, String studentGuid) {
        // The overlay stays up until onRequsetResultUI stops it.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        //获取公共请求数据
        RequestData data = RequestUpdataParms.requestCommData(context);

        //设置请求参数
        ObjReportListParms parms = new ObjReportListParms();

        //设置请求参数 班级id
        parms.setClassGuid(classGuid);
        parms.setWorkId(workId);
        parms.setStudentGuid(studentGuid);

        //设置请求参数
        data.setData(parms);

        //获取上传参数的json字符串
        String json = new Gson().toJson(data);

        //向服务器申请请求
        request.upLoadData(json, lelConsts.GETOBJECTREPORTLIST, "apiObjectivePerOut", new lelCommonRequestCallback<ObjReportOut>() {

            @Override
            public void onRequsetResultUI() {
                //向服务器请求结束,停止动画
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ObjReportOut info) throws JSONException {
                // A null body or null question list returns early, leaving both the list and the
                // no-data text as they were.
                if (info != null) {
                    objList = info.getQuestionOutList();
                    if (objList == null)
                        return;

                    int size = objList.size();

                    if (size == 0) {
                        // Each check flips a view only between GONE and VISIBLE, skipping the call
                        // when it is already in the wanted state.
                        if (tvObjReportNodata.getVisibility() == View.GONE)
                            tvObjReportNodata.setVisibility(View.VISIBLE);

                        if (rvObjectReport.getVisibility() == View.VISIBLE)
                            rvObjectReport.setVisibility(View.GONE);

                    } else {
                        if (tvObjReportNodata.getVisibility() == View.VISIBLE)
                            tvObjReportNodata.setVisibility(View.GONE);

                        if (rvObjectReport.getVisibility() == View.GONE)
                            rvObjectReport.setVisibility(View.VISIBLE);

                        // Numbers rows from 1 in server order before the adapter sees them, e.g.
                        // three questions get 1, 2 and 3.
                        for (int i = 0; i < objList.size(); i++) {
                            ObjReport objReport = objList.get(i);
                            objReport.setNmb(i + 1);
                        }
                        setAnswerAdapter();
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Every exception reports the same fixed key, whatever its cause; server-side
                // messages come through onError instead.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                CommStringUtils.requestBackLogShow(context, message);
            }

        });
    }

    //让adapter去适配数据
    private void setAnswerAdapter() {
        // The first call creates the adapter and layout manager, and later calls pass the new list
        // to the existing adapter.
        if (objAdapter == null) {

            objAdapter = new ObjectReportAdapter(R.layout.objecreport_item, objList,context);

            rvObjectReport.setLayoutManager(new LinearLayoutManager(context));

            rvObjectReport.setAdapter(objAdapter);
        } else {
            objAdapter.setNewData(objList);
        }

    }

    //给UI嵌些显示数据
    private void setUIShow(ObjectiveInfo info) {
        // Appends a percent sign, e.g. 85 shows as 85%; only a rate equal to 100 gets the Great
        // badge, and any other value, such as 85, gets Good.
        tvAccuracyrate.setText(info.getAccuracyRate() + "%");

        if (info.getAccuracyRate() == 100) {
            ivScroeShow.setImageResource(R.mipmap.reportgreat);
            tvScroeShow.setText("Great");
        } else {
            ivScroeShow.setImageResource(R.mipmap.reportgood);
            tvScroeShow.setText("Good");
        }
    }

}
