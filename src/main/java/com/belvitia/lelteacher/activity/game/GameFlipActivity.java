/*
 * Runs a card-matching memory game over up to three levels, in which every word yields one picture
 * card and one word card that must be turned up as a pair. Level data comes either from a template
 * passed in the intent or from a server request, and both paths fill flipTotalList.
 * ChoiceFlipItemList then copies one level into flipItemList, and showGameFlipsInformation builds,
 * shuffles and lays out the cards. A click flips a card in two rotation halves, the second pick is
 * compared in CompareFlips, and after a 1.3 second timer the pair is either turned back or
 * cleared. Clearing the last pair calls nextPassGame, which loads the next level or ends the run,
 * with a local result panel in template mode or a score upload and ranking otherwise. The
 * isRepeatClick flag and the first-pick fields are shared by the click, animation and timer
 * callbacks and keep picks in order.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.game.GameBallCompInfo;
import com.belvitia.lelteacher.bean.game.GameFlip;
import com.belvitia.lelteacher.bean.game.GameFlipList;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.bean.student.CorporationInfo;
import com.belvitia.lelteacher.bean.student.GameFlipOnLine;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFlipActivity extends BaseActivity
{
    /**
     * Activity context for helpers, dialogs and Glide calls; set in onCreate before initView needs
     * it.
     */
    private Context context;
    @BindView(R.id.ivGameflipBack)
    ImageView ivGameflipBack;
    @BindView(R.id.llGameFlipShowPicture)
    LinearLayout llGameFlipShowPicture;
    @BindView(R.id.ivGameFlipReset)
    ImageView ivGameFlipReset;
    @BindView(R.id.ctGameFlipHWTime)
    Chronometer ctGameFlipHWTime;
    @BindView(R.id.tvGameFlipNumb)
    TextView tvGameFlipNumb;
    @BindView(R.id.rlALLGameFlipItem)
    RelativeLayout rlALLGameFlipItem;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;
    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;
    @BindView(R.id.rlCommonCompleteGameBg)
    RelativeLayout rlCommonCompleteGameBg;
    @BindView(R.id.tvGameRegionAllRightName)
    TextView tvGameRegionAllRightName;
    @BindView(R.id.tvGameBestRecord)
    TextView tvGameBestRecord;
    @BindView(R.id.tvGameCurrentRecord)
    TextView tvGameCurrentRecord;
    @BindView(R.id.tvCommonCurrentRanking)
    TextView tvCommonCurrentRanking;
    @BindView(R.id.tvCommonCurrentRankingNmb)
    TextView tvCommonCurrentRankingNmb;
    @BindView(R.id.rvCommonCurrentRanking)
    RecyclerView rvCommonCurrentRanking;
    @BindView(R.id.tvCommonGameRegionPlayBtn)
    TextView tvCommonGameRegionPlayBtn;
    @BindView(R.id.tvCommonGameRegionShowBtn)
    TextView tvCommonGameRegionShowBtn;
    //当前这一关的数据
    private List<GameFlip> flipItemList;
    //当前显示的
    private List<GameFlip> flipItemRedomList;
    /**
     * Card views in the same order as flipItemRedomList, so a click at index i reads
     * flipItemRedomList.get(i). Both lists are rebuilt together for each level, and the shuffled
     * list never holds nulls, so the indices stay aligned.
     */
    private List<View> viewList;
    /**
     * Player for card audio and effect sounds. Its listeners in setClickListener start it once it
     * is prepared and stop it on completion; onDestroyUi releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    //背景音乐播放
    private MediaPlayer flipBackMediaPlay;
    private Random random;
    /**
     * Levels of the current run, at most three: the server's first, second and third lists, or the
     * first three template entries. Each inner list holds one GameFlip per word.
     */
    private List<List<GameFlip>> flipTotalList;
    /**
     * Zero-based index of the level in play within flipTotalList.
     */
    private int indexFlip;
    private String categoryId;
    //是否点击太快,多次点击
    private boolean isRepeatClick;
    //每关只进入一次下一关
    private boolean isFirstUplaod;
    //当前这关已配对的数量
    private int countItem;
    private lelCommonRequest commonRequest;
    /**
     * Student name from the upload result, put into the share picture; it stays null until an
     * upload returns a non-empty name.
     */
    private String playName;
    /**
     * Read from the StudentUser preferences in UploadInformation. Null selects the region ranking
     * title and the locally built school info for sharing.
     */
    private CorporationInfo corporationInfo;
    private GameCommon common;
    /**
     * Run time in seconds, recomputed from the chronometer base when the run ends; the reset and
     * replay buttons set it back to 0.
     */
    private int totalTime = 0;
    /**
     * Window screenshot taken by the share button and handed to each share or save action.
     */
    private Bitmap creatBitmap;
    //页面传入的模板数据
    private QueryTemplateOut queryTemplateOut;
    @BindView(R.id.ivShowGameClose)
    ImageView ivShowGameClose;
    @BindView(R.id.ivShowImagCache)
    ImageView ivShowImagCache;
    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;
    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;
    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;
    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;
    //第一次点击的图片
    private GameFlip preFlipItem;
    //第一次点击的位置
    private int preFlipItemPositin;
    //第一次点击的view
    private View viewItem;
    /**
     * One timer delays the turn-back or clear of each compared pair. onDestroyUi cancels it and
     * sets it to null, after which taskTime schedules nothing.
     */
    private Timer timer;
    /**
     * Views must be bound before initView, which plays the start animation on a bound view.
     * setClickListener then attaches the listener that starts the first level when that animation
     * ends, and a usage event is counted for statistics.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_flip);
        ButterKnife.bind(this);
        context = this;
        initView();
        setClickListener();
        Map<String, String> map = new HashMap<>();
        map.put("翻翻乐界面", "翻翻乐-游戏-Android");
        StatsConfig.getInstance();
        StatsConfig.onCountEvent(context, "gamecenter_ffl", map);
    }

    /**
     * Starts the background track through GameCommon each time the activity returns to the
     * foreground; onPause stops it.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        common.playAudioBackgound("backgroundflip.mp3", flipBackMediaPlay);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The null check matters because onDestroyUi may already have released the player and
        // cleared the field.
        if (flipBackMediaPlay != null)
        {
            if (flipBackMediaPlay.isPlaying())
            {
                flipBackMediaPlay.stop();
            }
        }
    }

    /**
     * Creates every collection, player and the timer before any callback can use them, then reads
     * the template from the moduleCode extra. When a template with status 2 carries a guide video,
     * the guide dialog plays first and the start animation runs only after it closes. In every
     * other case the animation starts at once.
     */
    private void initView()
    {
        commonRequest = lelCommonRequest.getInstance();
        common = new GameCommon(context, commonRequest);
        flipItemList = new ArrayList<>();
        flipItemRedomList = new ArrayList<>();
        viewList = new ArrayList<>();
        random = new Random();
        mediaPlayer = new MediaPlayer();
        flipBackMediaPlay = new MediaPlayer();
        timer = new Timer();
        flipTotalList = new ArrayList<>();
        queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        if (queryTemplateOut != null)
        {
            if (!TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) && queryTemplateOut.getStaus() == 2)
            {
                new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener()
                {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm)
                    {
                        lottieGameStarCommon.playAnimation();
                    }
                }).show();
            } else
            {
                lottieGameStarCommon.playAnimation();
            }
        } else
        {
            lottieGameStarCommon.playAnimation();
        }
    }

    private void setClickListener()
    {
        // Starts card audio or effect sounds as soon as a source prepared on this player is ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                LogUtil.e("FiveFragLess", "onPrepared");
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mediaPlayer.stop();
            }
        });
        // Caps a run. On a tick at least 3,000,000 ms (50 minutes) after the base, the clock
        // stops, its base is reset and the game moves on to the next level.
        ctGameFlipHWTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
        {
            @Override
            public void onChronometerTick(Chronometer chronometer)
            {
                if ((SystemClock.elapsedRealtime() - chronometer.getBase()) >= 3000000L)
                {
                    chronometer.stop();
                    ctGameFlipHWTime.setBase(SystemClock.elapsedRealtime());
                    totalTime = totalTime + 3000;
                    nextPassGame();
                }
            }
        });
        // Play-again on the completion panel hides the panel and, outside template mode, fetches a
        // fresh set of levels from the server. In template mode it only hides the panel.
        tvCommonGameRegionPlayBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rlCommonCompleteGameBg.setVisibility(View.GONE);
                totalTime = 0;
                if (queryTemplateOut == null)
                {
                    GetGameFlipInformation();
                }
            }
        });
        ivShowGameClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rlCommonCompleteGameBg.setVisibility(View.GONE);
                onDestroyUi();
                finish();
            }
        });
        // Both buttons are hidden only while the window is captured, so the screenshot handed to
        // sharing shows the result without them.
        tvCommonGameRegionShowBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tvCommonGameRegionShowBtn.setVisibility(View.GONE);
                tvCommonGameRegionPlayBtn.setVisibility(View.GONE);
                creatBitmap = ImgTransUtil.getViewBitmap(getWindow().getDecorView());
                tvCommonGameRegionShowBtn.setVisibility(View.VISIBLE);
                tvCommonGameRegionPlayBtn.setVisibility(View.VISIBLE);
                getCorporationInformationSchool();
            }
        });
        tvGameCommonShowWC.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rlCommonShowWechartBg.setVisibility(View.GONE);
            }
        });
        // The integer given to showInformationToWechart selects which of the three share or save
        // actions GameCommon performs with the screenshot.
        ivCommonShowshareFriend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                common.showInformationToWechart(1, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        ivCommonShowshareAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                common.showInformationToWechart(2, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        ivCommonShowsaveAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                common.showInformationToWechart(3, llGameFlipShowPicture, creatBitmap, rlCommonShowWechartBg);
            }
        });
        // Restarts from level 1 with the same data source: either a new server request, or a
        // rebuild of the template levels. The rebuild creates fresh GameFlip objects, so no
        // cleared flags carry over. The chronometer base is left as it is.
        ivGameFlipReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                totalTime = 0;
                if (queryTemplateOut==null){
                    GetGameFlipInformation();
                }else{
                    List<TemplateOutList> templateList = queryTemplateOut.getList();
                    getGameFlipOnLineData(templateList);
                }

            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDestroyUi();
                finish();
            }
        });
        // Replay in template mode goes through the start animation again, whose end listener
        // rebuilds the levels from the template and restarts the clock.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                llGameOnLResult.setVisibility(View.GONE);
                totalTime = 0;
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
            }
        });
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // A fraction of 1 means the start animation has finished, and the board and clock
                // start here. In template mode the levels are built from the passed template.
                // Otherwise the age category is read, defaulting to "3-6", and the levels are
                // fetched from the server.
                if (animation.getAnimatedFraction() == 1)
                {
                    llGameStarCommon.setVisibility(View.GONE);
                    if (queryTemplateOut == null)
                    {
                        categoryId = SharedPrefUtils.getInstance(context).getString("saveAgeCategroy");
                        if (TextUtils.isEmpty(categoryId))
                        {
                            categoryId = "3-6";
                        }
                        GetGameFlipInformation();
                    } else
                    {
                        List<TemplateOutList> templateList = queryTemplateOut.getList();
                        getGameFlipOnLineData(templateList);
                    }
                    // The clock base is set here, so nextPassGame and UploadInformation measure
                    // the run from the end of the start animation.
                    ctGameFlipHWTime.setBase(SystemClock.elapsedRealtime());
                    ctGameFlipHWTime.start();
                }
            }
        });
    }

    /**
     * Requests the level data and keeps the loading animation visible until onRequsetResultUI
     * hides it. The payload is the token parameters from StringTUtils plus a data object with
     * dataSize 5 and type 3. On success, each non-null list becomes a level in order; for example,
     * a response with only first and third lists gives two levels. A null response leaves the
     * board unchanged, while failures and server errors open a dialog that can close the activity.
     */
    private void GetGameFlipInformation()
    {
        try
        {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject contentJsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("dataSize", 5);
            dataJsonObject.put("type", 3);
            contentJsonObject.put("data", dataJsonObject);
            commonRequest.upLoadData(contentJsonObject.toString(), lelConsts.GET_PLAYGAMEINFO, "", new lelCommonRequestCallback<GameFlipList>()
            {
                @Override
                public void onSuccess(GameFlipList gameFlipList) throws JSONException
                {
                    if (gameFlipList == null)
                    {
                        return;
                    }
                    // Cleared so that a reload replaces the old levels instead of appending to
                    // them.
                    if (flipTotalList.size() != 0)
                    {
                        flipTotalList.clear();
                    }
                    if (gameFlipList.getFirstList() != null)
                    {
                        flipTotalList.add(gameFlipList.getFirstList());
                    }
                    if (gameFlipList.getSecondList() != null)
                    {
                        flipTotalList.add(gameFlipList.getSecondList());
                    }
                    if (gameFlipList.getThirdList() != null)
                    {
                        flipTotalList.add(gameFlipList.getThirdList());
                    }
                    // Every load starts again at the first level and shows it at once.
                    indexFlip = 0;
                    ChoiceFlipItemList(indexFlip);
                    showGameFlipsInformation();
                }

                @Override
                public void onFailures(Exception exception)
                {
                    ShowErrorInformation("请求超时");
                }

                @Override
                public void onError(String errorString)
                {
                    ShowErrorInformation(errorString);
                }

                @Override
                public void onRequsetResultUI()
                {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }
            });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds levels from the template. Only the first three entries count, and an entry whose
     * picture list is null adds no level, so the count can be below three. Each picture becomes a
     * GameFlip whose word fills both names. Its wordId is the word, or the image URL when the word
     * is empty, and CompareFlips matches on that key when a card has no audio URL.
     */
    private void getGameFlipOnLineData(List<TemplateOutList> templateList)
    {
        // A missing or empty template shows a toast and leaves the current board as it was.
        if (templateList == null || templateList.size() == 0)
        {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        if (flipTotalList.size() != 0)
        {
            flipTotalList.clear();
        }
        for (int i = 0; i < templateList.size(); i++)
        {
            if (i >= 3)
            {
                break;
            }
            List<GameFlipOnLine> itemList = templateList.get(i).getFlipPictureOuts();
            if (itemList != null)
            {
                List<GameFlip> flList = new ArrayList<>();
                for (int j = 0; j < itemList.size(); j++)
                {
                    GameFlip flip = new GameFlip();
                    GameFlipOnLine flipItem = itemList.get(j);
                    flip.setWorkImageUrl(flipItem.getImgUrl());
                    flip.setWordEngName(flipItem.getWord());
                    flip.setWordChnName(flipItem.getWord());
                    flip.setWorkAudioUrl(flipItem.getAudioUrl());
                    if (!TextUtils.isEmpty(flipItem.getWord()))
                    {
                        flip.setWordId(flipItem.getWord());
                    } else if (!TextUtils.isEmpty(flipItem.getImgUrl()))
                    {
                        flip.setWordId(flipItem.getImgUrl());
                    }
                    flList.add(flip);
                }
                flipTotalList.add(flList);
            }
        }
        indexFlip = 0;
        ChoiceFlipItemList(indexFlip);
        showGameFlipsInformation();
    }

    /**
     * Confirming releases the players and timer and closes the activity. The other choice only
     * dismisses the dialog.
     */
    private void ShowErrorInformation(String errorString)
    {
        new CommomDialog(context, R.style.dialog, true, errorString, new CommomDialog.OnCloseListener()
        {
            @Override
            public void onClick(Dialog dialog, boolean confirm)
            {
                dialog.dismiss();
                if (confirm)
                {
                    onDestroyUi();
                    finish();
                }
            }
        }).show();
    }

    /**
     * Starts a level from flipItemList. It resets the pair count, first pick and click lock,
     * removes the previous cards, creates two cards per word, shuffles them and lays them out.
     * isFirstUplaod goes back to true here, so the last cleared pair of this level can advance the
     * game once. An empty level shows a toast and stops after the old cards are removed.
     */
    private void showGameFlipsInformation()
    {
        countItem = 0;
        preFlipItem = null;
        preFlipItemPositin = -1;
        viewItem = null;
        isRepeatClick = false;
        isFirstUplaod = true;
        if (viewList.size() != 0)
        {
            viewList.clear();
            rlALLGameFlipItem.removeAllViews();
        }
        if (flipItemRedomList.size() != 0)
        {
            flipItemRedomList.clear();
        }
        if (flipItemList == null || flipItemList.size() == 0)
        {
            ToastUtils.showShort(context, getString(R.string.msg_get_game_data_error));
            return;
        }
        for (GameFlip gameFlipItem : flipItemList)
        {
            //两种类型,一种是单词,一种是图片
            if (gameFlipItem == null)
            {
                continue;
            }
            // The picture card is a new copy marked type 1. The word card is the original object
            // re-marked type 2, so both share id, audio URL and wordId for matching.
            GameFlip flip1 = new GameFlip();
            flip1.setWordTyple(1);
            flip1.setId(gameFlipItem.getId());
            flip1.setWordChnName(gameFlipItem.getWordChnName());
            flip1.setWordEngName(gameFlipItem.getWordEngName());
            flip1.setWorkAudioUrl(gameFlipItem.getWorkAudioUrl());
            flip1.setWorkImageUrl(gameFlipItem.getWorkImageUrl());
            flip1.setWordId(gameFlipItem.getWordId());
            flip1.setClear(gameFlipItem.isClear());
            flipItemRedomList.add(flip1);
            // flip2 is the same object stored in flipTotalList, so setWordTyple here and setClear
            // later also change the loaded level data.
            GameFlip flip2 = gameFlipItem;
            flip2.setWordTyple(2);
            flipItemRedomList.add(flip2);
        }
        // Swaps each position i with a random position p in 0..i. For i = 0, p is always 0; for i
        // = 3, p is one of 0 to 3.
        for (int i = 0; i < flipItemRedomList.size(); i++)
        {
            int p = random.nextInt(i + 1);
            LogUtil.e("GAMEFLIPS", "i===" + i + "p===" + p);
            GameFlip tempFlip = flipItemRedomList.get(i);
            flipItemRedomList.set(i, flipItemRedomList.get(p));
            flipItemRedomList.set(p, tempFlip);
        }
        creatViewImage();
        // indexFlip is zero-based, so the first of three levels reads 1/3.
        tvGameFlipNumb.setText(indexFlip + 1 + "/" + flipTotalList.size());
    }

    /**
     * Places each shuffled card by absolute margins inside rlALLGameFlipItem and adds it to
     * viewList in the same order. Cards are square: dp_122 wide, or dp_90 when there are more than
     * 8. The grid is 3 by 2 for 6 cards, 4 by 2 for 8 and 4 by 3 for 12; any other count puts
     * every card in row 0 with size/2 columns. Click listeners are attached once all views exist.
     */
    private void creatViewImage()
    {
        int itemWidth = 0;
        int itemheight = 0;
        int itemHorizontalMargin = 0;
        int itemVerticalMargin = 0;
        int itemHorizontalMarginEnd = 0;
        int itemNu;
        int containSize = flipItemRedomList.size();
        for (int i = 0; i < containSize; i++)
        {
            GameFlip flipItemView = flipItemRedomList.get(i);
            if (flipItemView == null)
            {
                continue;
            }
            itemWidth = (int) getResources().getDimension(R.dimen.dp_122);
            itemHorizontalMargin = (int) (getResources().getDimension(R.dimen.dp_15));
            itemHorizontalMarginEnd = (int) (getResources().getDimension(R.dimen.dp_15));
            itemVerticalMargin = (int) (getResources().getDimension(R.dimen.dp_10));
            if (flipItemRedomList.size() > 8)
            {
                itemWidth = (int) getResources().getDimension(R.dimen.dp_90);
                itemHorizontalMarginEnd = (int) (getResources().getDimension(R.dimen.dp_15));
                itemHorizontalMargin = (int) (getResources().getDimension(R.dimen.dp_15));
                itemVerticalMargin = (int) (getResources().getDimension(R.dimen.dp_8));
            }
            itemNu = flipItemRedomList.size() / 2;
            itemheight = itemWidth;
            // Row index: 6 cards move to row 1 from i = 3, 8 cards from i = 4, and 12 cards use
            // row 1 for i 4 to 7 and row 2 from i = 8.
            int Vertical = (i > 2 && containSize == 6) | (i > 3 && containSize == 8)
                    | (i >= 4 && i < 8 && containSize == 12) ? 1 : (containSize == 12 && i >= 8) ? 2 : 0;
            int HorizontalNew = i % itemNu;
            if (containSize == 12)
            {
                HorizontalNew = i % 4;
            }
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, itemheight);
            // The left margin is one gap plus a full card-and-two-gaps step per column; the top
            // margin is one card-and-gap step per row. With 6 cards, card i = 4 is in column 4 % 3
            // = 1 and row 1, so left = gap + side + 2 gaps and top = side + dp_10.
            itemParams.setMargins(itemHorizontalMargin + (itemParams.width + itemHorizontalMargin + itemHorizontalMarginEnd) * HorizontalNew, (itemParams.height + itemVerticalMargin) * Vertical, itemHorizontalMarginEnd, 0);
            if (flipItemView.getWordTyple() == 1)
            {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.mipmap.flip_closetwo);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(itemParams);
                // The picture is loaded into ivShowImagCache rather than the card, filling Glide's
                // cache for the face-up load. The card itself keeps the closed back until it is
                // flipped.
                Glide.with(context.getApplicationContext()).load(flipItemView.getWorkImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShowImagCache);
                rlALLGameFlipItem.addView(imageView);
                viewList.add(imageView);
            } else
            {
                TextView wordView = new TextView(context);
                wordView.setBackgroundResource(R.mipmap.flip_closetwo);
                wordView.setGravity(Gravity.CENTER);
                // Twelve cards use the smaller dp_90 size, so their word text drops from 25 to 15.
                if (containSize == 12)
                {
                    wordView.setTextSize(15);
                } else
                {
                    wordView.setTextSize(25);
                }
                wordView.setPadding(3, 3, 3, 3);
                wordView.getPaint().setFakeBoldText(true);
                wordView.setTextColor(Color.parseColor("#ff7022"));
                wordView.setLayoutParams(itemParams);
                rlALLGameFlipItem.addView(wordView);
                viewList.add(wordView);
            }
        }
        setListener();
    }

    /**
     * Each click handler reads the card at its own index in flipItemRedomList, and every click is
     * ignored while isRepeatClick is set. A cleared card, or a second click on the current first
     * pick, releases the lock and does nothing. The card's audio plays only for the first pick of
     * a pair. The card then flips face up with operation 0, whose end runs CompareFlips.
     */
    private void setListener()
    {
        for (int i = 0; i < viewList.size(); i++)
        {
            final int index = i;
            viewList.get(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (isRepeatClick)
                    {
                        return;
                    }
                    final GameFlip itemFlip = flipItemRedomList.get(index);
                    if (itemFlip != null)
                    {
                        isRepeatClick = true;
                        if (itemFlip.isClear())
                        {
                            isRepeatClick = false;
                            return;
                        }
                        if (preFlipItem == itemFlip)
                        {
                            isRepeatClick = false;
                            return;
                        }
                        if (preFlipItem == null)
                        {
                            if (!TextUtils.isEmpty(itemFlip.getWorkAudioUrl()))
                            {
                                common.playAudio(itemFlip.getWorkAudioUrl(), mediaPlayer, true);
                            }
                        }
                        final View flipView = viewList.get(index);
                        FlipAnimatorXViewShow(flipView, flipView, itemFlip, index, 0);
                    }
                }
            });
        }
    }

    /**
     * Called once per level when its last pair clears, or when the chronometer limit is hit. If
     * levels remain, the next one is shown; otherwise the clock stops and the run ends. In
     * template mode the result is computed and shown locally, and a status 2 template is also
     * reported through StringTUtils. Outside template mode the time goes to UploadInformation.
     */
    private void nextPassGame()
    {
        indexFlip++;
        if (indexFlip < flipTotalList.size())
        {
            ChoiceFlipItemList(indexFlip);
            showGameFlipsInformation();
        } else
        {
            ctGameFlipHWTime.stop();
            if (queryTemplateOut != null)
            {
                if (queryTemplateOut.getStaus() == 2)
                {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                ctGameFlipHWTime.stop();
                // Seconds since the base set when the start animation ended; for example, 95,400
                // ms gives 95.
                totalTime = (int) ((SystemClock.elapsedRealtime() - ctGameFlipHWTime.getBase()) / 1000);
                StringTUtils.setGameResult(totalTime, tvGameOnLResultScore);
                llGameOnLResult.setVisibility(View.VISIBLE);
                common.playAudio("gamecomplete.mp3", mediaPlayer, false);
            } else
            {
                UploadInformation();
            }

        }
    }

    /**
     * Keeps clicks locked while the card face changes. The third argument is the flip operation
     * rather than a card position, and ShowClickAfterUi receives it under the name index.
     */
    private void ClickCardOperationImage(View flipView, GameFlip itemFlip, int index)
    {
        isRepeatClick = true;
        ShowClickAfterUi(flipView, itemFlip, index);
    }

    /**
     * Reads the cached corporation info, falling back to an empty GUID, and sends game type 3 with
     * the run time in seconds. On a result it loads the ranking for the same GUID and shows the
     * completion panel; a null result shows nothing. An error opens a dialog whose confirm button
     * retries this same upload.
     */
    private void UploadInformation()
    {
        corporationInfo = (CorporationInfo) StringTUtils.getCachePrf("corporationInformation", context.getSharedPreferences("StudentUser", Context.MODE_PRIVATE));
        String finalGuid = corporationInfo != null ? corporationInfo.getCorporationGuid() : "";
        long currentTime = SystemClock.elapsedRealtime();
        totalTime = (int) ((currentTime - ctGameFlipHWTime.getBase()) / 1000);
        common.UploadInformation("3", rlLottieLoading, lottieLoading, finalGuid, totalTime, new GameCommon.UploadInfoCallBack()
        {
            @Override
            public void UploadResult(GameBallCompInfo gameCompInfo)
            {
                if (gameCompInfo == null)
                {
                    return;
                }
                common.getGameRank("3", finalGuid, tvCommonCurrentRankingNmb, rvCommonCurrentRanking);
                rlCommonCompleteGameBg.setVisibility(View.VISIBLE);
                showGameRegionInformation(gameCompInfo);
            }

            @Override
            public void UploadErrorResult(String message)
            {
                ShowErrorDialog(message);
            }
        });
    }

    /**
     * Fills the completion panel. The ranking title depends only on whether cached corporation
     * info exists, and the name is shown and stored in playName when it is non-empty. Both times
     * are written only when this record and the best record are present, and each only if it
     * formats to a non-empty string.
     */
    private void showGameRegionInformation(GameBallCompInfo gameCompInfo)
    {
        if (corporationInfo == null)
        {
            tvCommonCurrentRanking.setText("TOP 5 in Region:");
        } else
        {
            tvCommonCurrentRanking.setText("TOP 5 in School:");
        }
        if (gameCompInfo.getThisRecord() != null)
        {
            if (!TextUtils.isEmpty(gameCompInfo.getThisRecord().getStudentName()))
            {
                playName = gameCompInfo.getThisRecord().getStudentName();
                tvGameRegionAllRightName.setText(playName);
            }
        }
        if (gameCompInfo.getThisRecord() != null && gameCompInfo.getBestRecord() != null)
        {
            String thisTime = StringTUtils.TimeToData(gameCompInfo.getThisRecord().getUseTime());
            String TheTime = StringTUtils.TimeToData(gameCompInfo.getBestRecord().getUseTime());
            if (!TextUtils.isEmpty(thisTime))
            {
                tvGameCurrentRecord.setText(thisTime);
            }
            if (!TextUtils.isEmpty(TheTime))
            {
                tvGameBestRecord.setText(TheTime);
            }
        }
    }

    /**
     * Draws the card face for the given operation. Operation 0 turns it face up, 1 returns it to
     * the closed back, and any other value (2 in use) blanks it and marks it cleared so later
     * clicks ignore it. Image cards load the picture with a placeholder and error image; word
     * cards show the English name, shrinking to 13 sp when it is longer than 16 characters. The
     * cast follows the card type set in showGameFlipsInformation, and any exception here is
     * swallowed.
     */
    private void ShowClickAfterUi(View flipView, GameFlip itemFlip, int index)
    {
        try
        {
            if (itemFlip.getWordTyple() == 1)
            {
                ImageView imageView = (ImageView) flipView;
                imageView.setPadding((int) (getResources().getDimension(R.dimen.dp_15)), (int) getResources().getDimension(R.dimen.dp_15),
                        (int) (getResources().getDimension(R.dimen.dp_15)), (int) (getResources().getDimension(R.dimen.dp_15)));
                if (index == 0)
                {
                    imageView.setBackgroundResource(R.mipmap.fliptextbg);
                    Glide.with(context.getApplicationContext()).load(itemFlip.getWorkImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.flipzanwei).error(R.mipmap.flipzanwei).into(imageView);
                } else if (index == 1)
                {
                    // The card's pending Glide request is cleared first, so a late face-up image
                    // does not land on a card that was turned back.
                    Glide.clear(imageView);
                    imageView.setImageResource(R.drawable.white_bg);
                    Glide.with(context.getApplicationContext()).load("").into(imageView);
                    imageView.setBackgroundResource(R.mipmap.flip_closetwo);
                } else
                {
                    Glide.with(context.getApplicationContext()).load("").into(imageView);
                    imageView.setBackgroundResource(R.drawable.white_bg);
                    imageView.setImageResource(R.drawable.white_bg);
                    itemFlip.setClear(true);
                }
            } else
            {
                TextView textView = (TextView) flipView;
                textView.setPadding((int) (getResources().getDimension(R.dimen.dp_15)), (int) getResources().getDimension(R.dimen.dp_18),
                        (int) (getResources().getDimension(R.dimen.dp_18)), (int) (getResources().getDimension(R.dimen.dp_18)));
                if (index == 0)
                {
                    textView.setBackgroundResource(R.mipmap.fliptextbg);
                    textView.setText(itemFlip.getWordEngName());
                    if (itemFlip.getWordEngName().length() > 16)
                    {
                        textView.setTextSize(13);
                    }
                } else if (index == 1)
                {
                    textView.setBackgroundResource(R.mipmap.flip_closetwo);
                    textView.setText("");
                } else
                {
                    textView.setBackgroundResource(R.drawable.white_bg);
                    textView.setText("");
                    textView.setVisibility(View.VISIBLE);
                    itemFlip.setClear(true);
                }
            }
        } catch (Exception e)
        {
            e.getStackTrace();
        }
    }

    /**
     * Copies level indexF into flipItemList, replacing the previous level; indexF must be a valid
     * index into flipTotalList.
     */
    private void ChoiceFlipItemList(int indexF)
    {
        if (flipItemList.size() != 0)
        {
            flipItemList.clear();
        }
        flipItemList.addAll(flipTotalList.get(indexF));
    }

    /**
     * Flips a card about the X axis in two 350 ms halves. The first half rotates it edge-on, the
     * face is redrawn for the operation, and the second half rotates it back flat. When the second
     * half ends, the click lock is released, and only operation 0 (a new pick) goes on to
     * CompareFlips. Callers pass the same view as view and gifView, so hiding one and showing the
     * other only toggles visibility around the redraw.
     */
    public void FlipAnimatorXViewShow(final View view, final View gifView, final GameFlip itemFlip, final int index, final int operation)
    {
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "rotationX", 0.0F, 90.0F);
        final ObjectAnimator newAnimator3 = ObjectAnimator.ofFloat(gifView, "rotationX", -90, 0.0f);
        animator3.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (view == null)
                {
                    return;
                }
                view.setVisibility(View.GONE);
                newAnimator3.setDuration(350).start();
                ClickCardOperationImage(gifView, itemFlip, operation);
                gifView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        newAnimator3.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                isRepeatClick = false;
                if (operation == 1 | operation == 2)
                {
                    return;
                }
                CompareFlips(gifView, itemFlip, index);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animator3.setDuration(350).start();
    }

    /**
     * The same two-half flip about the Y axis, used to clear a matched pair. Both cards of the
     * pair run it, so its end checks the pair count. When countItem equals half the card count,
     * for example 6 of 12, the first ending clears isFirstUplaod and calls nextPassGame, and the
     * second ending returns early.
     */
    public void FlipAnimatorGoneViewShow(final View view, final View gifView, final GameFlip itemFlip, final int index, final int operation)
    {
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 90.0F);
        final ObjectAnimator newAnimator3 = ObjectAnimator.ofFloat(gifView, "rotationY", -90, 0.0f);
        animator3.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (view == null)
                {
                    return;
                }
                view.setVisibility(View.GONE);
                newAnimator3.setDuration(350).start();
                ClickCardOperationImage(gifView, itemFlip, operation);
                gifView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        newAnimator3.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                isRepeatClick = false;
                if (!isFirstUplaod)
                {
                    return;
                }
                if (countItem == (flipItemRedomList.size() / 2))
                {
                    isFirstUplaod = false;
                    nextPassGame();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animator3.setDuration(350).start();
    }

    /**
     * Without cached corporation info, the share picture uses school info built by GameCommon
     * itself. Otherwise the school info is fetched first, and a null result shows a toast instead
     * of building the picture.
     */
    private void getCorporationInformationSchool()
    {
        if (corporationInfo == null)
        {
            common.CreatSchoolInformation((Activity) context, common.CreatSchoolInfomation(), playName, llGameFlipShowPicture, rlCommonShowWechartBg);
        } else
        {
            common.getCorporationInformationSchool(rlLottieLoading, lottieLoading, corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack()
            {
                @Override
                public void schoolInfoResult(ShowSchoolInfo showSchoolInfo)
                {
                    if (showSchoolInfo == null)
                    {
                        ToastUtils.showShort(context, getString(R.string.msg_error_share));
                        return;
                    }
                    common.CreatSchoolInformation((Activity) context, showSchoolInfo, playName, llGameFlipShowPicture, rlCommonShowWechartBg);
                }

                @Override
                public void schoolInfoErrorResult(String message)
                {
                    StringTUtils.requestBackLogShow(context, message);
                }
            });
        }
    }

    /**
     * Upload failure dialog with a recommit button. Confirm runs UploadInformation again with a
     * freshly measured time; the other choice releases media and closes the activity.
     */
    private void ShowErrorDialog(String message)
    {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, message, new CommomDialog.OnCloseListener()
        {
            @Override
            public void onClick(Dialog dialog, boolean confirm)
            {
                dialog.dismiss();
                if (confirm)
                {
                    UploadInformation();
                } else
                {
                    onDestroyUi();
                    finish();
                }
            }
        });
        dialog.setPositiveButton(getString(R.string.recommit));
        dialog.show();
    }

    @OnClick({R.id.ivGameflipBack, R.id.tvGameCommonGameBack})
    public void onViewClicked(View v)
    {
        if (v.getId() == R.id.ivGameflipBack || v.getId() == R.id.tvGameCommonGameBack)
        {
            onDestroyUi();
            finish();
        }
    }

    /**
     * The first pick is stored with its position and view. For the second pick, cards match by
     * audio URL when the second card has one, and otherwise by wordId; two template cards without
     * audio built from the same picture both carry its word as wordId and match. A match plays the
     * success sound and counts the pair before the timer clears it, while a miss schedules both
     * cards to turn back. The lock set here is released only when the delayed flips end.
     */
    private void CompareFlips(View thisView, GameFlip itemFlip, int index)
    {
        if (preFlipItem == null)
        {
            preFlipItem = itemFlip;
            preFlipItemPositin = index;
            viewItem = thisView;
        } else
        {
            // Guards against the same card object arriving twice; setListener already rejects a
            // click on the first pick.
            if (itemFlip == preFlipItem)
            {
                return;
            }
            isRepeatClick = true;
            if (!TextUtils.isEmpty(itemFlip.getWorkAudioUrl()))
            {
                if (itemFlip.getWorkAudioUrl().equals(preFlipItem.getWorkAudioUrl()))
                {
                    common.playAudio("gameflipsuccess.mp3", mediaPlayer, false);
                    countItem++;
                    taskTime(thisView, itemFlip, index, 2);
                } else
                {
                    taskTime(thisView, itemFlip, index, 1);
                }
            } else if (!TextUtils.isEmpty(itemFlip.getWordId()))
            {
                if (itemFlip.getWordId().equals(preFlipItem.getWordId()))
                {
                    common.playAudio("gameflipsuccess.mp3", mediaPlayer, false);
                    countItem++;
                    taskTime(thisView, itemFlip, index, 2);
                } else
                {
                    taskTime(thisView, itemFlip, index, 1);
                }
            }
        }
    }

    /**
     * super finishes the activity, and onDestroyUi then stops and releases media. Its null checks
     * make the later call from onDestroy do nothing.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        onDestroyUi();
    }
    /**
     * Stops and releases both players and cancels the timer, setting each to null. Repeated calls
     * from the exit buttons, back press and onDestroy therefore skip what is already gone.
     */
    private void onDestroyUi()
    {
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (flipBackMediaPlay!=null){
            if (flipBackMediaPlay.isPlaying()) {
                flipBackMediaPlay.stop();
            }
            flipBackMediaPlay.release();
            flipBackMediaPlay = null;
        }
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        onDestroyUi();
        super.onDestroy();
    }

    /**
     * Runs the pair outcome 1300 ms after the second pick, on the UI thread because the timer
     * fires on its own thread. xType 1 turns both cards back with X flips, and 2 clears both with
     * Y flips; the first pick is then forgotten. The animations already hold the views and items
     * passed to them, so clearing the fields afterwards does not affect them.
     */
    private void taskTime(View thisView, GameFlip itemFlip, int index, int xType)
    {
        if (timer==null){
            return;
        }
           timer.schedule(new TimerTask()
           {
               @Override
               public void run()
               {
                   runOnUiThread(new Runnable()
                   {
                       @Override
                       public void run()
                       {
                           if (xType == 1)
                           {
                               FlipAnimatorXViewShow(thisView, thisView, itemFlip, index, 1);
                               FlipAnimatorXViewShow(viewItem, viewItem, preFlipItem, index, 1);
                           } else
                           {
                               FlipAnimatorGoneViewShow(thisView,thisView, itemFlip, index, 2);
                               FlipAnimatorGoneViewShow(viewItem,viewItem, preFlipItem, preFlipItemPositin, 2);
                           }
                           preFlipItem = null;
                           preFlipItemPositin = -1;
                           viewItem = null;
                       }
                   });
                   // Cancels only this one-shot task, so the shared timer stays usable for the
                   // next pair.
                   cancel();
               }
           },1300);
    }
}
