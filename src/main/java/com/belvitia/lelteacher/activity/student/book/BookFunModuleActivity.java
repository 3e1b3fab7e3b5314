/*
 * Shows one book's function screen: a themed, horizontally scrolling background with animations,
 * plus a horizontal list of modules taken from the NewBookFun passed in the launching Intent, and
 * routes each tapped module to its own screen. onCreate binds views, registers with EventBus,
 * builds the list through initView, reports the book as latest read and asks for storage and audio
 * permissions. Module taps branch on the adapter's view type. Some fetch module info from the
 * server first, while read and picture modules need a local unpacked copy, which the inner
 * AsyncTask downloads and unzips on request. zipName, urlZip, localFiles and the tapped item views
 * are shared fields that fileFun and the tap handler set just before a download task is created.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.adapter.student.BookFunAdapter;
import com.belvitia.lelteacher.bean.student.EvenBusMsg;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.ModuleInfo;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFOther;
import com.belvitia.lelteacher.bean.student.NewBookFun;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.TimeUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.IProgress;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.fallinganimal.SnowView;
import com.belvitia.lelteacher.utils.fallinganimal.TreeView;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.FullyLinearLayoutManager;
import com.belvitia.lelteacher.utils.student.GetBookCommon;
import com.belvitia.lelteacher.utils.student.TypefaceUtil;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen per book; the NewBookFun it shows comes from the Intent, or from a refresh after
 * login.
 */
public class BookFunModuleActivity extends BaseActivity {

    /**
     * Foreground scroll view whose scroll position drives hSvBg, the background scroll view,
     * through the listener in setListener.
     */
    @BindView(R.id.horSv)
    HorizontalScrollView horSv;
    @BindView(R.id.horBg)
    ImageView horBg;
    @BindView(R.id.lottie_roller_coaster)
    LottieAnimationView lottieRollerCoaster;
    @BindView(R.id.lottie_airplane)
    LottieAnimationView lottieAirplane;
    @BindView(R.id.ivEarth)
    ImageView ivEarth;
    @BindView(R.id.ivBookFunModBgImg)
    ImageView ivBookFunModBgImg;//背景图片
    @BindView(R.id.guideView)
    RelativeLayout guideView;
    @BindView(R.id.hSvBg)
    HorizontalScrollView hSvBg;
    @BindView(R.id.lottieHulk)
    LottieAnimationView lottieHulk;
    @BindView(R.id.rlShowFaillingAn)
    RelativeLayout rlShowFaillingAn;//雪花飘

    @BindView(R.id.bookfun_back)
    ImageView bookfunBack;
    @BindView(R.id.bookTypleName)
    ImageView bookTypleName;//logo
    @BindView(R.id.tvBookName)
    TextView tvBookName;//书名
    @BindView(R.id.tvDate)
    TextView tvDate;//购买期限显示
    @BindView(R.id.rlDate)
    RelativeLayout rlDate;//购买期限显示背景
    @BindView(R.id.bookDetailEnter)
    ImageView bookDetailEnter;
    @BindView(R.id.moduleRecyclerview)
    RecyclerView moduleRecyclerview;//横向recycleview
    @BindView(R.id.rlBookFunction)
    RelativeLayout rlBookFunction;//整体
    @BindView(R.id.rlGuideBook)
    RelativeLayout rlGuideBook;//教辅展示
    @BindView(R.id.ivGuideExit)
    ImageView ivGuideExit;
    @BindView(R.id.ivGuideBook)
    ImageView ivGuideBook;//教辅图
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.ivBookFunProjectionSBtn)
    ImageView ivBookFunProjectionSBtn;//投屏
    @BindView(R.id.ivBookFunProjectionSHelp)
    ImageView ivBookFunProjectionSHelp;

    /**
     * Last background offset computed from the foreground scroll fraction, in pixels.
     */
    private float distance;
    private NewBookFun newBookFun;
    private Context context;
    private BookFunAdapter bookFunAdapter;
    /**
     * Set true by the NETWORK_ERROR progress branch and reset at the start of each doInBackground;
     * onPostExecute reads it to show the download hint again.
     */
    private boolean isCancel = false;

    /**
     * Request body for setLatestBook, built from the token parameters plus a data object holding
     * bookId.
     */
    private JSONObject object;

    private MediaPlayer player;//读文字

    /**
     * Download address of the module that fileFun handled last; doInBackground reads it when it
     * runs, so it must be set before the task starts.
     */
    private String urlZip;
    /**
     * Absolute paths of the subdirectories found under the current book's folder; a module counts
     * as downloaded when its folder path is in this list.
     */
    private List<String> localFiles;

    /**
     * Module key built as enName + unitName + "&" + version, used both as the unpacked folder name
     * and, with ".zip", as the archive name.
     */
    private String zipName;//读文件名--study
    /**
     * Root for all unpacked book content; set in onCreate before initView, because setAdapter
     * builds paths from it.
     */
    private String decZipToFile;


    /**
     * Screen height in pixels; initScreen uses it as the background height and to scale the
     * background width.
     */
    private int heigth;
    /**
     * Scaled background width; stays 0 for themes 5, 6 and 20, which return before initScreen.
     */
    private int widthSvBg;//横向背景图片长度
    private int width;
    private String bookName;
    private MyBook book;

    private SnowView snowView;
    private TreeView treeView;
    /**
     * Theme number from the book; it also goes to BookFunAdapter, so item styling follows it.
     */
    private int themeType = 1;//默认为1，没有主题则默认第一套
    /**
     * The latest download task; onKeyDown, the close button and onStop all check its status.
     */
    private DownLoadAndDecZip task;

    /**
     * First value of a progress update selects the branch: NETWORK_ERROR resets the item and
     * cancels, while UPDATE carries a percentage in the second value.
     */
    private static final int NETWORK_ERROR = 1;


    private static final int UPDATE = 2;
    /**
     * Request code for the app settings screen; onActivityResult repeats the permission request
     * when it returns.
     */
    private static final int SETTING_CODE = 1;
    private static final int STATU = 1;


    private lelCommonRequest commonRequest;

    /**
     * Horizontal scroll range of the foreground, equal to the content width minus the visible
     * width.
     */
    private int contentWide = 0;//横卷动内容长度
    /**
     * Drawable id of the current theme background, passed to initScreen so it can measure the
     * image's aspect ratio.
     */
    private int imgBg;
    /**
     * Item view tapped last; it is made unclickable while its download runs and clickable again on
     * finish, cancel or error.
     */
    private View clickView;

    /**
     * Item subviews found for the tapped position; the download task shows or hides them as it
     * progresses.
     */
    private View aniViewClick;
    private ImageView downArrow;
    private SharedPreferences preferences;
    /**
     * Filled on each child click: the user token, encoded with Des3Util and with spaces removed,
     * or null when no user token exists.
     */
    private String token;
    private String tokenStr;
    private String source;
    private String appVersion;
    private String bookId;
    private View rlDownShadow;
    /**
     * Set once the projection screen has been opened, so onDestroy stops playback and unbinds the
     * casting SDK.
     */
    private boolean isShowTv = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_fun);
        // Keeps the display on for the whole screen; onPostExecute clears this same window flag
        // after a download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        // Needed for onReceiveMsg; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);//注册
        context = BookFunModuleActivity.this;
        player = new MediaPlayer();
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";

        // initView must run before setLatestBook, because it sets commonRequest and book, which
        // setLatestBook reads.
        initView();

        setListener();

        setLatestBook();

        getMustPermission();
    }

    /**
     * Sizes horBg to fill the screen height while keeping the image's aspect ratio, and records
     * the resulting width for the parallax scroll.
     */
    private void initScreen(int themeImg) {
        // 设置填满屏幕
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;         // 屏幕宽度（像素）
        heigth = dm.heightPixels;       // 屏幕高度（像素）

        //获取背景图片长宽
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only bounds are decoded here, so outWidth and outHeight are filled without loading the
        // bitmap into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), themeImg, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Example: a 4000x1000 image gives ret 4.0; on a screen 1080 pixels high, horBg becomes
        // 4320x1080 and widthSvBg becomes 4320.
        float ret = (float) outWidth / (float) outHeight;

        ViewGroup.LayoutParams params = horBg.getLayoutParams();
        //横向背景长
        params.width = (int) (heigth * ret);
        //短
        params.height = heigth;
        horBg.setLayoutParams(params);

        widthSvBg = (int) (heigth * ret);

    }

    /**
     * 登录完成刷新
     *
     * @param event
     */
    @Subscribe
    public void onReceiveMsg(EvenBusMsg event) {
        // Only login events matter; other EvenBusMsg events leave the screen unchanged.
        if (!event.isLogin()) {
            return;
        }
        //选购成功后的，刷新布局
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        GetBookCommon common = new GetBookCommon();
        // Re-fetches the book's details after login, because the unlock state of the modules can
        // change once a user is known.
        common.getBookDetail(book, context, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompelete() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void getCompeletSuccess(Object object) {
                NewBookFun newBookFun = (NewBookFun) object;
                // Storing the new data first makes initView skip the Intent extra, and setAdapter
                // takes its setNewData branch, since the adapter already exists.
                BookFunModuleActivity.this.newBookFun = newBookFun;
                //数据进行刷新列表
                initView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Used by theme 1 and by unknown themes: both Lottie views load their JSON from assets and
     * loop forever.
     */
    private void initLottieTeone() {
        /*设置飞机*/
        lottieAirplane.setAnimation("airplane_bg/data.json");
        lottieAirplane.loop(true);

        lottieRollerCoaster.setAnimation("roller_coaster/data.json");
        lottieRollerCoaster.loop(true);

        lottieAirplane.setVisibility(View.VISIBLE);
        lottieRollerCoaster.setVisibility(View.VISIBLE);
        lottieAirplane.playAnimation();
        lottieRollerCoaster.playAnimation();
    }


    /**
     * 上传当前最近阅读
     */
    private void setLatestBook() {
        // Nothing is reported for a book without a valid date, and no loader is shown.
        if (book == null || book.getValidDate() == null) {
            return;
        }
        //组装当前的 book
        try {
            String bookId = "" + book.getBookId();
            JSONObject data = new JSONObject();
            data.put("bookId", bookId);
            object = StringTUtils.OuterParametersToken(context);
            object.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        // The server response is ignored; the callback only hides the loader and shows the error
        // text on failure.
        commonRequest.upLoadData(object.toString(), lelConsts.UPDATE_LATES_READBOOK, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) throws JSONException {

            }

            @Override
            public void onFailures(Exception error) {
                StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                StringTUtils.requestBackLogShow(context, error);
            }

        }, "Common");
    }

    /**
     * 进这个界面就检查权限（必要权限）
     */
    private void getMustPermission() {
        // Denial or a rationale request opens showTipsDialog; a grant is only logged.
        PermissionUtil.getInstance().request(BookFunModuleActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permissions) {
                StringBuilder builder = new StringBuilder();
                for (String permission : permissions) {
                    // Logs the short form of each permission; for example,
                    // android.permission.RECORD_AUDIO becomes RECORD_AUDIO.
                    builder.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + builder.toString());
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                StringBuilder builder = new StringBuilder();
                for (String permission : permissions) {
                    builder.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + builder.toString());
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permissions) {
                StringBuilder builder = new StringBuilder();
                for (String permission : permissions) {
                    builder.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + builder.toString());
                showTipsDialog();
            }

            @Override
            public void onPermissionGranted() {
            }
        });
    }

    /**
     * check 权限
     */
    private void showTipsDialog() {
        // The dialog cannot be dismissed without choosing: cancel closes the whole screen, and
        // confirm opens this app's system settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。" +
                        "如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BookFunModuleActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 权限授权
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Started for a result so that onActivityResult can ask again, which repeats until the
        // permissions are granted or the user leaves.
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a download runs, every key is consumed, including back, so the screen cannot be
        // left mid-download this way.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            return true;//不相应返回键
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的是否是BACK键
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setListener() {
        // 对横向滚动进行监听
        if (Build.VERSION.SDK_INT >= 23) {
            horSv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 获取scrollview 内容宽
                    View child = ((HorizontalScrollView) v).getChildAt(0);
                    contentWide = child.getMeasuredWidth() - v.getWidth();
                    // Maps the foreground scroll fraction onto the background's spare width.
                    // Example: content 5000, view 1080, so contentWide is 3920; widthSvBg 4320 and
                    // width 1080 leave 3240; at scrollX 1960 the fraction is 0.5, so the
                    // background moves to 1620.
                    distance = (widthSvBg - width) * ((float) v.getScrollX() / contentWide);
                    hSvBg.scrollTo((int) distance, 0);
                }
            });
        }
        //退出
        bookfunBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bookDetailEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the function area for the guide book overlay, then runs the circular
                // reveal on the overlay.
                rlGuideBook.setVisibility(View.VISIBLE);
                rlBookFunction.setVisibility(View.INVISIBLE);
                moduleRecyclerview.setVisibility(View.INVISIBLE);
                showView();
            }
        });

        ivGuideExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the function area and the list, then runs the reveal on the function
                // area.
                rlBookFunction.setVisibility(View.VISIBLE);
                rlGuideBook.setVisibility(View.INVISIBLE);
                moduleRecyclerview.setVisibility(View.VISIBLE);
                hideView();
            }
        });

        //停止先解压缩，取消下载
        ivCloseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels only a running task and restores the tapped item's clickability and
                // download shadow, because onPostExecute does not run after a cancel.
                if (task != null) {
                    LogUtil.e("tag", "onStop");
                    if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                        clickView.setClickable(true);
                        rlProgressAll.setVisibility(View.INVISIBLE);
                        rlDownShadow.setVisibility(View.VISIBLE);
                        task.cancel(true);
                        // Called directly so the partial archive and folder are deleted at once;
                        // AsyncTask also calls onCancelled after doInBackground returns, and the
                        // exists checks make that second pass harmless.
                        task.onCancelled();
                    }
                }

            }
        });

        ivBookFunProjectionSBtn.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProjectionScreenActivity.class);
            startActivity(intent);
            isShowTv = true;
        });

        ivBookFunProjectionSHelp.setOnClickListener(v -> {
            Intent intent = new Intent(context, JurisdictionActivity.class);
            startActivity(intent);
        });


    }

    /**
     * Runs a circular reveal on the function area from its centre. The radius is the distance from
     * the window origin to that centre; for example, a 1920x1080 view at 0,0 gives cx 960, cy 540
     * and a radius of about 1101.
     */
    private void hideView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取view在window中的位置
            int[] centerLocation = new int[2];
            rlBookFunction.getLocationInWindow(centerLocation);
            // 获取中心点的X、y坐标
            int cx = centerLocation[0] + rlBookFunction.getWidth() / 2;
            int cy = centerLocation[1] + rlBookFunction.getHeight() / 2;
            double value = Math.hypot(cx, cy);
            Animator animator = null;
            animator = ViewAnimationUtils.createCircularReveal(rlBookFunction, cx,
                    cy, 0f, (float) value);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000).start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        } else {//小于5.0 没啥变换直接完成功能跳转
            // Before Lollipop there is no circular reveal, so the guide overlay is only hidden.
            rlGuideBook.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same reveal as hideView, but applied to the guide overlay while still centred on the
     * function area.
     */
    private void showView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取view在window中的位置
            int[] centerLocation = new int[2];
            rlBookFunction.getLocationInWindow(centerLocation);
            // 获取中心点的X、y坐标
            int cx = centerLocation[0] + rlBookFunction.getWidth() / 2;
            int cy = centerLocation[1] + rlBookFunction.getHeight() / 2;
            double value = Math.hypot(cx, cy);
            Animator animator = null;
            animator = ViewAnimationUtils.createCircularReveal(rlGuideBook, cx,
                    cy, 0f, (float) value);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000).start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        } else {//小于5.0 没啥变换直接完成功能跳转
            rlGuideBook.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the screen from newBookFun: font, logo, theme, module list and book name. It can run
     * again after login with fresh data.
     */
    private void initView() {
        commonRequest = lelCommonRequest.getInstance();
        if (newBookFun == null) {
            // The Intent extra is used only while no data is held yet, so a refresh after login
            // keeps the server data.
            newBookFun = (NewBookFun) getIntent().getSerializableExtra("BookFunOrNewData");
        }
        if (newBookFun == null) {
            return;
        }
        book = newBookFun.getBook();
        // Without a book, none of the views below are filled.
        if (book == null) return;

        int fontName = book.getFontName();
        // Any font setting other than 1 replaces the app's default font with the bundled
        // DidactGothic file.
        if (fontName != 1) {
            TypefaceUtil.replaceSystemDefaultFont(this, "fonts/DidactGothic-Regular-2.ttf");
        }
        bookName = book.getBookName();
        Glide.with(context).load(newBookFun.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bookTypleName);
        // Falls back to the logo as publisher URL, which the lesson player in case 5 receives as
        // the book logo.
        if (TextUtils.isEmpty(book.getPublisherUrl())) {//存下logo
            book.setPublisherUrl(newBookFun.getLogo());
        }
        /**
         * 设置主题，未知主题默认第一套
         */
        setTheme(book);
        //设置功能列表
        getBookDetail(newBookFun);
        if (!TextUtils.isEmpty(bookName)) {
            tvBookName.setText(bookName);
        } else {
            tvBookName.setText("");
        }

        String time = "";
        if (book.getValidDate() != null) {
            time = TimeUtils.getYMdTime(book.getValidDate());
        }
        // tvDate receives the text whenever a date is formatted, but rlDate is set invisible in
        // both branches.
        if (!TextUtils.isEmpty(time)) {
            rlDate.setVisibility(View.INVISIBLE);
            tvDate.setText("有限期限至" + time);
        } else {
            rlDate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置主题
     *
     * @param book
     */
    private void setTheme(MyBook book) {
        themeType = book.getThemType();
        if (themeType == 1) {
            horBg.setImageResource(R.mipmap.book_main_function1);
            imgBg = R.mipmap.book_main_function1;
            initLottieTeone();
        } else if (themeType == 2) {
            horBg.setImageResource(R.mipmap.book_main_function2);
            imgBg = R.mipmap.book_main_function2;
        } else if (themeType == 3) {
            horBg.setImageResource(R.mipmap.book_main_function3);
            ivEarth.setVisibility(View.VISIBLE);
            imgBg = R.mipmap.book_main_function3;
        } else if (themeType == 4) {
            horBg.setImageResource(R.mipmap.book_main_function4);
            imgBg = R.mipmap.book_main_function4;
            initHulkLottie();
        } else if (themeType == 5) {
            ivBookFunModBgImg.setVisibility(View.VISIBLE);
            ivBookFunModBgImg.setImageResource(R.mipmap.book_main_function5);
            // Theme 5 adds a SnowView and theme 6 a TreeView; theme 20 has only the static image.
            playAnmation(true);
            return;
        } else if (themeType == 6) {
            ivBookFunModBgImg.setVisibility(View.VISIBLE);
            ivBookFunModBgImg.setImageResource(R.mipmap.book_main_function6);
            playAnmation(false);
            return;
        } else if (themeType == 20) {
            ivBookFunModBgImg.setVisibility(View.VISIBLE);
            ivBookFunModBgImg.setImageResource(R.mipmap.newbookfunotherbg20);
            return;
        } else {
            horBg.setImageResource(R.mipmap.book_main_function1);
            imgBg = R.mipmap.book_main_function1;
            initLottieTeone();
        }
        initScreen(imgBg);

    }

    private void initHulkLottie() {
        lottieHulk.loop(true);
        lottieHulk.setAnimation("HulkMan/HulkMan.json");
        lottieHulk.setVisibility(View.VISIBLE);
        lottieHulk.playAnimation();
    }


    /**
     * 加载下雪
     *
     * @param isSnow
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
     * 有功能数据则展示列表，否则提示
     *
     * @param newBookFun
     */
    private void getBookDetail(NewBookFun newBookFun) {
        // Builds the list only when the book has modules; otherwise a toast is shown and the list
        // stays as it was.
        if (newBookFun.getOther() != null && newBookFun.getOther().size() > 0) {
            // 内容展示
            setAdapter(newBookFun.getOther(), context);
        } else {
            ToastUtils.showLong(context, "书本资源配置中...");
        }

    }

    /**
     * 设置内容适配器
     *
     * @param OtherList
     * @param context
     */
    private void setAdapter(List<NewBookFOther> OtherList, Context context) {

        // The layout manager and adapter are built only on the first call; later calls just swap
        // in the new list.
        if (bookFunAdapter == null) {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);//item切换动画
            linearLayoutManager.setAutoMeasureEnabled(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理器
            moduleRecyclerview.setLayoutManager(linearLayoutManager);
            // Deletes any unpacked module folder that exists but is empty, along with its archive.
            // An empty folder would otherwise be in localFiles and count as downloaded in fileFun,
            // so the read or picture screen would open with nothing to show.
            for (int i = 0; i < OtherList.size(); i++) {
                // zipName is overwritten on each pass and ends at the last item; fileFun sets it
                // again before any download uses it.
                zipName = newBookFun.getOther().get(i).getEnName() + newBookFun.getOther().get(i).getUnitName() + "&" + newBookFun.getOther().get(i).getVersion();
                //获取文件
                File file = new File(decZipToFile + "/" + bookName + "/" + zipName);
                File fileZip = new File(decZipToFile + "/" + bookName + "/" + zipName + ".zip");
                if (file.exists() && file.listFiles() != null && file.listFiles().length == 0) {
                    file.delete();
                    if (fileZip.exists()) {
                        fileZip.delete();
                    }
                }
            }
            //此处把所有长度为0的文件名新建文件删除，且新建的zip文件也删除
            bookFunAdapter = new BookFunAdapter(OtherList, context, bookName, themeType);
            //设置适配器
            moduleRecyclerview.setAdapter(bookFunAdapter);
            moduleRecyclerview.setHasFixedSize(true);
            moduleRecyclerview.setNestedScrollingEnabled(false);
        } else {
            bookFunAdapter.setNewData(OtherList);
        }

        // Handles taps on child views. Only the lock view has any effect, and only when the module
        // is not free (getFree() == 0).
        bookFunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                bookId = newBookFun.getBook().getBookId() + "";
                tokenStr = mApplication.getPUserToken();
                source = "ANDROID";
                appVersion = APKVersionCodeUtils.getVerName(context);
                try {
                    if (TextUtils.isEmpty(tokenStr)) {
                        token = null;
                    } else {
                        token = Des3Util.encode(tokenStr);
                        token = token.replaceAll(" ", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view.getId() == R.id.rlNewBFChildItemLock) {
                    // Checks in this order: no user token shows the login dialog; sellType 1 shows
                    // the buy dialog; any other sellType shows the unlock dialog. A free module
                    // falls through with no dialog.
                    if (TextUtils.isEmpty(mApplication.getPUserToken())) {
                        ShowDiog("登录后可解锁更多功能哦!", true, -1);
                        return;//登录
                    } else if (newBookFun.getBook().getSellType() == 1) {
                        //去购买
                        if (newBookFun.getOther().get(position).getFree() != 0) {
                        } else {
                            ShowDiog("未解锁书本,是否购买?", false, newBookFun.getBook().getSellType());
                            return;//前去购买
                        }
                    } else {//去解锁
                        if (newBookFun.getOther().get(position).getFree() != 0) {
                        } else {
                            ShowDiog("未解锁书本,是否解锁?", false, newBookFun.getBook().getSellType());
                            return;//前去解锁
                        }
                    }


                }

            }
        });

        // A plain item tap goes to controlClickandPic, which chooses the screen by view type.
        bookFunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                controlClickandPic(view, position, adapter);
            }
        });


    }

    /**
     * 解锁或者登录弹出框
     *
     * @param msg
     * @param isLogin
     */
    private void ShowDiog(String msg, boolean isLogin, int sellType) {
        CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                if (isLogin) {
                    ApptoolsKt.jumpLogin(context, false);
                } else if (sellType != 1) {
                    //调为 解锁 接口
                    Intent intent = new Intent(context, LelAddBookActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        if (isLogin) {
            commomDialog.setPositiveButton("去登录");
        } else if (sellType == 1) {
            commomDialog.setPositiveButton("去购买");
        } else {
            commomDialog.setPositiveButton("去解锁");
        }
        commomDialog.setNegativeButton("否");
        commomDialog.show();
    }

    /**
     * 点击后书本功能跳转到 功能界面
     *
     * @param view
     * @param position
     * @param adapter
     */
    private void controlClickandPic(View view, int position,
                                    BaseQuickAdapter adapter) {
        if (newBookFun == null) {
            return;
        }
        // Kept so that a download started from this tap can disable the item and re-enable it
        // later.
        clickView = view;
        //普通点击
        switch (adapter.getItemViewType(position)) {
            case 1:
                if (newBookFun.getOther().get(position) != null) {
                    //服务器有数据,见数据点击跳转
                    getQueryData(newBookFun.getOther().get(position).getModuleId());
                } else {
                    Intent intent = new Intent(context, BookWordCardActivity.class);
                    intent.putExtra("ContentId", newBookFun.getOther().get(position).getContentId());
                    startActivity(intent);
                }
                break;
            case 2:
            case 6:// 视频  和 词卡 balloon
                if (newBookFun.getOther().get(position) != null) {
                    //服务器有数据,见数据点击跳转
                    getQueryData(newBookFun.getOther().get(position).getModuleId());
                }
                break;
            case 3://读
                // Sets zipName, urlZip and localFiles for this position, so the check below and
                // any download started here refer to this module.
                fileFun(position);
                if (newBookFun.getOther().get(position).toString() != null) {
                    // Item subviews are looked up by position now, so the download task can change
                    // them while it runs.
                    aniViewClick = adapter.getViewByPosition(moduleRecyclerview, position, R.id.imageView_animation);
                    downArrow = (ImageView) adapter.getViewByPosition(moduleRecyclerview, position, R.id.download_arrow);
                    rlDownShadow = adapter.getViewByPosition(moduleRecyclerview, position, R.id.rl_down_shadow_read);
                    // The folder path is compared to the listed absolute paths as plain strings.
                    // Missing means a confirm dialog, and confirming starts a new download task.
                    if (!localFiles.contains(decZipToFile + "/" + bookName + "/" + zipName)) {
                        //无文件，进行下载
                        new CommomDialog(this, R.style.dialog, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    task = new DownLoadAndDecZip();
                                    task.execute();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                    } else {
                        aniViewClick.setVisibility(View.INVISIBLE);
                        rlDownShadow.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(BookFunModuleActivity.this, ReadDeilFunActivity.class);
                        // The read screen gets the folder relative to the download root, plus the
                        // module and template codes, the book and the module id.
                        intent.putExtra("zipFileName", bookName + "/" + zipName);
                        ReadDetailData readDetailData = new ReadDetailData();
                        readDetailData.setModuleCode(newBookFun.getOther().get(position).getModuleCode());
                        readDetailData.setTemplateCode(newBookFun.getOther().get(position).getTemplateCode());
                        readDetailData.setBook(book);
                        readDetailData.setModuleId(newBookFun.getOther().get(position).getModuleId() + "");
                        intent.putExtra("ReadDetailData", readDetailData);
                        startActivity(intent);
                    }

                }
                break;
            case 4://pic 进入图片详情界面
                fileFun(position);
                // Modules without an archive address cannot be downloaded, so a tap only logs.
                if (newBookFun.getOther().get(position).getZipUrl() == null) {
                    //无资源
                    LogUtil.e("click_read", "没有资源");
                } else {
                    aniViewClick = adapter.getViewByPosition(moduleRecyclerview, position, R.id.imageView_animation_pic);
                    rlDownShadow = adapter.getViewByPosition(moduleRecyclerview, position, R.id.rl_down_shadow);
                    downArrow = (ImageView) adapter.getViewByPosition(moduleRecyclerview, position, R.id.pic_download_arrow);
                    if (!localFiles.contains(decZipToFile + "/" + bookName + "/" + zipName)) {
                        new CommomDialog(this, R.style.dialog, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    task = new DownLoadAndDecZip();
                                    task.execute();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        return;
                    } else {
                        aniViewClick.setVisibility(View.INVISIBLE);
                        rlDownShadow.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(BookFunModuleActivity.this, PicDetailActivity.class);
                        intent.putExtra("zipFileName", bookName + "/" + zipName);
                        // The picture screen gets only the folder path relative to the download
                        // root.
                        startActivity(intent);
                    }
                }
                break;
            case 5: // 课程播放器

                LessonIntoData lessonIntoData = new LessonIntoData();
                // The entry type is fixed at 2 here, and LessonControllerDataBealoon is set true,
                // for lessons opened from this screen.
                lessonIntoData.setIntoTyple(2);
                lessonIntoData.setContentId(newBookFun.getOther().get(position).getContentId());
                lessonIntoData.setBookName(book.getBookName());
                lessonIntoData.setBookLogo(book.getPublisherUrl());
                lessonIntoData.setBookId(book.getBookId());
                lessonIntoData.setModeCode(newBookFun.getOther().get(position).getModuleCode());
                lessonIntoData.setTemplateCode(newBookFun.getOther().get(position).getTemplateCode());

                Intent intent = new Intent(context, LessonControllerActivity.class);
                intent.putExtra("LESSONCONTROLLERDATA", lessonIntoData);
                intent.putExtra("LessonControllerDataBealoon", true);
                startActivity(intent);

                break;
        }


    }

    /**
     * 根据id请求对应的信息
     *
     * @param moduleId
     */
    private void getQueryData(int moduleId) {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject object = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("moduleId", "" + moduleId);
            data.put("pageCount", 999);
            data.put("pageNum", 1);
            object.put("data", data);
            commonRequest.upLoadData(object.toString(), lelConsts.GETMODULESCILD, "", new lelCommonRequestCallback<ModuleInfo>() {
                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ModuleInfo response) throws JSONException {

                    // A null response shows a toast and opens nothing.
                    if (response == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    isCompareInto(response, moduleId);

                }


                @Override
                public void onFailures(Exception error) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context, error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开功能跳转
     *
     * @param response
     */
    private void isCompareInto(ModuleInfo response, int moduleId) {
        response.setBook(book);
        response.setModuleId(moduleId);
        Intent intent = null;
        switch (response.getModuleTypeId()) {
            case 1://听音
                intent = new Intent(context, EarTrain3Activity.class);
                break;
            case 6://词卡
                intent = new Intent(context, TeacherWordActivity.class);
                break;
            case 2://视频
                intent = new Intent(context, TeacherVideo3Activity.class);
                break;
        }

        if (intent == null) return;
        intent.putExtra("moduleInfo", response);
        startActivity(intent);

    }

    /**
     * 获取相应文件
     *
     * @param position
     */
    private void fileFun(int position) {
        zipName = newBookFun.getOther().get(position).getEnName().toString()
                + newBookFun.getOther().get(position).getUnitName() + "&" + newBookFun.getOther().get(position).getVersion();
        localFiles = new ArrayList<String>();
        File file = new File(decZipToFile + "/" + bookName);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    String fileap = files[i].getAbsolutePath();
                    LogUtil.e("本地文件地址---", fileap.toString());
                    localFiles.add(fileap);
                } else {
                    System.out.println("文件：" + files[i].getPath());
                }
            }
        }

        urlZip = newBookFun.getOther().get(position).getZipUrl();
    }


    /**
     * 下载文件，先查询本地有无该表解压文件，然后下载压缩文件，进行解压，然后存进本地
     */
    private class DownLoadAndDecZip extends AsyncTask<String, Integer, byte[]> {
        // The item this task fetches, kept for the cleanup: the activity's fields follow the item tapped last.
        private final String itemPath = decZipToFile + "/" + bookName + "/" + zipName;

        @Override
        protected void onPreExecute() {
            // Sets the window flag again in case onPostExecute of an earlier task cleared it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onPreExecute();
            rlProgressAll.setVisibility(View.VISIBLE);
            downProgressBar.setProgress(0);
            tvProgress.setText("0%");
            // Blocks the tapped item so the same module cannot start a second task while this one
            // runs.
            clickView.setClickable(false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] holds the branch code and values[1] the percentage.
            switch (values[0]) {
                // Restores the item's download hint and clickability, marks the task cancelled and
                // deletes partial files, then shows a retry toast.
                case NETWORK_ERROR:
                    rlDownShadow.setVisibility(View.VISIBLE);
                    aniViewClick.setVisibility(View.VISIBLE);
                    downArrow.setVisibility(View.VISIBLE);
                    isCancel = true;
                    clickView.setClickable(true);
                    rlProgressAll.setVisibility(View.INVISIBLE);
                    task.cancel(true);
                    task.onCancelled();
                    Toast.makeText(BookFunModuleActivity.this, "下载异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE:
                    downProgressBar.setProgress(values[1]);
                    tvProgress.setText(values[1] + "%");
                    LogUtil.e("++++++", "下--载进度为：" + values[1] + "%");
                    break;

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            //判断文件如果存在，删除
            File fileZips = new File(itemPath + ".zip");
            // Deletes the unpacked folder too, so a half-unpacked module is not found as a
            // directory by fileFun and taken as complete.
            File fileBooks = new File(itemPath);
            if (fileZips.exists()) {
                fileZips.delete();
            }
            if (fileBooks.exists()) {
                deleteDir(fileBooks);
            }
            LogUtil.e("取消", "onCancelled");
        }


        @Override
        protected void onPostExecute(byte[] result) {
            LogUtil.e("Tag", "onPostExecute");
            // Clearing the flag also removes the keep-screen-on that onCreate set, because both
            // act on the same window flag.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onPostExecute(result);
            rlProgressAll.setVisibility(View.INVISIBLE);
            clickView.setClickable(true);
            if (aniViewClick != null && aniViewClick.getVisibility() == View.VISIBLE) {
                aniViewClick.setVisibility(View.INVISIBLE);
                rlDownShadow.setVisibility(View.INVISIBLE);
            }
            // After a network error the animation view is shown again, so the item still looks not
            // downloaded.
            if (isCancel == true) {
                aniViewClick.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected byte[] doInBackground(String... params) {
            isCancel = false;
            //下载过程、解压过程
            try {
                File fBook = new File(decZipToFile + "/" + bookName + "/" + zipName);
                // The target folder is created before the download so the unzip has a place to
                // write.
                if (!fBook.exists()) {
                    fBook.mkdirs();
                }
                // 要下载文件的目标位置
                String zipPath = decZipToFile + "/" + bookName + "/" + zipName + ".zip";


                File fDown = new File(zipPath);

                // An archive already on disk from an earlier run is unpacked directly, with no
                // network use.
                if (fDown.exists()) {//本地已有压缩包则直接解压
                    upZipFile(fDown, fBook.getAbsolutePath(), new IProgress() {
                        @Override
                        public void onError(String error) {
                            StringTUtils.requestBackLogShow(BookFunModuleActivity.this, error);
                        }

                        @Override
                        public void onDone() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });//解压文件
                    return null;
                }
                fDown.setReadable(true);
                fDown.setWritable(true);
                fDown.setExecutable(true);// 设置文件的一些权限

                // Downloads until the written file length equals the Content-Length (any length
                // when none is sent) or the task is cancelled. On a mismatch the file is deleted
                // and the loop fetches it again. When urlZip is null, nothing is downloaded.
                while (urlZip != null && !isCancelled()) {
                    URL url = new URL(urlZip);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(1000 * 60);
                    conn.setReadTimeout(1000 * 60);
                    conn.connect();
                    InputStream is = conn.getInputStream();// 获取输入流


                    long file_length = conn.getContentLength();// 获取文件大小

                    long total = 0;
                    int len = -1;
                    FileOutputStream fos = new FileOutputStream(fDown);// 创建输出流
                    byte[] buf = new byte[1024];
                    int progress;
                    while (!isCancelled() && (len = is.read(buf)) != -1) {
                        total += len;
                        // Progress is a whole percentage of the declared length; for example,
                        // 51200 of 102400 bytes gives 50.
                        progress = (int) (total * 100 / file_length);
                        LogUtil.e("下载", total + "-----" + file_length + "---" + progress);
                        publishProgress(UPDATE, progress);
                        fos.write(buf, 0, len);
                    }
                    is.close();
                    fos.flush();
                    fos.close();
                    conn.disconnect();
                    // Unpacks only a complete download; a short or cancelled file is deleted and
                    // the loop decides whether to retry.
                    if (!isCancelled() && (file_length < 0 || file_length == fDown.length())) {
                        upZipFile(fDown, fBook.getAbsolutePath(), new IProgress() {
                            @Override
                            public void onError(String error) {
                                StringTUtils.requestBackLogShow(BookFunModuleActivity.this, error);
                            }

                            @Override
                            public void onDone() {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                        LogUtil.e("upzipfile------", "下载文件成功！！" + fBook.getAbsolutePath());
                        return null;
                    } else {
                        fDown.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes partial files, then sends NETWORK_ERROR so the main thread resets the
                // item and shows the error toast.
                onCancelled();
                publishProgress(NETWORK_ERROR, 1);
            }
            return null;
        }

        /**
         * 删除文件夹和文件夹里面的文件
         *
         * @param file
         */
        public void deleteDir(File file) {
            if (!file.exists()) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                }
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i]);
                }
            }
            file.delete();
        }

        /**
         * Unpacks each file entry of zipFile under folderPath, stopping between entries when the
         * task is cancelled. Directory entries are skipped, because getRealFileName creates parent
         * folders on demand.
         */
        public void upZipFile(final File zipFile, String folderPath, IProgress iProgress) throws IOException {
            // The sum of uncompressed entry sizes, used as the denominator for the unzip progress.
            long totalSize = getZipSize(zipFile);

            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            ZipFile zf = new ZipFile(zipFile);
            try {
            Enumeration<?> entries = zf.entries();
            byte[] buffer = new byte[1024];
            while (entries.hasMoreElements() && !isCancelled()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                if (entry.isDirectory()) {

                    //解压文件为多层文件夹,解决方法
                    String dirstr = folderPath + entry.getName();
                    LogUtil.e("dirstr", dirstr);
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                    File desfile = new File(dirstr);
                    continue;
                }
                // Entries whose name resolves outside the destination, such as one starting with
                // "../", are skipped both before and after the name is re-decoded.
                if (!isInsideDir(desDir, new File(desDir, entry.getName()))) {
                    continue;
                }
                File target = getRealFileName(folderPath, entry.getName());
                if (!isInsideDir(desDir, target)) {
                    continue;
                }
                // 已存在的文件不再解压
                if (!target.exists()) {
                    //处理中文乱码
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
                    InputStream is = null;
                    try {
                    is = new BufferedInputStream(zf.getInputStream(entry));
                    int readLen = 0;

                    /**解压进度条**/

                    long count = 0;

                    while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                        os.write(buffer, 0, readLen);

                        count += readLen;
                        // Maps unzip progress into the 80 to 100 range. count restarts at each
                        // entry; for example, 500 of a 1000-byte total gives 500*20/1000+80 = 90.
                        int p2 = (int) (count * 20 / totalSize + 80);
                        iProgress.onProgress(p2);

                    }
                    } finally {
                        if (is != null) is.close();
                        os.close();
                    }

                }
            }


            iProgress.onDone();
            } finally {
                zf.close();
            }
            LogUtil.e("-=-=-==-=-=", "删除zip文件：" + zipFile.getAbsolutePath());
        }

        //中文文件名乱码处理，idea 乱码 是8859_1 android studio是 gbk或者gb2312
        public File getRealFileName(String baseDir, String absFileName) {
            File ret = null;
            String[] dirs = absFileName.split("/");
            ret = new File(baseDir);

            if (dirs.length > 0) {
                for (int i = 0; i < dirs.length - 1; i++) {
                    String dir = dirs[i];
                    try {
                        //转换成简体中文
                        dir = new String(dir.getBytes("8859_1"), "GB2312");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ret = new File(ret, dir);

                }
                // Parent folders are created here, which is why directory entries need no handling
                // in upZipFile.
                if (!ret.exists())
                    ret.mkdirs();
                String substr = dirs[dirs.length - 1];
                try {
                    //转换成简体中文
                    substr = new String(substr.getBytes("8859_1"), "GB2312");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                ret = new File(ret, substr);

            }
            return ret;
        }
    };

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator suffix stops "/data/book2" from counting as inside "/data/book".
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }

    /**
     * Adds up ZipEntry.getSize for all entries; that method returns -1 for an unknown size. Any
     * IOException leaves whatever total had been summed so far, or 0 if the archive could not be
     * opened.
     */
    private static long getZipSize(File zipFile) {
        long size = 0;
        try {
            ZipFile zf = new ZipFile(zipFile);
            for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                size += ((ZipEntry) entries.nextElement()).getSize();
            }
            zf.close();
        } catch (IOException e) {
        }
        return size;
    }


    @Override
    protected void onStop() {
        super.onStop();

        LogUtil.e("tagonStop", "onStop");
        // A running download is cancelled when the screen stops, for example when the user
        // switches apps, and its partial files are deleted as with the close button.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            LogUtil.e("tagonStop", "delete");
            rlProgressAll.setVisibility(View.INVISIBLE);
            clickView.setClickable(true);
            rlDownShadow.setVisibility(View.VISIBLE);
            task.cancel(true);
            task.onCancelled();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no EventBus events reach this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        LogUtil.e("tag", "onStop");
        if (treeView != null) {
            treeView.destory();
        }
        if (snowView != null) {
            snowView.destory();
        }

        // Playback is stopped and the casting SDK unbound only if the projection screen was opened
        // from here.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }

    }

}
