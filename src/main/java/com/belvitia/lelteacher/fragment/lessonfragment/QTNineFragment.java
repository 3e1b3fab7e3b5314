/*
 * Shows one multiple-answer choice question and keeps the letters the student has toggled in
 * choseds, a fragment field that outlives view rebuilds. onCreate reads the Question from the
 * arguments, and onCreateView binds the views and calls initView. initView fills the text,
 * picture, audio and four options, restores the chosen letters and seeds detail through
 * fragmentCommonUtils.initDetail. Each tap updates choseds, re-marks the options and re-grades,
 * writing subResult into detail and, on a wrong result, the chosen letters too. Audio follows page
 * visibility through setUserVisibleHint, and getNewAnser re-marks the options with the stored
 * wrong answer or the right one.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * QT1009 多选题: the question text, an optional picture and audio, and up to four text options A to
 * D of which several may be right. Taps toggle options; after each tap the chosen letters are
 * graded into detail against the first choice question's answerList (or its correctAnswer, e.g.
 * "A,C", when it has no list): 1 when they are exactly the right ones, 0 otherwise, -1 when none is
 * chosen.
 */
public class QTNineFragment extends BaseFragment {

    private TextView tvQTNineQuestionText;
    private ImageView ivQTNineImageShow;
    private NewRoundProgressBar rpbQTNineAudio;
    /**
     * The four option views in A to D order; index i pairs with fragmentCommonUtils.letter(i) both
     * for tap handling and for restoring a stored answer.
     */
    private TextView[] optionViews;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Last grade from fragmentCommonUtils.judge; starts at -1 and keeps its value across view
     * rebuilds.
     */
    private int subResult = -1;
    /**
     * Letters toggled so far, in tap order; chosenText sorts a copy before grading.
     */
    private final List<String> choseds = new ArrayList<>();
    /**
     * Set once the page has been shown, so a later hide stops and resets the audio only when it
     * could have started.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Gives detail a value before any view exists; initView replaces it with a fresh one each
        // time the view is built.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtnine_fragment, container, false);
        context = getActivity();
        tvQTNineQuestionText = view.findViewById(R.id.tvQTNineQuestionText);
        ivQTNineImageShow = view.findViewById(R.id.ivQTNineImageShow);
        rpbQTNineAudio = view.findViewById(R.id.rpbQTNineAudio);
        optionViews = new TextView[]{view.findViewById(R.id.tvQTNineOptionA), view.findViewById(R.id.tvQTNineOptionB),
                view.findViewById(R.id.tvQTNineOptionC), view.findViewById(R.id.tvQTNineOptionD)};
        // Ties the audio bar to the view's lifecycle rather than the fragment's, so it follows
        // each view rebuild.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTNineAudio);
        setListener();
        initView();
        return view;
    }

    private void setListener() {
        ivQTNineImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        for (int i = 0; i < optionViews.length; i++) {
            // Copied into a final local so each lambda keeps its own letter instead of reading the
            // loop variable.
            final String letter = fragmentCommonUtils.letter(i);
            optionViews[i].setOnClickListener(v -> clickItemChoiced(letter));
        }
    }

    private void initView() {
        // Without arguments there is nothing to show; the views keep their layout defaults and
        // detail stays the empty one from onCreate.
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTNineQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTNineQuestionText, context);
            tvQTNineQuestionText.setText(s);
        } else {
            tvQTNineQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTNineImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTNineImageShow);
        } else {
            ivQTNineImageShow.setVisibility(View.GONE);
        }
        rpbQTNineAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // With no choice question, options stays null and a count of 0 is passed, so the helper
        // gets no options to lay out.
        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        fragmentCommonUtils.textImgBgChoseShow(options == null ? 0 : options.size(), options,
                optionViews[0], optionViews[1], optionViews[2], optionViews[3]);
        // The stored wrong answer is used only while nothing has been tapped, so taps made before
        // a view rebuild win over it. Each option's letter is searched for in the upper-cased
        // wrong answer, so lower-case stored letters still match and separators do not matter.
        if (choseds.isEmpty() && !TextUtils.isEmpty(qt.getWrongAnswer())) {
            for (int i = 0; i < optionViews.length; i++) {
                if (qt.getWrongAnswer().toUpperCase().contains(fragmentCommonUtils.letter(i))) {
                    choseds.add(fragmentCommonUtils.letter(i));
                }
            }
            fragmentCommonUtils.markChosen(optionViews, qt.getWrongAnswer());
            subResult = fragmentCommonUtils.judge(qt.getWrongAnswer(), rightAnswer());
        } else {
            // With no taps and no stored wrong answer, chosenText is empty here and is graded like
            // any other choice.
            fragmentCommonUtils.markChosen(optionViews, chosenText());
            subResult = fragmentCommonUtils.judge(chosenText(), rightAnswer());
        }
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        // Only the page flagged as first plays on build; other pages start their audio from
        // setUserVisibleHint when shown.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTNineAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    /**
     * The right letters: the first choice question's answerList joined, else its correctAnswer.
     */
    private String rightAnswer() {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return null;
        }
        List<String> answerList = list.get(0).getAnswerList();
        if (answerList != null && !answerList.isEmpty()) {
            // Joined in the list's own order, e.g. ["A","C"] gives "A,C", which is what judge
            // receives as the right answer.
            return TextUtils.join(",", answerList);
        }
        return list.get(0).getCorrectAnswer();
    }

    private String chosenText() {
        // Sorting a copy leaves choseds in tap order while the text stays stable: tapping C then A
        // gives "A,C".
        List<String> sorted = new ArrayList<>(choseds);
        Collections.sort(sorted);
        return TextUtils.join(",", sorted);
    }

    private void clickItemChoiced(String letter) {
        // A second tap on a chosen letter removes it, so taps toggle; removing the last letter
        // grades an empty choice.
        if (choseds.contains(letter)) {
            choseds.remove(letter);
        } else {
            choseds.add(letter);
        }
        String chosen = chosenText();
        fragmentCommonUtils.markChosen(optionViews, chosen);
        subResult = fragmentCommonUtils.judge(chosen, rightAnswer());
        detail.setSubResult(subResult);
        // Only a wrong result records the chosen letters; other results leave wrongAnswer in
        // detail as it was.
        if (subResult == 0) {
            detail.setWrongAnswer(chosen);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            // rpbQTNineAudio is null before onCreateView and after onDestroyView, and a visibility
            // hint can arrive in either state.
            if (qt == null || rpbQTNineAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTNineAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTNineAudio != null) {
                rpbQTNineAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so visibility changes after the view is gone skip the old audio bar.
        rpbQTNineAudio = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        // optionViews is null until the first onCreateView.
        if (qt == null || optionViews == null) {
            return;
        }
        fragmentCommonUtils.markChosen(optionViews, isWrong ? qt.getWrongAnswer() : rightAnswer());
    }
}
