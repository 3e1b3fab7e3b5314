/*
 * Shows one test paper's details and question list, and lets the teacher edit, practise, save or
 * release it. onCreate binds the views and registers on EventBus, then initData reads the
 * TestAssem from the launching intent, fills the header and fetches the paper's questions into
 * courseInfoList, which the RecyclerView adapter displays. courseInfoList is the shared state: the
 * add, practise, save and release buttons all read it, row deletion shrinks it, and type-4
 * EventBusTestPage events replace it, while type-3 events replace the paper itself. Saving posts
 * the question numbers in list order and, on success, broadcasts refresh events and then either
 * closes the screen or opens AddWorkActivity.
 */
package com.belvitia.lelteacher.activity.question;

import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.adapter.question_bank.TestPaDeAdapter;
import com.belvitia.lelteacher.bean.CourseInfo;
import com.belvitia.lelteacher.bean.TestAssem;
import com.belvitia.lelteacher.bean.eventbus.EventBusTestPage;
import com.belvitia.lelteacher.bean.home.PaperInfo;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddTestPageParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 试卷详情界面
 */
public class TestPageDetailActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initData runs, so the toasts and requests made during initData
     * already have a context.
     */
    private Context context ;
    /**
     * The paper being shown. It stays null if the intent lacked it, and each button that needs it
     * then returns early. Type-3 events replace it.
     */
    private TestAssem testAssemItem;
    /**
     * Questions on the paper, in display and submit order. It stays null when initData returns
     * early, which is why the listeners test for null before reading size().
     */
    private List<CourseInfo> courseInfoList;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Created by the first setAdapter call; later calls only hand it courseInfoList again.
     */
    private TestPaDeAdapter adapter;

    @BindView(R.id.ivTePageDeBack)
    ImageView ivTePageDeBack;

    @BindView(R.id.tvTePageDeName)
    TextView tvTePageDeName;

    @BindView(R.id.tvTePageDeCrTeach)
    TextView tvTePageDeCrTeach;

    @BindView(R.id.tvTePageDeOwen)
    TextView tvTePageDeOwen;

    @BindView(R.id.tvTePageDeEdit)
    TextView tvTePageDeEdit;

    @BindView(R.id.tvTePageDeListNum)
    TextView tvTePageDeListNum;

    @BindView(R.id.tvTePageDSaveTp)
    TextView tvTePageDSaveTp;

    @BindView(R.id.tvTePageDeMoniExce)
    TextView tvTePageDeMoniExce;

    @BindView(R.id.tvTePageDeAddExce)
    TextView tvTePageDeAddExce;

    @BindView(R.id.rvTePageDList)
    RecyclerView rvTePageDList;

    @BindView(R.id.llTePageDNoData)
    LinearLayout llTePageDNoData;

    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;

    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.tvTePageDRelse)
    TextView tvTePageDRelse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initData touches them. The EventBus registration made here is
        // undone in onDestroy, so this instance receives events only while it exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_page_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initData();
        setListener();
    }

    private void setListener() {

        ivTePageDeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Passes the current list as a Serializable extra. A type-4 event handled in OnEvent is
        // how this screen takes on a new question list.
        tvTePageDeAddExce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intoQuestionBankInt = new Intent(context, QuestionBankActivity.class);
                intoQuestionBankInt.putExtra("ISINTOTESTPAGE" , true);
                intoQuestionBankInt.putExtra("INTOTESTPAGE_QUESTIONDATA" , (Serializable) courseInfoList);
                startActivity(intoQuestionBankInt);
            }
        });

        // The editor gets the whole TestAssem with ISCREATCLASS set to false. A type-3 event later
        // refreshes the header with the edited paper.
        tvTePageDeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(testAssemItem == null){
                    ToastUtils.showShort(context,R.string.str_errordata);
                    return;
                }
                Intent editInt = new Intent(context , AddTestPageActivity.class);
                editInt.putExtra("TESTPAGEDETAIL_DATA", (Serializable) testAssemItem);
                editInt.putExtra("ISCREATCLASS" , false);
                startActivity(editInt);
            }
        });

        // Practice needs at least one question. The list and a true LessonControllerDataBealoon
        // flag go to LessonControllerActivity.
        tvTePageDeMoniExce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseInfoList == null || courseInfoList.size() == 0){
                    ToastUtils.showShort(context,R.string.str_addexce);
                    return;
                }
               Intent bankInt =  new Intent(context , LessonControllerActivity.class);
                bankInt.putExtra("courseInfoList", (Serializable) courseInfoList);
                bankInt.putExtra("LessonControllerDataBealoon" , true);
                startActivity(bankInt);
            }
        });

        // Release saves first with isIntoPrace set to true and opens AddWorkActivity only after
        // the save succeeds. The single | evaluates both null checks, and either null silently
        // ignores the click, for example after initData returned early.
        tvTePageDRelse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((courseInfoList == null) | (testAssemItem == null)){
                    return;
                }

                if(courseInfoList.size() != 0) {
                    saveTestPageSubmit(true);
                }else{
                    ToastUtils.showShort(context,R.string.str_pleaseadd);
                }
            }
        });

        // Same checks as release, but the save passes false, so a successful save closes this
        // screen instead of moving on.
        tvTePageDSaveTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if((courseInfoList == null) | (testAssemItem == null)){
                    return;
                }

                if(courseInfoList.size() != 0) {
                    saveTestPageSubmit(false);
                }else{
                    ToastUtils.showShort(context,R.string.str_pleaseadd);
                }
            }
        });

    }

    /**
     * A missing extra shows a toast and returns, leaving request, gson and courseInfoList null. No
     * request is made in that case.
     */
    private void initData() {
        testAssemItem = (TestAssem) getIntent().getSerializableExtra("TESTPAGEINTODETAILDATA");
        if(testAssemItem == null){
            ToastUtils.showShort(context,R.string.str_errordata);
            return;
        }
        request = lelCommonRequest.getInstance();
        gson = new Gson();
        courseInfoList = new ArrayList<>();

        // Editing controls appear when getIsMeCreate() is 1 or getIsAdmin() is nonzero; for
        // example isMeCreate 0 with isAdmin 2 still shows them. The practise and release buttons
        // are not touched here.
        if((testAssemItem.getIsMeCreate() == 1) | (testAssemItem.getIsAdmin() != 0)){

            tvTePageDeAddExce.setVisibility(View.VISIBLE);
            tvTePageDSaveTp.setVisibility(View.VISIBLE);
            tvTePageDeEdit.setVisibility(View.VISIBLE);
        }else {

            tvTePageDeAddExce.setVisibility(View.GONE);
            tvTePageDSaveTp.setVisibility(View.GONE);
            tvTePageDeEdit.setVisibility(View.GONE);
        }

        setDetailData();
        getQuestionNumbList();
    }

    /**
     * Rewrites every header text from testAssemItem, so it is safe to call again after events. The
     * owner line picks the "my paper" string for workRange 0 and the common string for any other
     * value. The count comes from getQuestionNum(), not from the list size.
     */
    private void setDetailData() {
        tvTePageDeName.setText(getResources().getString(R.string.str_testpagename) + "：" + testAssemItem.getWorkName());
        tvTePageDeCrTeach.setText(getResources().getString(R.string.str_creatteacher) + testAssemItem.getTeacherName());
        String openStr = getResources().getString(R.string.str_testpageowner) + "：";
        if(testAssemItem.getWorkRange() == 0){
            openStr += getResources().getString(R.string.str_mypaper);
        }else{
            openStr += getResources().getString(R.string.str_commontestpage);
        }
        tvTePageDeOwen.setText(openStr);
        tvTePageDeListNum.setText(getResources().getString(R.string.str_yibanhan) + testAssemItem.getQuestionNum() + getResources().getString(R.string.str_daoti));
    }

    //获取试卷详情
    private void getQuestionNumbList(){
        // The body is the common RequestData carrying {questionGroupId}, serialized with Gson and
        // posted to GET_QUESTIONGROUPSDETAIL. The loading overlay is started before the request
        // and switched off in onRequsetResultUI.
        RequestData requestDa = RequestUpdataParms.requestCommData(context);
        Map dataValue = new HashMap<>(1);
        dataValue.put("questionGroupId" , testAssemItem.getQuestionGroupId());
        requestDa.setData(dataValue);
        String postJsonPra =gson.toJson(requestDa);
        LoadingisPlay(true,rlLottieLoading,lottieLoading);
        request.upLoadData(postJsonPra, lelConsts.GET_QUESTIONGROUPSDETAIL, "", new lelCommonRequestCallback<TestAssem>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false,rlLottieLoading,lottieLoading);
            }

            @Override
            public void onSuccess(TestAssem resultData) throws JSONException {
                    // A null result or a null question list leaves the current list and views as
                    // they were.
                    if(resultData == null)
                        return;
                    if(resultData.getQuestionList() != null){

                        // The list is refilled in place, so the field keeps one list object across
                        // reloads.
                        if(courseInfoList.size() != 0)
                            courseInfoList.clear();

                        courseInfoList.addAll(resultData.getQuestionList());
                        // An empty result shows the no-data panel and skips setAdapter.
                        if(courseInfoList.size() != 0){

                            if(llTePageDNoData.getVisibility() == View.VISIBLE)
                                llTePageDNoData.setVisibility(View.GONE);

                            setAdapter();

                        }else{

                            llTePageDNoData.setVisibility(View.VISIBLE);
                        }
                    }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMsg) {
                CommStringUtils.requestBackLogShow(context,errorMsg);
            }
        });
    }

    /**
     * 保存经过编辑的试卷 或从试卷直接进入正式上传
     */
    private void saveTestPageSubmit(boolean isIntoPrace){
        LoadingisPlay(true,rlLottieLoading,lottieLoading);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        AddTestPageParms testPageParms = new AddTestPageParms();
        if(testAssemItem.getWorkRange() != 0) {
            testPageParms.setCorporationGuid(testAssemItem.getCorporationGuid());
            testPageParms.setWorkRange(1);
        }else{
            testPageParms.setWorkRange(0);
        }
        testPageParms.setWorkName(testAssemItem.getWorkName());
        testPageParms.setQuestionGroupId(testAssemItem.getQuestionGroupId());
        List<String> questionNumbs = new ArrayList<>();
        for(CourseInfo courseItem : courseInfoList){
            questionNumbs.add(courseItem.getQuestionNumber());
        }
        testPageParms.setQuestionNumbers(questionNumbs);

        requestData.setData(testPageParms);

        String postJson = gson.toJson(requestData);
        // On success the refresh events are posted before any navigation. 5 is posted only when
        // isSeachInto is set. Then 1 is posted for workRange 0 and 2 otherwise, judged by the
        // returned paper's workRange, not the local one.
        request.upLoadData(postJson, lelConsts.SAVEQUESTIONGROUP, "", new lelCommonRequestCallback<TestAssem>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false,rlLottieLoading,lottieLoading);
            }

            @Override
            public void onSuccess(TestAssem resultData) throws JSONException {

                if(resultData.isSeachInto())
                    EventBus.getDefault().post(new EventBusTestPage(5));

                if(resultData.getWorkRange() == 0){

                    EventBus.getDefault().post(new EventBusTestPage(1));
                }else {

                    EventBus.getDefault().post(new EventBusTestPage(2));
                }

                // The release path needs a positive testAssemItem.getQuestionNum(), which only
                // type-4 events keep in step with the list; otherwise a toast shows and the screen
                // stays open. The PaperInfo copies the paper's fields but takes its count from the
                // current list size.
                if(isIntoPrace){

                    if(testAssemItem.getQuestionNum() <= 0){

                        ToastUtils.showShort(context , getString(R.string.no_work_tips));
                        return;
                    }

                    Intent intoAddWorkInt = new Intent(context , AddWorkActivity.class);
                    PaperInfo paperItem = new PaperInfo();
                    paperItem.setIsMeCreate(testAssemItem.getIsMeCreate());
                    paperItem.setCorporationGuid(testAssemItem.getCorporationGuid());
                    paperItem.setQuestionGroupId(testAssemItem.getQuestionGroupId());
                    paperItem.setTeacherName(testAssemItem.getTeacherName());
                    paperItem.setWorkName(testAssemItem.getWorkName());
                    paperItem.setQuestionNum(courseInfoList.size());
                    intoAddWorkInt.putExtra("paperInfo" , paperItem);
                    startActivity(intoAddWorkInt);

                }else{

                    // A plain save returns to the previous screen.
                    finish();
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMsg) {
                CommStringUtils.requestBackLogShow(context,errorMsg);
            }
        });
    }

    /**
     * First shows or hides the no-data panel by list size. Then the first call creates the layout
     * manager, the adapter and the delete listener, and later calls pass courseInfoList through
     * setNewData.
     */
    private void setAdapter() {
        if(courseInfoList.size() != 0){

            if(llTePageDNoData.getVisibility() == View.VISIBLE)
                llTePageDNoData.setVisibility(View.GONE);

        }else {

            llTePageDNoData.setVisibility(View.VISIBLE);
        }
        if(adapter == null){
            adapter = new TestPaDeAdapter(R.layout.testpade_item , courseInfoList , context);
            rvTePageDList.setLayoutManager(new LinearLayoutManager(context));
            rvTePageDList.setAdapter(adapter);

            // A click on any child view of a row asks for confirmation before removing it. The
            // bounds check skips a stale position, for example position 4 when only indices 0 to 3
            // remain. Removal is local: it reaches the server only with the next save, and the
            // header count is not changed here.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                    CommomDialog rechargeSuDialog = new CommomDialog(context, R.style.dialog, R.string.str_testpagequestion ,
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {

                                    dialog.dismiss();
                                    if(confirm){
                                        if((courseInfoList.size() - 1) >= position)
                                            TestPageDetailActivity.this.adapter.remove(position);
                                    }
                                }
                            });
                    rechargeSuDialog.show();
                }
            });

        }else {
            adapter.setNewData(courseInfoList);
        }
    }

    /**
     * Runs on the main thread so it can update views. Type 3 replaces the paper and refreshes the
     * header when it is non-null. Type 4 replaces the questions, copies them and their count into
     * testAssemItem, and then refreshes the header and list. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusTestPage eventData) {

        if(eventData.getTestpageTyple() == 3){

            testAssemItem = eventData.getTestpage();
            if(testAssemItem != null)
                setDetailData();
            return;
        }

        if(eventData.getTestpageTyple() == 4){

           if(eventData.getChoiceList() == null)
              return;

            if(courseInfoList.size() != 0)
                courseInfoList.clear();
            courseInfoList.addAll(eventData.getChoiceList());
            if(testAssemItem != null) {
                testAssemItem.setQuestionList(courseInfoList);
                testAssemItem.setQuestionNum(courseInfoList.size());
                setDetailData();
            }

            setAdapter();
        }
    }

    /**
     * Matches the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
