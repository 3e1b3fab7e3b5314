/*
 * Runs a sort-pictures-into-columns task from the Question in the fragment arguments and grades
 * the placement into the inherited detail. initView collects every child's answer pictures once
 * into the parallel lists images, homes, origins and placed, shuffled together. It then builds one
 * column per child in addGroups and calls showPlaces. Taps go to clickPicture and clickGroup,
 * which only edit selected and placed and then call showPlaces. showPlaces redraws every picture
 * from placed and writes the result, and for a wrong placement the answer string, into detail.
 * getNewAnser rewrites placed from the right columns or the stored answer and restores detail
 * afterwards, while setUserVisibleHint plays or resets the audio.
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
import com.belvitia.lelteacher.bean.lessonbean.AnswerImage;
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
 * QT1042 图片分类: the question text, picture and audio, one column per child question of
 * apiDragChildQuestionList (headed by its subQuestionText) and, below, all the children's answer
 * pictures shuffled. Tap a picture, then a column, to put it there; tap a placed picture to take
 * it back. Once every picture is placed the result goes into detail: 1 when each sits in the
 * column it belongs to, 0 otherwise.
 */
public class QTFourtyTwoFragment extends BaseFragment {

    private TextView tvQTFourtyTwoQuestionText;
    private ImageView ivQTFourtyTwoImageShow;
    private NewRoundProgressBar rpbQTFourtyTwoAudio;
    private LinearLayout llQTFourtyTwoGroups;
    private LinearLayout llQTFourtyTwoPool;
    /**
     * The inner box of each column, indexed by column number; showPlaces fills the boxes with
     * placed pictures, and onDestroyView empties the list.
     */
    private final List<LinearLayout> groupBoxes = new ArrayList<>();
    private Context context;
    private Question qt;
    private List<ApiDragChildQuestion> groups;
    /**
     * Every picture to sort: its address and the column it belongs to, shuffled once.
     */
    private final List<String> images = new ArrayList<>();
    private final List<Integer> homes = new ArrayList<>();
    /**
     * The position each picture had before the shuffle; the stored wrong answer follows this order.
     */
    private final List<Integer> origins = new ArrayList<>();
    /**
     * The column each picture was put in, -1 while in the pool; kept across view rebuilds.
     */
    private final List<Integer> placed = new ArrayList<>();
    /**
     * Index into images of the pool picture picked for placing, or -1 when none; only pool
     * pictures are ever selected.
     */
    private int selected = -1;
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
        View view = inflater.inflate(R.layout.qtfourtytwo_fragment, container, false);
        context = getActivity();
        tvQTFourtyTwoQuestionText = view.findViewById(R.id.tvQTFourtyTwoQuestionText);
        ivQTFourtyTwoImageShow = view.findViewById(R.id.ivQTFourtyTwoImageShow);
        rpbQTFourtyTwoAudio = view.findViewById(R.id.rpbQTFourtyTwoAudio);
        llQTFourtyTwoGroups = view.findViewById(R.id.llQTFourtyTwoGroups);
        llQTFourtyTwoPool = view.findViewById(R.id.llQTFourtyTwoPool);
        getLifecycle().addObserver(rpbQTFourtyTwoAudio);
        ivQTFourtyTwoImageShow.setOnClickListener(v -> {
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
        // detail is remade on each view build; showPlaces below writes the placement result into
        // it again.
        detail = new WorkQuestionDetail();
        fragmentCommonUtils.showStem(context, qt, tvQTFourtyTwoQuestionText, ivQTFourtyTwoImageShow, rpbQTFourtyTwoAudio);
        groups = qt.getApiDragChildQuestionList();
        // The pictures are collected and shuffled only while images is empty, so a rebuilt view
        // keeps the same order and placements.
        if (images.isEmpty() && groups != null) {
            List<Integer> shuffle = new ArrayList<>();
            List<String> allImages = new ArrayList<>();
            List<Integer> allHomes = new ArrayList<>();
            // Worked example: column 0 with two pictures and column 1 with one give indexes 0, 1
            // and 2 with homes 0, 0 and 1. A shuffle of [2, 0, 1] then yields homes [1, 0, 0],
            // origins [2, 0, 1] and placed [-1, -1, -1].
            for (int g = 0; g < groups.size(); g++) {
                List<AnswerImage> answer = groups.get(g).getAnswer();
                // A child with no answer list adds no pictures but still gets its column.
                if (answer == null) {
                    continue;
                }
                for (AnswerImage image : answer) {
                    shuffle.add(allImages.size());
                    allImages.add(image.getImage());
                    allHomes.add(g);
                }
            }
            Collections.shuffle(shuffle);
            for (int index : shuffle) {
                images.add(allImages.get(index));
                homes.add(allHomes.get(index));
                origins.add(index);
                placed.add(-1);
            }
        }
        // The columns must exist before showPlaces, which puts pictures into groupBoxes.
        addGroups();
        // showPlaces runs after initDetail, so the result it writes is the last one set on detail.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        showPlaces();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTFourtyTwoAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void addGroups() {
        llQTFourtyTwoGroups.removeAllViews();
        groupBoxes.clear();
        if (groups == null) {
            return;
        }
        // Sizes below are in dp scaled by density; at density 2, the padding of 6 dp is 12 pixels.
        float density = getResources().getDisplayMetrics().density;
        for (int g = 0; g < groups.size(); g++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.setBackgroundResource(R.drawable.option_normal);
            int pad = (int) (6 * density);
            column.setPadding(pad, pad, pad, pad);
            column.setMinimumHeight((int) (160 * density));
            TextView heading = new TextView(context);
            heading.setGravity(Gravity.CENTER);
            heading.setTextSize(18);
            heading.setTextColor(Color.parseColor("#FF8831"));
            String text = groups.get(g).getSubQuestionText();
            // A column without a subQuestionText is headed by its 1-based number.
            heading.setText(TextUtils.isEmpty(text) ? String.valueOf(g + 1) : FragmentChoseUtils.ReplaceString(text));
            column.addView(heading, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            column.addView(box, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final int group = g;
            // Tapping anywhere on the column places the selected picture there.
            column.setOnClickListener(v -> clickGroup(group));
            // Width 0 with weight 1 gives every column an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(pad, pad, pad, pad);
            llQTFourtyTwoGroups.addView(column, params);
            groupBoxes.add(box);
        }
    }

    /**
     * Builds one picture tile: the chosen background marks the selected picture, and a tap goes to
     * clickPicture with the same index.
     */
    private ImageView pictureView(int index, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = (int) (4 * density);
        iv.setPadding(pad, pad, pad, pad);
        iv.setBackgroundResource(index == selected ? R.drawable.option_chosen : R.drawable.option_normal);
        iv.setMinimumHeight((int) (heightDp * density));
        iv.setAdjustViewBounds(true);
        Glide.with(context.getApplicationContext()).load(images.get(index)).fitCenter().into(iv);
        iv.setOnClickListener(v -> clickPicture(index));
        return iv;
    }

    /**
     * A placed picture goes back to the pool and clears any selection; a pool picture toggles its
     * own selection, replacing any other.
     */
    private void clickPicture(int index) {
        if (placed.get(index) >= 0) {
            placed.set(index, -1);
            selected = -1;
        } else {
            selected = selected == index ? -1 : index;
        }
        showPlaces();
    }

    /**
     * Does nothing until a pool picture is selected; that picture then moves to this column and
     * the selection clears.
     */
    private void clickGroup(int group) {
        if (selected < 0) {
            return;
        }
        placed.set(selected, group);
        selected = -1;
        showPlaces();
    }

    /**
     * Redraws every picture from placed and grades in the same pass: all turns false on any pool
     * picture, and subResult turns 0 on any picture outside its home column.
     */
    private void showPlaces() {
        float density = getResources().getDisplayMetrics().density;
        for (LinearLayout box : groupBoxes) {
            box.removeAllViews();
        }
        List<ImageView> pool = new ArrayList<>();
        // An empty picture list counts as not done, so detail gets -1.
        boolean all = !images.isEmpty();
        int subResult = 1;
        for (int i = 0; i < images.size(); i++) {
            int group = placed.get(i);
            if (group < 0) {
                all = false;
                pool.add(pictureView(i, 80));
            } else {
                // A column number beyond the built columns, as a stored answer may hold, is not
                // drawn but is still graded against its home.
                if (group < groupBoxes.size()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, (int) (56 * density));
                    params.topMargin = (int) (4 * density);
                    groupBoxes.get(group).addView(pictureView(i, 56), params);
                }
                if (group != homes.get(i)) {
                    subResult = 0;
                }
            }
        }
        fragmentCommonUtils.addInRows(context, llQTFourtyTwoPool, pool, 4);
        detail.setSubResult(all ? subResult : -1);
        if (all && subResult == 0) {
            // The wrong answer lists 1-based columns in pre-shuffle order. With origins [2, 0, 1]
            // and placed [0, 0, 1], slot 2 gets 1, slot 0 gets 1 and slot 1 gets 2, giving
            // "1,2,1".
            String[] columns = new String[placed.size()];
            for (int i = 0; i < placed.size(); i++) {
                columns[origins.get(i)] = String.valueOf(placed.get(i) + 1);
            }
            detail.setWrongAnswer(TextUtils.join(",", columns));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            // Before onCreateView the bar is null and the call returns; the isFirstAudio check in
            // initView covers that case.
            if (qt == null || rpbQTFourtyTwoAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            rpbQTFourtyTwoAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTFourtyTwoAudio != null) {
                rpbQTFourtyTwoAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rpbQTFourtyTwoAudio = null;
        // The old column boxes belong to the view that is gone; addGroups builds new ones on the
        // next view build.
        groupBoxes.clear();
    }

    /**
     * Puts every picture in its own column (false) or where the stored wrong answer had it (true),
     * without changing detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        // Needs built columns; with none there is nothing to redraw.
        if (qt == null || groupBoxes.isEmpty()) {
            return;
        }
        // The stored answer is split by commas and read at each picture's origin, the reverse of
        // showPlaces: "1,2,1" read at origin 2 puts that picture in column index 0.
        String[] wrong = TextUtils.isEmpty(qt.getWrongAnswer()) ? new String[0] : qt.getWrongAnswer().split(",");
        for (int i = 0; i < placed.size(); i++) {
            int group = homes.get(i);
            if (isWrong) {
                try {
                    int origin = origins.get(i);
                    // A missing slot, a non-number, or a number below 1 leaves the picture in the
                    // pool.
                    group = origin < wrong.length ? Integer.parseInt(wrong[origin].trim()) - 1 : -1;
                } catch (NumberFormatException e) {
                    group = -1;
                }
            }
            // placed itself changes, so the shown layout is also what later taps start from.
            placed.set(i, group);
        }
        selected = -1;
        // showPlaces writes to detail, so its result and wrong answer are saved here and put back
        // after, keeping the learner's own record.
        int keep = detail.getSubResult();
        String keepWrong = detail.getWrongAnswer();
        showPlaces();
        detail.setSubResult(keep);
        detail.setWrongAnswer(keepWrong);
    }
}
