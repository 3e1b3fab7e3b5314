/*
 * Builds a listen-and-pick-a-picture page from the Question in the fragment arguments and records
 * the learner's pick in the inherited detail. onCreateView finds the views, wires each picture to
 * a letter and calls initView, which fills the stem, lays out the option pictures through
 * fragmentCommonUtils.imgChoseShow and redraws any earlier pick. A tap goes to clickItemChoiced,
 * which grades the letter through imgItemChangeShow and writes the result into detail.
 * setUserVisibleHint starts or resets the audio, and getNewAnser redraws a stored or correct
 * answer.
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

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.List;

/**
 * QT1004 听音选图: a large button for the question audio, the question text, and up to four
 * picture options A to D in one row (each option's optionValueType is its picture). The page has
 * no question picture. A tap marks the picture and grades its letter against the first choice
 * question's correctAnswer into detail.
 */
public class QTFourFragment extends BaseFragment {

    private TextView tvQTFourQuestionText;
    private NewRoundProgressBar rpbQTFourAudio;
    private ImageView ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, ivQTFourOptionD;
    private TextView tvQTFourOptionCIndex, tvQTFourOptionDIndex;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * -1 before any pick is shown; 0 is treated as a wrong pick.
     */
    private int subResult = -1;
    /**
     * Letter of the last picture tapped; it is kept across view rebuilds and preferred over the
     * stored wrong answer.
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
        View view = inflater.inflate(R.layout.qtfour_fragment, container, false);
        context = getActivity();
        tvQTFourQuestionText = view.findViewById(R.id.tvQTFourQuestionText);
        rpbQTFourAudio = view.findViewById(R.id.rpbQTFourAudio);
        ivQTFourOptionA = view.findViewById(R.id.ivQTFourOptionA);
        ivQTFourOptionB = view.findViewById(R.id.ivQTFourOptionB);
        ivQTFourOptionC = view.findViewById(R.id.ivQTFourOptionC);
        ivQTFourOptionD = view.findViewById(R.id.ivQTFourOptionD);
        tvQTFourOptionCIndex = view.findViewById(R.id.tvQTFourOptionCIndex);
        tvQTFourOptionDIndex = view.findViewById(R.id.tvQTFourOptionDIndex);
        // The audio bar follows the view lifecycle through this observer.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTFourAudio);
        setListener();
        initView();
        return view;
    }

    private void setListener() {
        // Each picture view is tied to a fixed letter; the letter, not the picture, is what gets
        // graded and stored.
        ivQTFourOptionA.setOnClickListener(v -> clickItemChoiced("A"));
        ivQTFourOptionB.setOnClickListener(v -> clickItemChoiced("B"));
        ivQTFourOptionC.setOnClickListener(v -> clickItemChoiced("C"));
        ivQTFourOptionD.setOnClickListener(v -> clickItemChoiced("D"));
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        // detail is remade on every view build from the kept choseds and subResult.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTFourQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTFourQuestionText, context);
            tvQTFourQuestionText.setText(s);
        } else {
            tvQTFourQuestionText.setVisibility(View.GONE);
        }
        rpbQTFourAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // Only the first choice question's options are shown; with no list, the count passed below
        // is 0.
        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        fragmentCommonUtils.imgChoseShow(context, options == null ? 0 : options.size(), options,
                ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, tvQTFourOptionCIndex, ivQTFourOptionD, tvQTFourOptionDIndex);
        // A tap made before the view was rebuilt wins over the stored wrong answer.
        if (TextUtils.isEmpty(choseds)) {
            // Without a tap, a stored wrong answer is drawn and graded; with neither, subResult
            // keeps its current value.
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                subResult = fragmentCommonUtils.imgItemChangeShow(context, qt.getWrongAnswer(), list,
                        ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, ivQTFourOptionD);
            }
        } else {
            subResult = fragmentCommonUtils.imgItemChangeShow(context, choseds, list,
                    ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, ivQTFourOptionD);
        }
        // The letter of a wrong tap is not part of initDetail's input, so it is written right
        // after.
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        // Besides isFirstAudio, autoplay here also needs getUserVisibleHint, so a page built off
        // screen stays silent until setUserVisibleHint plays it.
        if (qt.isFirstAudio() && getUserVisibleHint() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTFourAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void clickItemChoiced(String s) {
        // Stored first so that a rebuilt view redraws this pick.
        choseds = s;
        subResult = fragmentCommonUtils.imgItemChangeShow(context, choseds, list,
                ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, ivQTFourOptionD);
        // Only the result, and the letter when it is wrong, are written; the other detail fields
        // stay as initDetail left them.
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
            if (qt == null || rpbQTFourAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTFourAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTFourAudio != null) {
                rpbQTFourAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the bar gone, later visibility calls skip the audio through their null checks.
        rpbQTFourAudio = null;
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null) {
            return;
        }
        // Redraw only: the returned result is dropped, leaving subResult and detail as the learner
        // left them.
        String answer = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        fragmentCommonUtils.imgItemChangeShow(context, answer, list,
                ivQTFourOptionA, ivQTFourOptionB, ivQTFourOptionC, ivQTFourOptionD);
    }
}
