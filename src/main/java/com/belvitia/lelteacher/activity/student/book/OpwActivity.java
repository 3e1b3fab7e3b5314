/*
 * Shows a book's units as a horizontal list over a themed background that scrolls in parallax,
 * after first playing a guide video chosen by the book's theme. onCreate binds the views, then
 * initData reads the NewBookFun extra, starts the guide video and creates the audio player,
 * reports the book as latest read, applies the theme visuals and fills the list. When the video
 * ends or the skip text is tapped, completeGuid switches to background audio and the entry
 * animations. Lifecycle callbacks pause, resume and release the video, audio and Lottie views, and
 * tapping a unit opens OpwChildActivity with that unit and the book.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.adapter.student.OpwBookAdapter;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFun;
import com.belvitia.lelteacher.bean.student.UnitModules;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpwActivity extends BaseActivity {

    /**
     * Views below are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.ivOpwBg)
    ImageView ivOpwBg;
    @BindView(R.id.OpwSvBg)
    HorizontalScrollView OpwSvBg;
    @BindView(R.id.rvOpwBookList)
    RecyclerView rvOpwBookList;
    @BindView(R.id.obsOpwContent)
    ObservableScrollView obsOpwContent;
    @BindView(R.id.ivOpwBookBack)
    ImageView ivOpwBookBack;
    @BindView(R.id.ivOpwBookProjectionSBtn)
    ImageView ivOpwBookProjectionSBtn;
    @BindView(R.id.ivOpwBookHelp)
    ImageView ivOpwBookHelp;
    @BindView(R.id.tvOpwBookName)
    TextView tvOpwBookName;
    @BindView(R.id.ivOpwDongHua)
    ImageView ivOpwDongHua;
    @BindView(R.id.vvOpwGuid)
    VideoView vvOpwGuid;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivOpwBookLog)
    ImageView ivOpwBookLog;
    @BindView(R.id.ivOpwBookGuidYun1)
    ImageView ivOpwBookGuidYun1;
    @BindView(R.id.ivOpwBookGuidYun2)
    ImageView ivOpwBookGuidYun2;
    /**
     * Bound to the layout id lottieNewBookFunseagulls; setThemeNewFun may load a looping seagull
     * or balloon animation into it, and completeGuid shows and plays it when the guide ends.
     */
    @BindView(R.id.lottieNewBookFunseagulls)
    LottieAnimationView lottitOpwAnim1;
    @BindView(R.id.tvOpwClick)
    TextView tvOpwClick;
    @BindView(R.id.ivOpwLanghua)
    ImageView ivOpwLanghua;
    @BindView(R.id.ivOpwBookTips)
    ImageView ivOpwBookTips;
    @BindView(R.id.ivOpwBookTipsLin)
    ImageView ivOpwBookTipsLin;
    @BindView(R.id.llOpwBookRVGuid)
    LinearLayout llOpwBookRVGuid;

    private Context context;
    /**
     * Screen data from the intent: fun supplies the logo and unit modules, and book supplies the
     * theme, name, id and publisher URL.
     */
    private NewBookFun fun;
    private MyBook book;
    private lelCommonRequest commonRequest;
    private LottieAnimationView lottieView;

    private String bookName;
    private OpwBookAdapter opwAdapter;

    /**
     * Cloud slide-out animations, loaded again each time completeGuid runs its media steps.
     */
    private TranslateAnimation translateAnim1;
    private TranslateAnimation translateAnim2;

    /**
     * True from initData until the end of the first onResume, so that resume does not start
     * background audio while the guide video is starting.
     */
    private boolean isFirstInto;
    /**
     * Book theme code: 38 to 41 pick other guide videos, backgrounds and tip margins, while 18 and
     * 41 add a looping Lottie animation.
     */
    private int themeType = 0;
    /**
     * Created in setGuidLoad and set to null in onDestoryAllMedia; after that, resume and stop no
     * longer touch audio.
     */
    private AudioPlayBackground playBackground;

    /**
     * Screen height and width in pixels, read in setThemeNewFun.
     */
    private int heigth;
    private int width;
    /**
     * Background image width after scaling it to the screen height; the parallax range is this
     * minus the screen width.
     */
    private int widthSvBg;
    /**
     * Set once the projection screen is opened, so that onDestroy stops and unbinds the Lelink SDK
     * only in that case.
     */
    private boolean isShowTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opw);
        // Views must be bound before initData, which reads and changes them.
        ButterKnife.bind(this);
        context=this;
        initData();
        setListener();
    }

    private void initData() {
        fun = (NewBookFun) getIntent().getSerializableExtra("BookFunOrNewData");
        // If the extra or its book is missing, only a toast is shown; none of the video, audio,
        // theme or list setup runs.
        if (fun == null) {
            ToastUtils.showShort(context,"数据获取失败，请稍后重试！");
            return;
        }
        book = fun.getBook();
        if (book == null) {
            ToastUtils.showShort(context,"数据获取失败，请稍后重试！");
            return;
        }
        isFirstInto = true;
        commonRequest=lelCommonRequest.getInstance();
        // setGuidLoad runs first because it creates playBackground, which completeGuid and the
        // lifecycle callbacks use.
        setGuidLoad();
        setLatestBook();
        //设置主题相关
        setThemeNewFun();
        //绑定
        Glide.with(context)
                .load(fun.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivOpwBookLog);

        // A book with no publisher URL takes the logo URL instead, and this book object is later
        // passed on to OpwChildActivity.
        if (TextUtils.isEmpty(book.getPublisherUrl()))
            book.setPublisherUrl(fun.getLogo());

        bookName = book.getBookName();
        if (!TextUtils.isEmpty(bookName)) {
            tvOpwBookName.setText(bookName);
        }

        List<UnitModules> unitModules = fun.getUnitModules();
        // A null module list leaves the RecyclerView without an adapter.
        if (unitModules != null) {
            setAdapter(unitModules);
            LogUtil.e("BookFunNewActivity_TAG","渲染时间5："+System.currentTimeMillis());
        }
    }

    private void setListener() {
        // The back button releases media before finishing, as onBackPressed does.
        ivOpwBookBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDestoryAllMedia();
                finish();
            }
        });
        vvOpwGuid.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // 播放结束
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // When the guide video ends by itself, the same switch runs as when the
                        // skip text is tapped.
                        completeGuid();
                        break;
                    // A playback error closes the screen.
                    case VideoView.STATE_ERROR:
                        finish();
                    default:
                        break;
                }
            }
        });
        tvOpwClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeGuid();
            }
        });

        ivOpwBookProjectionSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProjectionScreenActivity.class);
                startActivity(intent);
                // Opening the projection screen marks that onDestroy must stop and unbind the
                // Lelink SDK.
                isShowTv = true;
            }
        });

        ivOpwBookHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,JurisdictionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The visibility check runs the media steps at most once per guide, because the video is
     * hidden right after release; the skip text is hidden in either case, so calls from the tap
     * and from video completion can both arrive.
     */
    private void completeGuid() {
        if (vvOpwGuid.getVisibility() == View.VISIBLE) {
            vvOpwGuid.release();
            vvOpwGuid.setVisibility(View.GONE);
            playBackground.PlayAudio("bookinnerphonics_bg.mp3");
            //加载Lentiu
            setAnimation();
            lottitOpwAnim1.setVisibility(View.VISIBLE);
            lottitOpwAnim1.playAnimation();
        }
        tvOpwClick.setVisibility(View.GONE);
    }

    /**
     * Slides the two cloud images out to the left and right. Only the first animation has a
     * listener, and when it ends it hides both clouds, whether or not the second animation has
     * finished.
     */
    private void setAnimation() {
        translateAnim1 = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.left_out);
        ivOpwBookGuidYun1.setAnimation(translateAnim1);
        translateAnim2 = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.right_out);
        ivOpwBookGuidYun2.setAnimation(translateAnim2);
        translateAnim1.start();
        translateAnim2.start();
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
     * 加载并循环播放 Lottie 动画
     *
     * @param url
     * @param imageAssets
     * @param lottit
     */
    private void initLottie(String url, String imageAssets, LottieAnimationView lottit) {
        // Sets the view to loop the given asset JSON with its image folder, then plays it and
        // makes it visible. An IllegalArgumentException from Lottie is only printed, and the view
        // may be left partly set up.
        try {
            lottieView = lottit;
            lottieView.loop(true);
            lottieView.setAnimation(url);
            lottieView.setCacheComposition(true);
            lottieView.setImageAssetsFolder(imageAssets);
            lottieView.playAnimation();
            lottieView.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Media is released after the superclass call, which starts finishing the activity.
        super.onBackPressed();
        onDestoryAllMedia();
    }

    // 重写startActivity函数
    @Override
    public void startActivity(Intent intent) {
        // Every launch from this screen, including the unit, projection and help screens, uses the
        // right_in and left_in transition.
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_in);
    }

    /**
     * Each step is guarded, so repeated calls from the back button, onBackPressed and onDestroy do
     * nothing after the first: the video is hidden after release, and playBackground is nulled
     * after it is deleted.
     */
    private void onDestoryAllMedia() {
        if (vvOpwGuid.getVisibility() == View.VISIBLE) {
            vvOpwGuid.release();
            vvOpwGuid.setVisibility(View.GONE);
        }
        if (playBackground != null) {
            playBackground.DeleteMediaPlayer();
            playBackground = null;
        }
        if (lottitOpwAnim1.isAnimating())
            lottitOpwAnim1.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide video is resumed only while it is still shown, that is, before completeGuid.
        if (vvOpwGuid.getVisibility() == View.VISIBLE) {
            vvOpwGuid.resume();
        }
        // Audio is not started here while the guide video plays, as on the first resume after
        // onCreate. Later resumes restart the audio that onStop stopped.
        if (!isFirstInto && playBackground != null && vvOpwGuid.getVisibility() != View.VISIBLE) {
            playBackground.PlayAudio("bookinnerphonics_bg.mp3");
        }
        isFirstInto = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onResume: the video is paused only while shown, and audio is stopped only if the
        // player has not been released.
        if (vvOpwGuid.getVisibility() == View.VISIBLE) {
            vvOpwGuid.pause();
        }
        if (playBackground != null) {
            playBackground.setMediaPlayStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestoryAllMedia();
        // Lelink playback is shut down only if the projection screen was opened from here.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }
    }

    private void setAdapter(List<UnitModules> modules) {

        // The layout manager, adapter and click listener are set up on the first call; later calls
        // only swap the data.
        if (opwAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOpwBookList.setLayoutManager(layoutManager);
            rvOpwBookList.setHasFixedSize(true);
            rvOpwBookList.setNestedScrollingEnabled(false);

            opwAdapter = new OpwBookAdapter(R.layout.opwbook_item, modules, context);
            rvOpwBookList.setAdapter(opwAdapter);

            opwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Position i indexes the list given to this call. A null entry is ignored;
                    // otherwise the module and the book are passed to OpwChildActivity.
                    UnitModules unitModule = modules.get(i);
                    if (unitModule == null) return;
                    Intent intent = new Intent(context, OpwChildActivity.class);
                    intent.putExtra("OpwChildData", unitModule);
                    intent.putExtra("OpwChildDataBook", book);
                    startActivity(intent);
                }
            });
        } else
            opwAdapter.setNewData(modules);
    }

    //按主题播放教学指导视频
    private void setGuidLoad() {
        // The audio player is created here, before any theme or list setup, and is used later by
        // completeGuid, onResume and onStop.
        playBackground = new AudioPlayBackground(context);

        StandardVideoController controller = new StandardVideoController(this);
        // The default guide is book01, used for every theme outside 38 to 41, including 18; the
        // URI points to a raw resource by its integer id.
        String videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.tearning_guide_book01;//不带后缀
        themeType = book.getThemType();
        if (themeType == 38) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.tearning_guide_book02;
        } else if (themeType == 39) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.tearning_guide_book03;
        } else if (themeType == 40) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.tearning_guide_book04;
        } else if (themeType == 41) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.tearning_guide_book05;
        }
        vvOpwGuid.setVideoController(controller);
        vvOpwGuid.setScreenScaleType(11);
        vvOpwGuid.setUrl(videoUrl);
        // Playback starts at once, so the guide video stays up until it ends, is skipped or fails.
        vvOpwGuid.start();
    }

    private void setThemeNewFun() {
        themeType = book.getThemType();
        // The default background opw_bg1 is kept for theme 18 and for any theme not listed here.
        int OpwBgRid = R.mipmap.opw_bg1;
        if (themeType == 18) {
            ivOpwLanghua.setVisibility(View.VISIBLE);
            setTips(R.mipmap.opw_chuan, 18);
            // Theme 18 keeps the default background but shows the extra ivOpwLanghua image and the
            // seagull loop.
            initLottie("seagulls/data.json", "seagulls/images", lottitOpwAnim1);
        } else if (themeType == 38) {
            OpwBgRid = R.mipmap.opw_bg21;
            setTips(R.mipmap.opw_tuolaji, 38);
        } else if (themeType == 39) {
            OpwBgRid = R.mipmap.opw_bg31;
            setTips(R.mipmap.opw_qiche, 39);
        } else if (themeType == 40) {
            OpwBgRid = R.mipmap.opw_bg41;
            setTips(R.mipmap.opw_huochetou, 40);
        } else if (themeType == 41) {
            OpwBgRid = R.mipmap.opw_bg51;
            setTips(R.mipmap.opw_feiji, 41);
            initLottie("callball/balloon.json", "callball/images", lottitOpwAnim1);
        }
        //加载动图
        Glide.with(context)
                .load(book.getIpUrl())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivOpwDongHua);

        //获取屏幕的宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Full display size in pixels, used below to size the background and to bound its
        // scrolling.
        width = dm.widthPixels;
        heigth = dm.heightPixels;
        //动态设置背景
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bitmap's dimensions are read here; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), OpwBgRid, options);
        // For example, a 2000 x 750 image on a 1080 px tall screen gives a ratio of 2.667 and a
        // background 2880 px wide, which keeps the aspect ratio at full screen height.
        float bitmapRatio = (float) options.outWidth / (float) options.outHeight;
        ViewGroup.LayoutParams myImageViewParams = ivOpwBg.getLayoutParams();
        myImageViewParams.width = (int) (heigth * bitmapRatio);//出来的宽度有偏差，固填满屏幕
        myImageViewParams.height = heigth;     //出来的高度有偏差，固填满屏幕
        ivOpwBg.setLayoutParams(myImageViewParams);
        ivOpwBg.setImageResource(OpwBgRid);   //背景图设置
        // The same scaled width is kept for the parallax listener below.
        widthSvBg = (int) (heigth * bitmapRatio);//出来的宽度有偏差，固填满屏幕
        //监听滑动的位置
        obsOpwContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Maps the content's scroll position onto the background, where padd is the
                // content's scrollable range. For example, content 3000 px wide in a 1000 px view
                // gives padd 2000; scrollX 500 gives factor 0.25, and with widthSvBg 2400 and a
                // screen width of 1200 the background scrolls to 300, so both reach their ends
                // together.
                int padd = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth();  //终点 —— 已屏幕宽度
                float factor = (float) scrollView.getScrollX() / padd; // C点对应的百分比
                float translateX = (widthSvBg - width) * factor;
                OpwSvBg.scrollTo((int) translateX, 0);
            }
        });
    }

    /**
     * Sets the tip image. For themes 38 to 41 it also removes the list guide's bottom margin and
     * shifts the tip line by a theme-specific left margin, and theme 38 adds a bottom margin to
     * the line as well. Any other type changes only the image.
     */
    private void setTips(int tips, int type) {
        ivOpwBookTips.setImageResource(tips);
        //设置边距
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) llOpwBookRVGuid.getLayoutParams();
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) ivOpwBookTipsLin.getLayoutParams();
        if (type == 38) {
            param1.bottomMargin = 0;
            param2.bottomMargin = (int) getResources().getDimension(R.dimen.dp_75);
            param2.leftMargin = (int) getResources().getDimension(R.dimen.dp_m_23);
        } else if (type == 39) {
            param1.bottomMargin = 0;
            param2.leftMargin = (int) getResources().getDimension(R.dimen.dp_m_20);
        } else if (type == 40) {
            param1.bottomMargin = 0;
            param2.leftMargin = (int) getResources().getDimension(R.dimen.dp_m_3);
        } else if (type == 41) {
            param1.bottomMargin = 0;
            param2.leftMargin = (int) getResources().getDimension(R.dimen.dp_m_27);
        }
    }

    private void setLatestBook() {
        // Reporting the latest read book is skipped when no token is stored.
        SharedPreferences locShare = getSharedPreferences("TeacherUser", Context.MODE_PRIVATE);
        String studentToken = locShare.getString("teacher_token", "");
        if (TextUtils.isEmpty(studentToken))
            return;
        try {
            // The id is sent as a string inside data, which is nested in the token parameters
            // built by StringTUtils.
            String bookId = "" + book.getBookId();
            JSONObject jsonData = new JSONObject();
            jsonData.put("bookId", bookId);
            JSONObject jsonToken = StringTUtils.OuterParametersToken(context);
            jsonToken.put("data", jsonData);

            // The loading overlay shows while the request runs and is hidden in onRequsetResultUI.
            rlLottieLoading.setVisibility(View.VISIBLE);
            lottieLoading.playAnimation();
            commonRequest.upLoadData(jsonToken.toString(), lelConsts.UPDATE_LATES_READBOOK,
                    new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                        @Override
                        public void onRequsetResultUI() {
                            //隐藏加载框
                            rlLottieLoading.setVisibility(View.GONE);
                            lottieLoading.cancelAnimation();
                        }

                        // The response body is not used.
                        @Override
                        public void onSuccess(com.alibaba.fastjson.JSONObject result) throws JSONException {

                        }

                        @Override
                        public void onFailures(Exception ex) {
                            // Failures are reported with the RESULTTIMEOUT key, and server errors
                            // with their own message.
                            StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                        }

                        @Override
                        public void onError(String errorMsg) {
                            StringTUtils.requestBackLogShow(context, errorMsg);
                        }
                    }
                    , "Common");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
