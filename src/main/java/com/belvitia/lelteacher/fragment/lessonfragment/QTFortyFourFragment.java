/*
 * Builds a picture-and-text choice page from the Question in the fragment arguments, with up to
 * four bound text options, and records the learner's pick in the inherited detail. ButterKnife
 * binds the views in onCreateView, and initView then fills the stem, sizes the option area to the
 * option count and redraws any earlier pick. onViewClicked turns a tap into a letter for
 * clickItemChoiced, which grades it through fragmentCommonUtils and writes the result into detail.
 * setUserVisibleHint plays or resets the audio, and getNewAnser redraws a stored or correct answer
 * without touching detail.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
 * QT1044 / QT1045 / QT1046 图文选择: the question picture, text and audio on the left, a divider,
 * and up to four text options A to D on the right, from the first choice question. A tap marks the
 * option and grades it against that question's correctAnswer into detail.
 */
public class QTFortyFourFragment extends BaseFragment {

    /**
     * The fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    @BindView(R.id.ivQTTopLImageShow)
    ImageView ivQTTopLImageShow;
    @BindView(R.id.tvQTTopLQuestionText)
    TextView tvQTTopLQuestionText;
    @BindView(R.id.tvQTMiddleDivier)
    TextView tvQTMiddleDivier;
    @BindView(R.id.tvQtRightTextBgA)
    TextView tvQtRightTextBgA;
    @BindView(R.id.tvQtRightTextBgB)
    TextView tvQtRightTextBgB;
    @BindView(R.id.tvQtRightTextBgC)
    TextView tvQtRightTextBgC;
    @BindView(R.id.tvQtRightTextBgCIndex)
    TextView tvQtRightTextBgCIndex;
    @BindView(R.id.tvQtRightTextBgD)
    TextView tvQtRightTextBgD;
    @BindView(R.id.tvQtRightTextBgDIndex)
    TextView tvQtRightTextBgDIndex;
    @BindView(R.id.rpb_audio)
    NewRoundProgressBar rpb_audio;
    Unbinder unbinder;
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * -1 until a pick is shown; 0 marks a wrong pick for the wrong-answer writes below.
     */
    private int subResult = -1;
    /**
     * Letter of the last tap, A to D, and empty before the first; it survives view rebuilds.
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
        View view = inflater.inflate(R.layout.qtfortyfour_fragment, container, false);
        // Binding has to come before any use of the annotated fields, including the observer and
        // the listener set just after.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // Registers the audio bar with the view's lifecycle so it follows the view rather than the
        // fragment.
        getViewLifecycleOwner().getLifecycle().addObserver(rpb_audio);
        ivQTTopLImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        initView();
        return view;
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTTopLQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTTopLQuestionText, context);
            tvQTTopLQuestionText.setText(s);
        } else {
            tvQTTopLQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTTopLImageShow.setVisibility(View.VISIBLE);
            // The same placeholder image shows while the picture loads and when loading fails.
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl())
                    .placeholder(R.mipmap.heng_zanwei).error(R.mipmap.heng_zanwei).into(ivQTTopLImageShow);
        } else {
            ivQTTopLImageShow.setVisibility(View.GONE);
        }
        rpb_audio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        List<QuestionBankDetailOutList> options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        // The option count drives how many of the A to D views get filled; a missing list counts
        // as 0.
        int size = options == null ? 0 : options.size();
        fragmentCommonUtils.textImgBgChoseShow(size, options,
                tvQtRightTextBgA, tvQtRightTextBgB, tvQtRightTextBgC, tvQtRightTextBgD);
        // The C and D index labels follow the count: for example, 3 options show C's label and
        // hide D's.
        tvQtRightTextBgCIndex.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
        tvQtRightTextBgDIndex.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        // A tap made before the view was rebuilt takes priority; otherwise the stored wrong
        // answer, if there is one, is drawn and graded.
        if (TextUtils.isEmpty(choseds)) {
            if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
                subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, qt.getWrongAnswer(), list,
                        tvQtRightTextBgA, tvQtRightTextBgB, tvQtRightTextBgC, tvQtRightTextBgD);
            }
        } else {
            subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                    tvQtRightTextBgA, tvQtRightTextBgB, tvQtRightTextBgC, tvQtRightTextBgD);
        }
        // initDetail receives only the result, so the letter of a wrong tap is added just after.
        fragmentCommonUtils.initDetail(detail, qt, subResult);
        if (!TextUtils.isEmpty(choseds) && subResult == 0) {
            detail.setWrongAnswer(choseds);
        }
        // Only an isFirstAudio question plays during the view build; other pages start in
        // setUserVisibleHint.
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpb_audio.playMedia(qt.getAudioUrl(), false);
        }
    }

    @OnClick({R.id.tvQtRightTextBgA, R.id.tvQtRightTextBgB, R.id.tvQtRightTextBgC, R.id.tvQtRightTextBgD})
    public void onViewClicked(View view) {
        // Each of the four bound option ids maps to its letter; any other id does nothing.
        switch (view.getId()) {
            case R.id.tvQtRightTextBgA:
                clickItemChoiced("A");
                break;
            case R.id.tvQtRightTextBgB:
                clickItemChoiced("B");
                break;
            case R.id.tvQtRightTextBgC:
                clickItemChoiced("C");
                break;
            case R.id.tvQtRightTextBgD:
                clickItemChoiced("D");
                break;
        }
    }

    private void clickItemChoiced(String s) {
        if (qt == null) {
            return;
        }
        choseds = s;
        subResult = fragmentCommonUtils.textImgBgItemChangeShow(context, choseds, list,
                tvQtRightTextBgA, tvQtRightTextBgB, tvQtRightTextBgC, tvQtRightTextBgD);
        // Only the result, and the letter on a wrong pick, change here.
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
            // Before onCreateView, rpb_audio is still null, so an early visible call returns here
            // and playback is left to the isFirstAudio check in initView.
            if (qt == null || rpb_audio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpb_audio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpb_audio != null) {
                rpb_audio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the null checks in setUserVisibleHint and
        // getNewAnser rely on.
        unbinder.unbind();
    }

    /**
     * Shows the stored wrong answer (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        // The view check skips the redraw when no view is bound.
        if (qt == null || tvQtRightTextBgA == null) {
            return;
        }
        // The redraw's result is ignored, so subResult and detail keep the learner's own pick.
        String answer = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        fragmentCommonUtils.textImgBgItemChangeShow(context, answer, list,
                tvQtRightTextBgA, tvQtRightTextBgB, tvQtRightTextBgC, tvQtRightTextBgD);
    }
}
