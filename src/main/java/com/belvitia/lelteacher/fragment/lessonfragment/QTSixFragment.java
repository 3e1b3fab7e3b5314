/*
 * Shows a group of choice questions under one shared stem, with one row per entry of
 * apiChoiceQuestions, and grades each row on its own. initView rebuilds every row through
 * addSubQuestion, restores each row's letter from choseds, then rebuilds detail's listResult
 * before updateResult folds the rows into subResult. A tap in a row updates choseds, that row's
 * marks and its listResult entry, then calls updateResult again. choseds, subOptionViews,
 * listResult and rightAnswerList are indexed by row and must match list in length. Every play on
 * the page goes through playOnly, which stops the other bars first.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

/**
 * QT1006 / QT1008 组合选择题: a question text, picture and audio shared by several choice
 * questions, then one row per entry of apiChoiceQuestions with its own text, picture, audio and
 * text options A to D. Each row is graded against its own correctAnswer into detail's listResult
 * (rightAnswerList holds the right letters); subResult stays -1 until every row is answered, then
 * is 1 when all are right and 0 otherwise.
 */
public class QTSixFragment extends BaseFragment {

    private TextView tvQTSixQuestionText;
    private ImageView ivQTSixImageShow;
    private NewRoundProgressBar rpbQTSixAudio;
    private LinearLayout llQTSixSubList;
    /**
     * One array of four option views per row, in row order; cleared and refilled on each view
     * build.
     */
    private final List<TextView[]> subOptionViews = new ArrayList<>();
    /**
     * Audio bar of every row, hidden ones included, so playOnly and the visibility handler can
     * stop them all without checks.
     */
    private final List<NewRoundProgressBar> subAudioViews = new ArrayList<>();
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    /**
     * The letter chosen in each row, "" while unanswered; kept across view rebuilds.
     */
    private final List<String> choseds = new ArrayList<>();
    /**
     * Set once the page has been shown, so hiding it stops audio only after a possible start.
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
        View view = inflater.inflate(R.layout.qtsix_fragment, container, false);
        context = getActivity();
        tvQTSixQuestionText = view.findViewById(R.id.tvQTSixQuestionText);
        ivQTSixImageShow = view.findViewById(R.id.ivQTSixImageShow);
        rpbQTSixAudio = view.findViewById(R.id.rpbQTSixAudio);
        llQTSixSubList = view.findViewById(R.id.llQTSixSubList);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTSixAudio);
        ivQTSixImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        // The shared bar also goes through playOnly, so any playing row audio stops first.
        rpbQTSixAudio.setOnClickListener(v -> {
            if (qt != null) {
                playOnly(rpbQTSixAudio, qt.getAudioUrl());
            }
        });
        initView(inflater);
        return view;
    }

    private void initView(LayoutInflater inflater) {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTSixQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTSixQuestionText, context);
            tvQTSixQuestionText.setText(s);
        } else {
            tvQTSixQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTSixImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTSixImageShow);
        } else {
            ivQTSixImageShow.setVisibility(View.GONE);
        }
        rpbQTSixAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // Clearing before the rows are added again keeps one entry per row when the view is
        // rebuilt; otherwise each rebuild would append another full set.
        llQTSixSubList.removeAllViews();
        subOptionViews.clear();
        subAudioViews.clear();
        List<String> rightAnswers = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Pads with "" only for rows not seen before, so letters chosen before a rebuild
                // survive while every row still gets an entry.
                if (choseds.size() <= i) {
                    choseds.add("");
                }
                rightAnswers.add(list.get(i).getCorrectAnswer());
                addSubQuestion(inflater, i, list.get(i));
            }
        }
        fragmentCommonUtils.initDetail(detail, qt, -1);
        detail.setRightAnswerList(rightAnswers);
        // Rebuilt from choseds on every build, one judged entry per row; clickItemChoiced later
        // replaces entries by index, so the size must equal the row count.
        detail.setListResult(new ArrayList<Integer>());
        for (int i = 0; i < rightAnswers.size(); i++) {
            detail.getListResult().add(fragmentCommonUtils.judge(choseds.get(i), rightAnswers.get(i)));
        }
        updateResult();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            playOnly(rpbQTSixAudio, qt.getAudioUrl());
        }
    }

    private void addSubQuestion(LayoutInflater inflater, final int index, apiQuestion sub) {
        View row = inflater.inflate(R.layout.qtsix_item, llQTSixSubList, false);
        TextView tvText = row.findViewById(R.id.tvQTSixSubText);
        ImageView ivImage = row.findViewById(R.id.ivQTSixSubImage);
        final NewRoundProgressBar rpbAudio = row.findViewById(R.id.rpbQTSixSubAudio);
        TextView[] options = {row.findViewById(R.id.tvQTSixSubOptionA), row.findViewById(R.id.tvQTSixSubOptionB),
                row.findViewById(R.id.tvQTSixSubOptionC), row.findViewById(R.id.tvQTSixSubOptionD)};
        String text = sub.getSubQuestionText();
        // Row numbers start at 1: the third row with text "x" shows "3. x", and with no text just
        // "3.".
        tvText.setText(TextUtils.isEmpty(text) ? (index + 1) + "." : (index + 1) + ". " + FragmentChoseUtils.ReplaceString(text));
        if (!TextUtils.isEmpty(sub.getSubImageUrl())) {
            Glide.with(context.getApplicationContext()).load(sub.getSubImageUrl()).fitCenter().into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        // The row's audio falls back to subQuestionAudio when subAudioUrl is empty.
        final String audio = !TextUtils.isEmpty(sub.getSubAudioUrl()) ? sub.getSubAudioUrl() : sub.getSubQuestionAudio();
        if (TextUtils.isEmpty(audio)) {
            rpbAudio.setVisibility(View.GONE);
        } else {
            // Each visible row bar observes the view's lifecycle like the shared bar; hidden bars
            // get neither an observer nor a listener.
            getViewLifecycleOwner().getLifecycle().addObserver(rpbAudio);
            rpbAudio.setOnClickListener(v -> playOnly(rpbAudio, audio));
        }
        subAudioViews.add(rpbAudio);
        List<QuestionBankDetailOutList> subOptions = sub.getQuestionBankDetailOutList();
        fragmentCommonUtils.textImgBgChoseShow(subOptions == null ? 0 : subOptions.size(), subOptions,
                options[0], options[1], options[2], options[3]);
        // Restores the row's earlier choice after a rebuild; an unanswered row passes "".
        fragmentCommonUtils.markChosen(options, choseds.get(index));
        for (int i = 0; i < options.length; i++) {
            final String letter = fragmentCommonUtils.letter(i);
            // index and letter are captured per listener, so a tap always reaches its own row.
            options[i].setOnClickListener(v -> clickItemChoiced(index, letter));
        }
        subOptionViews.add(options);
        llQTSixSubList.addView(row);
    }

    private void clickItemChoiced(int index, String letter) {
        // One letter per row; tapping another option in the row replaces it.
        choseds.set(index, letter);
        fragmentCommonUtils.markChosen(subOptionViews.get(index), letter);
        int result = fragmentCommonUtils.judge(letter, list.get(index).getCorrectAnswer());
        // initView gave listResult one entry per row, so setting by index stays in range.
        detail.getListResult().set(index, result);
        updateResult();
    }

    /**
     * -1 while a row is unanswered, then 1 when every row is right and 0 otherwise; the wrong
     * answer lists the chosen letters in row order.
     */
    private void updateResult() {
        List<Integer> results = detail.getListResult();
        // Example: results [1,0,1] end as 0, [1,1] as 1, and [0,-1] as -1, because an unanswered
        // row overrides an earlier wrong one; an empty list gives -1.
        int subResult = results.isEmpty() ? -1 : 1;
        for (int result : results) {
            if (result == -1) {
                subResult = -1;
                break;
            }
            if (result == 0) {
                subResult = 0;
            }
        }
        detail.setSubResult(subResult);
        if (subResult == 0) {
            // Every row is answered at this point, so e.g. choseds ["B","A","D"] is stored as
            // "B,A,D", one letter per row in order.
            detail.setWrongAnswer(TextUtils.join(",", choseds));
        }
    }

    /**
     * Plays url on the given button after stopping every other audio of the page.
     */
    private void playOnly(NewRoundProgressBar target, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Compared by reference, so playing the shared bar does not stop it; it is null after
        // onDestroyView.
        if (target != rpbQTSixAudio && rpbQTSixAudio != null) {
            rpbQTSixAudio.stopAndReset();
        }
        for (NewRoundProgressBar bar : subAudioViews) {
            if (bar != target) {
                bar.stopAndReset();
            }
        }
        target.playMedia(url, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt == null || rpbQTSixAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            playOnly(rpbQTSixAudio, qt.getAudioUrl());
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTSixAudio != null) {
                rpbQTSixAudio.stopAndReset();
            }
            // Hiding the page also stops every row's audio, not only the shared bar.
            for (NewRoundProgressBar bar : subAudioViews) {
                bar.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rpbQTSixAudio = null;
        // Clears the row bars with the view so later visibility changes do not reach bars of a
        // destroyed view.
        subAudioViews.clear();
    }

    /**
     * Shows the stored wrong letters (true) or the right ones (false), row by row, without
     * changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || list == null) {
            return;
        }
        // Split by comma into one letter per row, the form updateResult writes; rows past the end
        // of the stored answer get "".
        String[] wrong = TextUtils.isEmpty(qt.getWrongAnswer()) ? new String[0] : qt.getWrongAnswer().split(",");
        // Bounded by both lists, so rows that have no built view, or none built yet, are never
        // indexed.
        for (int i = 0; i < subOptionViews.size() && i < list.size(); i++) {
            String letter = isWrong ? (i < wrong.length ? wrong[i] : "") : list.get(i).getCorrectAnswer();
            fragmentCommonUtils.markChosen(subOptionViews.get(i), letter);
        }
    }
}
