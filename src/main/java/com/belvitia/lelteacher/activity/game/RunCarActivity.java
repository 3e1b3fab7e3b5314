/*
 * Runs one play of the barrel game over the rounds in the QueryTemplateOut passed in the intent.
 * Setup order matters: views and listeners are bound, and the road strip gets its adapter. Only
 * after the road has been laid out does measureLanes fill local and startGame begin. A single
 * self-reposting gameTick on the main-thread handler drives play: it scrolls the road every 16 ms
 * and, while isRunning is true, moves the barrels by elapsed time and calls reachCar on arrival.
 * reachCar and nextRound chain rounds through delayed handler posts, and the last round stops the
 * tick and shows the result panel.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.RunCarBgAdapter;
import com.belvitia.lelteacher.bean.game.RunCarLocal;
import com.belvitia.lelteacher.bean.student.MagicLrc;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D竞速（T033）：赛车在不停向后滚动的公路上行驶。每一轮播放题目音频，左右两条车道各驶来一个
 * 油桶（模版项的 apiLessonAutoRacingWarChildOuts 前两个：单词和图片）。点"左"/"右"把车开到
 * 对应车道；油桶到达赛车时，车道上的油桶是正确答案（answer 为 1，或单词与本轮 word 相同）
 * 就加油成功进入下一轮，否则这一轮重来。最后一轮结束后显示用时。
 * RunCarLocal keeps where the barrels and the car stand in the two lanes.
 */
public class RunCarActivity extends BaseActivity {

    /** 油桶从出现到到达赛车的时间 */
    private static final long OIL_RUN_TIME = 4000;
    /** 公路每 16ms 滚动的距离 */
    private static final int ROAD_STEP = 12;

    private ImageView ivGamesBack;
    private TextView tvGamesTitle;
    private Chronometer cmtGamesTime;
    private TextView tvGamesNumber;
    private TextView tvGamesListen;
    private RecyclerView rvRunCarBg;
    private RelativeLayout rlRunCarRoad;
    private LinearLayout llRunCarOilLeft;
    private LinearLayout llRunCarOilRight;
    private ImageView ivRunCarOilLeft;
    private ImageView ivRunCarOilRight;
    private TextView tvRunCarOilLeft;
    private TextView tvRunCarOilRight;
    private ImageView ivRunCarCar;
    private TextView tvRunCarLeft;
    private TextView tvRunCarRight;
    private LinearLayout llGamesResult;
    private TextView tvGamesResultTime;
    private TextView tvGamesPlayAgain;
    private TextView tvGamesQuit;

    private Context context;
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    /**
     * The current round's template item; it stays null until the first showRound, which is why the
     * listen button checks it.
     */
    private TemplateOutList outItem;
    /**
     * The first two entries of the round's barrel list: the left lane always gets entry 0 and the
     * right lane entry 1.
     */
    private MagicLrc leftOil;
    private MagicLrc rightOil;
    /**
     * Zero-based round number; it only reaches outList.size() inside nextRound, on the way to the
     * result panel.
     */
    private int index;
    /** 赛车是否在左车道 */
    private boolean isCarLeft = true;
    /**
     * True only while the barrels are travelling; it gates both the barrel movement in gameTick
     * and lane changes in moveCar, and reachCar clears it so each round is decided once.
     */
    private boolean isRunning;
    /**
     * Filled by measureLanes before the first startGame; moveOils and runOils read its arrays
     * without null checks, so they rely on that order.
     */
    private final RunCarLocal local = new RunCarLocal();
    /** When the barrels of this round set off. */
    private long roundStartTime;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground effectPlayer;
    /**
     * Bound to the main looper, so every tick and delayed round change runs on the UI thread and
     * may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The game clock: every 16 ms the road scrolls back and, while a round runs, the barrels come
     * down by the time passed since the round started; when they reach the car the round is
     * decided.
     */
    private final Runnable gameTick = new Runnable() {
        @Override
        public void run() {
            // A negative dy scrolls the strip toward earlier positions. At 12 px per 16 ms tick,
            // this is roughly 750 px per second if ticks arrive on time.
            rvRunCarBg.scrollBy(0, -ROAD_STEP);
            if (isRunning) {
                // Barrel progress comes from elapsed time rather than tick count, so late ticks do
                // not slow the barrels. For example, 2000 ms into a round gives 0.5, and anything
                // past 4000 ms is clamped to 1 so the barrels stop at the car.
                float fraction = Math.min(1f, (SystemClock.uptimeMillis() - roundStartTime) / (float) OIL_RUN_TIME);
                moveOils(fraction);
                if (fraction >= 1f) {
                    reachCar();
                }
            }
            // Reposts itself unconditionally, so the road keeps scrolling between rounds; only
            // removeCallbacks or removeCallbacksAndMessages stops the loop.
            handler.postDelayed(this, 16);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity_run_car);
        context = this;
        // Two players are used: playCommon for each round's question audio and effectPlayer for
        // the right, wrong and completion sounds.
        playCommon = new AudioPlayCommon(context);
        effectPlayer = new AudioPlayBackground(context);
        initView();
        setRoadAdapter();
        BgAudioKt.addRandomBgAudio(this);
        // initData runs last because it sets the title and posts to the road view found in
        // initView.
        initData();
    }

    private void initView() {
        ivGamesBack = findViewById(R.id.ivGamesBack);
        tvGamesTitle = findViewById(R.id.tvGamesTitle);
        cmtGamesTime = findViewById(R.id.cmtGamesTime);
        tvGamesNumber = findViewById(R.id.tvGamesNumber);
        tvGamesListen = findViewById(R.id.tvGamesListen);
        rvRunCarBg = findViewById(R.id.rvRunCarBg);
        rlRunCarRoad = findViewById(R.id.rlRunCarRoad);
        llRunCarOilLeft = findViewById(R.id.llRunCarOilLeft);
        llRunCarOilRight = findViewById(R.id.llRunCarOilRight);
        ivRunCarOilLeft = findViewById(R.id.ivRunCarOilLeft);
        ivRunCarOilRight = findViewById(R.id.ivRunCarOilRight);
        tvRunCarOilLeft = findViewById(R.id.tvRunCarOilLeft);
        tvRunCarOilRight = findViewById(R.id.tvRunCarOilRight);
        ivRunCarCar = findViewById(R.id.ivRunCarCar);
        tvRunCarLeft = findViewById(R.id.tvRunCarLeft);
        tvRunCarRight = findViewById(R.id.tvRunCarRight);
        llGamesResult = findViewById(R.id.llGamesResult);
        tvGamesResultTime = findViewById(R.id.tvGamesResultTime);
        tvGamesPlayAgain = findViewById(R.id.tvGamesPlayAgain);
        tvGamesQuit = findViewById(R.id.tvGamesQuit);

        // Back and quit both release the handler, clock and players before finishing.
        ivGamesBack.setOnClickListener(v -> closeActivity());
        tvGamesQuit.setOnClickListener(v -> closeActivity());
        // Play again restarts from round 0; startGame clears pending handler posts first, so a
        // leftover delayed round change from the old game cannot fire.
        tvGamesPlayAgain.setOnClickListener(v -> {
            llGamesResult.setVisibility(View.GONE);
            startGame();
        });
        tvGamesListen.setOnClickListener(v -> {
            if (outItem != null) {
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
            }
        });
        // moveCar ignores these taps when no round is running or the car is already in that lane.
        tvRunCarLeft.setOnClickListener(v -> moveCar(true));
        tvRunCarRight.setOnClickListener(v -> moveCar(false));
    }

    private void setRoadAdapter() {
        // Two copies of the same road drawable are passed to the adapter.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.games_run_car_road);
        list.add(R.drawable.games_run_car_road);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRunCarBg.setLayoutManager(manager);
        rvRunCarBg.setAdapter(new RunCarBgAdapter(context, list));
        // Starts in the middle of the endless strip so it can scroll backwards for ever.
        manager.scrollToPosition(Integer.MAX_VALUE / 2);
    }

    private void initData() {
        // The extra under "moduleCode" carries the serialized QueryTemplateOut.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // On missing or empty data only a toast is shown: startGame never runs, so no tick is
        // posted and the screen stays idle.
        if (queryTemplateOut == null || queryTemplateOut.getList() == null || queryTemplateOut.getList().isEmpty()) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        outList = queryTemplateOut.getList();
        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvGamesTitle.setText(queryTemplateOut.getQueryTempTitle());
        }
        // The lanes are measured once the road is laid out.
        rlRunCarRoad.post(() -> {
            measureLanes();
            startGame();
        });
    }

    /** Works out where the car and the barrels stand in each lane. */
    private void measureLanes() {
        int roadWidth = rlRunCarRoad.getWidth();
        int carWidth = ivRunCarCar.getWidth();
        int oilWidth = llRunCarOilLeft.getWidth();
        // For example, a road 800 wide gives lane centres at 200 and 600; a car 100 wide then
        // stands at x 150 or 550.
        int leftCentre = roadWidth / 4;
        int rightCentre = roadWidth * 3 / 4;
        local.setRlcarLeftLocal(new int[]{0, 0});
        local.setRlcarRightLocal(new int[]{roadWidth, 0});
        // Both car positions share the car's current top, and moveOils treats the left entry's y
        // as the finishing line for both lanes.
        local.setCarLeftLocal(new int[]{leftCentre - carWidth / 2, ivRunCarCar.getTop()});
        local.setCarRightLocal(new int[]{rightCentre - carWidth / 2, ivRunCarCar.getTop()});
        // Each barrel starts one barrel height above y 0, hidden just over the top edge when the
        // road clips its children.
        local.setOilLeftLocal(new int[]{leftCentre - oilWidth / 2, -llRunCarOilLeft.getHeight()});
        local.setOilRightLocal(new int[]{rightCentre - oilWidth / 2, -llRunCarOilRight.getHeight()});
    }

    private void startGame() {
        // isCarLeft is not reset here, so a new game starts with the car in whichever lane it last
        // used.
        index = 0;
        cmtGamesTime.setBase(SystemClock.elapsedRealtime());
        cmtGamesTime.start();
        // Clearing all posts before reposting keeps exactly one tick loop alive. Without this,
        // Play Again would add a second loop and double the road speed.
        handler.removeCallbacksAndMessages(null);
        handler.post(gameTick);
        showRound();
    }

    private void showRound() {
        // Cleared before the data check, so on a round with fewer than two barrels the game stops:
        // the road scrolls but nothing advances.
        isRunning = false;
        outItem = outList.get(index);
        // Shows a one-based counter, for example "1/5" for the first of five rounds.
        tvGamesNumber.setText((index + 1) + "/" + outList.size());
        List<MagicLrc> oils = outItem == null ? null : outItem.getApiLessonAutoRacingWarChildOuts();
        if (oils == null || oils.size() < 2) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        leftOil = oils.get(0);
        rightOil = oils.get(1);
        showOil(leftOil, ivRunCarOilLeft, tvRunCarOilLeft);
        showOil(rightOil, ivRunCarOilRight, tvRunCarOilRight);
        // Snaps the car, without animation, to the lane it is already in, using the x stored in
        // local.
        placeCar(isCarLeft, false);
        // The question audio plays each time showRound runs, including retries after a wrong
        // answer.
        playCommon.PlayMedia(outItem.getAudioUrl(), false);
        runOils();
    }

    private void showOil(MagicLrc oil, ImageView image, TextView word) {
        // A null barrel shows an empty word; the image view is hidden when there is no image URL.
        word.setText(oil == null ? "" : oil.getWord());
        if (oil != null && !TextUtils.isEmpty(oil.getImgUrl())) {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(oil.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /** Both barrels set off down their lanes; they reach the car together OIL_RUN_TIME later. */
    private void runOils() {
        // Lane x is set once per round, while gameTick changes only y.
        llRunCarOilLeft.setX(local.getOilLeftLocal()[0]);
        llRunCarOilRight.setX(local.getOilRightLocal()[0]);
        // The barrels are put at their start before isRunning is set, so the first tick never sees
        // them at last round's end spot.
        moveOils(0f);
        roundStartTime = SystemClock.uptimeMillis();
        isRunning = true;
    }

    /** Puts both barrels at fraction of the way from the top of the road to the car. */
    private void moveOils(float fraction) {
        int carTop = local.getCarLeftLocal()[1];
        int leftStart = local.getOilLeftLocal()[1];
        int rightStart = local.getOilRightLocal()[1];
        // The end y is the car's top minus the barrel height, so the barrel's bottom meets the
        // car. With a start of -80, car top 600 and height 80, the end is 520; at fraction 0.5 the
        // barrel sits at -80 + 600 × 0.5 = 220.
        llRunCarOilLeft.setY(leftStart + (carTop - llRunCarOilLeft.getHeight() - leftStart) * fraction);
        llRunCarOilRight.setY(rightStart + (carTop - llRunCarOilRight.getHeight() - rightStart) * fraction);
    }

    private void moveCar(boolean toLeft) {
        if (!isRunning || isCarLeft == toLeft) {
            return;
        }
        isCarLeft = toLeft;
        placeCar(toLeft, true);
    }

    private void placeCar(boolean left, boolean animate) {
        int[] target = left ? local.getCarLeftLocal() : local.getCarRightLocal();
        if (target == null) {
            return;
        }
        if (animate) {
            // isCarLeft has already changed, so reachCar judges the chosen lane even if this 250
            // ms slide is still running.
            ivRunCarCar.animate().x(target[0]).setDuration(250).start();
        } else {
            ivRunCarCar.setX(target[0]);
        }
    }

    /** The barrels have reached the car: the one in the car's lane decides the round. */
    private void reachCar() {
        isRunning = false;
        MagicLrc hit = isCarLeft ? leftOil : rightOil;
        if (isRightOil(hit)) {
            // Correct: after 500 ms the next round starts; meanwhile the barrels rest at the car
            // because isRunning is false.
            effectPlayer.PlayAudio("click_ture.mp3", true);
            handler.postDelayed(this::nextRound, 500);
        } else {
            effectPlayer.PlayAudio("click_error.mp3", true);
            // Wrong: the car shakes, and after 800 ms showRound replays the same index from the
            // start.
            ObjectAnimator.ofFloat(ivRunCarCar, "rotation", 0f, -12f, 12f, -8f, 8f, 0f)
                    .setDuration(500).start();
            handler.postDelayed(this::showRound, 800);
        }
    }

    private boolean isRightOil(MagicLrc oil) {
        if (oil == null) {
            return false;
        }
        // If either barrel is flagged with answer 1, the flags decide. Only when neither is
        // flagged does the barrel's word have to equal the round's word exactly, case included.
        if (leftOil.getAnswer() == 1 || rightOil.getAnswer() == 1) {
            return oil.getAnswer() == 1;
        }
        return !TextUtils.isEmpty(oil.getWord()) && oil.getWord().equals(outItem.getWord());
    }

    private void nextRound() {
        // Past the last round, the tick is removed, so the road stops scrolling while the result
        // panel shows.
        index++;
        if (index < outList.size()) {
            showRound();
            return;
        }
        handler.removeCallbacks(gameTick);
        StringTUtils.setGameResult(cmtGamesTime, tvGamesResultTime);
        // Reading information is reported only when the template's status is 2.
        if (queryTemplateOut.getStaus() == 2) {
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }
        llGamesResult.setVisibility(View.VISIBLE);
        effectPlayer.PlayAudio("gamecomplete.mp3", true);
    }

    private void closeActivity() {
        releaseAll();
        finish();
    }

    /**
     * Runs twice when closing by button: once in closeActivity and again from onDestroy after
     * finish.
     */
    private void releaseAll() {
        // Removing every post stops the tick and any pending round change, so none of them touch
        // views after the activity ends.
        handler.removeCallbacksAndMessages(null);
        isRunning = false;
        cmtGamesTime.stop();
        playCommon.DestroyUtils();
        effectPlayer.DeleteMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        releaseAll();
        super.onDestroy();
    }
}
