/*
 * Runs a timed practice session: the question numbers passed in the intent are posted to the
 * server, each returned question is paired with a page fragment chosen by its template, and the
 * pages are shown one at a time in a pager. The field positions is the shared cursor that the
 * last/next buttons, the header counter and the submit dialog all read and move. Moving past the
 * last page tallies each fragment's detail into right and wrong counts and asks for confirmation.
 * Confirming fills the result panel and sends the learning upload; cancelling jumps back to the
 * first question that had a -1 result.
 */
package com.belvitia.lelteacher.activity.spark;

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
import com.belvitia.lelteacher.adapter.FragmentAdapter;
import com.belvitia.lelteacher.adapter.spark.SparkPraResultAdapter;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.entity.spark.QuestionInterface;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.spark.UpLoadUtilKt;
import com.belvitia.lelteacher.utils.view.NoScrollViewPage;
import com.belvitia.lelteacher.view.CommomDialogText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 练习模式
 */
public class SparkPraticeActivity extends BaseActivity {

    @BindView(R.id.ivSparkPraBack)
    ImageView ivSparkPraBack;
    @BindView(R.id.tvSparkPraName)
    TextView tvSparkPraName;
    @BindView(R.id.ctSparkPraTime)
    Chronometer ctSparkPraTime;
    @BindView(R.id.tvSparkPraNumber)
    TextView tvSparkPraNumber;
    @BindView(R.id.nsvpSparkPraContain)
    NoScrollViewPage nsvpSparkPraContain;
    @BindView(R.id.ivSparkPraLast)
    ImageView ivSparkPraLast;
    @BindView(R.id.ivSparkPraNext)
    ImageView ivSparkPraNext;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivSparkPraResultClose)
    ImageView ivSparkPraResultClose;
    @BindView(R.id.rvSparkPraResultList)
    RecyclerView rvSparkPraResultList;
    @BindView(R.id.rlSparkPraResult)
    RelativeLayout rlSparkPraResult;
    @BindView(R.id.tvSparkPraResultTure)
    TextView tvSparkPraResultTure;
    @BindView(R.id.tvSparkPraResultError)
    TextView tvSparkPraResultError;
    @BindView(R.id.llPraResultErrorList)
    LinearLayout llPraResultErrorList;
    @BindView(R.id.tvPraResultClose)
    TextView tvPraResultClose;
    private Context context;
    // 从上一页面传入的练习标题
    String outTitle;
    /**
     * One page fragment per kept question; it stays index-aligned with questionsList because both
     * are appended together in onSuccess, and sumbitResult reads each fragment's detail for
     * scoring.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Initialised at the field so the size checks in nextQuestion and previousQuestion find an
     * empty list rather than null when the intent carried no data.
     */
    private List<Question> questionsList = new ArrayList<>();
    private FragmentAdapter adapter;
    private lelCommonRequest request;
    private Gson gson;
    private SparkPraResultAdapter resultAdapter;
    /**
     * bookId and moduleCode come from the intent and are only used when a confirmed submit calls
     * UpLoadUtilKt.upLoadLearn; bookId stays 0 if the extra is absent.
     */
    long bookId = 0;
    String moduleCode ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spark_pratice);
        // Views must be bound before initData, which sets the title text and pager options;
        // context is assigned before initData because its error toast uses it.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
        // The submit dialog's dismiss listener repeats this same call.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Reads the selected questions from the intent, keeps only their question numbers in the given
     * order, and hands them to getQuestionContents; the pages appear later from the network
     * callback.
     */
    private void initData() {
        List<QuestionInterface> intentData = (List<QuestionInterface>) getIntent().getSerializableExtra("TemplateOutData");
        // On a null or empty extra, only a toast is shown. questionsList stays empty, fragmentList,
        // gson and request stay unset, and no questions are fetched.
        if (intentData == null || intentData.isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // 获取从上一页面带过来的数据 主要是练习的标题内容
        outTitle = getIntent().getStringExtra("title");
        bookId = getIntent().getLongExtra("bookId",0);
        moduleCode = getIntent().getStringExtra("moduleCode");
        tvSparkPraName.setText(outTitle);
        request = lelCommonRequest.getInstance();
        gson = new Gson();
        questionsList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        List<String> questionNums = new ArrayList<>();
        if (intentData.size() != 0) {
            for (int i = 0; i < intentData.size(); i++) {
                questionNums.add(intentData.get(i).getQuestionNum());
            }
            nsvpSparkPraContain.setNoScroll(true);
            getQuestionContents(questionNums);
        }
    }

    private void setListener() {
        ivSparkPraBack.setOnClickListener(view -> {
            finish();
        });
        // 下一页点击事件监听
        ivSparkPraNext.setOnClickListener(v -> {
            nextQuestion();
        });
        // 上一页面点击事件监听
        ivSparkPraLast.setOnClickListener(view -> {
           previousQuestion();
        });
        // 答案解析关闭事件监听
        ivSparkPraResultClose.setOnClickListener(view -> {
            rlSparkPraResult.setVisibility(View.GONE);
        });
        // 设置点击空白区域时取消事件
        rlSparkPraResult.setOnClickListener(view -> {

        });
        // 结束和确定分数界面按钮点击事件
        tvPraResultClose.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Posts the question numbers and builds both page lists from the reply. The loading overlay is
     * shown before the call and hidden in onRequsetResultUI; a JSONException while building the
     * request is caught and printed, and no request is sent.
     */
    private void getQuestionContents(List<String> questionNums) {
        try {
            // 第一步 开始展示动画
            isPlayAnimation(true);
            // 第二步 拼接参数
            JSONObject root = StringTUtils.OuterParametersTokenFast(context);
            JSONObject data = new JSONObject();
            data.put("questionNumbers", questionNums);
            root.put("data", data);
            // 第三步 上传数据
            String datas = new Gson().toJson(root);
            request.upLoadData(datas, lelConsts.GETALLBOOKWORKINFOS, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    // 关闭加载动画
                    isPlayAnimation(false);
                }

                @Override
                public void onSuccess(String result) throws JSONException {
                    // An empty result body leaves both lists empty and shows no pages.
                    if (!TextUtils.isEmpty(result)) {
                        // QuestionOutList is parsed only when AppUtils.isResultSuess returns false
                        // for this result; otherwise a data-error toast is shown.
                        if (!AppUtils.isResultSuess(result)) {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            JSONArray array = jsonObject.getJSONArray("QuestionOutList");
                            // 根据 QuestionTemplate 获取相应的UI
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                org.json.JSONObject object = array.getJSONObject(i);
                                Question question = gson.fromJson(object.toString(), Question.class);
                                // Only the element at array index 0 can be flagged as the first
                                // audio; if that element is then dropped for having no fragment,
                                // no kept question carries the flag.
                                if (i == 0 && !TextUtils.isEmpty(question.getAudioUrl())) {
                                    question.setFirstAudio(true);
                                }
                                // A question is kept only if its template is non-empty and
                                // FragmentChoseUtils returns a fragment for it, so page i pairs
                                // fragment i with question i; e.g. 5 returned questions with 1
                                // unknown template give 4 pages.
                                if (!TextUtils.isEmpty(question.getQuestionTemplate())) {
                                    BaseFragment fragment = FragmentChoseUtils.getFragment(question.getQuestionTemplate());
                                    if (fragment == null) {
                                        continue;
                                    }
                                    fragmentList.add(fragment);
                                    questionsList.add(question);
                                }
                            }
                            // 处理控件显示的方法
                            setViewShow();
                        } else {
                            ToastUtils.showShort(context, getString(R.string.msg_data_error));
                        }
                    }
                }
                @Override
                public void onFailures(Exception e) {
                    // Shows the literal text RESULTTIMEOUT rather than a string resource.
                    ToastUtils.showShort(context, "RESULTTIMEOUT");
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
     * Runs only when at least one question was kept: restarts the chronometer from now, shows
     * question 1 in the header, and attaches the adapter at the current positions, which is 0 on
     * first load.
     */
    private void setViewShow() {
        if (questionsList.size() != 0) {
            ctSparkPraTime.setBase(SystemClock.elapsedRealtime());
            ctSparkPraTime.start();
            showTitle(0);
            adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, questionsList);
            // With n questions the limit is n - 1, so every page stays loaded and each fragment
            // keeps the answer state that sumbitResult later reads from its detail.
            nsvpSparkPraContain.setOffscreenPageLimit(questionsList.size() - 1);
            nsvpSparkPraContain.setAdapter(adapter);
            nsvpSparkPraContain.setCurrentItem(positions, true) ;
        }
    }

    /**
     * Steps back one page; does nothing with zero or one question or when already on the first
     * page.
     */
    private void previousQuestion() {
        if (questionsList.size() <= 1) {
            return ;
        }
        if (positions != 0) {
            positions--;
        } else {
            return ;
        }
        nsvpSparkPraContain.setCurrentItem(positions, true) ;
        showTitle(positions);
    }

    /**
     * Advances one page, or opens the submit dialog when there is a single question or positions
     * is on the last index; e.g. with 5 questions, next at positions 4 submits instead of moving.
     */
    private void nextQuestion() {
        if (questionsList.size() == 0) {
            return ;
        }
        if (questionsList.size() == 1) {
            sumbitResult();
        } else if (positions != questionsList.size() - 1) {
            positions++;
            nsvpSparkPraContain.setCurrentItem(positions, true) ;
            showTitle(positions);
        } else {
            sumbitResult();
        }
    }

    /**
     * Zero-based index of the page shown; showTitle prints positions + 1 in the counter, so it
     * must be updated before showTitle is called.
     */
    private int positions = 0;
    // 提交答案
    private void sumbitResult() {
        // A detail with listResult contributes one row per sub-result, numbered like "2 - 3" for
        // the third part of question 2; otherwise the detail itself is one row numbered "2".
        // Results of -1 and 0 both count as errors and anything else as correct, but only -1 sets
        // particleIndex, the first question index to return to.
        List<WorkQuestionDetail> detailList = new ArrayList<>();
        int trueCount = 0;
        int errorCount = 0;
        int particleIndex = -1;
        for (int i = 0; i < fragmentList.size(); i++) {
            WorkQuestionDetail detail = fragmentList.get(i).detail;
            if (detail.getListResult() != null) {
                for (int k = 0; k < detail.getListResult().size(); k++) {
                    // Example: listResult [1, 0, -1] at i = 1 gives trueCount 1, errorCount 2,
                    // particleIndex 1 if no earlier question had -1, and rows 2 - 1, 2 - 2, 2 - 3.
                    int result = detail.getListResult().get(k);
                    if (result == -1) {
                        errorCount ++;
                        if (particleIndex < 0) {
                            particleIndex = i;
                        }
                    } else if (result == 0) {
                        errorCount ++;
                    } else {
                        trueCount ++;
                    }
                    WorkQuestionDetail detail1 = new WorkQuestionDetail();
                    detail1.setIndex(i);
                    detail1.setSubResult(result);
                    detail1.setQuestionNum(detail.getQuestionNum());
                    detail1.setQuestionType(detail.getOptionKeyType());
                    detail1.setQuestionNuber((i+1) + " - " + (k+1));
                    // The right answer is read at the same index k as the sub-result, so the two
                    // lists are paired entry by entry.
                    if (detail.getRightAnswerList() != null) {
                        detail1.setRightAnswer(detail.getRightAnswerList().get(k));
                    }
                    detailList.add(detail1);
                }
            } else {
                if (detail.getSubResult() == -1) {
                    errorCount ++;
                    if (particleIndex < 0) {
                        particleIndex = i;
                    }
                } else if (detail.getSubResult() == 0) {
                    errorCount ++;
                } else {
                    trueCount ++;
                }
                // Unlike the sub-result rows, the fragment's own detail object is renumbered and
                // added, not a new object.
                detail.setQuestionNuber("" + (i + 1));
                detailList.add(detail);
            }
        }
        // Copied into effectively final locals so the dialog lambda can capture them.
        int finalTrueCount = trueCount;
        int finalErrorCount = errorCount;
        int finalParticleIndex = particleIndex;
        CommomDialogText dialog = new CommomDialogText(context, R.style.dialog,
                getString(R.string.msg_dialog_content_commit), (dialog1, confirm) -> {
            dialog1.dismiss();
            // Confirm fills the counts, opens the result panel, lists every row's right answer and
            // sends the learning upload; cancel only moves the pager when a -1 result was found,
            // otherwise the last page stays shown.
            if (confirm) {
                tvSparkPraResultTure.setText(finalTrueCount + "");
                tvSparkPraResultError.setText(finalErrorCount + "");
                setAnswerListAdapter(detailList);
                creatQueAnser(detailList);
                UpLoadUtilKt.upLoadLearn(context, bookId, moduleCode, null);
            } else if (finalParticleIndex >= 0) {
                // 跳转到第一道未作答的题目
                nsvpSparkPraContain.setCurrentItem(finalParticleIndex);
                positions = finalParticleIndex;
                showTitle(finalParticleIndex);
            }
        });
        // Re-applies the fullscreen, bar-hidden setup from onCreate whenever the dialog closes,
        // whichever button closed it.
        dialog.setOnDismissListener(dialogInterface -> {
            ImmersionBar.with(SparkPraticeActivity.this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        });
        dialog.show();
    }

    /**
     * Rebuilds the answer list from scratch on each confirm; every row, right or wrong, gets a
     * line like 第2 - 1题： followed by its right answer in orange through Html.fromHtml.
     */
    private void creatQueAnser(List<WorkQuestionDetail> questionDetailList) {
        llPraResultErrorList.removeAllViews();
        TextView tv ;
        for (WorkQuestionDetail detail : questionDetailList) {
            tv = new TextView(context);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(12);
            tv.setText(Html.fromHtml("第" + detail.getQuestionNuber() + "题：" +
                    "<font color='#fe6a41'>" + detail.getRightAnswer() + "</font>"));
            tv.setPadding(0, (int) getResources().getDimension(R.dimen.dp_8), 0, 0);
            llPraResultErrorList.addView(tv);
        }

    }

    /**
     * The 9-column grid adapter is created on the first confirmed submit and reused afterwards
     * through setNewData.
     */
    private void setAnswerListAdapter(List<WorkQuestionDetail> detailList) {
        rlSparkPraResult.setVisibility(View.VISIBLE);
        if (resultAdapter == null) {
            resultAdapter = new SparkPraResultAdapter(R.layout.sparkpraresult_item, detailList);
            GridLayoutManager manager = new GridLayoutManager(context, 9);
            rvSparkPraResultList.setLayoutManager(manager);
            rvSparkPraResultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.setNewData(detailList);
        }
    }

    /**
     * The title comes from the question at index, but the counter uses positions; e.g. positions 2
     * with 5 questions shows 3/5. An empty title clears the header instead of keeping the practice
     * title.
     */
    private void showTitle(int index) {
        String questionTitle = questionsList.get(index).getQuestionTitle();
        if (!TextUtils.isEmpty(questionTitle)) {
            tvSparkPraName.setText(questionTitle);
        } else {
            tvSparkPraName.setText("");
        }
        tvSparkPraNumber.setText((positions + 1) + "/" + questionsList.size());
    }

    /**
     * 开始或者关闭加载动画
     *
     * @param b true 开始动画，false 关闭动画
     */
    public void isPlayAnimation(boolean b) {
        // Called with true before the question request and with false from onRequsetResultUI.
        if (b) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        } else {
            rlLottieLoading.setVisibility(View.GONE);
            lottieLoading.cancelAnimation();
        }
    }

}
