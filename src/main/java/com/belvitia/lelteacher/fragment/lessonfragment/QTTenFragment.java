/*
 * Shows a listening choice question and records the learner's pick into detail. onCreate reads the
 * Question from the arguments. onCreateView binds the question audio button, four option rows and
 * four option audio buttons, wires their clicks, then calls initView. initView fills the page from
 * qt and restores any earlier choice. A tap on an option row goes through clickItemChoiced, which
 * stores the letter in choseds, marks it and grades it. playOnly and stopAll make sure only one of
 * the five audio buttons plays at a time. setUserVisibleHint starts the question audio when the
 * page becomes visible and stops every clip when it leaves.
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
 * QT1010 听音选择: the question text, an optional picture and audio, and up to four audio options A
 * to D, one per entry of the question's answerAudioList. The round button of an option plays its
 * clip; tapping the row chooses it, graded against the first choice question's correctAnswer into
 * detail.
 */
public class QTTenFragment extends BaseFragment {

    private TextView tvQTTenQuestionText;
    private ImageView ivQTTenImageShow;
    private NewRoundProgressBar rpbQTTenAudio;
    private View[] optionViews;
    private NewRoundProgressBar[] optionAudios;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Grade of the current choice, -1 until there is one; the code treats 0 as wrong and then
     * stores the choice as detail's wrong answer.
     */
    private int subResult = -1;
    /**
     * The letter chosen on this page. It is a fragment field, so it outlives onDestroyView, and
     * initView uses it to restore the choice when the view is rebuilt.
     */
    private String choseds = "";
    /**
     * Set once the page has been visible, so a later hidden hint stops audio only after a visible
     * one came first.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // Created here so detail exists even when no view is ever built; initView replaces it with
        // a fresh one on each view build.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qtten_fragment, container, false);
        context = getActivity();
        tvQTTenQuestionText = view.findViewById(R.id.tvQTTenQuestionText);
        ivQTTenImageShow = view.findViewById(R.id.ivQTTenImageShow);
        rpbQTTenAudio = view.findViewById(R.id.rpbQTTenAudio);
        optionViews = new View[]{view.findViewById(R.id.llQTTenOptionA), view.findViewById(R.id.llQTTenOptionB),
                view.findViewById(R.id.llQTTenOptionC), view.findViewById(R.id.llQTTenOptionD)};
        optionAudios = new NewRoundProgressBar[]{view.findViewById(R.id.rpbQTTenOptionA), view.findViewById(R.id.rpbQTTenOptionB),
                view.findViewById(R.id.rpbQTTenOptionC), view.findViewById(R.id.rpbQTTenOptionD)};
        // Each audio button is registered with the view's lifecycle rather than the fragment's, so
        // it gets the events of this view only.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTenAudio);
        for (NewRoundProgressBar bar : optionAudios) {
            getViewLifecycleOwner().getLifecycle().addObserver(bar);
        }
        setListener();
        initView();
        return view;
    }

    private void setListener() {
        ivQTTenImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        rpbQTTenAudio.setOnClickListener(v -> {
            if (qt != null) {
                playOnly(rpbQTTenAudio, qt.getAudioUrl());
            }
        });
        // Option row i and option audio button i share one position: the row passes
        // fragmentCommonUtils.letter(i) as the choice, and the button plays answerAudioList entry
        // i.
        for (int i = 0; i < optionViews.length; i++) {
            final int index = i;
            optionViews[i].setOnClickListener(v -> clickItemChoiced(fragmentCommonUtils.letter(index)));
            optionAudios[i].setOnClickListener(v -> {
                List<String> clips = qt == null ? null : qt.getAnswerAudioList();
                // Guards against a shorter clip list; with three clips, a tap on the fourth button
                // does nothing.
                if (clips != null && index < clips.size()) {
                    playOnly(optionAudios[index], clips.get(index));
                }
            });
        }
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        // A fresh detail on every view build, so the result is recomputed from choseds or the
        // stored wrong answer instead of carrying over an old state.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTTenQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTTenQuestionText, context);
            tvQTTenQuestionText.setText(s);
        } else {
            tvQTTenQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTTenImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTTenImageShow);
        } else {
            ivQTTenImageShow.setVisibility(View.GONE);
        }
        rpbQTTenAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);
        List<String> clips = qt.getAnswerAudioList();
        // The number of clips decides how many option rows show. Three clips show rows A to C and
        // hide D; a missing list hides all four; more than four still shows only four.
        int size = clips == null ? 0 : clips.size();
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setVisibility(i < size ? View.VISIBLE : View.GONE);
        }
        // A choice made on this page takes priority. Only when there is none is qt's stored wrong
        // answer shown and graded.
        if (TextUtils.isEmpty(choseds)) {
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                fragmentCommonUtils.markChosen(optionViews, qt.getWrongAnswer());
                subResult = fragmentCommonUtils.judge(qt.getWrongAnswer(), fragmentCommonUtils.correctAnswer(list));
            }
        } else {
            fragmentCommonUtils.markChosen(optionViews, choseds);
            subResult = fragmentCommonUtils.judge(choseds, fragmentCommonUtils.correctAnswer(list));
        }
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        // Set after initDetail so the wrong choice made on this page is what detail holds as its
        // wrong answer.
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        // Plays automatically only for a first-audio question on a page that is already visible;
        // setUserVisibleHint covers a page that becomes visible later.
        if (qt.isFirstAudio() && getUserVisibleHint() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            playOnly(rpbQTTenAudio, qt.getAudioUrl());
        }
    }

    private void clickItemChoiced(String s) {
        // A new tap replaces the earlier choice, so only one letter is ever stored.
        choseds = s;
        fragmentCommonUtils.markChosen(optionViews, choseds);
        subResult = fragmentCommonUtils.judge(choseds, fragmentCommonUtils.correctAnswer(list));
        detail.setSubResult(subResult);
        if (subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
    }

    /**
     * Plays url on the given button after stopping every other audio of the page.
     */
    private void playOnly(NewRoundProgressBar target, String url) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        // Stops every other clip first, so starting one button never overlaps another.
        stopAll(target);
        target.playMedia(url, false);
    }

    private void stopAll(NewRoundProgressBar except) {
        // Comparing references lets the target keep playing. A null except stops all five buttons.
        // The null checks cover the time after onDestroyView has cleared the fields.
        if (rpbQTTenAudio != null && rpbQTTenAudio != except) {
            rpbQTTenAudio.stopAndReset();
        }
        if (optionAudios != null) {
            for (NewRoundProgressBar bar : optionAudios) {
                if (bar != except) {
                    bar.stopAndReset();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        // This hint can arrive before onCreateView; the null check on rpbQTTenAudio skips playback
        // until the view exists.
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt == null || rpbQTTenAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            playOnly(rpbQTTenAudio, qt.getAudioUrl());
        } else if (hasStarted) {
            hasStarted = false;
            stopAll(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes setUserVisibleHint and stopAll skip playback work while no view
        // exists.
        rpbQTTenAudio = null;
        optionAudios = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || optionViews == null) {
            return;
        }
        // Passes either the stored wrong answer or the correct letter worked out from list.
        fragmentCommonUtils.markChosen(optionViews, isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list));
    }
}
