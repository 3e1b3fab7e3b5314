/*
 * Shows a book's unit list over a themed, horizontally scrolling background, built from a
 * NewBookFun passed in the launching Intent. onCreate binds the views and registers for EventBus.
 * initData then reads the extra and picks the theme's background, Lottie animations, falling
 * overlay or guide video through setThemeNewFun. It sizes the background through initScreen and
 * fills the horizontal RecyclerView through setAdapter. The scroll listener moves the background
 * in proportion to the content scroll, using widths that initScreen stored. A login event
 * refetches the book detail and rebuilds the list, and onDestroy releases downloads, overlays, the
 * cast session and the guide video.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.adapter.student.NewBookFunAdapter;
import com.belvitia.lelteacher.bean.student.EvenBusMsg;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFun;
import com.belvitia.lelteacher.bean.student.UnitModules;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.fallinganimal.SnowView;
import com.belvitia.lelteacher.utils.fallinganimal.TreeView;
import com.belvitia.lelteacher.utils.student.GetBookCommon;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared across the lifecycle callbacks, so the order in onCreate
 * (bind views, read data, attach listeners, ask permissions) matters for every method below.
 */
public class BookFunNewActivity extends BaseActivity {

    /**
     * Book data read from the launching Intent in initData; replaced by the fetched result after a
     * login event, and then passed on to initView.
     */
    private NewBookFun fun;
    /**
     * Same object as this; set in onCreate before initData because Glide, the adapter and the item
     * decoration all read it.
     */
    private BookFunNewActivity context;
    private NewBookFunAdapter funAdapter;
    private MyBook book;
    private String bookName;
    private TreeView treeView;
    private SnowView snowView;
    @BindView(R.id.rlShowFaillingAn)
    RelativeLayout rlShowFaillingAn;
    private JSONObject object;
    @BindView(R.id.ivNewBookFunBg)
    ImageView ivNewBookFunBg;//背景图片
    @BindView(R.id.ivNewBookFunGrassBg)
    ImageView ivNewBookFunGrassBg;//背景图片
    @BindView(R.id.lottieNewBookFuncoaster)
    LottieAnimationView lottieNewBookFuncoaster;//过山车
    @BindView(R.id.lottieNewBookFunairplane)
    LottieAnimationView lottieNewBookFunairplane;//飞机
    @BindView(R.id.lottieNewBookFunHulk)
    LottieAnimationView lottieNewBookFunHulk;//绿巨人
    @BindView(R.id.lottieNewBookFunDandelion)
    LottieAnimationView lottieNewBookFunDandelion;//蒲公英
    @BindView(R.id.lottieNewBookFunDubble)
    LottieAnimationView lottieNewBookFunDubble;//海豚+泡泡
    @BindView(R.id.lottieNewBookFunLamp)
    LottieAnimationView lottieNewBookFunLamp;//灯
    @BindView(R.id.lottieNewBookFunseagulls)
    LottieAnimationView lottieNewBookFunseagulls;//海鸥
    @BindView(R.id.lottieNewBookFunWindmill)
    LottieAnimationView lottieNewBookFunWindmill;//风车
    @BindView(R.id.rvNewBookFunList)
    RecyclerView rvNewBookFunList;//单元列表
    @BindView(R.id.ivNewBookFunBack)
    ImageView ivNewBookFunBack;//返回
    @BindView(R.id.ivNewBookFunLog)
    ImageView ivNewBookFunLog;//出版社LOGO
    @BindView(R.id.tvNewBookFunName)
    TextView tvNewBookFunName;//书名
    @BindView(R.id.ivNewBookProjectionSBtn)
    ImageView ivNewBookProjectionSBtn;//投屏按钮
    @BindView(R.id.ivNewBookFunHelp)
    ImageView ivNewBookFunHelp;//帮助按钮
    @BindView(R.id.tvNewBookFunClick)
    TextView tvNewBookFunClick;//视频交互按钮
    @BindView(R.id.vvNewBookFunGuid)
    VideoView vvNewBookFunGuid;//视频引导播放器
    @BindView(R.id.ivNewBookFunEarth)
    ImageView ivNewBookFunEarth;//地球
    @BindView(R.id.ivNewBookFunBgImg)
    ImageView ivNewBookFunBgImg;//背景图片
    /**
     * Holds only the last view handed to initLottie, so when a theme starts two animations, onStop
     * and onResume pause and restart just the second one.
     */
    private LottieAnimationView lottieView;
    private lelCommonRequest commonRequest;
    /**
     * Screen height in pixels from initScreen; the background image is scaled to this height.
     */
    private int heigth;
    private int width;
    /**
     * Scaled background width from initScreen; the scroll listener uses it to compute how far the
     * background may move.
     */
    private int widthSvBg;
    /**
     * Width of the grass layer, set only for theme 9 and read only under the same theme check.
     */
    private int widthSvBgGress;
    @BindView(R.id.NewBookFunSvBg)
    HorizontalScrollView NewBookFunSvBg;
    @BindView(R.id.ivOpwBookGuidYun1)
    ImageView ivOpwBookGuidYun1;
    @BindView(R.id.ivOpwBookGuidYun2)
    ImageView ivOpwBookGuidYun2;
    @BindView(R.id.NewBookFunGrassSvBg)
    HorizontalScrollView NewBookFunGrassSvBg;
    @BindView(R.id.NewBookFunContent)
    ObservableScrollView NewBookFunContent;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.progressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;

    /**
     * Copy of the book's theme type, read by the scroll listener, initScreen and setGuidLoad to
     * choose theme-specific behaviour.
     */
    private int themeType;
    /**
     * Set once the projection screen has been opened; onDestroy then stops playback and unbinds
     * LelinkSourceSDK.
     */
    private boolean isShowTv;
    private TranslateAnimation translateAnim1;
    private TranslateAnimation translateAnim2;
    /**
     * Request code for the app settings page, matched in onActivityResult to ask for permissions
     * again.
     */
    private static final int SETTING_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_fun_new);

        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏或导航栏
                .init();

        // Registration here is paired with unregister in onDestroy, so onReceiveMsg can fire at
        // any time while the activity lives.
        EventBus.getDefault().register(this);
        // Views must be bound before initData, because setThemeNewFun and initScreen write
        // straight to the bound views.
        ButterKnife.bind(this);
        context = this;

        LogUtil.e("BookFunNewActivity_TAG", "渲染时间1：" + System.currentTimeMillis());

        // initData runs before setListener, so the widths the scroll listener reads are already
        // measured when scrolling starts.
        initData();
        setListener();
        getMustPermission();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { return super.onKeyDown(keyCode, event); }

        return super.onKeyDown(keyCode, event);

    }

    private void initData() {
        // If the extra or its book is missing, the method returns early: the screen keeps the
        // layout's defaults, no theme is applied and commonRequest stays null.
        fun = (NewBookFun) getIntent().getSerializableExtra("BookFunOrNewData");
        if (fun == null) { return; }
        book = fun.getBook();
        if (book == null) { return; }
        commonRequest = lelCommonRequest.getInstance();

        setThemeNewFun(book);

        Glide.with(context)
             .load(fun.getLogo())
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .into(ivNewBookFunLog);

        // Falls back to the logo URL when the book has no publisher URL; the book is mutated in
        // place and later handed to the adapter with the value filled in.
        if (TextUtils.isEmpty(book.getPublisherUrl())) { book.setPublisherUrl(fun.getLogo()); }

        bookName = book.getBookName();
        // An empty book name leaves the title text as the layout defines it.
        if (!TextUtils.isEmpty(bookName)) { tvNewBookFunName.setText(bookName); }

        initView();
    }

    private void initView() {

        // A null unit list leaves the adapter untouched; after a login refresh this runs again
        // with the new data.
        List<UnitModules> unitModules = fun.getUnitModules();
        if (unitModules != null) {
            setAdapter(unitModules);

            LogUtil.e("BookFunNewActivity_TAG", "渲染时间5：" + System.currentTimeMillis());

        }
    }

    private void setListener() {
        NewBookFunContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int old_x, int old_y) {
                // Total width of the scrolled content; bottomScroll below is how far it can scroll
                // at most.
                int contentWidth = scrollView.getChildAt(0).getMeasuredWidth();
                int bottomScroll = contentWidth - scrollView.getWidth(); //可滑动的最大距离
                // Background sync only runs when the content overflows by more than 550 px.
                // Example: content 2000 px in a 1000 px view gives bottomScroll 1000; with
                // widthSvBg 3000 and width 1080, scrollX 500 moves the background to 1920 × 0.5 =
                // 960.
                if (bottomScroll > 550) {
                    // 背景按内容滚动比例同步滚动
                    float translateX = (widthSvBg - width) * ((float) scrollView.getScrollX() / bottomScroll);
                    NewBookFunSvBg.scrollTo((int) translateX, 0);

                    // Theme 9 alone has the second grass layer, which moves by the same fraction
                    // over its own extra width.
                    if (themeType == 9) {
                        float grassTranslateX = (widthSvBgGress - width) * ((float) scrollView.getScrollX() / bottomScroll);
                        NewBookFunGrassSvBg.scrollTo((int) grassTranslateX, 0);
                    }
                }
            }
        });

        ivNewBookFunBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // isShowTv is set as soon as the projection screen is opened, whether or not casting
        // starts, so onDestroy will always stop the cast SDK afterwards.
        ivNewBookProjectionSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 投屏
                Intent intent = new Intent(context, ProjectionScreenActivity.class);
                startActivity(intent);
                isShowTv = true;
            }
        });
        ivNewBookFunHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JurisdictionActivity.class);
                startActivity(intent);
            }
        });
        // Completion of the guide video leads to completeGuid, which reveals the list; a playback
        // error closes this screen instead.
        vvNewBookFunGuid.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

                switch (playState) {
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        //播放完成
                        completeGuid();
                        break;
                    case VideoView.STATE_ERROR:
                        //播放出错时返回列表页面
                        finish();
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {}
        });
        // Tapping the overlay button skips the guide the same way natural completion does.
        tvNewBookFunClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeGuid();
            }
        });
    }

    private void setAdapter(List<UnitModules> unitModules) {
        // The first call builds the list; later calls, such as after a login refresh, only swap
        // the data and keep the existing layout manager and decoration.
        if (funAdapter == null) {

            OnLineIntoActivity o = new OnLineIntoActivity(context);
            // Hands the progress bar, text and container to the helper so the adapter can report
            // download progress on this screen.
            o.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNewBookFunList.setLayoutManager(manager);
            // Fixed size and disabled nested scrolling leave horizontal scrolling to the outer
            // ObservableScrollView, whose listener drives the background.
            rvNewBookFunList.setHasFixedSize(true);
            rvNewBookFunList.setNestedScrollingEnabled(false);
            //设置间距
            rvNewBookFunList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item except the first gets a dp_25 left gap, so there is spacing
                    // between cards but none before the first.
                    if (parent.getChildPosition(view) != 0) {
                        outRect.left = (int) context.getResources().getDimension(R.dimen.dp_25);
                    }

                }
            });

            // The adapter receives the book, the whole NewBookFun and the download helper, so item
            // taps can open units with the current data.
            funAdapter = new NewBookFunAdapter(R.layout.newbookfun_item, unitModules, context, book, fun, o);
            rvNewBookFunList.setAdapter(funAdapter);
        } else {
            funAdapter.setNewData(unitModules);
        }
    }

    private void initScreen(int drawableId) {
        // Reads the screen size in pixels into width and heigth, which the scroll listener later
        // uses.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        heigth = dm.heightPixels;
        float ratio;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the image size without allocating the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), drawableId, options);//测试大小
        // Aspect ratio of the drawable. Example: a 4000×1000 image on a 1080 px tall screen gives
        // ratio 4 and a background 4320 px wide.
        ratio = ((float) options.outWidth) / options.outHeight;
        final ViewGroup.LayoutParams layoutParams = ivNewBookFunBg.getLayoutParams();
        // The image is stretched to the full screen height and a proportional width, so it is
        // wider than the screen and can scroll.
        layoutParams.width = (int) (heigth * ratio);
        layoutParams.height = heigth;
        ivNewBookFunBg.setLayoutParams(layoutParams);
        ivNewBookFunBg.setImageResource(drawableId);

        // Stored for the scroll listener; the amount the background can move is widthSvBg minus
        // the screen width.
        widthSvBg = (int) (heigth * ratio);

        // Theme 9 adds the grass layer, sized by its own ratio to the same height basis but with
        // wrap-content height.
        if (themeType == 9) {
            final BitmapFactory.Options optionsGress = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.mipmap.newbookfunotherbglianzi, optionsGress);//测试大小
            ratio = ((float) optionsGress.outWidth) / optionsGress.outHeight;
            final ViewGroup.LayoutParams layoutParamsGress = ivNewBookFunGrassBg.getLayoutParams();
            layoutParamsGress.width = (int) (heigth * ratio);
            layoutParamsGress.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivNewBookFunGrassBg.setLayoutParams(layoutParamsGress);
            ivNewBookFunGrassBg.setImageResource(R.mipmap.newbookfunotherbglianzi);
            widthSvBgGress = (int) (heigth * ratio);
        }

    }

    /**
     * Public so other classes holding this activity can show or hide the full-screen loading
     * animation; showing starts the animation first, hiding cancels it after the overlay is gone.
     */
    public void playOrCancleAninaton(boolean isPlay) {
        if (isPlay) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        } else {
            rlLottieLoading.setVisibility(View.GONE);
            lottieLoading.cancelAnimation();
        }
    }

    /**
     * Shows the remaining share rather than the given value: progress 30 sets the bar to 70 and
     * the text to "70%".
     */
    public void setDownProgress(int progress) {
        downProgressBar.setProgress(100 - progress);
        tvProgress.setText(100 - progress + "%");
    }

    /**
     * Public toggle for the download progress container passed to the helper in setAdapter.
     */
    public void playOrCancleDialog(boolean isPlay) {
        if (isPlay) {
            rlProgressAll.setVisibility(View.VISIBLE);
        } else {
            rlProgressAll.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the background drawable and extra effects by theme type. book_main_function1 with the
     * airplane and roller coaster animations is used both for theme 1 and for any value not
     * listed.
     */
    private void setThemeNewFun(MyBook book) {
        int themType = book.getThemType();
        themeType = themType;
        int drawableId = R.mipmap.book_main_function1;
        if (themType == 1) {
            initLottie("airplane_bg/data.json", lottieNewBookFunairplane);
            initLottie("roller_coaster/data.json", lottieNewBookFuncoaster);
        } else if (themType == 2) {
            drawableId = R.mipmap.book_main_function2;
        } else if (themType == 3) {
            ivNewBookFunEarth.setVisibility(View.VISIBLE);
            drawableId = R.mipmap.book_main_function3;
        } else if (themType == 4) {
            drawableId = R.mipmap.book_main_function4;
            initLottie("HulkMan/HulkMan.json", lottieNewBookFunHulk);
        } else if (themType == 5) {
            ivNewBookFunBgImg.setVisibility(View.VISIBLE);
            ivNewBookFunBgImg.setImageResource(R.mipmap.book_main_function5);
            playAnmation(true);
            return;
        } else if (themType == 6) {
            ivNewBookFunBgImg.setVisibility(View.VISIBLE);
            ivNewBookFunBgImg.setImageResource(R.mipmap.book_main_function6);
            playAnmation(false);
            return;
        } else if (themType == 7) {
            drawableId = R.mipmap.newbookfunothers;
            initLottie("bubble/bubbledata.json", lottieNewBookFunDubble);
            initLottie("windmill/windmilldata.json", lottieNewBookFunWindmill);
        } else if (themType == 9) {
            drawableId = R.mipmap.newbookfunotherbg;
            NewBookFunGrassSvBg.setVisibility(View.VISIBLE);
            initLottie("lamp/lampdata.json", lottieNewBookFunLamp);
        } else if (themType == 10) {
            drawableId = R.mipmap.newbookfunotherbgss;
        } else if (themType == 11) {
            drawableId = R.mipmap.newbookfunotherbg11;
        } else if (themType == 16) {
            drawableId = R.mipmap.newbookfunotherbg16;
        } else if (themType == 17) {
            drawableId = R.mipmap.newbookfunotherbg17;
        } else if (themType == 19) {
            drawableId = R.mipmap.newbookfunotherbg19;
        } else if (themType == 20) {
            drawableId = R.mipmap.newbookfunotherbg20;
        } else if (themType == 24) {
            drawableId = R.mipmap.newbookfunotherbg24;
            // Themes 24 and 54 add the falling tree overlay on top of the scrolling background.
            playAnmation(false);
        } else if (themType == 25) {
            drawableId = R.mipmap.newbookfunotherbg25;
            initLottie("bubble/bubbledatas.json", lottieNewBookFunDubble);
        }else if (themType == 26) {
            drawableId = R.mipmap.newbookfunotherbg26;
        }else if (themType == 27) {
            drawableId = R.mipmap.newbookfunotherbg27;
        }else if (themType == 28) {
            drawableId = R.mipmap.newbookfunotherbg28;
        }else if (themType == 29) {
            drawableId = R.mipmap.newbookfunotherbg29;
        }else if (themType == 30) {
            drawableId = R.mipmap.newbookfunotherbg30;
        }else if (themType == 31) {
            drawableId = R.mipmap.newbookfunotherbg31;
        } else if (themType == 32) {
            drawableId = R.mipmap.newbookfunotherbg32;
            // Themes 32 to 34 and 43 to 48 play the guide video before the list is revealed.
            setGuidLoad();
        } else if (themType == 33) {
            drawableId = R.mipmap.newbookfunotherbg33;
            setGuidLoad();
        } else if (themType == 34) {
            drawableId = R.mipmap.newbookfunotherbg34;
            setGuidLoad();
        }else if (themType == 42) {
            drawableId = R.mipmap.newbookfunotherbg42;
        }else if (themType == 43) {
            drawableId = R.mipmap.newbookfunotherbg43;
            setGuidLoad();
        }else if (themType == 44) {
            drawableId = R.mipmap.newbookfunotherbg44;
            setGuidLoad();
        }else if (themType == 45) {
            drawableId = R.mipmap.newbookfunotherbg45;
            setGuidLoad();
        }else if (themType == 46) {
            drawableId = R.mipmap.newbookfunotherbg46;
            setGuidLoad();
        }else if (themType == 47) {
            drawableId = R.mipmap.newbookfunotherbg47;
            setGuidLoad();
        }else if (themType == 48) {
            drawableId = R.mipmap.newbookfunotherbg48;
            setGuidLoad();
        }else if (themType == 49) {
            // Themes 49 to 54 take their images from drawable rather than mipmap; initScreen
            // decodes either through the same resource id.
            drawableId = R.drawable.newbookfunotherbg49;
        }else if (themType == 50) {
            drawableId = R.drawable.newbookfunotherbg50;
        }else if (themType == 51) {
            drawableId = R.drawable.newbookfunotherbg51;
        }else if (themType == 52) {
            drawableId = R.drawable.newbookfunotherbg52;
        }else if (themType == 54) {
            drawableId = R.drawable.newbookfunotherbg54;
            playAnmation(false);
        } else {
            initLottie("airplane_bg/data.json", lottieNewBookFunairplane);
            initLottie("roller_coaster/data.json", lottieNewBookFuncoaster);
        }

        initScreen(drawableId);
    }

    /**
     * Adds a snow overlay when isSnow is true and a tree overlay otherwise; the view is kept in a
     * field so onDestroy can call destory on it.
     */
    private void playAnmation(boolean isSnow) {
        rlShowFaillingAn.setVisibility(View.VISIBLE);
        if (isSnow) {
            snowView = new SnowView(context);
            rlShowFaillingAn.addView(snowView);
        } else {
            treeView = new TreeView(context);
            rlShowFaillingAn.addView(treeView);
        }
    }

    /**
     * Starts a looping Lottie animation from assets with composition caching on. If setAnimation
     * throws IllegalArgumentException, the error is printed and the visibility step is skipped.
     */
    private void initLottie(String path, LottieAnimationView view) {
        try {
            lottieView = view;
            lottieView.loop(true);//设置循环
            lottieView.setAnimation(path);
            lottieView.setCacheComposition(true);
            lottieView.playAnimation();
            lottieView.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the last animation started through initLottie is paused; an activity with no Lottie
        // theme returns here.
        if (lottieView == null) { return; }
        lottieView.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the same single animation that onStop cancelled.
        if (lottieView == null) { return; }
        lottieView.playAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (funAdapter != null) {
            // Lets the adapter stop its downloads before the activity goes away.
            funAdapter.deletDownload();
        }

        if (snowView != null) {
            snowView.destory();
        }
        if (treeView != null) {
            treeView.destory();
        }

        EventBus.getDefault().unregister(this);
        // The cast SDK is only stopped and unbound if the projection screen was opened from here.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }

        // The player is released only while still visible, because completeGuid already releases
        // and hides it once the guide ends.
        if (vvNewBookFunGuid.getVisibility() == View.VISIBLE) {
            vvNewBookFunGuid.release();
        }
    }

    @Subscribe
    public void onReceiveMsg(EvenBusMsg msg) {
        // Non-login messages are ignored; a login triggers a fresh fetch of the current book's
        // detail.
        if (!msg.isLogin()) { return; }

        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // On success the fetched NewBookFun replaces fun and initView refreshes the list through
        // setNewData; getCompelete hides the loading overlay started above.
        new GetBookCommon().getBookDetail(book, context, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompeletSuccess(Object data) {
                NewBookFun f = (NewBookFun) data;
                fun=f;
                initView();
            }

            @Override
            public void getCompelete() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }
        });
    }

    /**
     * Asks for camera, microphone and storage access; a denial or a rationale prompt both lead to
     * the settings dialog.
     */
    private void getMustPermission() {
        PermissionUtil.getInstance()
                      .request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResultCallBack() {
                          @Override
                          public void onPermissionGranted(String... permission) {
                              StringBuilder builder = new StringBuilder();
                              for (String p : permission) { builder.append(p.substring(p.lastIndexOf(".") + 1) + " "); }

                          }

                          @Override
                          public void onPermissionGranted() {}

                          @Override
                          public void onPermissionDenied(String... permission) {
                              StringBuilder builder = new StringBuilder();
                              for (String p : permission) { builder.append(p.substring(p.lastIndexOf(".") + 1) + " "); }
                              showTipsDialog();
                          }

                          @Override
                          public void onRationalShow(String... permission) {
                              StringBuilder builder = new StringBuilder();
                              for (String p : permission) { builder.append(p.substring(p.lastIndexOf(".") + 1) + " "); }
                              showTipsDialog();
                          }
                      });
    }

    /**
     * The dialog cannot be dismissed by touching outside: cancel closes this screen and confirm
     * opens the app's settings page.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(BookFunNewActivity.this).setTitle(getString(R.string.main_dialog_title))
                                                        .setCancelable(false)
                                                        .setMessage(getString(R.string.main_dialog_msg))
                                                        .setNegativeButton(getString(R.string.str_cancle), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                finish();
                                                            }
                                                        })
                                                        .setPositiveButton(getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.cancel();
                                                                startAppSettings();
                                                            }
                                                        })
                                                        .show();
    }

    /**
     * Shows the video view and the skip button, then starts the guide with the angotheme clip by
     * default or angobathxiongguid for themes 32, 33 and 34.
     */
    private void setGuidLoad() {
        vvNewBookFunGuid.setVisibility(View.VISIBLE);
        tvNewBookFunClick.setVisibility(View.VISIBLE);
        StandardVideoController controller = new StandardVideoController(this);
        String guidPath = "android.resource://" + getPackageName() + "/" + R.raw.angotheme;

        String path = guidPath;
        if (themeType == 32) {
            path = "android.resource://" + getPackageName() + "/" + R.raw.angobathxiongguid;
        } else if (themeType == 33) {
            path = "android.resource://" + getPackageName() + "/" + R.raw.angobathxiongguid;
        } else if (themeType == 34) {
            path = "android.resource://" + getPackageName() + "/" + R.raw.angobathxiongguid;
        }
        themeType = book.getThemType();
        // The controller must be attached before setUrl and start so playback begins with the
        // controls in place.
        vvNewBookFunGuid.setVideoController(controller); //设置控制器
        vvNewBookFunGuid.setScreenScaleType(11);
        vvNewBookFunGuid.setUrl(path); //设置视频地址
        vvNewBookFunGuid.start(); //开始播放，不调用则不自动播放
    }

    /**
     * The visibility check makes the release run once, even if both completion and a tap call this
     * method; later calls only hide the button.
     */
    private void completeGuid() {
        if (vvNewBookFunGuid.getVisibility() == View.VISIBLE) {
            vvNewBookFunGuid.release();
            vvNewBookFunGuid.setVisibility(View.GONE);
            // Clouds slide away after the guide to uncover the list.
            setAnimation();
        }
        tvNewBookFunClick.setVisibility(View.GONE);
    }

    private void setAnimation() {
        ivOpwBookGuidYun1.setVisibility(View.VISIBLE);
        ivOpwBookGuidYun2.setVisibility(View.VISIBLE);
        // The two clouds move out in opposite directions, loaded from the left_out and right_out
        // animation resources.
        translateAnim1 = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.left_out);
        ivOpwBookGuidYun1.setAnimation(translateAnim1);
        translateAnim2 = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.right_out);
        ivOpwBookGuidYun2.setAnimation(translateAnim2);
        translateAnim1.start();
        translateAnim2.start();
        // When the left cloud's animation ends, both clouds are hidden, so the right one is
        // assumed to finish no later.
        translateAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivOpwBookGuidYun1.setVisibility(View.GONE);
                ivOpwBookGuidYun2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings; the result returns to onActivityResult
        // under SETTING_CODE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings asks for the permissions again, so the dialog returns if they
        // are still denied.
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }


}
