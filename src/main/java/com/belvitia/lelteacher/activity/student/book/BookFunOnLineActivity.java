/*
 * Shows a book's units as a horizontal list over a wide background image that pans in step with
 * the list's scroll. The book data arrives as a serializable intent extra. onCreate binds the
 * views, reads that extra, wires the listeners, requests camera and storage permissions, and then
 * reports the book as recently read when a user token exists. Any EvenBusMsg triggers a fresh
 * fetch of the book's detail, whose unit list replaces the data in the same adapter. The public
 * methods let the adapter toggle the loading overlay and the download panel and set the download
 * percent, and onDestroy calls the adapter's deletDownload and stops casting if the projection
 * screen was opened.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity;
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity;
import com.belvitia.lelteacher.adapter.student.BookFunOnLineAdapter;
import com.belvitia.lelteacher.bean.student.EvenBusMsg;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.GetBookCommon;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//趣味学习
public class BookFunOnLineActivity extends BaseActivity {

    @BindView(R.id.ivbFLBg)
    ImageView ivbFLBg;
    @BindView(R.id.bFLSvBg)
    HorizontalScrollView bFLSvBg;
    @BindView(R.id.rvbFLList)
    RecyclerView rvbFLList;
    @BindView(R.id.bFLContent)
    ObservableScrollView bFLContent;
    @BindView(R.id.ivbFLBack)
    ImageView ivbFLBack;
    @BindView(R.id.tvbFLName)
    TextView tvbFLName;
    @BindView(R.id.ivBFLLog)
    ImageView ivBFLLog;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieBFLDandelion)
    LottieAnimationView lottieBFLDandelion;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.ivbFLProjectionSBtn)
    ImageView ivbFLProjectionSBtn;
    @BindView(R.id.ivbFLProjectionHelp)
    ImageView ivbFLProjectionHelp;
    /**
     * width, heigth and widthSvBg are filled only by initScreen, so they stay 0 unless
     * setThemeByID picks a background. With all of them at 0, the scroll listener pans the
     * background by 0.
     */
    private int width;//屏幕宽度
    private int heigth;//屏幕高度
    /**
     * The scaled background width: screen height times the image's width-to-height ratio.
     */
    private int widthSvBg;//控件大小


    /**
     * The units shown by the adapter, taken from funOnLine at start and again on each refresh.
     */
    private List<NewBookFunOLChild> childList;
    private NewBookFunOnLine funOnLine;
    private BookFunOnLineAdapter adapter;

    private Context context;
    private lelCommonRequest commonRequest;
    private MyBook book;
    /**
     * Holds the request body that setLatestBook builds before it uploads.
     */
    private JSONObject object;
    /**
     * Set once the projection screen is opened, so onDestroy knows to stop playback and unbind the
     * Lelink SDK.
     */
    private boolean isShowTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_fun_on_line);
        getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_KEEP_SCREEN_ON);
        // Must run before initData and setListener, because both of them touch the bound views.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; until then onReceiveMsg receives EvenBusMsg
        // posts.
        EventBus.getDefault().register(this);//注册
        // Must be set before initData, which passes it to Glide and casts it for the adapter.
        context = this;
        initData();
        setListener();
        getMustPermission();
        // Runs after initData because it needs book, which initData fills from the intent.
        setLatestBook();
    }
    //上传最近读过的书
    private void setLatestBook() {
        // commonRequest is assigned before the guards, so it is set even when nothing is sent.
        commonRequest = lelCommonRequest.getInstance();
        // Nothing is sent without a book or without a logged-in user token.
        if (book == null){
            return;
        }
        if (TextUtils.isEmpty(mApplication.getPUserToken())){
            return;
        }
        //参数
        try {
            String bookId = book.getBookId()+"";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bookId",bookId);
            // The body is the token wrapper from OuterParametersToken with {"bookId": id} under
            // "data"; the id is sent as a string, so 42 becomes "42".
            object = StringTUtils.OuterParametersToken(context);
            object.put("data",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading overlay stays up while the upload runs; onRequsetResultUI hides it.
        rlLottieLoading.setVisibility(View.VISIBLE);
        lottieLoading.playAnimation();
        commonRequest.upLoadData(object.toString(), lelConsts.UPDATE_LATES_READBOOK, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {

            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onFailures(Exception e) {
                // Exceptions are reported under the fixed key RESULTTIMEOUT, while error messages
                // are passed on as given.
                StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String message) {
                StringTUtils.requestBackLogShow(context, message);
            }

            // The response body is not read; the upload only affects the overlay and the error
            // display.
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject result) throws JSONException {

            }
        }, "Common");
    }

    private void initData() {
        // The key must match the one the sending screen uses. Without funOnLine or its book, the
        // screen keeps its layout defaults: no name, logo, background or units.
        funOnLine = (NewBookFunOnLine) getIntent().getSerializableExtra("BookFunOrNewOnLineData");
        if (funOnLine == null) {
            return;
        }
        book = funOnLine.getBook();
        if (book == null){
            return;
        }
        if (!TextUtils.isEmpty(book.getBookName())){
            tvbFLName.setText(book.getBookName());
        }
        // The logo comes from funOnLine's publisher URL, with both the source and the transformed
        // image cached on disk.
        Glide.with(context).load(funOnLine.getPublisherUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBFLLog);
        // Copies the URL onto a book that has none, so the book handed to the adapter carries it.
        if (TextUtils.isEmpty(book.getPublisherUrl())){
            book.setPublisherUrl(funOnLine.getPublisherUrl());
        }
        // setThemeByID reads book, so it must come after the null check.
        setThemeByID();
        childList = funOnLine.getUnitList();
        if (childList == null) {
            return;
        }
        setAdapter();
    }

    private void setThemeByID() {
        // -1 marks "no background" for this theme.
        int id = -1;
        int themType = book.getThemType();
        // Only theme type 8 gets a background and the dandelion animation. Other types leave the
        // background empty and the pan values at 0.
        if (themType == 8) {
            id = R.mipmap.newbookfunonlinebg;
            initHulkLottie("dandelion/dandeliondata.json", lottieBFLDandelion);
        }
        if (id != -1) {
            initScreen(id);
        }
    }

    private void setListener() {
        // Parallax example: if the content is 3000 px wide in a 2000 px view, it can scroll 1000.
        // At scrollX 250 the percent is 0.25, so a 3200 px background on a 1080 px screen scrolls
        // (3200-1080)*0.25 = 530 px, and both end at their right edges together.
        bFLContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                // How far the content can scroll horizontally: the child's width minus the visible
                // width.
                int scrollXMax = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth();

                float percent_now = (float) scrollView.getScrollX() / (float) scrollXMax;
                //背景按与ScrollView相同的比例在X轴滚动
                float nowDis = (widthSvBg - width) * percent_now;
                bFLSvBg.scrollTo((int) nowDis, 0);
            }
        });
        ivbFLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Closing the download panel defers to the adapter's deletDownload.
        ivCloseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.deletDownload();
            }
        });
        ivbFLProjectionSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectionScreenActivity.class);
                startActivity(intent);
                // Only records that casting may have started; onDestroy acts on it.
                isShowTv = true;
            }
        });
        ivbFLProjectionHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JurisdictionActivity.class);
                startActivity(intent);
            }
        });
    }

    //适配
    private void setAdapter() {
        // The first call builds the layout manager and adapter. Later calls, from onReceiveMsg,
        // only swap the data, so the existing adapter and its view are reused.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvbFLList.setLayoutManager(linearLayoutManager);

            // The adapter gets this activity, the book and funOnLine directly; the public methods
            // below are available to it.
            adapter = new BookFunOnLineAdapter(R.layout.bfol_item, childList, (BookFunOnLineActivity) context ,book,funOnLine);
            rvbFLList.setAdapter(adapter);
            // Item changes do not resize the list, and the list does not take part in nested
            // scrolling with its parents.
            rvbFLList.setHasFixedSize(true);
            rvbFLList.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(childList);
        }
    }

    /**
     * Sizes the background to fill the screen height at its own aspect ratio and records the
     * resulting width for panning.
     */
    private void initScreen(int id) {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;//得到宽度
        heigth = dm.heightPixels;//得到高度

        //2.获取图片的宽高比
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Only the bounds are decoded, so no bitmap memory is allocated here.
        options.inJustDecodeBounds = true;//只返回图片的基础信息,不获取实际的Bitmap对象

        BitmapFactory.decodeResource(getResources(), id, options);

        //3.根据比例比例设置控件的高宽
        float bitmapRatio = (float) options.outWidth / (float) options.outHeight;//图片的宽高比

        ViewGroup.LayoutParams layoutParams = ivbFLBg.getLayoutParams();//ImageView的高宽设置

        layoutParams.width = (int) (heigth * bitmapRatio);
        layoutParams.height = heigth;

        ivbFLBg.setLayoutParams(layoutParams);

        ivbFLBg.setImageResource(id);

        //4.获取背景图的宽度
        widthSvBg = (int) (heigth * bitmapRatio);
    }

    //控制动画
    public void isPlayAnimation(boolean isPlay) {
        if (isPlay) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        } else {
            rlLottieLoading.setVisibility(View.GONE);
            lottieLoading.cancelAnimation();
        }
    }

    public void setDownProgress(int i) {
        // The value shown is 100 - i, so i = 30 sets the bar to 70 and the text to "70%".
        downProgressBar.setProgress(100 - i);
        tvProgress.setText(100 - i + "%");
    }

    /**
     * Shows or hides the whole download panel, including its close button.
     */
    public void playOrCancleDialog(boolean isPlay) {
        if (isPlay) {
            rlProgressAll.setVisibility(View.VISIBLE);
        } else {
            rlProgressAll.setVisibility(View.GONE);
        }
    }

    private void initHulkLottie(String path, LottieAnimationView lottieAnimationView) {
        // Loops until it is cancelled; the path is a Lottie asset path.
        lottieAnimationView.loop(true);//循环播放
        lottieAnimationView.setAnimation(path);
        lottieAnimationView.playAnimation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null when no unit list ever arrived.
        if (adapter != null) {
            adapter.deletDownload();
        }
        EventBus.getDefault().unregister(this);
        // The casting SDK is stopped and unbound only if this screen opened the projection screen.
        if (isShowTv){
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().unBindSdk();
        }
    }

    /**
     * Any EvenBusMsg reloads the book's detail; the message's content is ignored.
     */
    @Subscribe
    public void onReceiveMsg(EvenBusMsg evenBusMsg){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // Refetches using the book from the intent. On success, funOnLine and childList are
        // replaced and setAdapter reuses the existing adapter.
        new GetBookCommon().getBookDetail(book, context, lelCommonRequest.getInstance(), new GetBookCommon.OnGetBookInfoCallBack() {
            @Override
            public void getCompelete() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void getCompeletSuccess(Object obj) {
                funOnLine = (NewBookFunOnLine) obj;
                childList = funOnLine.getUnitList();
                // A null unit list keeps the current items on screen.
                if (childList == null) {
                    return;
                }
                setAdapter();
            }
        });
    }

    /**
     * 获取必要权限
     */
    private void getMustPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Grants are only logged. A denial or a rationale prompt also opens the settings dialog.
        PermissionUtil.getInstance().request(this, permissions, new PermissionResultCallBack() {

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionGranted(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String permission : permissions) {
                    // Each name is shortened to the text after its last dot, so
                    // android.permission.CAMERA logs as CAMERA.
                    sb.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + sb.toString());
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String permission : permissions) {
                    sb.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + sb.toString());

                // 权限都禁止了， 建议弹窗提示去设置开启针对此app的权限
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permissions) {
                StringBuilder sb = new StringBuilder();
                for (String permission : permissions) {
                    sb.append(permission.substring(permission.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onRationalShow ==" + sb.toString());
                showTipsDialog();
            }
        });
    }
    /**
     * 设置不在提示时 提示框
     */
    private void showTipsDialog() {
        // The dialog cannot be dismissed, so the user must choose: Cancel closes this screen, and
        // OK opens the app's settings.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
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
     * The request code that onActivityResult matches when the user returns from settings.
     */
    private static final int SETTING_CODE = 1;
    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-requesting after settings means a still-missing permission brings the dialog back,
        // repeating until everything is granted or the user cancels.
        if (requestCode == SETTING_CODE) {//从设置界面返回后重新申请权限
            getMustPermission();
        }
    }
}
