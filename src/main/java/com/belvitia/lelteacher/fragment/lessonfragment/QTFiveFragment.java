/*
 * Builds a true/false answer page from the Question in the fragment arguments and records the
 * learner's pick in the inherited detail. onCreate reads the question, and onCreateView finds the
 * views, wires the taps and calls initView, which fills the stem and the two buttons and redraws
 * any earlier pick. A tap goes to clickItemChoiced, which marks the letter through
 * fragmentCommonUtils and writes the result, plus the letter when it is wrong, into detail.
 * setUserVisibleHint plays the audio as the page shows and resets it as the page hides, and
 * getNewAnser only redraws a stored or correct answer.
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
 * QT1005 / QT1007 判断题: the question text, an optional picture and audio, and two large answer
 * buttons: A (true) and B (false). They show the first choice question's two option texts, or "√"
 * and "×" when it sends none. A tap grades the letter against that question's correctAnswer into
 * detail.
 */
public class QTFiveFragment extends BaseFragment {

    private TextView tvQTFiveQuestionText;
    private ImageView ivQTFiveImageShow;
    private NewRoundProgressBar rpbQTFiveAudio;
    private TextView tvQTFiveOptionA, tvQTFiveOptionB;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * Result of the current pick as fragmentCommonUtils returns it: -1 until an answer is shown,
     * and 0 is treated below as a wrong pick. It lives on the fragment, so it survives the view
     * being rebuilt.
     */
    private int subResult = -1;
    /**
     * Letter of the last tap, "A" or "B", and empty until the first tap; initView prefers it over
     * the stored wrong answer.
     */
    private String choseds = "";
    /**
     * Set while the page is shown, so a hide stops the audio only after a show.
     */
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
        View view = inflater.inflate(R.layout.qtfive_fragment, container, false);
        context = getActivity();
        tvQTFiveQuestionText = view.findViewById(R.id.tvQTFiveQuestionText);
        ivQTFiveImageShow = view.findViewById(R.id.ivQTFiveImageShow);
        rpbQTFiveAudio = view.findViewById(R.id.rpbQTFiveAudio);
        tvQTFiveOptionA = view.findViewById(R.id.tvQTFiveOptionA);
        tvQTFiveOptionB = view.findViewById(R.id.tvQTFiveOptionB);
        // Ties the audio bar to the view's lifecycle rather than the fragment's, so it gets the
        // view's events when the page is torn down.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTFiveAudio);
        setListener();
        initView();
        return view;
    }

    private void setListener() {
        ivQTFiveImageShow.setOnClickListener(v -> {
            // The picture address goes to the host activity only when it implements
            // LessonInterface; otherwise the tap does nothing.
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        tvQTFiveOptionA.setOnClickListener(v -> clickItemChoiced("A"));
        tvQTFiveOptionB.setOnClickListener(v -> clickItemChoiced("B"));
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        // A fresh detail on each view build, refilled from the saved subResult and choseds below,
        // so nothing from an earlier view carries over in it.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTFiveQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTFiveQuestionText, context);
            tvQTFiveQuestionText.setText(s);
        } else {
            tvQTFiveQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTFiveImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTFiveImageShow);
        } else {
            ivQTFiveImageShow.setVisibility(View.GONE);
        }
        rpbQTFiveAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // Options come from the first choice question only; a null or empty list leaves options
        // null.
        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        // The count is fixed at 2, and the C and D views are passed as null because the page has
        // only the two buttons.
        fragmentCommonUtils.textImgBgChoseShow(2, options, tvQTFiveOptionA, tvQTFiveOptionB, null, null);
        // Both buttons always show; without option texts they read true and false.
        tvQTFiveOptionA.setVisibility(View.VISIBLE);
        tvQTFiveOptionB.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tvQTFiveOptionA.getText())) {
            tvQTFiveOptionA.setText("√");
        }
        if (TextUtils.isEmpty(tvQTFiveOptionB.getText())) {
            tvQTFiveOptionB.setText("×");
        }
        // A tap made before the view was rebuilt wins over the stored wrong answer.
        if (TextUtils.isEmpty(choseds)) {
            // With no tap yet, a stored wrong answer is drawn and graded; with neither, subResult
            // keeps its earlier value, which is -1 on a first build.
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, qt.getWrongAnswer(), list,
                        tvQTFiveOptionA, tvQTFiveOptionB, null, null);
            }
        } else {
            subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                    tvQTFiveOptionA, tvQTFiveOptionB, null, null);
        }
        // initDetail receives only the result and not the letter, so the letter of a wrong tap is
        // written separately just after.
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        // Autoplay here covers a question flagged isFirstAudio; other pages start playing in
        // setUserVisibleHint.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTFiveAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void clickItemChoiced(String s) {
        choseds = s;
        subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                tvQTFiveOptionA, tvQTFiveOptionB, null, null);
        // Only the result, and the letter when it is wrong, change here; the rest of detail stays
        // as initDetail set it.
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
            if (qt == null || rpbQTFiveAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTFiveAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTFiveAudio != null) {
                rpbQTFiveAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change after the view is gone skips the audio calls through
        // the null checks.
        rpbQTFiveAudio = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null) {
            return;
        }
        // correctAnswer derives the right letter from list. The redraw's returned result is
        // dropped, so subResult and detail keep the learner's own pick.
        String answer = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        fragmentCommonUtils.textImgBgItemChangeShow(context, answer, list,
                tvQTFiveOptionA, tvQTFiveOptionB, null, null);
    }
}
