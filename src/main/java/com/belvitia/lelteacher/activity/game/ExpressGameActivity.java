/*
 * Runs a sorting game in which each round shows a shuffled middle list of text or image items that
 * the player drags into a left or right column. A drop is accepted only if the dragged string is
 * in that side's answer list for the round. When the middle list is empty, both column containers
 * slide apart, and the end of the right container's slide either loads the next round or shows the
 * result panel. An optional guide-video dialog and a Lottie intro come before play; the
 * chronometer starts when the intro ends. Players and handler messages are released once, through
 * onDestroyUI.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for one game session, built from the QueryTemplateOut passed in the intent under
 * "moduleCode".
 */
public class ExpressGameActivity extends BaseActivity {

    /**
     * Message code for the polling loop that mHandler runs while a prompt clip plays.
     */
    private static final int PROGRESS_CIRCLE = 0;

    @BindView(R.id.cmtExpressTime)
    Chronometer cmtExpressTime;

    @BindView(R.id.ivExpressBack)
    ImageView ivExpressBack;

    @BindView(R.id.tvExpressTitle)
    TextView tvExpressTitle;

    @BindView(R.id.llExpressTimeNotId)
    LinearLayout llExpressTimeNotId;

    /**
     * Read once in initView; its list holds one entry per round, and getStaus() == 2 turns on the
     * guide dialog and result reporting.
     */
    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    /**
     * Zero-based index of the current round in outList.
     */
    private int index;

    @BindView(R.id.tvExpressNumber)
    TextView tvExpressNumber;

    /**
     * Current round; read by the drag listeners and by the intro-end listener when they run, not
     * when they are registered.
     */
    private TemplateOutList outItem;
    /**
     * True from round setup until the intro animation finishes; while it is true, setGameData
     * leaves audio playback to the intro-end listener.
     */
    private boolean isFirst;

    @BindView(R.id.llExpressNotId)
    LinearLayout llExpressNotId;

    //car
    @BindView(R.id.ivCarLeft)
    ImageView ivCarLeft;

    @BindView(R.id.ivCarRight)
    ImageView ivCarRight;

    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;

    @BindView(R.id.rlRight)
    RelativeLayout rlRight;

    @BindView(R.id.rlLeftContent)
    RelativeLayout rlLeftContent;

    @BindView(R.id.rlRightContent)
    RelativeLayout rlRightContent;

    @BindView(R.id.rvLeftContent)
    RecyclerView rvLeftContent;

    @BindView(R.id.rvMidContent)
    RecyclerView rvMidContent;

    @BindView(R.id.rvRightContent)
    RecyclerView rvRightContent;

    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;

    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;

    private Context context;

    private boolean isCannotClick;

    //音频播放
    private AudioPlayBackground playBackground;
    private AudioPlayCommon playCommon;

    //游戏开始动画
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;

    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;

    //游戏结束view
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;

    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;

    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;

    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;

    /**
     * leftList and rightList are the round's answer sets, and lefts and rights are same-sized
     * lists of empty strings that accepted drops fill in. middleList is the shuffled union still
     * waiting to be sorted.
     */
    private List<String> leftList;
    private List<String> lefts;
    private List<String> rightList;
    private List<String> rights;
    private List<String> middleList;

    /**
     * Payload of the current drag; it is built fresh in startDrag for each drag.
     */
    private ClipData data;
    private ClipData.Item itemClip;
    /**
     * Middle-list view being dragged; startDrag hides it, and a failed drop makes it visible
     * again.
     */
    private View dragIv;

    private CarAdapter carLeftAdapter, carRightAdapter, midAdapter;

    /**
     * Cleared when any drag starts and set only by an accepted drop; ACTION_DRAG_ENDED reads it to
     * decide whether dragIv stays hidden.
     */
    private boolean isRight = false;

    /**
     * Next free slot in lefts and rights; for example, with 3 left answers, indexLeft runs 0 to 3
     * and further left drops are refused.
     */
    private int indexLeft = 0;
    private int indexRight = 0;
    /**
     * Adapter position of the middle item being dragged; an accepted drop removes this index from
     * middleList.
     */
    private int midPosition;
    /**
     * Makes onDestroyUI run at most once across back, quit, back-press and onDestroy.
     */
    private boolean isReleased;
    /**
     * Polls every 100 ms while playCommon is playing and stops on its own once playback stops; for
     * example, 3000 ms into a 12000 ms clip gives a progress of 25.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (!playCommon.isMediaPlaying()) {
                    return;
                }
                int progress = (playCommon.getMediaCurrentTime() * 100)
                        / playCommon.getMediaDurationTime();
                mHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 100);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the players before removing all handler messages, whether or not a poll is
        // pending.
        onDestroyUI();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_game);
        // Views must be bound before initView, which writes to them; setLitener runs after
        // initView because it uses the playCommon created there.
        ButterKnife.bind(this);
        context = this;
        initView();
        setLitener();

        BgAudioKt.addRandomBgAudio(this);
    }

    /**
     * If the extra is missing or its list is empty, no round is loaded and only the title may be
     * set.
     */
    private void initView() {
        playBackground = new AudioPlayBackground(context);
        playCommon = new AudioPlayCommon(context);
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut != null) {
            outList = queryTemplateOut.getList();
            if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
                tvExpressTitle.setText(queryTemplateOut.getQueryTempTitle());
            }
            if (outList != null && outList.size() != 0) {
                index = 0;
                isFirst = true;
                // The guide dialog shows only when a guide URL exists and status is 2, and the
                // first round is built only after the dialog closes; otherwise the round and intro
                // start at once.
                if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2) {
                    final ComDialogPlayGuide comDialogPlayGuide = new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            setGameData();
                            llGameStarCommon.setVisibility(View.VISIBLE);
                            lottieGameStarCommon.playAnimation();
                        }
                    });

                    comDialogPlayGuide.show();
                } else {
                    setGameData();
                    llGameStarCommon.setVisibility(View.VISIBLE);
                    lottieGameStarCommon.playAnimation();
                }
            }
        }
    }

    private void setLitener() {

        // Back and quit both release the players before finishing, so audio does not keep playing.
        ivExpressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });

        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroyUI();
                finish();
            }
        });

        // Playing again restarts from round 0 with isFirst set, so the intro replays and the
        // prompt audio and chronometer restart at its end.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再玩一次
                llGameOnLResult.setVisibility(View.GONE);
                index = 0;
                isFirst = true;
                setGameData();
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
            }
        });

        // Ties the polling loop to the clip: it starts when the clip is prepared and is removed
        // when the clip completes.
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }

            @Override
            public void setPlayOnPrepared() {
                mHandler.sendEmptyMessage(PROGRESS_CIRCLE);
            }
        });

        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A fraction of 1.0 marks the final frame, so this block runs once the intro is
                // done; the chronometer is not started when outItem is null.
                if (animation.getAnimatedFraction() == 1.0f) {
                    llGameStarCommon.setVisibility(View.GONE);
                    lottieGameStarCommon.cancelAnimation();
                    isFirst = false;
                    if (outItem == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(outItem.getAudioUrl())) {
                        playCommon.PlayMedia(outItem.getAudioUrl(), false);
                    }
                    cmtExpressTime.setBase(SystemClock.elapsedRealtime());
                    cmtExpressTime.start();
                }
            }
        });

    }

    /**
     * Advances the round and loads it if it exists; otherwise it plays the completion sound, fills
     * in the score from the chronometer and shows the result panel.
     */
    private void nextPage() {
        index++;
        if (index < outList.size()) {
            setGameData();
        } else {
            playBackground.PlayAudio("gamecomplete.mp3", true);
            StringTUtils.setGameResult(cmtExpressTime, tvGameOnLResultScore);
            llGameOnLResult.setVisibility(View.VISIBLE);
            if (queryTemplateOut.getStaus() == 2) {
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            playBackground.PlayAudio("gamecomplete.mp3", true);
        }
        isCannotClick = false;
    }

    /**
     * Builds one round; new list objects each round mean the adapters of the previous round keep
     * no shared data.
     */
    private void setGameData() {

        rlLeftContent.setVisibility(View.VISIBLE);
        rlRightContent.setVisibility(View.VISIBLE);

        leftList = new ArrayList<>();
        lefts = new ArrayList<>();
        rights = new ArrayList<>();
        rightList = new ArrayList<>();
        middleList = new ArrayList<>();

        indexLeft = 0;
        indexRight = 0;
        leftList.clear();
        rightList.clear();
        middleList.clear();
        // outItem is assigned before the null check, so on a null entry the intro-end listener
        // also sees null and skips the audio and timer.
        outItem = outList.get(index);
        if (outItem == null) {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
            return;
        }
        leftList = outItem.getLeftArr();
        rightList = outItem.getRightArr();
        middleList.addAll(leftList);
        middleList.addAll(rightList);
        tvRightTitle.setText(outItem.getRightTitle());
        tvLeftTitle.setText(outItem.getLeftTitle());

        // Only the middle list is shuffled; answer order in leftList and rightList is what
        // isBelong searches.
        Collections.shuffle(middleList);

        // Placeholder slots: 3 left answers and 2 right answers give lefts ["","",""], rights
        // ["",""] and 5 shuffled middle items.
        for (String left : leftList) {
            lefts.add("");
        }

        for (String right : rightList) {
            rights.add("");
        }

        // Columns pass getDrag true, so their items get no touch listener; the middle list passes
        // false, which makes its items draggable.
        setLeftAdapter(rvLeftContent, outItem.getDataType(), lefts, true);
        setRightAdapter(rvRightContent, outItem.getDataType(), rights, true);
        setMidAdapter(rvMidContent, outItem.getDataType(), middleList, false);

        // Both columns are drop targets, and the boolean tells getDrag which answer list and slot
        // counter to use.
        rvLeftContent.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return getDrag(v, event, outItem.getDataType(), true);
            }
        });

        rvRightContent.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return getDrag(v, event, outItem.getDataType(), false);
            }

        });

        if (outList.size() != 0) {
            // Shows the round counter, for example index 0 of 4 rounds gives "1/4".
            tvExpressNumber.setText((index + 1) + "/" + outList.size());
            if (isFirst) {
                return;
            }
            // Any running poll is stopped before the new round's clip is played.
            if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
                mHandler.removeMessages(PROGRESS_CIRCLE);
            }
            if (!TextUtils.isEmpty(outItem.getAudioUrl())) {
                playCommon.PlayMedia(outItem.getAudioUrl(), false);
            }
        } else {
            ToastUtils.showShort(context, "数据异常，请退出后重试！");
        }
    }

    /**
     * "text" gives a vertical list with the text layout, and any other type gives a two-column
     * grid with the image layout; both use reverse layout, so slots fill from the end.
     */
    private void setLeftAdapter(RecyclerView newRv, String type, List<String> datas, boolean getDrag) {
        carLeftAdapter = null;
        if (type.equals("text")) {

            carLeftAdapter = new CarAdapter(R.layout.car_text_item, datas, "text", getDrag);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setReverseLayout(true);
            newRv.setLayoutManager(layoutManager);
            newRv.setAdapter(carLeftAdapter);

        } else {
            carLeftAdapter = new CarAdapter(R.layout.car_img_item, datas, "image", getDrag);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setReverseLayout(true);
            newRv.setLayoutManager(gridLayoutManager);
            newRv.setAdapter(carLeftAdapter);
        }
    }

    private void setRightAdapter(RecyclerView newRv, String type, List<String> datas, boolean getDrag) {
        carRightAdapter = null;
        if (type.equals("text")) {

            carRightAdapter = new CarAdapter(R.layout.car_text_item, datas, "text", getDrag);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setReverseLayout(true);
            newRv.setLayoutManager(layoutManager);
            newRv.setAdapter(carRightAdapter);

        } else {
            carRightAdapter = new CarAdapter(R.layout.car_img_item, datas, "image", getDrag);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setReverseLayout(true);
            newRv.setLayoutManager(gridLayoutManager);
            newRv.setAdapter(carRightAdapter);
        }
    }

    /**
     * Rebuilt after every accepted drop with the shrunk middleList, so adapter positions stay
     * equal to middleList indices.
     */
    private void setMidAdapter(RecyclerView newRv, String type, List<String> datas, boolean getDrag) {
        midAdapter = null;
        if (type.equals("text")) {

            midAdapter = new CarAdapter(R.layout.car_text_item, datas, "text", getDrag);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setReverseLayout(true);
            newRv.setLayoutManager(layoutManager);
            newRv.setAdapter(midAdapter);

        } else {

            midAdapter = new CarAdapter(R.layout.car_img_item, datas, "image", getDrag);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setReverseLayout(true);
            newRv.setLayoutManager(gridLayoutManager);
            newRv.setAdapter(midAdapter);
        }

        // A touch-down on a middle item records its position and starts dragging that item's
        // string.
        midAdapter.setHomeGridItemOnClickListener(new HomeGridItemOnTouchListener() {
            @Override
            public void homeGridItemOnTouchListener(int position, View v) {
                midPosition = position;
                startDrag(v, middleList.get(position));
            }
        });
    }

    /**
     * Handles drag events for one column; only plain-text drags are accepted, and the return value
     * for ACTION_DRAG_ENDED is false.
     */
    private boolean getDrag(View v, DragEvent event, String type, boolean isLeft) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                isRight = false;
                LogUtil.e("TAG", "拖拽开始");
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

            case DragEvent.ACTION_DRAG_ENTERED:
                LogUtil.e("TAG", "被拖拽View进入目标区域");
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:    //被拖拽View正在目标区域内移动
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                LogUtil.e("TAG", "被拖拽View离开目标区域");
                return true;
            case DragEvent.ACTION_DROP:

                // A drop counts only with positive coordinates inside the target; otherwise the
                // dragged view is shown again.
                if (event.getX() > 0 && event.getY() > 0) {

                    itemClip = event.getClipData().getItemAt(0);
                    String result = itemClip.getText().toString();

                    boolean isEquals = isBelong(isLeft, result);
                    if (isEquals) { // 类型相同

                        // The answer must also fit into a free slot on that side; when the side is
                        // full, the item goes back to the middle list.
                        if ((isLeft && indexLeft < lefts.size()) || (!isLeft && indexRight < rights.size())) {
                            if (isLeft) {
                                carLeftAdapter.setData(indexLeft, result);
                                indexLeft++;
                            } else {
                                carRightAdapter.setData(indexRight, result);
                                indexRight++;
                            }
                            isRight = true;
                            middleList.remove(midPosition);
                            setMidAdapter(rvMidContent, outItem.getDataType(), middleList, false);

                            if (middleList.size() == 0) {
                                // The slide distance is the right container's left edge in pixels;
                                // for example, at 540 the left container moves -540 and the right
                                // one moves +540, so they part.
                                int rlRightContentLeft = rlRightContent.getLeft();
                                // Only the right container's animation is marked last, so round
                                // advance happens once per round.
                                startCar(rlLeftContent, -rlRightContentLeft, false);
                                startCar(rlRightContent, rlRightContentLeft, true);

                            }
                        } else {
                            dragIv.setVisibility(View.VISIBLE);
                            isRight = false;
                        }


                    } else { //类型不同
                        dragIv.setVisibility(View.VISIBLE);
                        isRight = false;
                    }

                } else {
                    dragIv.setVisibility(View.VISIBLE);
                    isRight = false;
                }

                return true;
            // Every registered listener gets this event, and each one applies the same visibility
            // rule to the shared dragIv.
            case DragEvent.ACTION_DRAG_ENDED:
                LogUtil.e("TAG", "拖拽完成");
                if (dragIv != null) {
                    if(isRight) {
                        dragIv.setVisibility(View.INVISIBLE);
                    } else {
                        dragIv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * TranslateAnimation takes an absolute x delta in pixels; with fill-after off, the view
     * returns to its place after 1500 ms.
     */
    private void startCar(RelativeLayout view, int dp, final boolean isLast) {

        final TranslateAnimation translateAnimation = new TranslateAnimation(0, dp, 0, 0);
        translateAnimation.setDuration(1500);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(false);
        view.setAnimation(translateAnimation);
        translateAnimation.startNow();
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isLast) {
                    return;
                }
                // More rounds remain when index is below size - 1; otherwise both containers are
                // hidden and the result panel is shown, with a report when status is 2.
                if (index < outList.size() - 1) {
                    nextPage();
                } else {

                    rlLeftContent.setVisibility(View.GONE);
                    rlRightContent.setVisibility(View.GONE);

                    playBackground.PlayAudio("gamecomplete.mp3", true);
                    StringTUtils.setGameResult(cmtExpressTime, tvGameOnLResultScore);
                    llGameOnLResult.setVisibility(View.VISIBLE);
                    if (queryTemplateOut.getStaus() == 2) {
                        StringTUtils.ReportReadInformation(queryTemplateOut, context);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Linear search using equals; a string found in both answer lists is accepted on either side.
     */
    private boolean isBelong(boolean isLeft, String text) {
        if (isLeft) {
            for (String s : leftList) {
                if (s.equals(text)) {
                    return true;
                }
            }
        } else {
            for (String s : rightList) {
                if (s.equals(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the source view and drags a plain-text ClipData holding the item's string, with a
     * shadow drawn from the view itself.
     */
    private void startDrag(View v, String text) {
        v.setVisibility(View.INVISIBLE);
        dragIv = v;
        String[] mimeType = new String[1];
        mimeType[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
        itemClip = new ClipData.Item(text);
        data = new ClipData(null, mimeType, itemClip);
        v.startDrag(data, new View.DragShadowBuilder(v), null, 0);
    }

    /**
     * Adds a touch listener only when getDrag is false; it fires on ACTION_DOWN and returns false,
     * so the event is not consumed.
     */
    private void setDrag(View v, final boolean getDrag, final int position, final String type, final HomeGridItemOnTouchListener homeGridItemOnTouchListener) {
        if (!getDrag) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        homeGridItemOnTouchListener.homeGridItemOnTouchListener(position, v);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The release after super is guarded by isReleased, so the later onDestroy call does not
        // release twice.
        super.onBackPressed();
        onDestroyUI();
    }

    private void onDestroyUI() {
        if (isReleased) {
            return;
        }
        isReleased = true;
        playCommon.DestroyUtils();
        playBackground.DeleteMediaPlayer();
        if (mHandler.hasMessages(PROGRESS_CIRCLE)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds one string per row; an empty string is drawn INVISIBLE, so unfilled slots keep their
     * space in the column.
     */
    private class CarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String type;
        private boolean getDrag;


        private HomeGridItemOnTouchListener homeGridItemOnTouchListener;

        public CarAdapter(int layoutResId, List<String> data, String type, boolean getDrag) {
            super(layoutResId, data);
            this.type = type;
            this.getDrag = getDrag;
        }

        public void setHomeGridItemOnClickListener(HomeGridItemOnTouchListener homeGridItemOnTouchListener) {
            this.homeGridItemOnTouchListener = homeGridItemOnTouchListener;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Position is captured at bind time and passed to the touch callback as the middleList
            // index.
            int position = helper.getAdapterPosition();
            if (type.equals("text")) {
                TextView tvContent = helper.getView(R.id.tvContent);

                setDrag(tvContent, getDrag, position, type, homeGridItemOnTouchListener);
                if (TextUtils.isEmpty(item)) {
                    tvContent.setVisibility(View.INVISIBLE);
                } else {
                    tvContent.setText(item);
                    tvContent.setVisibility(View.VISIBLE);

                }

            } else {

                ImageView tvContent = helper.getView(R.id.tvContent);
                // The string is loaded by Glide as the image source, with every cache strategy on
                // disk.
                Glide.with(context).load(item).diskCacheStrategy(DiskCacheStrategy.ALL).into(tvContent);
                setDrag(tvContent, getDrag, position, type, homeGridItemOnTouchListener);

                if (TextUtils.isEmpty(item)) {
                    tvContent.setVisibility(View.INVISIBLE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Callback from a middle-list item to the activity with the item's position and view.
     */
    public interface HomeGridItemOnTouchListener {
        void homeGridItemOnTouchListener(int position, View v);
    }

}
