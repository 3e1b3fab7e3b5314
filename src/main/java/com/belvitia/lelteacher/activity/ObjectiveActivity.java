/*
 * Lists the per-student entries the server returns for one homework in a class, and opens a report
 * for the entry tapped. init reads the HomeworkInfo and class id from the intent, attaches an
 * adapter over an empty list and fills the header with the work name and times. onResume then
 * requests the list, so it is fetched again each time the screen comes back. The response replaces
 * list, switches between the RecyclerView and a no-data text, and refreshes the adapter. A tap on
 * an item's child view sends the class id, work id and that row's ObjectiveInfo to
 * ObjectReportActivity.
 */
package com.belvitia.lelteacher.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.ObjectiveAdapter;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.ObjectiveInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AnswerListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ObjectiveActivity extends BaseBroadActivity {

    @BindView(R.id.ivObjectiveBack)
    ImageView ivObjectiveBack;
    @BindView(R.id.tvCorrextionName)
    TextView tvCorrextionName;
    @BindView(R.id.tvObjectiveStart)
    TextView tvObjectiveStart;
    @BindView(R.id.tvObjectiveEnd)
    TextView tvObjectiveEnd;
    @BindView(R.id.rvObjectiveAnswer)
    RecyclerView rvObjectiveAnswer;
    @BindView(R.id.tvObjectLisNodata)
    TextView tvObjectLisNodata;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    private Context context;

    /**
     * Homework from the intent; getAnswerList and the click handler read its work id.
     */
    private HomeworkInfo info;
    private String classGuid;

    private lelCommonRequest request;//网络请求

    private Gson gson;

    /**
     * Rows backing the adapter; the click handler indexes it by adapter position.
     */
    private List<ObjectiveInfo> list;
    private ObjectiveAdapter objAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objective);

        ButterKnife.bind(this);

        context = this;

        init();

        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the foreground, e.g. after closing a
        // report, so the list is refreshed each time.
        getAnswerList();
    }

    //初始化数据,获取从上一界面传进来的数据
    private void init() {
        //获取网络请求实例
        request = lelCommonRequest.getInstance();

        list = new ArrayList<>();

        gson = new Gson();

        info = (HomeworkInfo) getIntent().getSerializableExtra("HomeworkInfoToOperation");

        classGuid = getIntent().getStringExtra("ClassGuidToOperation");

        // Without the homework extra, the adapter and header are left unset.
        if (info == null)
            return;

        // Attaching the adapter over the empty list lets the RecyclerView lay out before any data
        // arrives.
        setAnswerAdapter();

        showHomeworkInfo();
    }

    private void setListener() {
        ivObjectiveBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showHomeworkInfo(){
        // A null or empty value is shown as an empty string, clearing any earlier text.
        if (!TextUtils.isEmpty(info.getWorkName())){
            tvCorrextionName.setText(info.getWorkName());
        }else {
            tvCorrextionName.setText("");
        }

        if (!TextUtils.isEmpty(info.getStartTime())){
            tvObjectiveStart.setText(info.getStartTime());
        }else {
            tvObjectiveStart.setText("");
        }

        if (!TextUtils.isEmpty(info.getEndTime())){
            tvObjectiveEnd.setText(info.getEndTime());
        }else {
            tvObjectiveEnd.setText("");
        }
    }

    //向服务器请求Object列表的信息
    private void getAnswerList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        //获取公共请求数据
        RequestData data = RequestUpdataParms.requestCommData(context);

        //设置请求参数
        AnswerListParms parms = new AnswerListParms();

        //设置请求参数 班级id
        parms.setClassGuid(this.classGuid);
        // Depends on info set by init; classGuid is whatever the intent carried, null if that
        // extra was absent.
        parms.setWorkId(info.getWorkId());

        //设置请求参数
        data.setData(parms);

        //获取上传参数的json字符串
        String json = gson.toJson(data);

        //向服务器申请请求
        request.upLoadData(json, lelConsts.GETOBJECTLIST, "homeWorkStudentOutList", new lelCommonRequestCallback<List<ObjectiveInfo>>() {

            @Override
            public void onRequsetResultUI() {
                //向服务器请求结束,停止动画
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ObjectiveInfo> dataList) throws JSONException {
                // A null response leaves list and the views unchanged.
                if (dataList != null) {
                    list = dataList;

                    // An empty result hides the list and shows the no-data text without touching
                    // the adapter; the checks only flip views between GONE and VISIBLE.
                    if (list.size() == 0) {
                        if (tvObjectLisNodata.getVisibility() == View.GONE)
                            tvObjectLisNodata.setVisibility(View.VISIBLE);

                        if (rvObjectiveAnswer.getVisibility() == View.VISIBLE)
                            rvObjectiveAnswer.setVisibility(View.GONE);

                    } else {
                        if (tvObjectLisNodata.getVisibility() == View.VISIBLE)
                            tvObjectLisNodata.setVisibility(View.GONE);

                        if (rvObjectiveAnswer.getVisibility() == View.GONE)
                            rvObjectiveAnswer.setVisibility(View.VISIBLE);

                        setAnswerAdapter();
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Any exception maps to the same fixed key; server messages arrive through
                // onError.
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
        // The first call creates the adapter and layout manager, and later calls only pass the
        // current list to it.
        if (objAdapter == null) {

            objAdapter = new ObjectiveAdapter(R.layout.objective_item, list, context);

            rvObjectiveAnswer.setLayoutManager(new LinearLayoutManager(context));

            rvObjectiveAnswer.setAdapter(objAdapter);
        } else {
            objAdapter.setNewData(list);
        }

        // Registered again on every call; it reads list at click time, which after a success is
        // the list handed to the adapter, so position matches the tapped row.
        objAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This local info shadows the field, hence ObjectiveActivity.this.info below for
                // the homework's work id.
                ObjectiveInfo info = list.get(position);

                if (info == null)
                    return;

                Intent intent = new Intent(context,ObjectReportActivity.class);

                // These keys must match the ones ObjectReportActivity.initView reads; the
                // ObjectiveInfo travels as a Serializable extra.
                intent.putExtra("ObjectReportDataClsG",classGuid);
                intent.putExtra("ObjectReportDataWorkId",ObjectiveActivity.this.info.getWorkId());
                intent.putExtra("ObjectReportDataObjInfo",info);

                startActivity(intent);
            }
        });
    }

}
