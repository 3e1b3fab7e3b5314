/*
 * Shows one single-answer choice question and keeps the tapped letter in choseds, which outlives
 * view rebuilds. onCreate reads the Question, and onCreateView binds the views, wires the taps and
 * calls initView. initView fills the text, picture, audio and options, restores either the last
 * tap or the stored wrong answer, and seeds detail through fragmentCommonUtils.initDetail.
 * textImgBgItemChangeShow both marks the options and returns the grade, so every restore, tap and
 * answer display goes through it. Audio follows page visibility, and getNewAnser shows the wrong
 * letter or the right one.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.List;

/**
 * QT1001 / QT1022 单选题: the question text, an optional picture and audio, and up to four text
 * options A to D taken from the first choice question. A tap marks the option and grades it
 * against that question's correctAnswer into detail (1 right, 0 wrong, when wrong the letter is
 * kept as the wrong answer).
 */
public class QTOneFragment extends BaseFragment {

    private TextView tvQTOneQuestionText;
    private ImageView ivQTOneImageShow;
    private NewRoundProgressBar rpbQTOneAudio;
    /**
     * Option views for A, B, C and D; the letters tied to them are fixed in setListener.
     */
    private TextView tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Grade returned by textImgBgItemChangeShow; -1 until something is graded, and kept across
     * view rebuilds.
     */
    private int subResult = -1;
    /**
     * Last tapped letter, "" until the first tap; each tap replaces it rather than toggling.
     */
    private String choseds = "";
    /**
     * Set once the page has been shown, so a later hide stops the audio only after a possible
     * start.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Gives detail a value before any view exists; initView replaces it on each view build.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtone_fragment, container, false);
        context = getActivity();
        tvQTOneQuestionText = view.findViewById(R.id.tvQTOneQuestionText);
        ivQTOneImageShow = view.findViewById(R.id.ivQTOneImageShow);
        rpbQTOneAudio = view.findViewById(R.id.rpbQTOneAudio);
        tvQTOneOptionA = view.findViewById(R.id.tvQTOneOptionA);
        tvQTOneOptionB = view.findViewById(R.id.tvQTOneOptionB);
        tvQTOneOptionC = view.findViewById(R.id.tvQTOneOptionC);
        tvQTOneOptionD = view.findViewById(R.id.tvQTOneOptionD);
        // Ties the audio bar to the view's lifecycle so it follows each view rebuild.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTOneAudio);
        setListener();
        initView();
        return view;
    }

    private void setListener() {
        ivQTOneImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        tvQTOneOptionA.setOnClickListener(v -> clickItemChoiced("A"));
        tvQTOneOptionB.setOnClickListener(v -> clickItemChoiced("B"));
        tvQTOneOptionC.setOnClickListener(v -> clickItemChoiced("C"));
        tvQTOneOptionD.setOnClickListener(v -> clickItemChoiced("D"));
    }

    private void initView() {
        // Without arguments there is nothing to show; the views keep their layout defaults.
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTOneQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTOneQuestionText, context);
            tvQTOneQuestionText.setText(s);
        } else {
            tvQTOneQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTOneImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTOneImageShow);
        } else {
            ivQTOneImageShow.setVisibility(View.GONE);
        }
        rpbQTOneAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // With no choice question, options stays null and a count of 0 is passed to the helper.
        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        fragmentCommonUtils.textImgBgChoseShow(options == null ? 0 : options.size(), options,
                tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD);
        // A tap made before the view was rebuilt wins over the stored wrong answer.
        if (TextUtils.isEmpty(choseds)) {
            // With no tap and no stored wrong answer, no option is marked and subResult keeps its
            // earlier value, which is -1 on the first build.
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, qt.getWrongAnswer(), list,
                        tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD);
            }
        } else {
            subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                    tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD);
        }
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        // Only a letter tapped here is written as the wrong answer; a grade that came from qt's
        // stored wrong answer goes to initDetail alone.
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        // Only the page flagged as first plays on build; other pages start from
        // setUserVisibleHint.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTOneAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void clickItemChoiced(String s) {
        // Tapping the same letter again grades it again instead of clearing the choice.
        choseds = s;
        subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD);
        detail.setSubResult(subResult);
        // Only a wrong result records the letter; a right one leaves wrongAnswer in detail as it
        // was.
        if (subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            // Before the view exists the first page plays through isFirstAudio instead.
            if (qt == null || rpbQTOneAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTOneAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTOneAudio != null) {
                rpbQTOneAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so visibility changes after the view is gone skip the old audio bar.
        rpbQTOneAudio = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null) {
            return;
        }
        // The right letter comes from fragmentCommonUtils.correctAnswer over the same choice list
        // the options were built from; the returned grade is ignored, so choseds and subResult
        // stay as they were.
        String answer = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        fragmentCommonUtils.textImgBgItemChangeShow(context, answer, list,
                tvQTOneOptionA, tvQTOneOptionB, tvQTOneOptionC, tvQTOneOptionD);
    }
}
