/*
 * Shows a fill-in-the-blank question with an optional image, optional hint text, optional audio,
 * and a FillBlankView that renders the text with its blanks. initView finds every ten-underscore
 * blank in the prepared text and passes those offsets and the comma-split correct answers to the
 * view. It also registers the fragment so the view's result callback updates the inherited detail
 * record. Audio plays when the view is built if the question asks for it, starts again whenever
 * the fragment becomes visible, and stops when it goes from visible to hidden.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.entity.FillBlankQ;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange;
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.FillBlankView;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QT12 填空题
 */

public class QTTwelveFragment extends BaseFragment implements FillBlankView.FillblananswerInter {
    @BindView(R.id.tvQTFBMainTextshow)
    TextView tvQTFBMainTextshow;
    @BindView(R.id.ivQTFillBlankImageShow)
    ImageView ivQTFillBlankImageShow;
    @BindView(R.id.fbvContent)
    FillBlankView fbvContent;
    @BindView(R.id.rpb_audio)
    NewRoundProgressBar rpb_audio;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    Unbinder unbinder;
    private LessonControllerActivity context;
    /**
     * Correct answers split from the comma-separated string; stays null when there is no
     * completion data or no answer.
     */
    private List<String> list;
    private Question qt;
    private int subResult=-1;
    private String url = "";
    /**
     * True between a visible hint and the next hidden hint, so audio is stopped only on a real
     * change from visible to hidden.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            qt = (Question) getArguments().getSerializable("FragmentData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qttwelve_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = (LessonControllerActivity) getActivity();
        setListener();
        initView();
      // Must follow binding, since rpb_audio is null until then. The bar then receives this
      // fragment view's lifecycle events.
      getViewLifecycleOwner().getLifecycle().addObserver(rpb_audio);
        return view;
    }

    private void setListener() {
        // url is read at click time, so the listener sees the value initView assigns after it is
        // set.
        ivQTFillBlankImageShow.setOnClickListener(view -> context.showQuestionImg(url));
    }

    private void initView() {
        if (qt != null) {
            detail=new WorkQuestionDetail();
            String s = qt.getQuestionText();
            url = qt.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                ivQTFillBlankImageShow.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(qt.getImageUrl())
                        .fitCenter().into(ivQTFillBlankImageShow);
            }else {
                ivQTFillBlankImageShow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(qt.getAudioUrl())){
              rl_audio.setVisibility(View.VISIBLE);
            }else {
                rl_audio.setVisibility(View.GONE);
            }
            FillBlankQ completionVo = qt.getCompletionVo();
            //替换题意文本
            if (completionVo!=null){
                if (!TextUtils.isEmpty(completionVo.getAlternamteWord())){
                    tvQTFBMainTextshow.setVisibility(View.VISIBLE);
                    tvQTFBMainTextshow.setText(completionVo.getAlternamteWord());
                }else {
                    tvQTFBMainTextshow.setVisibility(View.GONE);
                }
                //答案
                String correctAnswer = completionVo.getCorrectAnswer();
                if (!TextUtils.isEmpty(correctAnswer)){
                    // For example "cat,dog" gives ["cat", "dog"]; Arrays.asList returns a
                    // fixed-size list.
                    list=Arrays.asList(correctAnswer.split(","));
                }
            }
            // Blanks are located after this replacement, so the offsets match the text passed to
            // fbvContent.
            s= FragmentChoseUtils.ReplaceStrings(s);
            List<AnswerRange> ranges = new ArrayList<>();
            //将题目中的空挨个取出放到一个集合中,用于下面空的显示，和接收答案
            Pattern p = Pattern.compile("__________");
            Matcher m = p.matcher(s);
            // find resumes after each match, so a run of 20 underscores yields two ranges. A blank
            // at index 2 gets start 2 and end 12, ten being the pattern length.
            while (m.find()) {
                AnswerRange range = new AnswerRange();
                range.setStart(m.start());
                range.setEnd(m.start() + 10);
                ranges.add(range);
            }
            fbvContent.setData(s, ranges,list);
            fbvContent.setFillblananswerInter(this);
            detail.setQuestionNum(qt.getQuestionNum());
            detail.setQuestionTitle(qt.getQuestionTitle());
            detail.setQuestionType(qt.getQuestionType());
            detail.setSubResult(subResult);
            // Nothing is answered yet, so the wrong answer is "-1" and subResult keeps its initial
            // -1 until result is called.
            detail.setWrongAnswer("-1");
            detail.setScore(-1);
            if (detail.getQuestionType().equals("选择题"))
                detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
            // Plays at build time only when the question sets this flag; setUserVisibleHint can
            // start the same audio again when the page becomes visible.
            if (qt.isFirstAudio()){
               rpb_audio.playMedia(qt.getAudioUrl(),false);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----","setUserVisibleHint "+isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            LogUtil.e("TAG----","开始界面");
            if (qt == null) return;
            if (TextUtils.isEmpty(qt.getAudioUrl())) return;
            if (rpb_audio == null) return;
            rpb_audio.playMedia(qt.getAudioUrl(),false);
        } else {
            if (hasStarted) {
                hasStarted = false;
                //结束界面
                LogUtil.e("TAG----","结束界面");
                rpb_audio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void result(int s) {
        if (s!=-2)
        detail.setSubResult(s);
        else {
            ToastUtils.showShort(context,"题目错误，请退出后重新获取！");
        }
    }

    @Override
    public void getNewAnser(boolean isWrong) {

    }
}
