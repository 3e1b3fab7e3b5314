/*
 * Runs a word-sliding game: a grid of text cells is fetched per round, and the player drags a
 * straight line along one row or column to spell one of the listed target words. The server
 * request returns a list of rounds; initData loads the round at indexHy into the grid and
 * word-list adapters. Touches reach the overlaid DrawView, which calls isTureStartLocation on
 * press, setMachData on move and isTureEndLocation on release; all three share the activity's
 * start, end and selection fields. A match records the line, plays audio and shows a picture
 * popup, and tapping the popup advances the round or, after the last one, shows the full answer
 * list and total time.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.HyLSWordsAdapter;
import com.belvitia.lelteacher.adapter.student.HyWordsAdapter;
import com.belvitia.lelteacher.adapter.student.HyWordsAnserAdapter;
import com.belvitia.lelteacher.bean.student.LSWordOut;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.bean.student.WordsOut;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate, so none of these fields may be used before
 * ButterKnife.bind has run.
 */
public class HyphenateWordsActivity extends BaseActivity {

    @BindView(R.id.ivHyphenateWordBack)
    ImageView ivHyphenateWordBack;
    @BindView(R.id.tvHyphenateWordTitle)
    TextView tvHyphenateWordTitle;
    @BindView(R.id.cmtTime)
    Chronometer cmtTime;
    @BindView(R.id.tvHWordsChoiced)
    TextView tvHWordsChoiced;
    @BindView(R.id.rvHWords)
    RecyclerView rvHWords;
    @BindView(R.id.rvHWordsOsList)
    RecyclerView rvHWordsOsList;
    @BindView(R.id.rlHWordsOsShowAnswer)
    RelativeLayout rlHWordsOsShowAnswer;
    @BindView(R.id.tvHWordsOsShowAnser)
    TextView tvHWordsOsShowAnser;
    @BindView(R.id.ivHWordsOsShowAnImg)
    ImageView ivHWordsOsShowAnImg;
    @BindView(R.id.tvHWordsOsShowAnswerbg)
    TextView tvHWordsOsShowAnswerbg;
    @BindView(R.id.llDrwaLinBg)
    RelativeLayout llDrwaLinBg;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.tvHWLSShowAnswerAllBg)
    TextView tvHWLSShowAnswerAllBg;
    @BindView(R.id.rvHWLSShowAnswerAll)
    RecyclerView rvHWLSShowAnswerAll;
    @BindView(R.id.tvHWLSShowAnswerTotalTime)
    TextView tvHWLSShowAnswerTotalTime;
    @BindView(R.id.tvHWLSShowPlayAgain)
    TextView tvHWLSShowPlayAgain;
    @BindView(R.id.tvHWLSQuit)
    TextView tvHWLSQuit;
    @BindView(R.id.rlHWLSShowAnswerAll)
    RelativeLayout rlHWLSShowAnswerAll;
    @BindView(R.id.tvHWNumber)
    TextView tvHWNumber;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    private Typeface typeface;
    private Context context;
    private AudioPlayCommon playCommon;
    private AudioPlayBackground playBackground;
    /**
     * A single overlay view, created once and re-attached to llDrwaLinBg at the start of each
     * round.
     */
    private DrawView drawView;
    private HyWordsAdapter wordsAdapter;
    private HyLSWordsAdapter lsWordsAdapter;
    private HyWordsAnserAdapter anserAdapter;
    /**
     * Target words still to be found in the current round; matched entries are removed through the
     * adapter.
     */
    private List<LSWordOut> lsWordOuts;
    /**
     * Grid cells in row-major order, so the cell at row r and column c sits at index r * num + c.
     */
    private List<WordsOut> words;
    /**
     * Column count of the grid, taken from the last row in initData; it is both the
     * GridLayoutManager span count and the row stride for indexing words.
     */
    private int num = 0;
    /**
     * Lines kept from correct answers, each as {startX, startY, endX, endY}, redrawn on every
     * onDraw.
     */
    private List<float[]> list;
    //存储触碰点的坐标
    private float startX = 0, startY = 0;
    //存储滑动过程中移动的点的坐标
    private float endX = 0, endY = 0;
    /**
     * Centre of the last cell accepted during the drag; a correct answer ends its stored line here
     * rather than at the finger.
     */
    private float endXEdit,endYEdit;
    //判断是否开始滑动画线
    private boolean isDrawingStart = false;
    //获取RV中Item的位置
    private boolean isFirstGetXY;
    //保存选中的文字
    private String showChoiceWords;
    private lelCommonRequest commonRequest;
    /**
     * All rounds of the current game, replaced on each successful fetch.
     */
    private List<TemplateOutList> outList;
    /**
     * Zero-based index into outList of the round on screen.
     */
    private int indexHy;
    private TemplateOutList out;
    private QueryTemplateOut queryTemplateOut;
    private MyBook book;
    //判断是否正确、
    private boolean isCompare;
    /**
     * {row, column} of the cell where the current drag started, compared against each hovered cell
     * to keep the drag straight.
     */
    private int[] starLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyphenate_words);
        ButterKnife.bind(this);
        context = this;
        initView();

        setListener();

        //播放背景音乐
        BgAudioKt.addRandomBgAudio(this);
    }

    private void setListener() {
        //点击返回键
        ivHyphenateWordBack.setOnClickListener(v -> {
            onDestroyUI();
            finish();
        });

        //点击正确错误提示框
        tvHWordsOsShowAnswerbg.setOnClickListener(v -> {
            // isCompare is set only when the last target word of a round is matched, so a tap
            // after any earlier match just closes the popup.
            if (isCompare) {
                // After the final round the chronometer time is copied into the summary and the
                // summary layers are made visible.
                if (indexHy == outList.size() - 1) {
                    //显示最终正确答案
                    StringTUtils.setGameResult(cmtTime, tvHWLSShowAnswerTotalTime);
                    setAnserAdapter();
                    tvHWLSShowAnswerAllBg.setVisibility(View.VISIBLE);
                    rlHWLSShowAnswerAll.setVisibility(View.VISIBLE);

                    playBackground.PlayAudio("gamecomplete.mp3", true);
                } else {
                    // Moving to the next round rebuilds both adapters and clears the drawn lines
                    // through initData.
                    indexHy++;
                    initData();
                }
                // Cleared so the next round starts unsolved.
                isCompare = false;
            }
            // The popup is hidden in every case, whether or not the round was finished.
            rlHWordsOsShowAnswer.setVisibility(View.GONE);
            tvHWordsOsShowAnswerbg.setVisibility(View.GONE);
        });

        tvHWLSShowPlayAgain.setOnClickListener(v -> {
            // Replaying fetches the rounds again; the success callback resets indexHy to 0 and
            // hides the summary.
            GetModuleTypeChildNewInfo();
        });

        tvHWLSQuit.setOnClickListener(v -> {
            onDestroyUI();
            finish();
        });

        //游戏开始Lottie动画
        lottieGameStarCommon.addAnimatorUpdateListener(valueAnimator -> {
            // The chronometer starts only when the intro animation reaches its last frame, so the
            // intro is not counted in the game time.
            if (valueAnimator.getAnimatedFraction() == 1) {
                lottieGameStarCommon.cancelAnimation();
                llGameStarCommon.setVisibility(View.GONE);
                //开始计时
                cmtTime.setBase(SystemClock.elapsedRealtime());
                cmtTime.start();
            }
        });
    }

    private void initView() {
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/AvantGardeLT-Demi.ttf");
        tvHWordsChoiced.setTypeface(typeface);

        // Created before the early returns below, so drawView exists even when no game data
        // arrives.
        drawView = new DrawView(context);

        llGameStarCommon.setVisibility(View.GONE);

        // Without a moduleCode extra, or with one that has no book, the method returns before the
        // request, the lists and the audio players are created.
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");

        if (queryTemplateOut == null) {
            return;
        }

        book = queryTemplateOut.getBook();

        if (queryTemplateOut.getBook() == null) {
            return;
        }

        commonRequest = lelCommonRequest.getInstance();

        tvHyphenateWordTitle.setText(queryTemplateOut.getQueryTempTitle());

        // initData, run from this request's success callback, uses list, lsWordOuts and words,
        // which are created in the lines after the request is sent.
        GetModuleTypeChildNewInfo();

        list = new ArrayList<>();
        lsWordOuts = new ArrayList<>();

        playCommon = new AudioPlayCommon(context);
        playBackground = new AudioPlayBackground(context);

        words = new ArrayList<>();

    }

    /**
     * Loads round indexHy: flattens its rows into words, copies its target words into lsWordOuts,
     * clears the previous round's lines and re-attaches the drawing overlay. Precondition: outList
     * is non-null and indexHy is inside its range.
     */
    private void initData() {
        //获取滑词模板问题
        out = outList.get(indexHy);
        List<List<String>> arr = out.getWordArr();

        if (lsWordOuts.size() != 0) {
            lsWordOuts.clear();
        }
        lsWordOuts.addAll(out.getApiLessonSlidingWordOutList());

        if (lsWordOuts == null) {
            return;
        }

        if (words.size() != 0) {
            words.clear();
        }
        //一组数据只会进来一次
        isFirstGetXY = true;

        //给RVitem赋值
        for (int i=0; i<arr.size(); i++) {
            List<String> strings = arr.get(i);
            for (int j =0; j<strings.size(); j++) {
                WordsOut wordsOut = new WordsOut();
                // Each cell keeps its {row, column}. For example, the second entry of the third
                // row stores {2, 1}.
                int[] rowAndColumn = {i,j};
                wordsOut.setWordsList(rowAndColumn);
                wordsOut.setWords(strings.get(j));
                words.add(wordsOut);
            }

            // Overwritten on every row, so the last row's length is the one used. For rows
            // [[a,b,c],[d,e,f]], num is 3 and cell f at {1,2} lands at index 1*3+2 = 5.
            num = strings.size();
        }

        setWordsAdapter();
        setLsWordAdapter();

        //清空内容
        tvHWordsChoiced.setText("");
        //清空数据
        if (list.size() != 0) {
            // Coordinates are zeroed and the overlay redrawn so no live line from the previous
            // round survives.
            list.clear();
            endX = 0;
            endY = 0;
            startY = 0;
            startX = 0;
            drawView.invalidate();
        }

        //给画布添加
        llDrwaLinBg.removeAllViews();
        // A View can have only one parent, so the overlay is removed before it is added again on
        // later rounds.
        llDrwaLinBg.addView(drawView);

        // For example, the second of five rounds shows 2/5.
        tvHWNumber.setText(indexHy + 1 + "/" + outList.size());
    }

    //单词网格adapter设置
    private void setWordsAdapter() {
        // The first round creates the adapter; later rounds reuse it and only swap the data and
        // span count.
        if (wordsAdapter == null) {
            wordsAdapter = new HyWordsAdapter(R.layout.hywords_item,
                    words, typeface);
            // The layout manager is made with the adapter, and later rounds update its span count
            // to their own column count.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, num);
            rvHWords.setLayoutManager(gridLayoutManager);
            rvHWords.setAdapter(wordsAdapter);
        } else {
            ((GridLayoutManager) rvHWords.getLayoutManager()).setSpanCount(num);
            wordsAdapter.setNewData(words);
        }
    }

    //单词列表adapter设置
    private void setLsWordAdapter() {

        if (lsWordsAdapter == null) {
            lsWordsAdapter = new HyLSWordsAdapter(R.layout.lshywords_item,
                    lsWordOuts, context, typeface);
            rvHWordsOsList.setLayoutManager(new LinearLayoutManager(context));
            rvHWordsOsList.setAdapter(lsWordsAdapter);
        } else {
            lsWordsAdapter.setNewData(lsWordOuts);
        }

        //设置itemclick点击事件
        lsWordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            LSWordOut lsWordOut = lsWordOuts.get(position);
            if (lsWordOut == null) {
                return;
            }
            playCommon.PlayMedia(lsWordOut.getAudioUrl(), false);
        });
    }

    //判断是否是起点坐标，是就赋值
    private void isTureStartLocation() {
        //保存RVItem起始坐标
        getWordsLocation();

        // Hit-tests the press point against each cell's stored bounds {left, right, top, bottom}.
        // If the point lies on a shared border, the later cell in the loop wins.
        for (int i=0; i<words.size(); i++) {
            WordsOut wordsOut = words.get(i);
            float[] location = wordsOut.getWordsLocation();
            if (startX <= location[1] && startX >= location[0]) {
                if (startY <= location[3] && startY >= location[2]) {
                    //取该单词格的中心点
                    float xa = location[0] + (location[1] - location[0])/2;
                    float ya = location[2] + (location[3] - location[2])/2;
                    showChoiceWords = words.get(i).getWords();
                    tvHWordsChoiced.setText(showChoiceWords);
                    // The line is anchored at the cell centre rather than at the finger, and
                    // isDrawingStart becomes true only when a cell is hit. A press outside every
                    // cell leaves drawing off, so later MOVE and UP events are ignored.
                    drawView.setStartData(xa, ya);
                    // Stored so setMachData can allow only cells in the same row or column.
                    starLocation = words.get(i).getWordsList();
                }
            }
        }
    }

    //判断是否是终点坐标，是就赋值
    private void isTureEndLocation() {
        // Compares the selected text with each remaining target word. Only the first equal entry
        // is handled, because the loop returns after it.
        for (int i=0; i<lsWordOuts.size(); i++) {
            LSWordOut wordOut = lsWordOuts.get(i);
            LogUtil.e("Hyph", "FirstTitle:" + wordOut.getFirstTitle() + "----- showChoiceWords:" + showChoiceWords);
            // showChoiceWords is built by setMachData by joining cell texts, so a match needs the
            // exact joined spelling, including its case.
            if (wordOut.getFirstTitle().equals(showChoiceWords)) {
                if (lsWordsAdapter == null) {
                    return;
                }
                //移除
                lsWordsAdapter.remove(i);
                //画一条线
                drawView.setEndData(true);
                //播放滑词内容
                playCommon.PlayMedia(wordOut.getAudioUrl(), false);

                //判断数据是否为0
                if (lsWordOuts.size() == 0) {
                    isCompare = true;
                }

                //显示消息布局
                //加载图片
                Glide.with(context)
                        .load(wordOut.getImgFirstUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.hydy_zhanweitu)//设置错误图片
                        .into(ivHWordsOsShowAnImg);

                tvHWordsOsShowAnser.setText(wordOut.getFirstTitle());

                rlHWordsOsShowAnswer.setVisibility(View.VISIBLE);
                tvHWordsOsShowAnswerbg.setVisibility(View.VISIBLE);
                // Returns before the reset below, so the matched line stays in list and keeps
                // being drawn.
                return;
            }
        }

        //重置
        tvHWordsChoiced.setText("");
        // With false, setEndData zeroes the shared coordinates and redraws, which erases the live
        // line of a wrong drag.
        drawView.setEndData(false);
        isDrawingStart = false;
    }

    //最终结果
    private void setAnserAdapter() {
        // Reading progress is reported only when the module's status is 2.
        if (queryTemplateOut.getStaus() == 2) {
            //上报做过的测试问题
            StringTUtils.ReportReadInformation(queryTemplateOut, context);
        }

        //整合数据
        List<LSWordOut> allLsWord = new ArrayList<>();
        // Collects the target words of every round in round order for the final answer grid.
        for (int i = 0; i<outList.size(); i++) {
            allLsWord.addAll(outList.get(i).getApiLessonSlidingWordOutList());
        }
        
        if (anserAdapter == null) {
            anserAdapter = new HyWordsAnserAdapter(R.layout.hywordsanser_item,
                    allLsWord, context);
            // The answer grid always uses three columns, whatever the puzzle's width.
            rvHWLSShowAnswerAll.setLayoutManager(new GridLayoutManager(context, 3));
            rvHWLSShowAnswerAll.setAdapter(anserAdapter);
        } else {
            anserAdapter.setNewData(allLsWord);
        }
    }

    //保存RVItem起始坐标
    private void getWordsLocation() {
        // Cell bounds are measured lazily on the first press of each round, when the grid has been
        // laid out; initData re-arms the flag for every new round.
        if (isFirstGetXY) {
            isFirstGetXY = false;

            int[] locationIntRV = new int[2];
            //获取rv的绝对坐标
            rvHWords.getLocationInWindow(locationIntRV);

            if (wordsAdapter == null) {
                return;
            }

            for (int i =0; i<words.size(); i++) {
                TextView tvStrings = (TextView) wordsAdapter.getViewByPosition(rvHWords, i, R.id.tvHYWordsItem);
                //获取绝对坐标
                int[] location = new int[2];
                tvStrings.getLocationInWindow(location);
                //获取x，y，宽度，高度
                int width = tvStrings.getWidth();
                int height = tvStrings.getHeight();
                float[] bounds = new float[4];
                // Bounds are {left, right, top, bottom} relative to the grid's top-left corner in
                // window coordinates. For example, a cell at window x 300 in a grid at x 100, 80
                // px wide, gives left 200 and right 280.
                bounds[0] = location[0] - locationIntRV[0];
                bounds[1] = bounds[0] + width;
                bounds[2] = location[1] - locationIntRV[1];
                bounds[3] = bounds[2] + height;
                words.get(i).setWordsLocation(bounds);
            }

            LogUtil.e("HyphenateWordsActivity_TAG","RV位置：" + locationIntRV[0] + "++++" + locationIntRV[1]);
            LogUtil.e("HyphenateWordsActivity_TAG","点击位置：" + startX + "++++" + startY);
        }
    }

    //获取单词模板
    private void GetModuleTypeChildNewInfo() {
        try {
            //获取到配置参数
            JSONObject localObject = StringTUtils.OuterParametersToken(context);

            JSONObject data = new JSONObject();
            // The request body carries the module code and the book id under a data key, added to
            // the parameter object built by StringTUtils.
            data.put("moduleCode", queryTemplateOut.getModuleCode());
            data.put("bookId", book.getBookId());
            localObject.put("data", data);

            // The loading animation is shown here and hidden in onRequsetResultUI.
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);

            commonRequest.upLoadData(localObject.toString(), lelConsts.GET_QUERYEXER, "", new lelCommonRequestCallback<List<TemplateOutList>>() {
                @Override
                public void onRequsetResultUI() {
                    rlLottieLoading.setVisibility(View.GONE);
                    lottieLoading.cancelAnimation();
                }

                @Override
                public void onSuccess(List<TemplateOutList> responseInfo) throws JSONException {
                    if (responseInfo == null) {
                        ToastUtils.showShort(context, getString(R.string.msg_get_data_error));
                        return;
                    }

                    // The fetched rounds are also stored on queryTemplateOut, which
                    // setAnserAdapter later passes to ReportReadInformation.
                    queryTemplateOut.setList(responseInfo);
                    outList = responseInfo;

                    // An empty round list leaves the loading screen and the previous state as they
                    // are, and no game starts.
                    if (outList == null || outList.size() == 0) {
                        return;
                    }

                    //开始游戏
                    lottieGameStarCommon.playAnimation();
                    llGameStarCommon.setVisibility(View.VISIBLE);
                    rlHWLSShowAnswerAll.setVisibility(View.GONE);
                    tvHWLSShowAnswerAllBg.setVisibility(View.GONE);

                    // Every successful fetch, including a replay, restarts from the first round.
                    indexHy = 0;
                    initData();
                }

                @Override
                public void onFailures(Exception error) {
                    // A failure shows a fixed timeout message key, while onError shows the message
                    // it receives.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String msg) {
                    StringTUtils.requestBackLogShow(context, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transparent overlay that draws the answered lines and the live drag line, and turns raw
     * touches into calls on the activity's hit-testing methods. It reads and writes the activity's
     * coordinate fields directly.
     */
    private class DrawView extends View {
        private Paint paint;
        public DrawView(Context context) {
            super(context);
            //初始化参数
            initDataDraw();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            //记录之前画线坐标
            for (int i=0; i<list.size(); i++) {
                float[] lineLocation = list.get(i);
                canvas.drawLine(lineLocation[0], lineLocation[1], lineLocation[2], lineLocation[3], paint);
                LogUtil.e("HyphenateWordsActivity_TAG","记录的位置：" + lineLocation[0] + "++++" + lineLocation[1] + "++++" + lineLocation[2] + "++++" + lineLocation[3]);
            }

            //画即时坐标
            if (!isDrawingStart) {
                return;
            }

            //画线
            canvas.drawLine(startX, startY, endX, endY, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only getAction is read, so the gesture is treated as a single pointer.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Every new press clears the drawing flag first; isTureStartLocation sets it
                    // again only if the press lands on a cell.
                    isDrawingStart = false;

                    startX = event.getX();
                    startY = event.getY();
                    isTureStartLocation();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Returning false when the press missed every cell lets the move fall through
                    // without drawing.
                    if (!isDrawingStart) {
                        return false;
                    }

                    endX = event.getX();
                    endY = event.getY();
                    setMachData();

                    break;
                case MotionEvent.ACTION_UP:
                    if (!isDrawingStart) {
                        return false;
                    }
                    // A release after a valid press always ends in either a recorded line or a
                    // reset.
                    isTureEndLocation();
                    break;
            }

            return true;
        }

        private void initDataDraw() {
            paint = new Paint(Paint.DITHER_FLAG);
            //开启抗锯齿
            paint.setAntiAlias(true);
            //把画笔腿的样式设置为圆角
            paint.setStrokeCap(Paint.Cap.ROUND);
            //设置画笔的颜色
            paint.setColor(Color.parseColor("#4d97d054"));
            //设置画笔的宽度
            paint.setStrokeWidth(getResources().getDimension(R.dimen.dp_20));
        }

        /**
         * Sets the start and also resets the last accepted end to the start cell, so a release
         * without any move ends the line at its own starting point.
         */
        public void setStartData(float x, float y) {
            startX = x;
            startY = y;
            endXEdit = x;
            endYEdit = y;
            isDrawingStart = true;
        }

        /**
         * true stores a permanent line from the start centre to the last accepted cell centre;
         * false zeroes the shared coordinates. Both paths redraw.
         */
        public void setEndData(boolean isEnd) {
            //是否是正确
            if (isEnd) {
                //终点取最后选中的位置
                endX = endXEdit;
                endY = endYEdit;
                // The array order {x1, y1, x2, y2} is the order onDraw passes to drawLine.
                float[] location = new float[]{startX, startY, endX, endY};
                list.add(location);
            } else {
                //重置
                endY = 0;
                endX = 0;
                startX = 0;
                startY = 0;
            }

            invalidate();
        }

    }

    /**
     * Called on each move event. It finds the cell under the finger, snaps the line end to that
     * cell's centre and rebuilds showChoiceWords from the start cell to that cell along one row or
     * column. If the finger is over no cell, nothing changes and no redraw is requested.
     */
    private void setMachData() {
        for (int i=0; i<words.size(); i++) {
            //获取坐标位置，判断是否选中
            float[] wordsLocation = words.get(i).getWordsLocation();
            if (endX <= wordsLocation[1] && endX >= wordsLocation[0]) {
                if (endY <= wordsLocation[3] && endY >= wordsLocation[2]) {
                    int[] location = words.get(i).getWordsList();
                    //只允许同一行或同一列滑动
                    if (starLocation[0] == location[0] || starLocation[1] == location[1]) {
                        float xa = wordsLocation[0] + (wordsLocation[1] - wordsLocation[0]) / 2;
                        float ya = wordsLocation[2] + (wordsLocation[3] - wordsLocation[2]) / 2;
                        // Still over the same accepted cell, so the text and line are left as they
                        // are, which avoids rebuilding on every small move.
                        if (endXEdit == xa && endYEdit == ya) {
                            return;
                        } else {
                            int index = 0;
                            WordsOut wordStr = null;
                            // The selection is rebuilt from scratch, so moving the finger back
                            // shortens the word.
                            showChoiceWords = "";
                            endX = xa;
                            endY = ya;
                            // A vertical drag walks rows from the start row to the hovered row,
                            // both included; the count is |row difference| + 1.
                            if (starLocation[0] - location[0] != 0) {
                                for (int j =0; j<Math.abs(starLocation[0] - location[0]) + 1; j++) {
                                    if (starLocation[0] - location[0] < 0) {
                                        // Downward drag: for num = 4, from {1,2} to {3,2} the
                                        // indexes are 6, 10 and 14.
                                        index = num * (starLocation[0] + j) + starLocation[1];
                                        wordStr = words.get(index);
                                        LogUtil.e("HyphenateWordsActivity——TAG","向下滑：前-" + (num * j) + "后-" + starLocation[1]);
                                    } else {
                                        // Upward drag walks rows in reverse: from {3,2} to {1,2}
                                        // with num = 4 the indexes are 14, 10 and 6, so the text
                                        // reads bottom to top.
                                        index = (starLocation[0]-j)*num+starLocation[1];
                                        wordStr = words.get(index);
                                    }

                                    showChoiceWords = showChoiceWords + wordStr.getWords();
                                }
                            }

                            // A horizontal drag walks columns in the start row. At most one of the
                            // two loops runs, because the same-row-or-column check above leaves
                            // only one difference non-zero.
                            if (starLocation[1] - location[1] != 0) {
                                for (int j =0; j<Math.abs(starLocation[1] - location[1]) + 1; j++) {
                                    if (starLocation[1] - location[1] < 0) {
                                        // Rightward: from {0,1} to {0,3} with num = 4 the indexes
                                        // are 1, 2 and 3.
                                        index = starLocation[0]*num+starLocation[1]+j;
                                        wordStr = words.get(index);
                                    } else {
                                        // Leftward: from {0,3} to {0,1} the indexes are 3, 2 and
                                        // 1, so the text is read right to left.
                                        index = starLocation[0]*num+starLocation[1]-j;
                                        wordStr = words.get(index);
                                    }

                                    showChoiceWords = showChoiceWords + wordStr.getWords();
                                }
                            }
                            //没有选中文字时不更新
                            if (wordStr == null) {
                                return;
                            }
                            //记录最后选中的位置
                            endXEdit = endX;
                            endYEdit = endY;
                            tvHWordsChoiced.setText(showChoiceWords);
                        }
                    } else {
                        //斜向滑动，收回到起点
                        showChoiceWords = "";
                        // The live line collapses to the start point, but endXEdit and endYEdit
                        // keep the last straight cell.
                        endX = startX;
                        endY = startY;
                    }

                    // Redraws only when the finger is over a cell, then returns so no later cell
                    // is checked.
                    drawView.invalidate();
                    return;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The players are released after the default back handling; onDestroy calls onDestroyUI
        // again, and the null checks there skip the players that are already released.
        super.onBackPressed();
        //销毁音频管理器
        onDestroyUI();
    }

    @Override
    protected void onDestroy() {
        // Releases the audio before the activity is torn down.
        onDestroyUI();
        super.onDestroy();
    }

    /**
     * Each audio helper is released once and set to null so repeat calls skip it, while the
     * chronometer is stopped on every call.
     */
    private void onDestroyUI() {
        if (playCommon != null) {
            playCommon.DestroyUtils();
            playCommon = null;
        }
        if (playBackground != null) {
            playBackground.DeleteMediaPlayer();
            playBackground = null;
        }
        cmtTime.stop();
    }
}
