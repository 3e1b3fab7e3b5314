/*
 * Runs a timed practice session. It takes a QueryTemplateOut from the intent, sends its question
 * numbers to the server, and turns each returned question whose template FragmentChoseUtils
 * recognizes into a page of a pager that cannot be swiped. The buttons move the shared index
 * positions through questionsList and fragmentList, which are filled together and stay
 * index-aligned. Pressing next on the last page runs sumbitResult, which counts each fragment's
 * detail results. After the user confirms in a dialog, it fills the result panel with the counts,
 * a grid and a list of right answers; declining jumps back to the first page with a -1 result.
 */
package com.belvitia.lelteacher.lesson;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.online.fragmentAdapter;
import com.belvitia.lelteacher.adapter.spark.SparkPraResultAdapter;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;
import com.belvitia.lelteacher.view.CommomDialogText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PracticeActivity extends BaseActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate through
     * PracticeActivity_ViewBinding; they are package-private so that class can assign them.
     */
    @BindView(R.id.ivSparkPraBack)
    ImageView ivSparkPraBack;
    @BindView(R.id.tvSparkPraName)
    TextView tvSparkPraName;
    @BindView(R.id.ctSparkPraTime)
    Chronometer ctSparkPraTime;

    @BindView(R.id.tvSparkPraNumber)
    TextView tvSparkPraNumber;
    /**
     * Holds one fragment per question; setNoScroll(true) in initData leaves the last and next
     * buttons as the only way to change page.
     */
    @BindView(R.id.nsvpSparkPraContain)
    NoScrollViewPage nsvpSparkPraContain;

    @BindView(R.id.ivSparkPraLast)
    ImageView ivSparkPraLast;
    @BindView(R.id.ivSparkPraNext)
    ImageView ivSparkPraNext;
    @BindView(R.id.ivSparkPraResultClose)
    ImageView ivSparkPraResultClose;
    @BindView(R.id.rvSparkPraResultList)
    RecyclerView rvSparkPraResultList;
    @BindView(R.id.tvSparkPraResultTure)
    TextView tvSparkPraResultTure;
    @BindView(R.id.tvSparkPraResultError)
    TextView tvSparkPraResultError;
    @BindView(R.id.rlSparkPraResult)
    RelativeLayout rlSparkPraResult;
    @BindView(R.id.llPraResultErrorList)
    LinearLayout llPraResultErrorList;
    @BindView(R.id.tvPraResultClose)
    TextView tvPraResultClose;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    private Context context;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Read from the moduleCode extra; its list supplies the question numbers to request.
     */
    QueryTemplateOut out;
    String outTitle;
    private List<TemplateOutList> outList;
    private fragmentAdapter adapter;
    private SparkPraResultAdapter resultAdapter;
    /**
     * Questions and their fragments are added in pairs in onSuccess, so one index refers to the
     * same question in both lists and in the pager.
     */
    private List<Question> questionsList;
    private List<BaseFragment> fragmentList;
    /**
     * Index of the page on screen, from 0 to questionsList.size() - 1; showTitle reads it, so it
     * must be updated before that call.
     */
    private int positions = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        // Binding must follow setContentView and come before initData, which already uses the
        // pager and title views.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
        // Full screen with hidden bars; the dialog dismiss listener in sumbitResult applies the
        // same settings again.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void initData() {
        out = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // A missing extra or a missing list only shows a toast and returns, leaving request and
        // both lists unset.
        if (out == null) {
            ToastUtils.showShort(context,getString(R.string.msg_data_error));
            return;
        }
        outList = out.getList();
        if (outList == null) {
            ToastUtils.showShort(context,getString(R.string.msg_data_error));
            return;
        }

        nsvpSparkPraContain.setNoScroll(true);
        request = lelCommonRequest.getInstance();
        gson = new Gson();
        questionsList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        List<String> questionList = new ArrayList<>();
        // An empty list sends no request, so the pager stays empty and the loading overlay never
        // shows.
        if (outList != null && outList.size() != 0) {
            for (int i = 0; i < outList.size(); i++) {
                questionList.add(outList.get(i).getQuestionNum());
            }
            getQuestionContents(questionList);
        }
        outTitle = getIntent().getStringExtra("title");
        tvSparkPraName.setText(outTitle);
    }

    private void setListener() {
        // The back icon and the close text in the result panel both end the activity.
        ivSparkPraBack.setOnClickListener(v -> finish());
        tvPraResultClose.setOnClickListener(v -> finish());
        ivSparkPraNext.setOnClickListener(v -> nextQuestion());
        ivSparkPraLast.setOnClickListener(v -> previousQuestion());
        ivSparkPraResultClose.setOnClickListener(v -> rlSparkPraResult.setVisibility(View.GONE));
        // The empty handler still makes the result panel clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        rlSparkPraResult.setOnClickListener(v -> {

        });
    }

/**
     * 获取练习的题目信息内容
     */
    private void getQuestionContents(List<String> questionNum) {
        try {
            // The overlay is shown before the request; the callback's onRequsetResultUI hides it
            // again.
            isPlayAnimation(true);
            // The request body is the token object from StringTUtils with a data member holding
            // questionNumbers, written out as JSON by Gson.
            JSONObject Token = StringTUtils.OuterParametersTokenFast(context);
            JSONObject orderNo = new JSONObject();
            orderNo.put("questionNumbers",questionNum);
            Token.put("data", orderNo);
            String json = new Gson().toJson(Token);
            request.upLoadData(json, lelConsts.GETALLBOOKWORKINFOS,"", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    isPlayAnimation(false);
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // An empty result builds nothing; when AppUtils.isResultSuess returns true,
                    // the data error toast is shown and nothing is built either.
                    if (!TextUtils.isEmpty(result)) {
                        if (AppUtils.isResultSuess(result)) {
                            ToastUtils.showShort(context,getString(R.string.msg_data_error));
                            return;
                        }
                        org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                        // Each element of QuestionOutList is mapped to a Question by Gson, in
                        // response order.
                        JSONArray jsonArray = jsonObject.getJSONArray("QuestionOutList");
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            org.json.JSONObject count = jsonArray.getJSONObject(i);
                            Question question = gson.fromJson(count.toString(), Question.class);
                            // Only element 0 can be flagged, and only when it has an audio URL;
                            // the flag is set before the template check, so a flagged question can
                            // still be dropped.
                            if (i == 0 && !TextUtils.isEmpty(question.getAudioUrl()))
                                question.setFirstAudio(true);
                            // Questions with an empty template, or one for which
                            // FragmentChoseUtils returns null, are skipped, keeping both lists the
                            // same length. For example, 5 returned questions with 1 unknown
                            // template give 4 pages.
                            if (!TextUtils.isEmpty(question.getQuestionTemplate())) {
                                BaseFragment fragment = FragmentChoseUtils.getControlFragment(question.getQuestionTemplate());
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
                public void onFailures(Exception exception) {
                    ToastUtils.showShort(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String msg) {
                    StringTUtils.requestBackLogShow(context,msg);
                }
            });
        }catch (JSONException e){
            // A JSONException raised while preparing the request is only printed.
            e.printStackTrace();
        }


    }

    /**
     * 设置题目展示部分
     */
    private void setViewShow() {
        // Does nothing when no question produced a fragment.
        if (questionsList.size() != 0) {
            // The timer counts from zero starting when the questions first appear.
            ctSparkPraTime.setBase(SystemClock.elapsedRealtime());
            ctSparkPraTime.start();
            showTitle(0);
            adapter = new fragmentAdapter(getSupportFragmentManager(),fragmentList,questionsList);
            // Keeps every other page alive next to the current one, so moving between questions
            // does not rebuild their fragments; with one question this asks for 0, which ViewPager
            // raises to its minimum of 1.
            nsvpSparkPraContain.setOffscreenPageLimit(questionsList.size() - 1);
            nsvpSparkPraContain.setAdapter(adapter);
            nsvpSparkPraContain.setCurrentItem(positions,true);
        }
    }

    private void previousQuestion() {
        // With zero or one question there is nothing to go back to; at index 0 the call also does
        // nothing.
        if(questionsList.size() <= 1){
            return;
        }
        if (positions != 0) {
            positions--;
            nsvpSparkPraContain.setCurrentItem(positions,true);
            showTitle(positions);
        }
    }

    private void nextQuestion() {
        if (questionsList.size() == 0) return;

        // On the last page, next does not move but opens the submit flow; with 4 questions,
        // positions 3 calls sumbitResult.
        if (positions != questionsList.size() - 1) {
            positions++;
            nsvpSparkPraContain.setCurrentItem(positions,true);
            showTitle(positions);
        } else {
            sumbitResult();
        }
    }

    /**
     * Counts answers from every fragment's detail. A fragment with a result list contributes one
     * entry per sub-answer; otherwise its single subResult is used. Both -1 and 0 count as errors
     * and any other value as correct, and the first fragment index with a -1 is remembered for the
     * decline path.
     */
    private void sumbitResult() {
        int comp_true = 0;
        int comp_error = 0;
        // Stays -1 when no result equals -1, so declining then just closes the dialog.
        int truePage = -1;
        List<WorkQuestionDetail> detailList = new ArrayList<>();
        for (int t = 0;t < fragmentList.size();t++){
            BaseFragment fragment = fragmentList.get(t);
            WorkQuestionDetail detail = fragment.detail;
            List<Integer> questionResult = detail.getListResult();
            if (questionResult != null){
                for (int s = 0;s < questionResult.size();s++){
                    int result = questionResult.get(s);
                    if(result == -1){
                        comp_error++;
                        if(truePage < 0){
                            truePage = t;
                        }
                    }else if(result == 0){
                        comp_error++;
                    }else {
                        comp_true++;
                    }

                    WorkQuestionDetail subDetail = new WorkQuestionDetail();
                    subDetail.setIndex(t);
                    subDetail.setSubResult(result);
                    subDetail.setQuestionNum(detail.getQuestionNum());
                    subDetail.setQuestionType(detail.getOptionKeyType());
                    // Sub-entries are labeled page - part, both counted from 1, so the third part
                    // of page 2 becomes "2 - 3".
                    subDetail.setQuestionNuber((t + 1) + " - " + (s + 1));
                    // When a right answer list exists, it must have an entry for every sub-result
                    // index s.
                    if(detail.getRightAnswerList() != null){
                        subDetail.setRightAnswer(detail.getRightAnswerList().get(s));
                    }
                    detailList.add(subDetail);
                }
            }else {
                if(detail.getSubResult() == -1){
                    comp_error++;
                    if(truePage < 0){
                        truePage = t;
                    }
                }else if(detail.getSubResult() == 0){
                    comp_error++;
                }else {
                    comp_true++;
                }

                // Single-result entries reuse the fragment's own detail object, so this label is
                // written into the fragment's detail itself.
                detail.setQuestionNuber( "" + (t + 1));
                detailList.add(detail);
            }
        }

        // Final copies are needed because the dialog lambda can only capture effectively final
        // locals. For example, results [1,0] on page 1 and -1 on page 2 give 1 correct, 2 errors
        // and finalTruePage 1.
        int finalTruePage = truePage;
        int finalComp_true = comp_true;
        int finalComp_error = comp_error;
        CommomDialogText dialog = new CommomDialogText(context,
                R.style.dialog,
                        getString(R.string.msg_dialog_content_commit),
                (dialog1, confirm) -> {
                    dialog1.dismiss();
                    if (confirm) {
                        tvSparkPraResultTure.setText(""+ finalComp_true);
                        tvSparkPraResultError.setText(""+ finalComp_error);
                        setAnswerListAdapter(detailList);
                        creatQueAnser(detailList);
                    } else if (finalTruePage >= 0) {
                        nsvpSparkPraContain.setCurrentItem(finalTruePage);
                        positions = finalTruePage;
                        showTitle(finalTruePage);
                    }
                });
        // Re-applies the full-screen, hidden-bar settings from onCreate each time the dialog
        // closes.
        dialog.setOnDismissListener(dialogInterface -> ImmersionBar.with(mActivity).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init());
        dialog.show();
    }

    private void creatQueAnser(List<WorkQuestionDetail> detailList) {
        // Cleared first so that submitting again does not add a second copy of the list.
        llPraResultErrorList.removeAllViews();
        for (WorkQuestionDetail detail : detailList){
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(12);
            // Each line shows the question label followed by the right answer in orange, rendered
            // through Html.fromHtml.
            textView.setText(Html.fromHtml("第" + detail.getQuestionNuber() + "题：<font color='#fe6a41'>"
                    + detail.getRightAnswer() + "</font>"));
            textView.setPadding(0,(int)getResources().getDimension(R.dimen.dp_8),0,0);
            llPraResultErrorList.addView(textView);
        }
    }

    private void setAnswerListAdapter(List<WorkQuestionDetail> detailList) {
        rlSparkPraResult.setVisibility(View.VISIBLE);
        // The adapter and 9-column grid are created on the first submit only; later submits swap
        // the data in the existing adapter.
        if(resultAdapter == null){
            resultAdapter = new SparkPraResultAdapter(R.layout.sparkpraresult_item,detailList);
            GridLayoutManager layoutManager = new GridLayoutManager(context,9);
            rvSparkPraResultList.setLayoutManager(layoutManager);
            rvSparkPraResultList.setAdapter(resultAdapter);
        }else {
            resultAdapter.setNewData(detailList);
        }
    }

    /**
     * The label is built from positions: positions 2 with 5 questions shows 3/5.
     */
    private void showTitle(int page){
        tvSparkPraNumber.setText((positions + 1) + "/" + questionsList.size());
    }


    /**
     * 设置动画加载
     *
     * @param isPlay true的时候播放 false的时候停掉
     */
    public void isPlayAnimation(boolean isPlay) {
        // Showing starts the animation and then reveals the overlay; hiding hides the overlay
        // first and then cancels the animation.
        if (isPlay) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        } else {
            rlLottieLoading.setVisibility(View.GONE);
            lottieLoading.cancelAnimation();
        }

    }

}
