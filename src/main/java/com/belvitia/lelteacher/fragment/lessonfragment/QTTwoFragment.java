/*
 * Reads the Question from the FragmentData argument. onCreateView binds the views, setListener
 * wires the picture and the four option taps, and initView draws the stem and the options. choseds
 * holds the last tapped letter and subResult its grade; both survive view rebuilds. As a result,
 * initView redraws the learner's own tap when there is one and the stored wrong answer otherwise.
 * Every tap goes through clickItemChoiced, which uses the value imgItemChangeShow returns both to
 * mark the picture and as the grade written into detail.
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
 * QT1002 / QT1029 看图选择: the question text, an optional picture and audio, and up to four
 * picture options A to D (each option's optionValueType is its picture). A tap marks the picture
 * and grades its letter against the first choice question's correctAnswer into detail.
 */
public class QTTwoFragment extends BaseFragment {

    private TextView tvQTTwoQuestionText;
    private ImageView ivQTTwoImageShow;
    private NewRoundProgressBar rpbQTTwoAudio;
    private ImageView ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, ivQTTwoOptionD;
    private TextView tvQTTwoOptionCIndex, tvQTTwoOptionDIndex;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Stays -1 until a letter has been graded, and is passed to initDetail on each rebuild.
     */
    private int subResult = -1;
    /**
     * The last tapped letter, empty until the first tap.
     */
    private String choseds = "";
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qttwo_fragment, container, false);
        context = getActivity();
        tvQTTwoQuestionText = view.findViewById(R.id.tvQTTwoQuestionText);
        ivQTTwoImageShow = view.findViewById(R.id.ivQTTwoImageShow);
        rpbQTTwoAudio = view.findViewById(R.id.rpbQTTwoAudio);
        ivQTTwoOptionA = view.findViewById(R.id.ivQTTwoOptionA);
        ivQTTwoOptionB = view.findViewById(R.id.ivQTTwoOptionB);
        ivQTTwoOptionC = view.findViewById(R.id.ivQTTwoOptionC);
        ivQTTwoOptionD = view.findViewById(R.id.ivQTTwoOptionD);
        tvQTTwoOptionCIndex = view.findViewById(R.id.tvQTTwoOptionCIndex);
        tvQTTwoOptionDIndex = view.findViewById(R.id.tvQTTwoOptionDIndex);
        // Registered with the view's lifecycle, so the audio bar is tied to each rebuilt view.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwoAudio);
        setListener();
        // setListener and initView both need the views found above.
        initView();
        return view;
    }

    private void setListener() {
        ivQTTwoImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        ivQTTwoOptionA.setOnClickListener(v -> clickItemChoiced("A"));
        ivQTTwoOptionB.setOnClickListener(v -> clickItemChoiced("B"));
        ivQTTwoOptionC.setOnClickListener(v -> clickItemChoiced("C"));
        ivQTTwoOptionD.setOnClickListener(v -> clickItemChoiced("D"));
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        // Each build starts from a new detail, which is filled again below from the kept grade.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTTwoQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTTwoQuestionText, context);
            tvQTTwoQuestionText.setText(s);
        } else {
            tvQTTwoQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTTwoImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTTwoImageShow);
        } else {
            ivQTTwoImageShow.setVisibility(View.GONE);
        }
        // Without an audio URL the audio bar is hidden and nothing plays.
        rpbQTTwoAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // Options come only from the first choice question. Without choice questions, a count of 0
        // and null options are passed.
        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        fragmentCommonUtils.imgChoseShow(context, options == null ? 0 : options.size(), options,
                ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, tvQTTwoOptionCIndex, ivQTTwoOptionD, tvQTTwoOptionDIndex);
        // A tap made before the view was rebuilt wins over the stored wrong answer.
        if (TextUtils.isEmpty(choseds)) {
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                // The stored wrong answer is marked, and its grade becomes subResult.
                subResult = fragmentCommonUtils.imgItemChangeShow(context, qt.getWrongAnswer(), list,
                        ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, ivQTTwoOptionD);
            }
        } else {
            subResult = fragmentCommonUtils.imgItemChangeShow(context, choseds, list,
                    ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, ivQTTwoOptionD);
        }
        // initDetail receives the current grade, or -1 when nothing was tapped or stored.
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        // Only the learner's own wrong tap is written as the wrong answer here.
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTTwoAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void clickItemChoiced(String s) {
        // Each tap replaces the previous letter. The grade comes from the same call that marks the
        // picture.
        choseds = s;
        subResult = fragmentCommonUtils.imgItemChangeShow(context, choseds, list,
                ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, ivQTTwoOptionD);
        detail.setSubResult(subResult);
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
            if (qt == null || rpbQTTwoAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTTwoAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTTwoAudio != null) {
                rpbQTTwoAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that visibility changes after this don't reach a destroyed view's player.
        rpbQTTwoAudio = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null) {
            return;
        }
        // The right answer comes from correctAnswer(list). The grade that imgItemChangeShow
        // returns is dropped here.
        String answer = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        fragmentCommonUtils.imgItemChangeShow(context, answer, list,
                ivQTTwoOptionA, ivQTTwoOptionB, ivQTTwoOptionC, ivQTTwoOptionD);
    }
}
