/*
 * Shows a matching question: two columns of rows, and lines drawn for each link the learner makes.
 * onCreate reads the Question. onCreateView binds the views through ButterKnife, then initView
 * builds both columns with addColumn, sizes links to the left column, overlays a LineView and
 * grades. Row taps go to clickLeft and clickRight, which edit the shared links array and
 * chosenLeft. showLinks then repaints the row backgrounds and redraws the lines, and grade turns
 * links into detail's result. Audio goes through an AudioPlayCommon. While it plays, nHandler
 * polls it and drives the exoProgress ring. setUserVisibleHint and onDestroyView stop both the
 * audio and the polling.
 */
package com.belvitia.lelteacher.fragment.lessonfragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.ConnectionDetail;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.utils.view.RoundPro;

import java.util.ArrayList;
import java.util.List;

/**
 * QT1020 / QT1021 连线题: the question text and audio, then two columns from
 * connectionDetailLeft / connectionDetailRight (words, or pictures when a column's optionType is
 * "image"). Tap a left row, then a right row, to link them; a line is drawn between them, and a
 * new link replaces any old link of either row. Tapping a linked right row with no left row chosen
 * removes its link. subResult stays -1 until every left row is linked, then the pairs are graded
 * against answer.correctAnswer ("1-2,2-3,...", rows counted from 1) into detail.
 */
public class QTTwentyFragment extends BaseFragment {

    @BindView(R.id.llMatchLeft)
    LinearLayout llMatchLeft;
    @BindView(R.id.llMatchRight)
    LinearLayout llMatchRight;
    @BindView(R.id.rlMatchBg)
    RelativeLayout rlMatchBg;
    @BindView(R.id.ivPlayContent)
    ImageView ivPlayContent;
    @BindView(R.id.exoProgress)
    RoundPro exoProgress;
    @BindView(R.id.ivShowMediaLisenter)
    RelativeLayout ivShowMediaLisenter;
    Unbinder unbinder;
    private TextView tvQTTwentyQuestionText;
    private LineView lineView;
    private Context context;
    private Question qt;
    private AudioPlayCommon common;
    private final List<View> leftRows = new ArrayList<>();
    private final List<View> rightRows = new ArrayList<>();
    /**
     * links[i] is the right row linked to left row i, -1 when none; kept across view rebuilds.
     */
    private int[] links = new int[0];
    /**
     * Left row waiting for its partner, -1 when none is chosen.
     */
    private int chosenLeft = -1;
    /**
     * True once the page has been visible, so a hidden hint stops audio only after playback could
     * have started.
     */
    private boolean hasStarted = false;
    private final int PROGRESS_CIRCLE = 0;

    /**
     * Runs on the main thread because it updates exoProgress. It reschedules itself every 100 ms
     * only while the audio is playing and the view exists, so the loop ends by itself when
     * playback stops.
     */
    private final Handler nHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE && common != null && common.isMediaPlaying() && exoProgress != null) {
                int all = common.getMediaDurationTime();
                if (all > 0) {
                    // Integer percent plus one. For example, 1500 ms into a 3000 ms clip gives
                    // 1500*100/3000+1 = 51. Checking all > 0 avoids dividing by zero before the
                    // duration is known.
                    exoProgress.setProgress(common.getMediaCurrentTime() * 100 / all + 1);
                }
                nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };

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
        View view = inflater.inflate(R.layout.qttwenty_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        tvQTTwentyQuestionText = view.findViewById(R.id.tvQTTwentyQuestionText);
        ivShowMediaLisenter.setOnClickListener(v -> playAudio());
        initView();
        return view;
    }

    private void initView() {
        if (qt == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        common = new AudioPlayCommon(context);
        // Completion ends the polling and empties the ring. Prepared starts a new polling loop.
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                nHandler.removeMessages(PROGRESS_CIRCLE);
                if (exoProgress != null) {
                    exoProgress.setProgress(0);
                }
            }

            @Override
            public void setPlayOnPrepared() {
                // Removing pending messages first keeps two polling loops from running at once
                // when a clip is prepared again.
                nHandler.removeMessages(PROGRESS_CIRCLE);
                nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });
        detail = new WorkQuestionDetail();
        String questionText = qt.getQuestionText();
        if (!TextUtils.isEmpty(questionText)) {
            tvQTTwentyQuestionText.setVisibility(View.VISIBLE);
            String s = FragmentChoseUtils.ReplaceString(questionText);
            FragmentChoseUtils.setTextSizes(s, tvQTTwentyQuestionText, context);
            tvQTTwentyQuestionText.setText(s);
        } else {
            tvQTTwentyQuestionText.setVisibility(View.GONE);
        }
        ivShowMediaLisenter.setVisibility(TextUtils.isEmpty(qt.getAudioUrl()) ? View.GONE : View.VISIBLE);

        // Both columns are rebuilt from qt on every view build, and so are leftRows and rightRows.
        // links itself is kept.
        addColumn(llMatchLeft, leftRows, qt.getConnectionDetailLeft(), true);
        addColumn(llMatchRight, rightRows, qt.getConnectionDetailRight(), false);
        // links is reset to all -1 only when the left row count changes, so links made before a
        // view rebuild survive it.
        if (links.length != leftRows.size()) {
            links = new int[leftRows.size()];
            java.util.Arrays.fill(links, -1);
        }
        lineView = new LineView(context);
        // rlMatchBg wraps its content, so the line view takes its height from the longer column.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // When the columns are the same length, the left column is used.
        int longer = leftRows.size() >= rightRows.size() ? R.id.llMatchLeft : R.id.llMatchRight;
        lineParams.addRule(RelativeLayout.ALIGN_TOP, longer);
        lineParams.addRule(RelativeLayout.ALIGN_BOTTOM, longer);
        rlMatchBg.addView(lineView, lineParams);
        // Starts detail at -1. grade then replaces that with the real result for any links
        // restored from the field.
        fragmentCommonUtils.initDetail(detail, qt, -1);
        showLinks();
        grade();
        if (qt.isFirstAudio()) {
            playAudio();
        }
    }

    private void addColumn(LinearLayout column, List<View> rows, ConnectionDetail detailColumn, final boolean left) {
        column.removeAllViews();
        rows.clear();
        // A missing column or option list leaves that column empty. An empty left column makes
        // links empty, and then grade keeps subResult at -1.
        if (detailColumn == null || detailColumn.getOptionList() == null) {
            return;
        }
        // The column's optionType decides how rows show: "image" in any case means every option
        // string is loaded as a picture URL, anything else shows it as text.
        boolean image = "image".equalsIgnoreCase(detailColumn.getOptionType());
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < detailColumn.getOptionList().size(); i++) {
            String option = detailColumn.getOptionList().get(i);
            View row;
            if (image) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context.getApplicationContext()).load(option).fitCenter().into(iv);
                row = iv;
            } else {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(18);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setText(option == null ? "" : FragmentChoseUtils.ReplaceString(option));
                row = tv;
            }
            // Sizes are given in dp and turned into pixels with the screen density. At density 2,
            // the 64 dp row height is 128 px.
            int pad = (int) (6 * density);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundResource(R.drawable.option_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (64 * density));
            params.topMargin = (int) (12 * density);
            final int index = i;
            row.setOnClickListener(v -> {
                if (left) {
                    clickLeft(index);
                } else {
                    clickRight(index);
                }
            });
            column.addView(row, params);
            rows.add(row);
        }
    }

    private void clickLeft(int index) {
        // Tapping the chosen left row again deselects it. Tapping another left row moves the
        // choice to that row.
        chosenLeft = chosenLeft == index ? -1 : index;
        showLinks();
    }

    private void clickRight(int index) {
        if (chosenLeft < 0) {
            // No left row chosen: a tap on a linked right row undoes its link.
            for (int i = 0; i < links.length; i++) {
                if (links[i] == index) {
                    links[i] = -1;
                }
            }
        } else {
            // Clears any left row already linked to this right row, so each right row has at most
            // one partner. For example, with links [1,-1] and chosenLeft 1, tapping right row 1
            // gives [-1,1].
            for (int i = 0; i < links.length; i++) {
                if (links[i] == index) {
                    links[i] = -1;
                }
            }
            // This overwrites any earlier partner of the chosen left row. The choice is then
            // cleared, so the next link needs a new left tap.
            links[chosenLeft] = index;
            chosenLeft = -1;
        }
        showLinks();
        grade();
    }

    private void showLinks() {
        for (int i = 0; i < leftRows.size(); i++) {
            // A left row is highlighted while it is chosen or linked.
            boolean on = i == chosenLeft || links[i] >= 0;
            leftRows.get(i).setBackgroundResource(on ? R.drawable.option_chosen : R.drawable.option_normal);
        }
        for (int j = 0; j < rightRows.size(); j++) {
            boolean on = false;
            // A right row is highlighted when any left row links to it.
            for (int link : links) {
                if (link == j) {
                    on = true;
                }
            }
            rightRows.get(j).setBackgroundResource(on ? R.drawable.option_chosen : R.drawable.option_normal);
        }
        if (lineView != null) {
            lineView.invalidate();
        }
    }

    /**
     * The chosen pairs as "1-2,2-3", rows counted from 1; unlinked rows are left out.
     */
    private String chosenPairs() {
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < links.length; i++) {
            if (links[i] >= 0) {
                // Rows are counted from 1. For example, links [1,-1,0] gives "1-2,3-1".
                pairs.add((i + 1) + "-" + (links[i] + 1));
            }
        }
        return TextUtils.join(",", pairs);
    }

    private void grade() {
        int subResult = -1;
        // Starts false for an empty links array, so a question with no left rows is never graded.
        boolean allLinked = links.length > 0;
        for (int link : links) {
            if (link < 0) {
                allLinked = false;
            }
        }
        if (allLinked) {
            // A missing answer or correctAnswer makes samePairs return false, so a complete set of
            // links is graded 0.
            String correct = qt.getAnswer() == null ? null : qt.getAnswer().getCorrectAnswer();
            subResult = samePairs(chosenPairs(), correct) ? 1 : 0;
        }
        detail.setSubResult(subResult);
        if (subResult == 0) {
            detail.setWrongAnswer(chosenPairs());
        }
    }

    private static boolean samePairs(String chosen, String correct) {
        if (correct == null) {
            return false;
        }
        List<String> a = new ArrayList<>();
        // chosen comes from chosenPairs, so it has no blank entries.
        for (String pair : chosen.split(",")) {
            a.add(pair.trim());
        }
        List<String> b = new ArrayList<>();
        // Full-width commas are accepted and blank entries are skipped, so "2-1，1-2," reads as two
        // pairs.
        for (String pair : correct.replace("，", ",").split(",")) {
            if (!pair.trim().isEmpty()) {
                b.add(pair.trim());
            }
        }
        // Order does not matter. "1-2,2-1" matches "2-1,1-2" because both hold two pairs and each
        // correct pair is among the chosen ones.
        return a.size() == b.size() && a.containsAll(b);
    }

    private void playAudio() {
        if (qt == null || common == null || TextUtils.isEmpty(qt.getAudioUrl())) {
            return;
        }
        common.PlayMedia(qt.getAudioUrl(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        // Plays on every visible hint. Before initView has run, common is null and playAudio
        // returns.
        if (isVisibleToUser) {
            hasStarted = true;
            playAudio();
        } else if (hasStarted) {
            hasStarted = false;
            if (common != null) {
                common.setMediaPlayStop();
            }
            nHandler.removeMessages(PROGRESS_CIRCLE);
            if (exoProgress != null) {
                exoProgress.setProgress(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending progress messages so the handler never touches exoProgress after the view
        // is gone.
        nHandler.removeCallbacksAndMessages(null);
        if (common != null) {
            common.DestroyUtils();
        }
        lineView = null;
        unbinder.unbind();
    }

    /**
     * Shows the stored wrong pairs (true) or the right ones (false) as links, without changing
     * detail.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null) {
            return;
        }
        // The same pair format that chosenPairs writes, "1-2,3-1", with rows counted from 1.
        String pairs = isWrong ? qt.getWrongAnswer() : (qt.getAnswer() == null ? null : qt.getAnswer().getCorrectAnswer());
        // Clears every link before parsing, so pairs missing from the string show as unlinked.
        java.util.Arrays.fill(links, -1);
        if (!TextUtils.isEmpty(pairs)) {
            for (String pair : pairs.replace("，", ",").split(",")) {
                String[] ends = pair.trim().split("-");
                if (ends.length != 2) {
                    continue;
                }
                try {
                    // "3-1" becomes left index 2 and right index 0.
                    int l = Integer.parseInt(ends[0].trim()) - 1;
                    int r = Integer.parseInt(ends[1].trim()) - 1;
                    // A pair outside the current rows is skipped, and so is one whose ends are not
                    // numbers.
                    if (l >= 0 && l < links.length && r >= 0 && r < rightRows.size()) {
                        links[l] = r;
                    }
                } catch (NumberFormatException e) {
                    LogUtil.e("QTTwentyFragment", "bad pair " + pair);
                }
            }
        }
        chosenLeft = -1;
        showLinks();
    }

    /**
     * Draws one line per link, from the right edge of the left row to the left edge of the right
     * row, over rlMatchBg.
     */
    private class LineView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF8831"));
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Bounding i by both links and leftRows, and links[i] by rightRows, keeps drawing safe
            // while the arrays and rows disagree in size during a rebuild.
            for (int i = 0; i < links.length && i < leftRows.size(); i++) {
                if (links[i] < 0 || links[i] >= rightRows.size()) {
                    continue;
                }
                View l = leftRows.get(i);
                View r = rightRows.get(links[i]);
                // Row positions are relative to their column, so each column's own left and top
                // offset is added to place the ends in rlMatchBg's coordinates. Each line runs
                // between the vertical centres of the two rows.
                float startX = llMatchLeft.getLeft() + l.getRight();
                float startY = llMatchLeft.getTop() + (l.getTop() + l.getBottom()) / 2f;
                float endX = llMatchRight.getLeft() + r.getLeft();
                float endY = llMatchRight.getTop() + (r.getTop() + r.getBottom()) / 2f;
                canvas.drawLine(startX, startY, endX, endY, paint);
            }
        }
    }
}
