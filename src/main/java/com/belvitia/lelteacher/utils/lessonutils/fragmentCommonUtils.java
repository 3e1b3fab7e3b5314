package com.belvitia.lelteacher.utils.lessonutils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.QuestionBankDetailOutList;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.bean.lessonbean.apiQuestion;

import java.util.Arrays;
import java.util.List;

/**
 * What the choice question pages share: filling the four option views A to D from an option list,
 * marking the chosen one, and grading a choice against the first choice question's correctAnswer.
 * A grade is 1 for right, 0 for wrong and -1 when nothing is chosen.
 */
public class fragmentCommonUtils {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * The option letter of a position: 0 gives "A".
     */
    public static String letter(int index) {
        return index >= 0 && index < LETTERS.length ? LETTERS[index] : String.valueOf(index + 1);
    }

    /**
     * The position of an option letter: "C" gives 2, anything else -1.
     */
    public static int letterIndex(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return -1;
        }
        return Arrays.asList(LETTERS).indexOf(letter.trim().toUpperCase());
    }

    /**
     * Grades an answer against the right one. Letters are compared without case, spaces or
     * separators and in any order, so "C,A" matches "AC"; word answers are compared whole,
     * ignoring case and outer spaces.
     */
    public static int judge(String chosen, String correct) {
        if (TextUtils.isEmpty(chosen)) {
            return -1;
        }
        if (correct == null) {
            return 0;
        }
        String a = normalise(chosen);
        String b = normalise(correct);
        return a.equalsIgnoreCase(b) ? 1 : 0;
    }

    private static String normalise(String answer) {
        String plain = answer.replace(",", "").replace("，", "").replace(" ", "").trim().toUpperCase();
        // Only a run of option letters is order-free; words keep their order.
        if (plain.matches("[A-H]+")) {
            char[] chars = plain.toCharArray();
            Arrays.sort(chars);
            return new String(chars);
        }
        return answer.trim().toUpperCase();
    }

    /**
     * The right answer of a choice question: its first choice question's correctAnswer, or null.
     */
    public static String correctAnswer(List<apiQuestion> list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return null;
        }
        return list.get(0).getCorrectAnswer();
    }

    /**
     * Fills detail the way every question page starts it: question number, title and type, the
     * given result, wrong answer "-1" and score -1, and for a choice question ("选择题") its right
     * answer.
     */
    public static void initDetail(WorkQuestionDetail detail, Question qt, int subResult) {
        detail.setQuestionNum(qt.getQuestionNum());
        detail.setQuestionTitle(qt.getQuestionTitle());
        detail.setQuestionType(qt.getQuestionType());
        detail.setSubResult(subResult);
        detail.setWrongAnswer("-1");
        detail.setScore(-1);
        if ("选择题".equals(detail.getQuestionType())) {
            detail.setRightAnswer(correctAnswer(qt.getApiChoiceQuestions()));
        }
    }

    /**
     * Shows a question's text (placeholders replaced, sized to its length), picture and audio
     * button, hiding each one the question lacks.
     */
    public static void showStem(Context context, Question qt, TextView tvText, ImageView ivImage, View audio) {
        String questionText = qt.getQuestionText();
        if (tvText != null) {
            if (!TextUtils.isEmpty(questionText)) {
                tvText.setVisibility(View.VISIBLE);
                String s = FragmentChoseUtils.ReplaceString(questionText);
                FragmentChoseUtils.setTextSizes(s, tvText, context);
                tvText.setText(s);
            } else {
                tvText.setVisibility(View.GONE);
            }
        }
        if (ivImage != null) {
            if (!TextUtils.isEmpty(qt.getImageUrl())) {
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
            }
        }
        if (audio != null) {
            audio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Lays views out in rows of perRow equal columns inside a vertical container, replacing what
     * it held.
     */
    public static void addInRows(Context context, LinearLayout container, List<? extends View> views, int perRow) {
        container.removeAllViews();
        int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < views.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(views.get(i), params);
        }
        // Pads the last row so its cells keep the width of the full rows.
        int rest = views.isEmpty() ? 0 : (perRow - views.size() % perRow) % perRow;
        for (int i = 0; i < rest; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(new View(context), params);
        }
    }

    /**
     * Loads up to four picture options into A to D. With fewer options the unused pictures (and
     * the C and D letters) are hidden.
     */
    public static void imgChoseShow(Context context, int size, List<QuestionBankDetailOutList> list,
                                    ImageView ivA, ImageView ivB, ImageView ivC, TextView ivCIndex,
                                    ImageView ivD, TextView ivDIndex) {
        ImageView[] views = {ivA, ivB, ivC, ivD};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            if (list != null && i < size && i < list.size() && list.get(i) != null) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setBackgroundResource(R.drawable.option_normal);
                Glide.with(context).load(list.get(i).getOptionValueType()).fitCenter().into(views[i]);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        if (ivCIndex != null) {
            ivCIndex.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
        }
        if (ivDIndex != null) {
            ivDIndex.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the picture option of the given letter as chosen and grades it.
     */
    public static int imgItemChangeShow(Context context, String chosen, List<apiQuestion> list,
                                        ImageView ivA, ImageView ivB, ImageView ivC, ImageView ivD) {
        markChosen(new View[]{ivA, ivB, ivC, ivD}, chosen);
        return judge(chosen, correctAnswer(list));
    }

    /**
     * Writes up to four text options into A to D and hides the unused ones.
     */
    public static void textImgBgChoseShow(int size, List<QuestionBankDetailOutList> list,
                                          TextView tvA, TextView tvB, TextView tvC, TextView tvD) {
        TextView[] views = {tvA, tvB, tvC, tvD};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            if (list != null && i < size && i < list.size() && list.get(i) != null) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setBackgroundResource(R.drawable.option_normal);
                views[i].setTextColor(Color.parseColor("#333333"));
                String text = list.get(i).getOptionValueType();
                views[i].setText(TextUtils.isEmpty(text) ? "" : FragmentChoseUtils.ReplaceString(text));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the text option of the given letter as chosen and grades it.
     */
    public static int textImgBgItemChangeShow(Context context, String chosen, List<apiQuestion> list,
                                              TextView tvA, TextView tvB, TextView tvC, TextView tvD) {
        TextView[] views = {tvA, tvB, tvC, tvD};
        markChosen(views, chosen);
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(view.isSelected() ? Color.parseColor("#FF8831") : Color.parseColor("#333333"));
            }
        }
        return judge(chosen, correctAnswer(list));
    }

    /**
     * Gives the views of the chosen letters the chosen background and the others the plain one.
     * chosen may hold several letters ("A,C") for a multiple choice; null or "" clears all.
     */
    public static void markChosen(View[] views, String chosen) {
        String letters = chosen == null ? "" : chosen.toUpperCase();
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                continue;
            }
            boolean on = letters.contains(letter(i));
            views[i].setSelected(on);
            int padding = views[i].getPaddingLeft();
            views[i].setBackgroundResource(on ? R.drawable.option_chosen : R.drawable.option_normal);
            // Setting a background can reset the padding that keeps a picture inside the frame.
            views[i].setPadding(padding, padding, padding, padding);
        }
    }
}
