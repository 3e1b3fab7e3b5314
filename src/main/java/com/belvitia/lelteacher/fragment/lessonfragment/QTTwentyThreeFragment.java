/*
 * A picture-ordering question: onCreate reads the Question, and onCreateView binds the views and
 * calls initView, which shows the stem and builds one tile per alternamte picture in a shuffled
 * order kept in shown, laid out three per row. A tap goes to clickTile, which adds the tile to or
 * removes it from order, and showOrder then redraws the numbers and grades detail. shown and order
 * outlive the view, so a rebuilt view keeps the same shuffle and numbering, while tiles and badges
 * are rebuilt each time. getNewAnser fills order from the right or the stored answer and redraws
 * without changing detail.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.Alternamte;
import com.belvitia.lelteacher.bean.lessonbean.Question;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;
import com.belvitia.lelteacher.request.LessonInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lessonutils.fragmentCommonUtils;
import com.belvitia.lelteacher.view.mprogress.NewRoundProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * QT1023 图片排序: the question text, picture and audio, and the question's alternamte pictures in
 * shuffled tiles. Tapping a tile gives it the next number; tapping a numbered tile takes its number
 * back (later numbers move up). Once every tile is numbered the order is graded into detail: it is
 * right when the numbers follow the order of the alternamte list.
 */
public class QTTwentyThreeFragment extends BaseFragment {

    private TextView tvQTTwentyThreeQuestionText;
    private ImageView ivQTTwentyThreeImageShow;
    private NewRoundProgressBar rpbQTTwentyThreeAudio;
    private LinearLayout llQTTwentyThreeTiles;
    /**
     * badges and tiles share indexes: entry i of each belongs to tile position i.
     */
    private final List<TextView> badges = new ArrayList<>();
    private final List<View> tiles = new ArrayList<>();
    private Context context;
    private Question qt;
    /**
     * Positions in alternamte, in the shuffled order the tiles show; kept across view rebuilds.
     */
    private final List<Integer> shown = new ArrayList<>();
    /**
     * Tile positions (into shown) in the order they were numbered.
     */
    private final List<Integer> order = new ArrayList<>();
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
        View view = inflater.inflate(R.layout.qttwentythree_fragment, container, false);
        context = getActivity();
        tvQTTwentyThreeQuestionText = view.findViewById(R.id.tvQTTwentyThreeQuestionText);
        ivQTTwentyThreeImageShow = view.findViewById(R.id.ivQTTwentyThreeImageShow);
        rpbQTTwentyThreeAudio = view.findViewById(R.id.rpbQTTwentyThreeAudio);
        llQTTwentyThreeTiles = view.findViewById(R.id.llQTTwentyThreeTiles);
        getViewLifecycleOwner().getLifecycle().addObserver(rpbQTTwentyThreeAudio);
        ivQTTwentyThreeImageShow.setOnClickListener(v -> {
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
        fragmentCommonUtils.showStem(context, qt, tvQTTwentyThreeQuestionText, ivQTTwentyThreeImageShow, rpbQTTwentyThreeAudio);
        List<Alternamte> pictures = qt.getAlternamte();
        int size = pictures == null ? 0 : pictures.size();
        // Reshuffled only when the picture count differs, as on the first build; a rebuilt view
        // with the same count keeps its shuffle and numbers.
        if (shown.size() != size) {
            shown.clear();
            order.clear();
            for (int i = 0; i < size; i++) {
                shown.add(i);
            }
            Collections.shuffle(shown);
        }
        tiles.clear();
        badges.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < shown.size(); i++) {
            FrameLayout tile = new FrameLayout(context);
            tile.setBackgroundResource(R.drawable.option_normal);
            int pad = (int) (6 * density);
            tile.setPadding(pad, pad, pad, pad);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tile i shows the alternamte entry at position shown.get(i).
            Glide.with(context.getApplicationContext()).load(pictures.get(shown.get(i)).getImage()).fitCenter().into(iv);
            tile.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (100 * density)));
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(16);
            badge.setGravity(Gravity.CENTER);
            badge.setBackgroundColor(Color.parseColor("#FF8831"));
            tile.addView(badge, new FrameLayout.LayoutParams((int) (28 * density), (int) (28 * density), Gravity.TOP | Gravity.LEFT));
            final int index = i;
            tile.setOnClickListener(v -> clickTile(index));
            tiles.add(tile);
            badges.add(badge);
        }
        fragmentCommonUtils.addInRows(context, llQTTwentyThreeTiles, tiles, 3);
        fragmentCommonUtils.initDetail(detail, qt, -1);
        // Runs after initDetail so numbers kept from an earlier view are shown and graded again.
        showOrder();
        if (qt.isFirstAudio() && !TextUtils.isEmpty(qt.getAudioUrl())) {
            rpbQTTwentyThreeAudio.playMedia(qt.getAudioUrl(), false);
        }
    }

    private void clickTile(int index) {
        // Removing shifts later numbers down: order [2,0,1] and a tap on tile 0 give [2,1], so
        // tile 1 goes from 3 to 2.
        int at = order.indexOf(index);
        if (at >= 0) {
            order.remove(at);
        } else {
            order.add(index);
        }
        showOrder();
    }

    private void showOrder() {
        for (int i = 0; i < tiles.size(); i++) {
            int at = order.indexOf(i);
            // A tile's number is its place in order plus one; unnumbered tiles hide the badge.
            badges.get(i).setText(at >= 0 ? String.valueOf(at + 1) : "");
            badges.get(i).setVisibility(at >= 0 ? View.VISIBLE : View.GONE);
            tiles.get(i).setBackgroundResource(at >= 0 ? R.drawable.option_chosen : R.drawable.option_normal);
        }
        // Stays -1 until every tile is numbered, and with no tiles at all.
        int subResult = -1;
        if (!shown.isEmpty() && order.size() == shown.size()) {
            subResult = 1;
            for (int k = 0; k < order.size(); k++) {
                // Example: shown [2,0,1] and order [1,2,0] map to alternamte 0, 1, 2 in turn, so
                // subResult stays 1.
                if (shown.get(order.get(k)) != k) {
                    subResult = 0;
                }
            }
        }
        // With -1 or 1 any earlier wrongAnswer is left as it was.
        detail.setSubResult(subResult);
        if (subResult == 0) {
            // The wrong answer lists the pictures' places in the right order, as numbered.
            List<String> picked = new ArrayList<>();
            for (int tile : order) {
                // Places are 1-based: shown [2,0,1] with order [0,1,2] give "3,1,2".
                picked.add(String.valueOf(shown.get(tile) + 1));
            }
            detail.setWrongAnswer(TextUtils.join(",", picked));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TAG----", "setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            hasStarted = true;
            if (qt == null || rpbQTTwentyThreeAudio == null || TextUtils.isEmpty(qt.getAudioUrl())) {
                return;
            }
            // Played only once the view exists; before that the player is null and the method
            // returns.
            rpbQTTwentyThreeAudio.playMedia(qt.getAudioUrl(), false);
        } else if (hasStarted) {
            hasStarted = false;
            if (rpbQTTwentyThreeAudio != null) {
                rpbQTTwentyThreeAudio.stopAndReset();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rpbQTTwentyThreeAudio = null;
        // Emptied so getNewAnser does nothing until a view is rebuilt; shown and order are kept.
        tiles.clear();
        badges.clear();
    }

    /**
     * Numbers the tiles in the right order (false); the stored wrong order (true) is shown as it
     * was saved when it fits the tiles. detail is not changed.
     */
    @Override
    public void getNewAnser(boolean isWrong) {
        if (qt == null || tiles.isEmpty()) {
            return;
        }
        order.clear();
        if (!isWrong) {
            for (int k = 0; k < shown.size(); k++) {
                // The tile that shows alternamte entry k gets number k+1.
                order.add(shown.indexOf(k));
            }
        } else if (!TextUtils.isEmpty(qt.getWrongAnswer())) {
            for (String place : qt.getWrongAnswer().split(",")) {
                try {
                    // Each stored place maps back to its tile; "3,1,2" with shown [2,0,1] gives
                    // tiles 0, 1, 2, and unknown or repeated places are skipped, which can leave
                    // tiles unnumbered.
                    int tile = shown.indexOf(Integer.parseInt(place.trim()) - 1);
                    if (tile >= 0 && !order.contains(tile)) {
                        order.add(tile);
                    }
                } catch (NumberFormatException e) {
                    LogUtil.e("QTTwentyThreeFragment", "bad place " + place);
                }
            }
        }
        // showOrder regrades and may overwrite detail, so its values are saved here and put back
        // after.
        int keep = detail.getSubResult();
        String wrong = detail.getWrongAnswer();
        showOrder();
        detail.setSubResult(keep);
        detail.setWrongAnswer(wrong);
    }
}
