/*
 * Shows a run of exercise questions in a pager that cannot be swiped, with one fragment per
 * question, and tells the learner whether the answers are right. onCreate reads intent extras to
 * pick the entry path. With the boolean extra set, questions come from a question group id, a
 * CourseInfo list, or a LessonIntoData whose flags choose error review or one of four loading
 * modes. Otherwise a single question JSON string is parsed. Every path turns the parsed Question
 * objects into fragments by template, appends them to two parallel lists and then calls
 * setViewShow. The bottom buttons move pageIndex and, on the last page, sort each fragment's
 * answer detail into unanswered, wrong and right.
 */
package com.belvitia.lelteacher.lesson;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.FragmentAdapter;
import com.belvitia.lelteacher.bean.CourseInfo;
import com.belvitia.lelteacher.bean.MyLesson;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.GetQuestionDetail;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.student.UploadLearn;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonControllerActivity extends BaseActivity implements LessonInterface {

    @BindView(R.id.ivLessonBack)//退出
            ImageView ivLessonBack;
    @BindView(R.id.ctHWTitle)//标题
            TextView ctHWTitle;
    @BindView(R.id.fragment_container)
    NoScrollViewPage fragmentContainer;
    @BindView(R.id.tvCantPlay)//暂时不能播放连线题
            TextView tvCantPlay;
    @BindView(R.id.tvPageShow)//显示当前页数
            TextView tvPageShow;
    @BindView(R.id.ivPrevious)//上一题
            ImageView ivPrevious;
    @BindView(R.id.ivCompSumbit)//下一题或作答结果显示
            ImageView ivCompSumbit;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)//加载题目
            LottieAnimationView lottieLoading;

    @BindView(R.id.llTipsShowSuccess)//显示正确和错误
            LinearLayout llTipsShowSuccess;
    @BindView(R.id.tvTipsShowBtn)//x
            TextView tvTipsShowBtn;
    @BindView(R.id.ivTipsShow)//图片
            ImageView ivTipsShow;
    @BindView(R.id.tvTipsText)//提示
            TextView tvTipsText;

    @BindView(R.id.ivQuestionImageShow)//点击图片题目显示大图
            ImageView ivQuestionImageShow;

    //提交作业弹框
    @BindView(R.id.llLessonSubmitResult)
    LinearLayout llLessonSubmitResult;
    @BindView(R.id.tvSubmitResultDalog)
            TextView tvSubmitResultDalog;
    @BindView(R.id.ivlessonSubmitCancle)
    TextView ivlessonSubmitCancle;
    @BindView(R.id.ivlessonSubmitYes)
    TextView ivlessonSubmitYes;


    /**
     * Kept in step with questionsList: a question is added only together with its fragment, so
     * index i in one list matches index i in the other. sumbitResult relies on this to number
     * questions from one.
     */
    private List<BaseFragment> fragmentList;
    private List<Question> questionsList;
    private GetQuestionDetail detail;//习题的请求类
    /**
     * Set only by getHomeworkInfomation on the single-question path; the submit button's click
     * handler reads its detail to decide the answer result.
     */
    private BaseFragment fragment;
    private Context context;
    /**
     * Zero-based position in the pager; the page label shows pageIndex + 1, so index 2 of 5
     * questions reads "3/5".
     */
    private int pageIndex = 0;//分页显示的位置
    private List<CourseInfo> courseInfoList;
    private MyLesson workS;
    private Question questionInfo;
    private lelCommonRequest request;
    private String questionNumber;
    private FragmentAdapter adapter;
    private Gson gson;
    /**
     * Set false when sumbitResult finds an unanswered question and true when every answer is
     * right; the confirm button reads it to choose between finishing and returning to the current
     * page.
     */
    private boolean isSumbit = true;//判断是否是作答完成,true是作答正确
    private int index = 1;//搜题结果首页显示的是第几题
    /**
     * When true, the student loading paths and page-by-page navigation are used; when false, a
     * single question from the intent is shown and judged on its own.
     */
    private boolean isTest;//判断是搜题,还是读报告
    private String questionGroupId;//用做判断是否是搜题
    private LessonIntoData lessonData;
    private UploadLearn uploadLearn;
    /**
     * Set together with uploadLearn, only when lessonData exists and its bookId is not -1;
     * UplaodLearnLesson checks the same conditions before it uses either.
     */
    private String learnStar;//做题开始时间
    private String learnEnd;//做题结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_controller);
        ButterKnife.bind(this);
        context = this;

        // Both extras must be read before initView, because initView branches on them.
        isTest = getIntent().getBooleanExtra("LessonControllerDataBealoon", false);
        questionGroupId = getIntent().getStringExtra("questionGroupId");
        // ButterKnife.bind has already run, so the bound views used by initView and setListener
        // are available here.
        initView();
        setListener();
        getMustPermission();
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        fragmentContainer.setNoScroll(true);
        questionsList = new ArrayList<>();
        detail = new GetQuestionDetail();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        if (tvCantPlay.getVisibility() == View.VISIBLE) {
            tvCantPlay.setVisibility(View.GONE);
        }
        // A non-empty group id takes precedence; only without one are the course list and
        // lessonData read, and either of them may start loading on its own.
        if (isTest) {//搜题的进入页
            if (!TextUtils.isEmpty(questionGroupId)) {
                SeacherQuestionImitate(questionGroupId);
            } else {
                courseInfoList = new ArrayList<>();
                // The empty list from the line above is replaced at once by the extra, which may
                // be null, hence the check that follows.
                courseInfoList = (List<CourseInfo>) getIntent().getSerializableExtra("courseInfoList");
                lessonData = (LessonIntoData) getIntent().getSerializableExtra("LESSONCONTROLLERDATA");
                if (courseInfoList != null) {
                    SeacherQuestionImitate(courseInfoList);
                }
                if (lessonData != null) {
                    skipStudentLogic();
                }
                if (lessonData == null) {
                    // Without lessonData there is no book to record study time against, so timing
                    // is not set up.
                    return;
                }
                // A bookId of -1 turns off study-time upload. The start stamp is taken when the
                // screen opens, and UplaodLearnLesson later pairs it with an end stamp.
                if (lessonData.getBookId()!=-1){
                    learnStar =String.valueOf(System.currentTimeMillis());
                    uploadLearn = new UploadLearn(request,context);
                }

            }

        } else { //老师的进入页
            // Holds a JSON string whose QuestionOut object getHomeworkInfomation parses later.
            questionNumber = getIntent().getStringExtra("LessonControllerData");
            // Builds the msc folder under the app's external data directory; deleteDir empties it
            // before the question loads.
            String delFilePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + getPackageName() + "/msc/";

            // 清空缓存文件
            File cacheFile = new File(delFilePath);

            Log.e("DELETEFILE", delFilePath);

            deleteDir(cacheFile);
            if (!TextUtils.isEmpty(questionNumber)) {
                // A single question is shown here, so the button starts as submit rather than
                // next.
                ivCompSumbit.setImageResource(R.mipmap.submit);
                getHomeworkInfomation();

            }
        }
    }

    /**
     * 上报阅读成功
     */
    private void ReportReadInformation() {
        // The unitId decides which upload overload is used: -1 sends only the mode code, any other
        // value also sends the book and unit ids. On success, stuas becomes 1, so later submits,
        // which report only while stuas is 2, do not report again; a flag is also stored in shared
        // preferences.
        try {
            ReportReadInfo info = new ReportReadInfo();
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            if (lessonData.getUnitId() == -1) {
                info.ReportReadInfoUpLoad(jsonObject, lessonData.getModeCode(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        lessonData.setStuas(1);
                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA",true);
                    }
                });
            } else {
                info.ReportReadInfoUpLoad(jsonObject, lessonData.getModeCode(), lessonData.getBookId(), lessonData.getUnitId(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        lessonData.setStuas(1);
                        SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA",true);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 学生端根据不同的标记处理
     */
    private void skipStudentLogic() {
        // Error-review mode shows one question. The two buttons get answer-toggle icons, and their
        // click handlers call getNewAnser on fragment 0 instead of paging.
        if (lessonData.isError()) { //错误的题
            ivPrevious.setImageResource(R.mipmap.wodehuida);
            ivCompSumbit.setImageResource(R.mipmap.zhengquedaan);
            tvPageShow.setVisibility(View.GONE);
            Question question = lessonData.getQuestion();
            if (question == null)
                return;
            String questionTemplate = question.getQuestionTemplate();
            if (!TextUtils.isEmpty(question.getAudioUrl())) {
                question.setFirstAudio(true);
            }
            if (!TextUtils.isEmpty(questionTemplate)) {
                BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                if (fragment != null) {
                    fragmentList.add(fragment);
                    questionsList.add(question);
                }
            }
            // Questions of this type get the visible notice tvCantPlay.
            if (question.getQuestionType().equals("连线题")) {
                tvCantPlay.setVisibility(View.VISIBLE);
            }
            setViewShow();
            return;
        }

        // intoTyple chooses the source: 0 uses workS and index, 1 a single question number, 2 a
        // work-series id, 3 a list of question numbers. Any other value loads nothing.
        if (lessonData.getIntoTyple() == 0) {
            workS = lessonData.getWorkS();
            if (workS == null)
                return;
            index = lessonData.getIndex();
            getHomeworkInfomation();
        } else if (lessonData.getIntoTyple() == 1) {

            String questionNum = lessonData.getQuestionNum();
            if (TextUtils.isEmpty(questionNum))
                return;
            getQuestionContent(questionNum);

        } else if (lessonData.getIntoTyple() == 2) {
            getBookworkInfomation(lessonData.getContentId());
        } else if (lessonData.getIntoTyple() == 3) {//加载阅读的题目
            List<String> questionNums = lessonData.getQuestionNums();
            if (questionNums == null)
                return;
            getQuestionContents(questionNums);
        }
    }

    /**
     * 按作业系列获取题目
     *
     * @param workSeriesId
     */
    private void getBookworkInfomation(int workSeriesId) {
        try {
            // The spinner is shown before the request is sent; the callback's onRequsetResultUI
            // hides it again.
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("workSeriesId", workSeriesId);
            jsonObject.put("data", data);
            request.upLoadData(jsonObject.toString(), lelConsts.GETALLBOOKWORKINFO, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    if (!TextUtils.isEmpty(data)) {
                        // When AppUtils.isResultSuess returns true, the body is treated as a
                        // failed result: a toast appears and no questions are added.
                        if (AppUtils.isResultSuess(data)) {
                            ToastUtils.showShort(context, "获取数据异常，请稍后重试！");
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(data);
                        // The response must hold a QuestionOutList array; if it is missing,
                        // getJSONArray throws the JSONException that onSuccess declares.
                        JSONArray itemList = jsonObject1.getJSONArray("QuestionOutList");
                        int length = itemList.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject2 = itemList.getJSONObject(i);
                            Question question = gson.fromJson(jsonObject2.toString(), Question.class);
                            // Only the first question in the list gets the first-audio flag, and
                            // only if it has an audio URL.
                            if (i == 0 && !TextUtils.isEmpty(question.getAudioUrl())) {
                                question.setFirstAudio(true);
                            }
                            // A question with an empty template, or one for which
                            // FragmentChoseUtils returns no fragment, is dropped from both lists.
                            // The page count can therefore be smaller than the array length, and
                            // if nothing survives, setViewShow shows an error and finishes.
                            if (!TextUtils.isEmpty(question.getQuestionTemplate())) {
                                BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                                if (fragment != null) {
                                    fragmentList.add(fragment);
                                    questionsList.add(question);
                                }
                            }

                        }
                        setViewShow();

                    }
                }

                @Override
                public void onFailures(Exception e) {
                    ToastUtils.showShort(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String s) {
                    StringTUtils.requestBackLogShow(context, s);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载阅读内容数据
     * @param questionNums
     */
    private void getQuestionContents(List<String> questionNums) {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            // A fastjson object lets the string list be put in directly. Because fastjson's
            // JSONObject is a Map, Gson then writes it out as a JSON object.
            com.alibaba.fastjson.JSONObject jsonObject = StringTUtils.OuterParametersTokenFast(context);
            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
            data.put("questionNumbers", questionNums);
            jsonObject.put("data", data);
            String valueString = gson.toJson(jsonObject);//类型转换
            request.upLoadData(valueString, lelConsts.GETALLBOOKWORKINFOS, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    if (!TextUtils.isEmpty(data)) {
                        // Same response handling as getBookworkInfomation: a true result from
                        // isResultSuess stops with a toast, and otherwise each QuestionOutList
                        // entry becomes a question plus fragment.
                        if (AppUtils.isResultSuess(data)) {
                            ToastUtils.showShort(context, "获取数据异常，请稍后重试！");
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(data);
                        JSONArray itemList = jsonObject1.getJSONArray("QuestionOutList");
                        int length = itemList.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject2 = itemList.getJSONObject(i);
                            Question question = gson.fromJson(jsonObject2.toString(), Question.class);
                            if (i == 0 && !TextUtils.isEmpty(question.getAudioUrl())) {
                                question.setFirstAudio(true);
                            }
                            if (!TextUtils.isEmpty(question.getQuestionTemplate())) {
                                BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                                if (fragment != null) {
                                    fragmentList.add(fragment);
                                    questionsList.add(question);
                                }
                            }

                        }
                        setViewShow();

                    }
                }

                @Override
                public void onFailures(Exception e) {
                    ToastUtils.showShort(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String s) {
                    StringTUtils.requestBackLogShow(context, s);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取题目的详细内容
     *
     * @param questionNum
     */
    private void getQuestionContent(String questionNum) {
        try {
            // Unlike the other requests, this one builds its parameters with OuterParameters, not
            // the token variant, and passes the "Common" tag. The callback receives a fastjson
            // object rather than a string.
            JSONObject jsonObject = StringTUtils.OuterParameters(context);
            JSONObject data = new JSONObject();
            data.put("questionNum", questionNum);
            jsonObject.put("data", data);
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            request.upLoadData(jsonObject.toString(), lelConsts.GET_GLY_QUESTION, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onRequsetResultUI() {
                    // The spinner container is hidden as INVISIBLE here, not GONE as in the other
                    // loaders.
                    rlLottieLoading.setVisibility(View.INVISIBLE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        // The single question sits under result.QuestionOut. It does not get the
                        // first-audio flag on this path.
                        com.alibaba.fastjson.JSONObject result = jsonObject.getJSONObject("result");
                        com.alibaba.fastjson.JSONObject questionOut = result.getJSONObject("QuestionOut");
                        Gson gson = new Gson();
                        Question question = gson.fromJson(questionOut.toJSONString(), Question.class);
                        if (!TextUtils.isEmpty(question.getQuestionTemplate())) {
                            BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                            if (fragment != null) {
                                fragmentList.add(fragment);
                                questionsList.add(question);
                            }
                        }

                        setViewShow();
                    }
                }

                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String errorMsg) {
                    StringTUtils.requestBackLogShow(context, errorMsg);
                }
            }, "Common");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////加载习题//////////////////////

    /**
     * 按CourseInfo列表加载习题
     *
     * @param courseInfoList
     */
    private void SeacherQuestionImitate(final List<CourseInfo> courseInfoList) {
        // Both SeacherQuestionImitate overloads hand the request to GetQuestionDetail and route
        // its body into getHomeworkInfomations; onCloseUi hides the spinner.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        detail.getHomeworkInfomation(context, gson, courseInfoList, request, new GetQuestionDetail.QuestionCallBack() {
            @Override
            public void onSuccess(String body) throws JSONException {
                getHomeworkInfomations(body);
            }

            @Override
            public void onCloseUi() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 按题目组ID加载习题
     *
     * @param questionGroupId 题目组ID
     */
    private void SeacherQuestionImitate(String questionGroupId) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        detail.getHomeworkInfomation(context, questionGroupId, request, new GetQuestionDetail.QuestionCallBack() {
            @Override
            public void onSuccess(String body) throws JSONException {
                getHomeworkInfomations(body);
            }

            @Override
            public void onCloseUi() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 清空内部缓存的方法
     *
     * @param dir
     */
    private void deleteDir(File dir) {
        //首先判断是否存在
        if (!dir.exists()) {
            return;
        }

        // listFiles returns null if the directory cannot be read; that case and an empty directory
        // go straight to deleting the directory itself.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            //判断是否为空
            if (files == null || files.length == 0) {
                dir.delete();
            }
            //如果包含文件，进行递归
            else {
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i]);
                }
            }
        }
        //如果是文件，删除
        dir.delete();
    }

    /**
     * 解析单个题目
     */
    private void getHomeworkInfomation() {
        try {
            // A malformed questionNumber string, or one without a QuestionOut key, throws
            // JSONException. It is caught and logged, so setViewShow is not reached and nothing is
            // shown.
            JSONObject jsonObject = new JSONObject(questionNumber);
            JSONObject questionsJson = jsonObject.getJSONObject("QuestionOut");
            questionInfo = gson.fromJson(questionsJson.toString(), Question.class);
            if (questionInfo == null)
                return;
            if (!TextUtils.isEmpty(questionInfo.getQuestionTemplate())) {
                // Kept in the field so that the submit button can later read this fragment's
                // answer detail.
                fragment = FragmentChoseUtils.getFragment(questionInfo.getQuestionTemplate());
                // The only question is always flagged as first audio, whether or not it has an
                // audio URL.
                questionInfo.setFirstAudio(true);
                if (fragment != null) {
                    fragmentList.add(fragment);
                    questionsList.add(questionInfo);
                }

            }
            setViewShow();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 模仿搜题加载的习题
     *
     * @param body
     */
    private void getHomeworkInfomations(String body) {
        // An empty body adds nothing and does not call setViewShow; the spinner is still hidden by
        // the onCloseUi callback.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject1 = new JSONObject(body);
                JSONArray itemList = jsonObject1.getJSONArray("QuestionOutList");
                int length = itemList.length();
                // The two timestamp logs bracket the parsing loop.
                LogUtil.e("+++++++++++++", "耗时中3：" + System.currentTimeMillis());
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject2 = itemList.getJSONObject(i);
                    Question question = gson.fromJson(jsonObject2.toString(), Question.class);
                    String questionTemplate = question.getQuestionTemplate();
                    if (i == 0 && !TextUtils.isEmpty(question.getAudioUrl())) {
                        question.setFirstAudio(true);
                    }
                    if (!TextUtils.isEmpty(questionTemplate)) {
                        BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                        if (fragment != null) {
                            fragmentList.add(fragment);
                            questionsList.add(question);
                        }
                    }
                }
                LogUtil.e("+++++++++++++", "耗时中4：" + System.currentTimeMillis());
                setViewShow();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击查看下一题
     */
    private void nextQuestion() {
        if (questionsList.size() == 0)
            return;
        // With several questions, the button steps forward until the last page and submits from
        // there. With one question, every click submits.
        if (questionsList.size() != 1) {

            if (pageIndex != questionsList.size() - 1) {
                // Moving forward from the second-to-last page switches the icon to submit. For
                // example, with 4 questions, a click at pageIndex 2 goes to 3 and shows submit.
                if (pageIndex == questionsList.size() - 2) {
                    ivCompSumbit.setImageResource(R.mipmap.submit);
                }

                fragmentContainer.setCurrentItem(++pageIndex, true);
                showTitle(pageIndex);
            } else {//当Index == 所有数量-1 执行提交所有答案
                // On the last page the click submits instead of moving, and pageIndex stays where
                // it is.
                sumbitResult();
            }
            tvPageShow.setText(pageIndex + 1 + "/" + questionsList.size());
            if (rlLottieLoading.getVisibility() == View.VISIBLE) {
                isShowLoadingAnimation(false);
            }
        } else {//只有一题时直接提交作答
            sumbitResult();
        }

    }

    /**
     * 设置Viewpage的数据
     */
    private void setViewShow() {
        // Called after each load; it builds a new adapter from both lists and shows the page at
        // pageIndex.
        if (questionsList.size() != 0) {
            showTitle(0);
            if (questionsList.size() == 1) {
                // In error review the icon set by skipStudentLogic is kept.
                if (lessonData == null || !lessonData.isError()) {
                    ivCompSumbit.setImageResource(R.mipmap.submit);
                }
            } else {
                ivCompSumbit.setImageResource(R.mipmap.next);
            }
            tvPageShow.setText(pageIndex + 1 + "/" + questionsList.size());
            adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, questionsList);
            // Keeping size - 1 pages off screen keeps every fragment alive, so each one's answer
            // detail is still there when sumbitResult reads all of them. For a single question the
            // value is 0, which ViewPager raises to its default of 1.
            fragmentContainer.setOffscreenPageLimit(questionsList.size() - 1);
            LogUtil.e("loadingfragmentNmub", "加载fragmeng数：" + questionsList.size());
            fragmentContainer.setAdapter(adapter);
            fragmentContainer.setCurrentItem(pageIndex, true);
        } else {
            // No usable question was parsed, so the screen shows an error and closes.
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            finish();
        }

    }

    /**
     * 切换习题时展示对应的标题
     */
    private void showTitle(int pageIndex2) {
        String questionTitle = questionsList.get(pageIndex2).getQuestionTitle();
        if (!TextUtils.isEmpty(questionTitle)) {
            ctHWTitle.setText(questionTitle);
        } else {
            // An empty title is replaced with spaces rather than left as the previous question's
            // title.
            ctHWTitle.setText("  ");
        }
    }

    /**
     * 开启和关闭Loading框
     *
     * @param isShow
     */
    public void isShowLoadingAnimation(boolean isShow) {
        // Called by the paging methods to clear a spinner that is still visible after a page
        // change.
        if (isShow) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        } else {
            rlLottieLoading.setVisibility(View.GONE);
            lottieLoading.cancelAnimation();
        }
    }


    /**
     * 监听点击实体返回键
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 所有题目提交作答,统计未作答、错误和正确的题目并提示
     */
    private void sumbitResult() {
        // The study-time record is uploaded with type 1 before the answers are checked, so it is
        // sent even when some questions are unanswered.
        UplaodLearnLesson(1);
        List<Integer> errserrors = new ArrayList<>();
        List<Integer> right = new ArrayList<>();
        List<Integer> wrong = new ArrayList<>();
        List<WorkQuestionDetail> details = new ArrayList<>();
        errserrors.clear();
        right.clear();
        wrong.clear();
        details.clear();
        // Question numbers are 1-based fragment positions. A fragment whose detail is null lands
        // in none of the three lists.
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment baseFragment = fragmentList.get(i);
            WorkQuestionDetail workQuestionDetail = baseFragment.detail;
            details.add(workQuestionDetail);
            if (workQuestionDetail != null && details.size() > 0) {
                // getSubResult values: -1 means unanswered, 0 means wrong, and any other value
                // means right.
                if (workQuestionDetail.getSubResult() == -1) {//未作答
                    errserrors.add(i + 1);
                } else if (workQuestionDetail.getSubResult() == 0) {//错误的答案
                    wrong.add(i + 1);
                } else {//正确的答案
                    right.add(i + 1);
                }
            }
        }


        String errserror = "";
        if (errserrors.size() > 0) {
            for (int i = 0; i < errserrors.size(); i++) {
                // Joins the numbers with commas and no trailing comma; for example, [2, 5] gives
                // "2,5".
                if (errserrors.size() > 1 && i < errserrors.size() - 1) {
                    errserror += errserrors.get(i) + ",";
                } else if (i == errserrors.size() - 1 || errserrors.size() == 1) {
                    errserror += errserrors.get(i);
                }
            }
            llTipsShowSuccess.setVisibility(View.VISIBLE);
            ivTipsShow.setImageResource(R.mipmap.cuo);
            isSumbit = false;
            tvTipsText.setText("请完成作答");
            // Returning here means unanswered questions block the read report and the wrong-answer
            // message.
            return;
        }

        if (lessonData!=null&&lessonData.getStuas()==2){
            ReportReadInformation();
        }

        // errserror is still empty at this point, because the unanswered branch returned. For
        // example, wrong [1, 3] gives "您的第1,3题目是错误的".
        if (wrong.size() > 0) {
            for (int i = 0; i < wrong.size(); i++) {
                if (wrong.size() > 1 && i < wrong.size() - 1) {
                    errserror += wrong.get(i) + ",";
                } else if (i == wrong.size() - 1 || wrong.size() == 1) {
                    errserror += wrong.get(i);
                }
            }

            llTipsShowSuccess.setVisibility(View.VISIBLE);
            ivTipsShow.setImageResource(R.mipmap.cuo);
            tvTipsText.setText("您的第" + errserror + "题目是错误的");

        } else {
            llTipsShowSuccess.setVisibility(View.VISIBLE);
            ivTipsShow.setImageResource(R.mipmap.dui);
            tvTipsText.setText("正确完成所有题目");
            isSumbit = true;
        }
    }

    /**
     * 上传做题数据,这里是做题结束
     */
    private void UplaodLearnLesson(int type) {
        // These guards match the condition under which initView created uploadLearn and learnStar.
        if (lessonData == null){
            return;
        }
        if (lessonData.getBookId()==-1)
            return;
        // A new end stamp is taken on each call, so repeated submits send the same start with a
        // later end.
        learnEnd = String.valueOf(System.currentTimeMillis());
        uploadLearn.UplaodInfo(lessonData.getBookId(),lessonData.getModeCode(),learnEnd,learnStar,type,lessonData.getTemplateCode());
    }

    /**
     * 点击查看上一题
     */
    private void previousQuestion() {
        if (questionsList.size() == 0)
            return;
        // With a single question there is nothing to go back to.
        if (questionsList.size() != 1) {//如果题目是一题时,不能执行上一题

            if (pageIndex != 0) {
                fragmentContainer.setCurrentItem(--pageIndex, true);
                showTitle(pageIndex);
                // After stepping back, the page is at most the second-to-last, so the icon returns
                // to next.
                if (pageIndex != questionsList.size() - 1) {
                    ivCompSumbit.setImageResource(R.mipmap.next);
                }
            }
            tvPageShow.setText(pageIndex + 1 + "/" + questionsList.size());
            if (rlLottieLoading.getVisibility() == View.VISIBLE) {
                isShowLoadingAnimation(false);
            }
        }


    }

    /**
     * 绑定点击事件对象
     */
    private void setListener() {
        ivLessonBack.setOnClickListener(new View.OnClickListener() {//退出
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCompSumbit.setOnClickListener(new View.OnClickListener() {//加载下一题
            @Override
            public void onClick(View v) {
                // The true flag from the intent chooses paging, or the answer toggle in error
                // review. Otherwise the single fragment is judged; a missing fragment or detail
                // counts as -1, which means unanswered.
                if (isTest) {//判断是否是搜题
                    if (lessonData != null && lessonData.isError()) {
                        // The submit button passes false and the previous button passes true, so
                        // the two buttons switch fragment 0 between its two answer views.
                        fragmentList.get(0).getNewAnser(false);
                    } else {
                        nextQuestion();
                    }

                } else {
                    int submitResult = (fragment != null && fragment.detail != null) ? fragment.detail.getSubResult() : -1;
                    sumbitResult(submitResult);
                }
            }
        });
        ivPrevious.setOnClickListener(new View.OnClickListener() {//加载上一题
            @Override
            public void onClick(View v) {
                // This check does not look at isTest; lessonData is set only on the student path,
                // so the teacher path always pages.
                if (lessonData != null && lessonData.isError()) {
                    fragmentList.get(0).getNewAnser(true);
                } else {
                    previousQuestion();
                }

            }
        });
        tvTipsShowBtn.setOnClickListener(new View.OnClickListener() {//关闭提示框
            @Override
            public void onClick(View v) {

                llTipsShowSuccess.setVisibility(View.GONE);
            }
        });
        ivQuestionImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivQuestionImageShow.setVisibility(View.GONE);
            }
        });
        ivlessonSubmitYes.setOnClickListener(new View.OnClickListener() {//点击确定提交
            @Override
            public void onClick(View v) {
                // When isSumbit is true the screen finishes; otherwise the pager, label and icon
                // are set back to pageIndex so the learner can continue.
                if (isSumbit) {//true 表示没有错误,可以提交
                    SubmitLessonResult();
                } else {//false 表示有错误,无法提交
                    tvPageShow.setText(pageIndex + 1 + "/" + questionsList.size());
                    fragmentContainer.setCurrentItem(pageIndex, true);
                    if (pageIndex != questionsList.size() - 1) {
                        ivCompSumbit.setImageResource(R.mipmap.next);
                    } else {
                        ivCompSumbit.setImageResource(R.mipmap.submit);
                    }
                }
            }
        });
        ivlessonSubmitCancle.setOnClickListener(new View.OnClickListener() {//点击取消
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 上传结果
     */
    private void SubmitLessonResult() {
        finish();
    }


    /**
     * 作答任意一题结果获取
     *
     */
    private void sumbitResult(int submitResult) {
        // -1 asks for an answer and reports nothing. Any other result first sends the read report
        // if stuas is still 2. Then 1 shows the right icon and every other value shows the wrong
        // icon.
        llTipsShowSuccess.setVisibility(View.VISIBLE);
        if (submitResult == -1) {
            ivTipsShow.setImageResource(R.mipmap.cuo);
            tvTipsText.setText("请完成作答！");
        } else {
            if (lessonData != null && lessonData.getStuas() == 2) {
                ReportReadInformation();
            }
            if (submitResult == 1) {
                ivTipsShow.setImageResource(R.mipmap.dui);
                tvTipsText.setText("回答正确！");
            } else {
                ivTipsShow.setImageResource(R.mipmap.cuo);
                tvTipsText.setText("回答错误！");
            }
        }
    }

    /**
     * 需要的权限
     */
    private void getMustPermission() {
        // Requests storage read and write and audio recording before questions that may need them
        // are used.
        GetCheckPermission checkPermission = new GetCheckPermission();
        checkPermission.checkPermission(this, true,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Shows the tapped question image full size using Glide; the click listener on
     * ivQuestionImageShow hides it again.
     */
    @Override
    public void showQuestionImg(String url) {
        ivQuestionImageShow.setVisibility(View.VISIBLE);
        Glide.with(context).load(url)

                .into(ivQuestionImageShow);
    }


}
