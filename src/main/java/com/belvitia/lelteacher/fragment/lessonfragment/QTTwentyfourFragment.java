/*
 * Reads a Question from the serialized FragmentData argument in onCreate. onCreateView binds the
 * views, and initView then builds the stem, the slot rows and the chips from that question. The
 * chip order (words) and the slot contents (filled) are fields that outlive the view, so a rebuilt
 * view shows the same order and the same answers. slots and chips hold only the current view's
 * widgets and are cleared in onDestroyView. Every tap ends in showFilled, which redraws the slots
 * and chips from filled and rewrites detail's per-slot results, subResult and wrong answer.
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
import java.util.Collections;
import java.util.List;

/**
 * QT1024 看图选词: the question text, picture and audio, one row per child question of
 * apiDragChildQuestionList (its picture, text and an empty slot) and, below, every child's
 * correctAnswer as a shuffled word chip. Tapping a slot selects it; tapping a chip puts its word in
 * the selected slot, or the first empty one. Tapping a filled slot empties it again. Once every
 * slot is filled, each is graded against its child's correctAnswer into detail's listResult, and
 * subResult is 1 when all are right, 0 otherwise.
 */
public class QTTwentyfourFragment extends BaseFragment {

    private TextView tvQTTwentyfourQuestionText;
    private ImageView ivQTTwentyfourImageShow;
    private NewRoundProgressBar rpbQTTwentyfourAudio;
    private LinearLayout llQTTwentyfourRows;
    private LinearLayout llQTTwentyfourWords;
    /**
     * These lists hold the widgets of the current view only; addRows and addChips rebuild them,
     * and their indexes match filled and words.
     */
    private final List<TextView> slots = new ArrayList<>();
    private final List<TextView> chips = new ArrayList<>();
    private Context context;
    private Question qt;
    private List<ApiDragChildQuestion> children;
    /**
     * The chip words in their shown order; kept across view rebuilds.
     */
    private final List<String> words = new ArrayList<>();
    /**
     * For each slot, the chip put in it, -1 while empty.
     */
    private final List<Integer> filled = new ArrayList<>();
    /**
     * Index of the slot the next chip goes into. It is -1 when no slot is selected, and then a
     * chip fills the first empty slot.
     */
    private int selectedSlot = -1;
    /**
     * Set when the page is shown, so that a hide only stops audio that a show could have started.
     */
    private boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            qt = (Question) getArguments().getSerializable("FragmentData");
        }
        // A fresh detail exists before any view does; initView replaces it again whenever qt is
        // present.
        detail = new WorkQuestionDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qttwentyfour_fragment, container, false);
        context = getActivity();
        tvQTTwentyfourQuestionText = view.findViewById(R.id.tvQTTwentyfourQuestionText);
        ivQTTwentyfourImageShow = view.findViewById(R.id.ivQTTwentyfourImageShow);
        rpbQTTwentyfourAudio = view.findViewById(R.id.rpbQTTwentyfourAudio);
        llQTTwentyfourRows = view.findViewById(R.id.llQTTwentyfourRows);
        llQTTwentyfourWords = view.findViewById(R.id.llQTTwentyfourWords);
        // The audio bar is registered with the view's lifecycle rather than the fragment's, so it
        // is tied to each rebuilt view.
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentyfourAudio);
        ivQTTwentyfourImageShow.setOnClickListener(v -> {
            if (qt != null && getActivity() instanceof LessonInterface) {
                ((LessonInterface) getActivity()).showQuestionImg(qt.getImageUrl());
            }
        });
        // initView must run after every view field above is bound.
        initView();
        return view;
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        detail = new WorkQuestionDetail();
        fragmentCommonUtils.showStem(context, qt, tvQTTwentyfourQuestionText, ivQTTwentyfourImageShow, rpbQTTwentyfourAudio);
        children = qt.getApiDragChildQuestionList();
        int size = children == null ? 0 : children.size();
        // The size check keeps the chip order and fills from an earlier view; they are reset and
        // reshuffled only when the child count differs. Example: on the first build with three
        // children, filled becomes [-1,-1,-1] and words holds three shuffled answers.
        if (filled.size() != size) {
            filled.clear();
            words.clear();
            for (int i = 0; i < size; i++) {
                filled.add(-1);
                String answer = children.get(i).getCorrectAnswer();
                // A null answer becomes an empty chip, so words keeps exactly one entry per child.
                words.add(answer == null ? "" : answer.trim());
            }
            Collections.shuffle(words);
        }
        // Rows and chips must exist before showFilled, which reads both lists.
        addRows();
        addChips();
        // initDetail gets -1 because nothing is graded yet. listResult then gets one -1 per child,
        // so showFilled can set each index in place.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        List<String> rightAnswers = new ArrayList<>();
        detail.setListResult(new ArrayList<Integer>());
        for (int i = 0; i < size; i++) {
            // The right answers are stored untrimmed, while the chip words were trimmed.
            rightAnswers.add(children.get(i).getCorrectAnswer());
            detail.getListResult().add(-1);
        }
        detail.setRightAnswerList(rightAnswers);
        // Puts the kept fills into the new widgets and recomputes detail from them.
        showFilled();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTTwentyfourAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void addRows() {
        llQTTwentyfourRows.removeAllViews();
        slots.clear();
        if (children == null) {
            return;
        }
        // The sizes below are in dp converted by the screen density. Example: at density 2 the
        // picture is 192 by 144 pixels and the slot is 240 pixels wide.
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
            // Zero width with weight 1 lets the text take whatever width the fixed-size picture
            // and slot leave.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = (int) (8 * density);
            row.addView(text, textParams);
            TextView slot = new TextView(context);
            slot.setGravity(Gravity.CENTER);
            slot.setTextSize(18);
            slot.setTextColor(Color.parseColor("#FF8831"));
            slot.setMinHeight((int) (48 * density));
            slot.setBackgroundResource(R.drawable.option_normal);
            // Copied into a final local so each listener keeps its own row index.
            final int index = i;
            slot.setOnClickListener(v -> clickSlot(index));
            row.addView(slot, new LinearLayout.LayoutParams((int) (120 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = (int) (12 * density);
            llQTTwentyfourRows.addView(row, rowParams);
            slots.add(slot);
        }
    }

    private void addChips() {
        chips.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < words.size(); i++) {
            TextView chip = new TextView(context);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(18);
            chip.setTextColor(Color.parseColor("#333333"));
            chip.setBackgroundResource(R.drawable.option_normal);
            int pad = (int) (10 * density);
            chip.setPadding(pad, pad, pad, pad);
            chip.setText(words.get(i));
            final int index = i;
            chip.setOnClickListener(v -> clickChip(index));
            chips.add(chip);
        }
        // All chips are created before this call because the whole list is handed over at once.
        fragmentCommonUtils.addInRows(context, llQTTwentyfourWords, chips, 3);
    }

    /**
     * Tapping a filled slot empties and selects it, so the next chip replaces its word and the old
     * chip shows again. Tapping an empty slot toggles its selection. Example: tapping filled slot
     * 1 sets filled[1] to -1 and selectedSlot to 1.
     */
    private void clickSlot(int index) {
        if (filled.get(index) >= 0) {
            filled.set(index, -1);
            selectedSlot = index;
        } else {
            selectedSlot = selectedSlot == index ? -1 : index;
        }
        showFilled();
    }

    private void clickChip(int chip) {
        // Uses the selected slot, otherwise the first empty one. When no slot is selected and none
        // is empty, the tap does nothing.
        int slot = selectedSlot >= 0 ? selectedSlot : filled.indexOf(-1);
        if (slot < 0) {
            return;
        }
        // A chip can sit in only one slot, because a used chip is made invisible and an invisible
        // view takes no taps.
        filled.set(slot, chip);
        selectedSlot = -1;
        showFilled();
    }

    private void showFilled() {
        // With no children, all starts false, so such a question never gets a final result.
        boolean all = !filled.isEmpty();
        int subResult = 1;
        List<String> answered = new ArrayList<>();
        // The loop is bounded by both sizes, so before any view exists only detail-free work is
        // skipped.
        for (int i = 0; i < slots.size() && i < filled.size(); i++) {
            int chip = filled.get(i);
            String word = chip >= 0 ? words.get(chip) : "";
            slots.get(i).setText(word);
            // A slot looks chosen while it is selected or holds a chip.
            slots.get(i).setBackgroundResource(i == selectedSlot || chip >= 0
                    ? R.drawable.option_chosen : R.drawable.option_normal);
            answered.add(word);
            // An empty slot scores -1. A filled slot is judged against its child's correct answer,
            // and a 0 from judge counts as wrong.
            int result = chip < 0 ? -1 : fragmentCommonUtils.judge(word, children.get(i).getCorrectAnswer());
            if (detail.getListResult() != null && i < detail.getListResult().size()) {
                detail.getListResult().set(i, result);
            }
            if (chip < 0) {
                all = false;
            } else if (result == 0) {
                subResult = 0;
            }
        }
        for (int i = 0; i < chips.size(); i++) {
            // INVISIBLE keeps a used chip's place, so the other chips don't shift when one is
            // taken.
            chips.get(i).setVisibility(filled.contains(i) ? View.INVISIBLE : View.VISIBLE);
        }
        // Example: three slots filled with the second judged 0 give subResult 0 and a wrong answer
        // of the three words joined by commas. The result stays -1 while any slot is empty.
        detail.setSubResult(all ? subResult : -1);
        if (all && subResult == 0) {
            // The words are joined in slot order, which getNewAnser relies on when it splits them
            // by index.
            detail.setWrongAnswer(TextUtils.join(",", answered));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        // Audio restarts on every show once the view exists. Before the view exists, the audio bar
        // is null and only isFirstAudio in initView can start playback.
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt == null || rpbQTTwentyfourAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTTwentyfourAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTTwentyfourAudio != null) {
                rpbQTTwentyfourAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that visibility changes don't touch a destroyed view's player.
        rpbQTTwentyfourAudio = null;
        // Only the widget lists are cleared; words and filled stay for the next view.
        slots.clear();
        chips.clear();
    }

    /**
     * Writes the stored wrong words (true) or the right ones (false) into the slots, without
     * changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || children == null) {
            return;
        }
        // Splits on commas to match the join in showFilled. Slots beyond the split's length show
        // empty.
        String[] wrong = TextUtils.isEmpty(qt.getWrongAnswer()) ? new String[0] : qt.getWrongAnswer().split(",");
        for (int i = 0; i < slots.size() && i < children.size(); i++) {
            slots.get(i).setText(isWrong ? (i < wrong.length ? wrong[i] : "") : children.get(i).getCorrectAnswer());
        }
    }
}
