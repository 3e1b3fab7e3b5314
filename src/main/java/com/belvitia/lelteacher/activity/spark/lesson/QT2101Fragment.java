/*
 * Shows one choice question and grades each tap on its options. onCreate reads a Question from the
 * arguments; onCreateView binds the views and calls initData, which sets the question text, builds
 * one tappable TextView per option and fills the detail record. With exactly one correct answer
 * the options behave as radio buttons: a single selection, drawn with yuan_* selectors. Otherwise
 * they toggle independently and use fang_* selectors. Each tap recomputes subResult as 1 (right)
 * or 0 (wrong) and writes it into detail.
 */
package com.belvitia.lelteacher.activity.spark.lesson;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;

import java.util.ArrayList;
import java.util.List;

public class QT2101Fragment extends BaseFragment {

    /**
     * ButterKnife handle created in onCreateView; onDestroyView uses it to release the bound
     * views.
     */
    Unbinder unbinder;
    private Question qt;
    private List<apiQuestion> list;

    /**
     * Option views in display order; list index 0 to 3 is read as letter A to D by the click
     * listener and by setDataInfo.
     */
    private List<TextView> choiceItems;
    /**
     * Letters currently selected. It is only created when null, so it survives a view rebuild and
     * lets creatChoiceProject restore earlier selections.
     */
    private List<String> choiced;

    private Context context;
    /**
     * -1 until the first tap, then 1 when the selection matches answerList exactly and 0
     * otherwise.
     */
    private int subResult = -1;
    /**
     * Correct letters of the first sub-question. A size of 1 switches the options to single-choice
     * behaviour.
     */
    private List<String> answerList;

    public QT2101Fragment() {
    }

    @Override
    public void getNewAnser(boolean isChanged) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The question arrives serialized under "FragmentData"; without arguments qt stays
            // null and initData builds nothing.
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
    }

    @BindView(R.id.tvSparkPraCText)
    TextView tvSparkPraCText;
    @BindView(R.id.llSparkPraCContain)
    LinearLayout llSparkPraCContain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.qt2101_fragment,
                container, false);
        // Binding has to come before initData, which writes into the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // creatChoiceProject constructs its TextViews with this context, so it must be set before
        // initData runs.
        context = getActivity();
        initData();

        return rootView;
    }

    private void initData() {
        if (qt == null) {
            return;
        }
        // A new record is made on every view build, but the subResult field persists, so after a
        // rebuild the record starts from the last computed result.
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        // Only the first apiQuestion supplies the options and the correct answers.
        List<QuestionBankDetailOutList> questionBankDetailOutList = list.get(0).getQuestionBankDetailOutList();
        answerList = list.get(0).getAnswerList();
        // With no correct answers the method stops here: no options are shown and detail gets none
        // of the question fields.
        if (answerList == null || answerList.size() == 0) {
            return;
        }

        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            String questionText1 = FragmentChoseUtils.ReplaceStringes(questionText);
            tvSparkPraCText.setText(questionText1);
        }

        // Recreated on every build because earlier views belonged to the destroyed layout; an
        // empty list is what lets creatChoiceProject add views.
        choiceItems = new ArrayList<>();

        if (choiced == null) {
            choiced = new ArrayList<>();
        }

        creatChoiceProject(questionBankDetailOutList);
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(subResult);
        // The wrong answer and the score start at -1, the same value subResult holds before any
        // tap.
        detail.setWrongAnswer("-1");
        detail.setScore(-1);

        // The right answer is recorded only when the question type equals this label.
        if (detail.getQuestionType().equals("选择题")) {
            detail.setRightAnswer(qt.getApiChoiceQuestions().get(0).getCorrectAnswer());
        }


    }

    /**
     * Adds option views only when none exist yet, then re-marks any letters already in choiced.
     */
    private void creatChoiceProject(List<QuestionBankDetailOutList> questionBankDetailOutList) {
        if (choiceItems.size() == 0) {
            for (int i = 0; i < questionBankDetailOutList.size(); i++) {
                QuestionBankDetailOutList bankDetailOutList = questionBankDetailOutList.get(i);
                // A null option is skipped and gets no view.
                if (bankDetailOutList == null) {
                    continue;
                }

                TextView tvChoice = new TextView(context);
                // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX
                // to avoid scaling it twice.
                tvChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_14));
                tvChoice.setTextColor(Color.parseColor("#000000"));
                tvChoice.setText("" + bankDetailOutList.getOptionValueType());
                // Only the first four positions get a leading drawable; any later option is shown
                // as plain text.
                if (i == 0) {
                    int res = answerList.size() == 1 ? R.drawable.yuan_a_selector : R.drawable.fang_a_selector;
                    tvChoice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
                } else if (i == 1) {
                    int res = answerList.size() == 1 ? R.drawable.yuan_b_selector : R.drawable.fang_b_selector;
                    tvChoice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
                } else if (i == 2) {
                    int res = answerList.size() == 1 ? R.drawable.yuan_c_selector : R.drawable.fang_c_selector;
                    tvChoice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
                } else if (i == 3) {
                    int res = answerList.size() == 1 ? R.drawable.yuan_d_selector : R.drawable.fang_d_selector;
                    tvChoice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
                }
                tvChoice.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_9));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
                tvChoice.setLayoutParams(layoutParams);

                choiceItems.add(tvChoice);
                llSparkPraCContain.addView(tvChoice);

                // Runs on every loop pass and reattaches listeners to all views made so far. After
                // the last pass each view holds one listener tied to its index.
                setTextViewClickListener();
            }
        }

        // Restores selections from choiced after a view rebuild.
        if (choiced.size() != 0) {
            setDataInfo(choiced);
        }
    }

    private void setTextViewClickListener() {
        for (int j = 0; j < choiceItems.size(); j++) {
            final TextView tvChoice = choiceItems.get(j);
            final int finalI = j;
            tvChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes beyond 3 keep the default "A".
                    String currentAnswer = "A";
                    switch (finalI) {
                        case 0:
                            currentAnswer = "A";
                            break;
                        case 1:
                            currentAnswer = "B";
                            break;
                        case 2:
                            currentAnswer = "C";
                            break;
                        case 3:
                            currentAnswer = "D";
                            break;
                    }

                    // Single-answer mode: clear every view, select the tapped one, and grade by
                    // comparing it with the only correct letter.
                    if (answerList.size() == 1) {
                        for (int k = 0; k < choiceItems.size(); k++) {
                            choiceItems.get(k).setSelected(false);
                        }
                        tvChoice.setSelected(true);

                        choiced.clear();
                        choiced.add(currentAnswer);
                        if (answerList.get(0).equals(currentAnswer)) {
                            subResult = 1;
                        } else {
                            subResult = 0;
                        }

                    } else {
                        // Multi-answer mode: a tap toggles the view and adds or removes its
                        // letter.
                        if (tvChoice.isSelected()) {
                            tvChoice.setSelected(false);
                            choiced.remove(currentAnswer);
                        } else {
                            tvChoice.setSelected(true);
                            choiced.add(currentAnswer);
                        }

                        // Grades only when the counts agree. count adds 1 for each matching pair.
                        // With answers [A, C], choosing [C, A] gives count 2, so the result is 1;
                        // choosing [A, B] gives 1, so the result is 0. Any other number of
                        // selections gives 0.
                        if (choiced.size() == answerList.size()) {
                            int count = 0;
                            for (int m = 0; m < answerList.size(); m++) {
                                for (int n = 0; n < choiced.size(); n++) {
                                    if (choiced.get(n).equals(answerList.get(m))) {
                                        count++;
                                    }
                                }
                            }

                            if (count == answerList.size()) {
                                subResult = 1;
                            } else {
                                subResult = 0;
                            }
                        } else {
                            subResult = 0;
                        }
                    }

                    // Written after every tap, so detail always carries the latest grade.
                    detail.setSubResult(subResult);
                }
            });
        }
    }

    /**
     * Marks the views for letters A to D as selected, ignores any other string and deselects
     * nothing.
     */
    private void setDataInfo(List<String> choiceList) {
        for (int k = 0; k < choiceList.size(); k++) {
            String anser = choiceList.get(k);
            if (anser.equals("A")) {
                choiceItems.get(0).setSelected(true);
            } else if (anser.equals("B")) {
                choiceItems.get(1).setSelected(true);
            } else if (anser.equals("C")) {
                choiceItems.get(2).setSelected(true);
            } else if (anser.equals("D")) {
                choiceItems.get(3).setSelected(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; choiceItems keeps the old views until initData replaces the
        // list.
        unbinder.unbind();
    }
}
