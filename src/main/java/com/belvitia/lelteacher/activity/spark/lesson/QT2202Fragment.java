/*
 * Builds one fill-in question from the "FragmentData" argument. It shows the question text with
 * each ten-underscore blank numbered, an optional image, and one single-line field per blank or
 * per answer, whichever count is larger. Each field's text watcher writes -1, 1 or 0 into its own
 * slot of detail's result list as the user types, judged against the answer at that slot. Right
 * answers are stored on detail too, padded with empty strings so both lists have one slot per
 * field.
 */
package com.belvitia.lelteacher.activity.spark.lesson;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.entity.FillBlankQ;
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 星火填空（输入型）：题目文字（空为十个下划线，显示为 (1)____ 这样的编号空）和可选的图片，
 * 下面每个空一个输入框。每个空的结果记在 detail.listResult 的同一位置：-1 未作答，1 与答案
 * 相同（忽略首尾空格），0 不同；答案取 completionVo.answerList，没有时取 correctAnswer 按
 * 逗号拆分。
 */
public class QT2202Fragment extends BaseFragment {

    /**
     * Matches exactly ten underscores in a row.
     */
    private static final Pattern BLANK = Pattern.compile("__________");

    private Question qt;
    private Context context;
    private List<String> answers;

    public QT2202Fragment() {
    }

    /**
     * Results are written as the user types, so this does nothing.
     */
    @Override
    public void getNewAnser(boolean isChanged) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.games_fragment_qt2202, container, false);
        initData(rootView);
        return rootView;
    }

    private void initData(View rootView) {
        // Without a question argument the inflated layout stays empty.
        if (qt == null) {
            return;
        }
        ImageView ivImg = rootView.findViewById(R.id.ivQT2202Img);
        TextView tvText = rootView.findViewById(R.id.tvQT2202Text);
        LinearLayout llBlanks = rootView.findViewById(R.id.llQT2202Blanks);

        detail = new WorkQuestionDetail();
        answers = getAnswers(qt.getCompletionVo());

        String text = qt.getQuestionText() == null ? "" : FragmentChoseUtils.ReplaceStringsSpark(qt.getQuestionText());
        // Each blank is numbered so it can be matched with its field below.
        StringBuffer shown = new StringBuffer();
        Matcher m = BLANK.matcher(text);
        int blanks = 0;
        // Example: "I __________ a __________." becomes "I (1)____ a (2)____.". The replacement
        // holds no $ or backslash, so appendReplacement inserts it as written.
        while (m.find()) {
            blanks++;
            m.appendReplacement(shown, "(" + blanks + ")____");
        }
        m.appendTail(shown);
        tvText.setText(shown.toString());
        // A question whose text shows no blank still gets one field per answer.
        int fields = Math.max(blanks, answers.size());

        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(qt.getImageUrl()).fitCenter().into(ivImg);
        }

        // The overall result, wrong answer and score start at -1; this fragment changes only the
        // per-blank list afterwards.
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(-1);
        detail.setWrongAnswer("-1");
        detail.setScore(-1);
        detail.setListResult(new ArrayList<Integer>());
        detail.setRightAnswerList(new ArrayList<String>());
        // Example: text with 2 blanks and 3 answers gives 3 fields, and 2 blanks with no answers
        // gives 2 fields whose right answers are "".
        for (int i = 0; i < fields; i++) {
            detail.getListResult().add(-1);
            detail.getRightAnswerList().add(i < answers.size() ? answers.get(i) : "");
        }

        for (int i = 0; i < fields; i++) {
            // The slot is fixed per field, so each watcher writes only its own entry, always
            // within the list sized above.
            final int position = i;
            EditText editText = new EditText(context);
            editText.setSingleLine();
            editText.setHint("(" + (i + 1) + ") " + getString(R.string.games_qt2202_hint));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a field returns its slot to -1.
                    String typed = s.toString().trim();
                    int result;
                    if (typed.isEmpty()) {
                        result = -1;
                    } else if (position < answers.size() && typed.equals(answers.get(position).trim())) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                    detail.getListResult().set(position, result);
                }
            });
            llBlanks.addView(editText, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static List<String> getAnswers(FillBlankQ completionVo) {
        List<String> list = new ArrayList<>();
        if (completionVo == null) {
            return list;
        }
        if (completionVo.getAnswerList() != null && !completionVo.getAnswerList().isEmpty()) {
            for (String answer : completionVo.getAnswerList()) {
                // Null answers become "" so the trim in the compare never meets null.
                list.add(answer == null ? "" : answer);
            }
        } else if (!TextUtils.isEmpty(completionVo.getCorrectAnswer())) {
            // The split keeps the spaces, but the compare trims them later, so "cat, dog" still
            // accepts "dog". Java's split drops trailing empty pieces, so "cat,dog," gives two
            // answers.
            list.addAll(Arrays.asList(completionVo.getCorrectAnswer().split(",")));
        }
        return list;
    }
}
