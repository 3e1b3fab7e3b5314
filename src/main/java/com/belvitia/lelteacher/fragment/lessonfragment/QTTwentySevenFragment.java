/*
 * Shows a true-or-false question with one row per child question and records each row's answer
 * into detail. onCreate reads the Question. onCreateView binds the stem views and calls initView,
 * which sizes answers, builds the rows with addRows and sets up detail's per-row lists. The √ and
 * × buttons call choose, which stores the row's answer and lets showAnswers repaint the buttons
 * and regrade everything. A row counts as right when its answer matches expected(correctAnswer).
 * playOnly keeps only one of the stem and row audio buttons playing, and setUserVisibleHint starts
 * or stops them as the page shows or hides.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * QT1027 看图判断: the question text, picture and audio, then one row per child question of
 * apiDragChildQuestionList with its picture, text and audio and two buttons, √ and ×. A child's
 * correctAnswer says which is right ("T", "√", "A", "1", "true", "yes", "对" mean √, anything else
 * ×). Each row is graded into detail's listResult; subResult is -1 until every row is answered,
 * then 1 when all are right and 0 otherwise.
 */
public class QTTwentySevenFragment extends BaseFragment {

    /**
     * Compared after trimming and upper-casing, so " true ", "Yes" and "√" all mean √. Any other
     * value, or null, means ×.
     */
    private static final List<String> TRUE_WORDS = Arrays.asList(
            "T", "TRUE", "√", "✓", "A", "1", "Y", "YES", "RIGHT", "对", "正确");

    private TextView tvQTTwentySevenQuestionText;
    private ImageView ivQTTwentySevenImageShow;
    private NewRoundProgressBar rpbQTTwentySevenAudio;
    private LinearLayout llQTTwentySevenRows;
    /**
     * Each entry holds {×, √}, so the index within it equals the answer value.
     */
    private final List<TextView[]> buttons = new ArrayList<>();
    /**
     * One audio button per row, in row order, kept so playOnly and setUserVisibleHint can stop
     * them.
     */
    private final List<NewRoundProgressBar> rowAudios = new ArrayList<>();
    private Context context;
    private Question qt;
    private List<ApiDragChildQuestion> children;
    /**
     * Each row's answer: 1 for √, 0 for ×, -1 while unanswered; kept across view rebuilds.
     */
    private final List<Integer> answers = new ArrayList<>();
    /**
     * True once the page has been visible, so a hidden hint stops audio only after a visible one
     * came first.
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
        View view = inflater.inflate(R.layout.qttwentyseven_fragment, container, false);
        context = getActivity();
        tvQTTwentySevenQuestionText = view.findViewById(R.id.tvQTTwentySevenQuestionText);
        ivQTTwentySevenImageShow = view.findViewById(R.id.ivQTTwentySevenImageShow);
        rpbQTTwentySevenAudio = view.findViewById(R.id.rpbQTTwentySevenAudio);
        llQTTwentySevenRows = view.findViewById(R.id.llQTTwentySevenRows);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentySevenAudio);
        rpbQTTwentySevenAudio.setOnClickListener(v -> {
            if (qt != null) {
                playOnly(rpbQTTwentySevenAudio, qt.getAudioUrl());
            }
        });
        ivQTTwentySevenImageShow.setOnClickListener(v -> {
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
        fragmentCommonUtils.showStem(context, qt, tvQTTwentySevenQuestionText, ivQTTwentySevenImageShow, rpbQTTwentySevenAudio);
        children = qt.getApiDragChildQuestionList();
        int size = children == null ? 0 : children.size();
        // answers is reset to all -1 only when the row count changes, so answers given before a
        // view rebuild survive it.
        if (answers.size() != size) {
            answers.clear();
            for (int i = 0; i < size; i++) {
                answers.add(-1);
            }
        }
        addRows();
        // Starts at -1. showAnswers then writes the real grades for any answers restored from the
        // field.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        List<String> rightAnswers = new ArrayList<>();
        // One -1 per child, so showAnswers can write each row's grade by index.
        detail.setListResult(new ArrayList<Integer>());
        for (int i = 0; i < size; i++) {
            rightAnswers.add(children.get(i).getCorrectAnswer());
            detail.getListResult().add(-1);
        }
        detail.setRightAnswerList(rightAnswers);
        // Repaints the buttons and regrades from the kept answers.
        showAnswers();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            playOnly(rpbQTTwentySevenAudio, qt.getAudioUrl());
        }
    }

    private void addRows() {
        llQTTwentySevenRows.removeAllViews();
        buttons.clear();
        rowAudios.clear();
        if (children == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < children.size(); i++) {
            ApiDragChildQuestion child = children.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(child.getSubImageUrl())) {
                Glide.with(context.getApplicationContext()).load(child.getSubImageUrl()).fitCenter().into(iv);
            }
            row.addView(iv, new LinearLayout.LayoutParams((int) (96 * density), (int) (72 * density)));
            TextView text = new TextView(context);
            text.setTextSize(16);
            text.setTextColor(Color.parseColor("#333333"));
            String subText = child.getSubQuestionText();
            text.setText(TextUtils.isEmpty(subText) ? "" : FragmentChoseUtils.ReplaceString(subText));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = (int) (8 * density);
            row.addView(text, textParams);
            // Every row gets an audio button, even without a clip. Without one it is hidden and
            // has no click handler, but it is still stopped along with the rest.
            final NewRoundProgressBar audio = new NewRoundProgressBar(context);
            final String audioUrl = child.getSubQuestionAudio();
            if (TextUtils.isEmpty(audioUrl)) {
                audio.setVisibility(View.GONE);
            } else {
                // Registered with the view's lifecycle only when there is a clip to play.
                getViewLifecycleOwner().getLifecycle().addObserver(audio);
                audio.setOnClickListener(v -> playOnly(audio, audioUrl));
            }
            row.addView(audio, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
            rowAudios.add(audio);
            final int index = i;
            TextView yes = answerButton("√", density);
            yes.setOnClickListener(v -> choose(index, 1));
            TextView no = answerButton("×", density);
            no.setOnClickListener(v -> choose(index, 0));
            row.addView(yes);
            row.addView(no);
            // The order {no, yes} matches the answer values 0 and 1 used by choose and
            // showAnswers.
            buttons.add(new TextView[]{no, yes});
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = (int) (12 * density);
            llQTTwentySevenRows.addView(row, rowParams);
        }
    }

    private TextView answerButton(String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(22);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundResource(R.drawable.option_normal);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
        params.leftMargin = (int) (8 * density);
        button.setLayoutParams(params);
        return button;
    }

    private void choose(int index, int answer) {
        // A new tap replaces the row's earlier answer, and every row is regraded.
        answers.set(index, answer);
        showAnswers();
    }

    private static int expected(String correctAnswer) {
        // For example, "对" gives 1, while "F" or null gives 0.
        return correctAnswer != null && TRUE_WORDS.contains(correctAnswer.trim().toUpperCase()) ? 1 : 0;
    }

    private void showAnswers() {
        // Starts false when there are no rows, so an empty question stays at -1.
        boolean all = !answers.isEmpty();
        int subResult = 1;
        List<String> given = new ArrayList<>();
        for (int i = 0; i < buttons.size() && i < answers.size(); i++) {
            int answer = answers.get(i);
            buttons.get(i)[0].setBackgroundResource(answer == 0 ? R.drawable.option_chosen : R.drawable.option_normal);
            buttons.get(i)[1].setBackgroundResource(answer == 1 ? R.drawable.option_chosen : R.drawable.option_normal);
            // For example, √ on a row whose correctAnswer is "T" gives 1, × on it gives 0, and an
            // unanswered row gives -1.
            int result = answer < 0 ? -1 : (answer == expected(children.get(i).getCorrectAnswer()) ? 1 : 0);
            if (detail.getListResult() != null && i < detail.getListResult().size()) {
                detail.getListResult().set(i, result);
            }
            // Records "T" for √, "F" for × and an empty string for no answer. This is the format
            // getNewAnser reads back.
            given.add(answer < 0 ? "" : (answer == 1 ? "T" : "F"));
            if (answer < 0) {
                all = false;
            } else if (result == 0) {
                subResult = 0;
            }
        }
        // For example, answers [1,0] against expected [1,1] give listResult [1,0], subResult 0 and
        // wrong answer "T,F". Any row left unanswered keeps subResult at -1 and writes no wrong
        // answer.
        detail.setSubResult(all ? subResult : -1);
        if (all && subResult == 0) {
            detail.setWrongAnswer(TextUtils.join(",", given));
        }
    }

    /**
     * Plays url on the given button after stopping every other audio of the page.
     */
    private void playOnly(NewRoundProgressBar target, String url) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        if (rpbQTTwentySevenAudio != null && rpbQTTwentySevenAudio != target) {
            rpbQTTwentySevenAudio.stopAndReset();
        }
        // Stops every row clip except the target, and the stem audio above, so only one clip plays
        // at a time.
        for (NewRoundProgressBar bar : rowAudios) {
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
            // This hint can arrive before onCreateView; the null check on the stem button skips
            // playback until the view exists.
            if (qt == null || rpbQTTwentySevenAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            playOnly(rpbQTTwentySevenAudio, qt.getAudioUrl());
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTTwentySevenAudio != null) {
                rpbQTTwentySevenAudio.stopAndReset();
            }
            // rowAudios is empty when no view exists, so this loop then does nothing.
            for (NewRoundProgressBar bar : rowAudios) {
                bar.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rpbQTTwentySevenAudio = null;
        // Clearing the lists makes the loops over rows do nothing while no view exists. answers
        // stays, so the next build restores the choices.
        rowAudios.clear();
        buttons.clear();
    }

    /**
     * Marks the stored wrong answers (true) or the right ones (false), without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || children == null) {
            return;
        }
        // The -1 limit keeps trailing empty entries, so "T,," still gives three entries, one per
        // row.
        String[] wrong = TextUtils.isEmpty(qt.getWrongAnswer()) ? new String[0] : qt.getWrongAnswer().split(",", -1);
        for (int i = 0; i < buttons.size() && i < children.size(); i++) {
            int answer;
            if (isWrong) {
                // "T" marks √, any other non-empty entry marks ×, and an empty or missing entry
                // marks neither.
                answer = i < wrong.length && !wrong[i].isEmpty() ? ("T".equals(wrong[i]) ? 1 : 0) : -1;
            } else {
                answer = expected(children.get(i).getCorrectAnswer());
            }
            buttons.get(i)[0].setBackgroundResource(answer == 0 ? R.drawable.option_chosen : R.drawable.option_normal);
            buttons.get(i)[1].setBackgroundResource(answer == 1 ? R.drawable.option_chosen : R.drawable.option_normal);
        }
    }
}
