/*
 * The tiles are built once per view from the first choice question's options. The tapped positions
 * are kept in order, and every tap, undo and clear goes through showOrder, which redraws the
 * sentence and regrades detail. detail is replaced in onCreate and again in initView, then set up
 * by initDetail before the first showOrder. Audio plays on load when the question asks for it and
 * each time the page becomes visible, and it stops when the page is hidden after being shown.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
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
 * QT1018 连词成句: the question text, an optional picture and audio, and the options of the first
 * choice question as word tiles. Tapping a tile appends its word to the sentence; undo gives the
 * last one back, clear all of them. Once every tile is used the order is graded into detail: the
 * right answer is either the letters in order ("CABD", "C,A,B,D") or the sentence itself.
 */
public class QTEighteenFragment extends BaseFragment {

    /**
     * Tiles per row in the word grid; with 7 options, the rows hold 3, 3 and 1 tiles.
     */
    private static final int TILES_PER_ROW = 3;

    private TextView tvQTEighteenQuestionText;
    private ImageView ivQTEighteenImageShow;
    private NewRoundProgressBar rpbQTEighteenAudio;
    private TextView tvQTEighteenAnswer;
    private LinearLayout llQTEighteenWords;
    /**
     * Tile views by option position, so tiles.get(i) is the tile for options.get(i); addTiles
     * rebuilds the list and onDestroyView clears it.
     */
    private final List<TextView> tiles = new ArrayList<>();
    private Context context;
    private Question qt;
    private List<apiQuestion> list;
    private List<QuestionBankDetailOutList> options;
    /**
     * Option positions in the order they were tapped; kept across view rebuilds.
     */
    private final List<Integer> order = new ArrayList<>();
    /**
     * Set when the page becomes visible, so that hiding the page stops the audio only after it was
     * shown.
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
        View view = inflater.inflate(R.layout.qteighteen_fragment, container, false);
        context = getActivity();
        tvQTEighteenQuestionText = view.findViewById(R.id.tvQTEighteenQuestionText);
        ivQTEighteenImageShow = view.findViewById(R.id.ivQTEighteenImageShow);
        rpbQTEighteenAudio = view.findViewById(R.id.rpbQTEighteenAudio);
        tvQTEighteenAnswer = view.findViewById(R.id.tvQTEighteenAnswer);
        llQTEighteenWords = view.findViewById(R.id.llQTEighteenWords);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTEighteenAudio);
        ivQTEighteenImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        view.findViewById(R.id.tvQTEighteenUndo).setOnClickListener(v -> {
            if (!order.isEmpty()) {
                order.remove(order.size() - 1);
                showOrder();
            }
        });
        view.findViewById(R.id.tvQTEighteenClear).setOnClickListener(v -> {
            order.clear();
            showOrder();
        });
        initView();
        return view;
    }

    private void initView() {
        // Without a question, only a toast is shown: no tiles are built and detail keeps the
        // object from onCreate.
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        list = qt.getApiChoiceQuestions();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTEighteenQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTEighteenQuestionText, context);
            tvQTEighteenQuestionText.setText(s);
        } else {
            tvQTEighteenQuestionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(qt.getImageUrl())) {
            ivQTEighteenImageShow.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(qt.getImageUrl()).fitCenter().into(ivQTEighteenImageShow);
        } else {
            ivQTEighteenImageShow.setVisibility(View.GONE);
        }
        rpbQTEighteenAudio.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);
        // Reset before reading, so a question with no choice questions leaves options null and
        // addTiles builds no tiles.
        options = null;
        if (list != null && !list.isEmpty()) {
            options = list.get(0).getQuestionBankDetailOutList();
        }
        addTiles();
        // initDetail runs after the tiles are built and before showOrder, so the subResult from
        // showOrder lands on the initialised detail; an order kept from an earlier view is
        // regraded at once.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        showOrder();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTEighteenAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void addTiles() {
        llQTEighteenWords.removeAllViews();
        tiles.clear();
        if (options == null) {
            return;
        }
        // Padding and margins are given in dp and converted with the screen density: at density 2,
        // 10 dp of padding is 20 px and a 6 dp margin is 12 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = null;
        for (int i = 0; i < options.size(); i++) {
            if (i % TILES_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                llQTEighteenWords.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            TextView tile = new TextView(context);
            tile.setGravity(Gravity.CENTER);
            tile.setTextSize(18);
            tile.setTextColor(0xFF333333);
            tile.setBackgroundResource(R.drawable.option_normal);
            int pad = (int) (10 * density);
            tile.setPadding(pad, pad, pad, pad);
            tile.setText(word(i));
            final int index = i;
            tile.setOnClickListener(v -> {
                order.add(index);
                showOrder();
            });
            // Width 0 with weight 1 splits a row evenly among its tiles; a last row with a single
            // tile gives that tile the full width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            int margin = (int) (6 * density);
            params.setMargins(margin, margin, margin, margin);
            row.addView(tile, params);
            tiles.add(tile);
        }
    }

    private String word(int index) {
        QuestionBankDetailOutList option = options.get(index);
        // Returns the trimmed option text, or an empty string for a null option or empty text, so
        // tiles and sentences never show null.
        String text = option == null ? null : option.getOptionValueType();
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    /**
     * Shows the sentence built so far, hides the used tiles and grades once every tile is used.
     */
    private void showOrder() {
        List<String> words = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        // Walks the taps in order and builds both the sentence and the letter string; taps 2, 0, 1
        // give the words of options 2, 0 and 1.
        for (int index : order) {
            words.add(word(index));
            letters.append(fragmentCommonUtils.letter(index));
        }
        if (tvQTEighteenAnswer != null) {
            tvQTEighteenAnswer.setText(TextUtils.join(" ", words));
        }
        for (int i = 0; i < tiles.size(); i++) {
            // A used tile is made INVISIBLE rather than GONE, so the other tiles keep their place
            // in the grid.
            tiles.get(i).setVisibility(order.contains(i) ? View.INVISIBLE : View.VISIBLE);
        }
        // -1 stands for an unfinished answer: grading happens only when the number of taps equals
        // the number of options, so with 4 options the third tap still stores -1.
        int subResult = -1;
        if (options != null && !options.isEmpty() && order.size() == options.size()) {
            subResult = isRight(letters.toString(), TextUtils.join(" ", words)) ? 1 : 0;
        }
        detail.setSubResult(subResult);
        // Only a wrong full answer records the tapped letters; a right or unfinished answer leaves
        // any earlier wrong answer in detail.
        if (subResult == 0) {
            detail.setWrongAnswer(letters.toString());
        }
    }

    private boolean isRight(String letters, String sentence) {
        String correct = fragmentCommonUtils.correctAnswer(list);
        if (correct == null) {
            return false;
        }
        // Strips ASCII and full-width commas and spaces, then upper-cases, so "C,A,B,D" and "c a b
        // d" both become "CABD".
        String plain = correct.replace(",", "").replace("，", "").replace(" ", "").toUpperCase();
        // Letter grading applies only when the stripped answer is letters alone and has the same
        // length as the tapped letters; otherwise the built sentence is compared with the answer
        // text.
        if (plain.matches("[A-Z]+") && plain.length() == letters.length()) {
            return plain.equals(letters);
        }
        return simplify(correct).equals(simplify(sentence));
    }

    private static String simplify(String sentence) {
        return sentence.toLowerCase().replaceAll("[^a-z0-9\\u4e00-\\u9fa5']+", " ").trim();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            // Nothing plays if the view or the question audio is missing, but hasStarted is
            // already set, so a later hide will still try to stop the audio.
            if (qt == null || rpbQTEighteenAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTEighteenAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTEighteenAudio != null) {
                rpbQTEighteenAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are dropped here so that showOrder, setUserVisibleHint and getNewAnser skip
        // them until onCreateView builds new ones; order is kept and applied again.
        rpbQTEighteenAudio = null;
        tvQTEighteenAnswer = null;
        tiles.clear();
    }

    /**
     * Shows the stored wrong order (true) or the right one (false) without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || tvQTEighteenAnswer == null || options == null) {
            return;
        }
        // Reads the stored wrong answer or the correct one; a letter answer such as "C,A,B,D" is
        // shown as the words of those options via letterIndex, while a non-letter answer is shown
        // as it is.
        String letters = isWrong ? qt.getWrongAnswer() : fragmentCommonUtils.correctAnswer(list);
        if (letters == null) {
            tvQTEighteenAnswer.setText("");
            return;
        }
        String plain = letters.replace(",", "").replace("，", "").replace(" ", "").toUpperCase();
        if (!plain.matches("[A-Z]+")) {
            tvQTEighteenAnswer.setText(letters);
            return;
        }
        List<String> words = new ArrayList<>();
        for (char c : plain.toCharArray()) {
            int index = fragmentCommonUtils.letterIndex(String.valueOf(c));
            if (index >= 0 && index < options.size()) {
                words.add(word(index));
            }
        }
        tvQTEighteenAnswer.setText(TextUtils.join(" ", words));
    }
}
