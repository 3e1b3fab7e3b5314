/*
 * Shows the lesson modules of one unit as a horizontal list and opens the matching screen when a
 * module is tapped. onCreate reads the unit from the intent, requests its module list, and fills
 * the adapter once the list arrives. A tap fetches that module's template and passes it to
 * OnLineIntoActivity for launch. unitChildsOut, index and isClick are shared by the tap handler,
 * the request callbacks and onResume. On resume, a true shared-preference flag marks the last
 * tapped module with status 1 and the one after it with status 2. Horizontal scrolling of the list
 * also scrolls the background strip at a proportional rate.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.QueryUnitDataAdapter;
import com.belvitia.lelteacher.bean.student.OsLeesonChild;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.UnitChildsOut;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryUnitDataActivity extends BaseActivity {
    @BindView(R.id.hSvBg)
    HorizontalScrollView hSvBg;// 背景条
    /**
     * Set to this activity in onCreate; used for preferences, toasts, requests and the adapter.
     */
    private Context context;

    @BindView(R.id.rvWordfun)
    RecyclerView rvWordfun;// 映射视图
    @BindView(R.id.horSv)
    ObservableScrollView horSv;// 横向滚动

    @BindView(R.id.ivWFBack)
    ImageView ivWFBack;// 返回
    @BindView(R.id.tvWFName)
    TextView tvWFName;// 标题
    @BindView(R.id.horBg)
    ImageView horBg;// 背景图

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;// 动画加载
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;// 动画对象

    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;// 进度
    @BindView(R.id.tvProgress)
    TextView tvProgress;// 进度显示
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;// 进度对象

    /**
     * Screen width and height in pixels, filled by initScreen; heigth also sets the background
     * height.
     */
    private int width;
    private int heigth;
    /**
     * Background image width scaled to screen height; the scroll listener uses it to compute the
     * parallax offset.
     */
    private int widthSvBg;

    /**
     * Unit passed in under "OsLessonToData"; if it is null, setData returns before any request is
     * made.
     */
    private OsLeesonChild osLeesonChild;
    private lelCommonRequest commonRequest;// 功能请求

    private QueryUnitDataAdapter adapter;// 适配器
    private OnLineIntoActivity intoUtils;// 工具类

    /**
     * Stays null until the first non-null module list arrives; onResume and the tap handler index
     * into it.
     */
    private List<UnitChildsOut> unitChildsOut;
    /**
     * Set on a tap and cleared when the detail request ends, on resume, or when the tap is
     * refused, so only one detail request runs at a time.
     */
    private boolean isClick;// 禁止多次启动相同的页面
    /**
     * Position of the last tapped module, kept so onResume can update that item and the next one.
     */
    private int index;// 当前点击下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_unit_data);
        ButterKnife.bind(this);
        context = this;
        // Clears the flag on entry so that a leftover true value cannot change module statuses on
        // the first onResume.
        SharedPrefUtils.getInstance(this).putBoolean("REPORT_READ_UPDAPA", false);
        // Must run before any scrolling, because the scroll listener divides by the list range and
        // multiplies by widthSvBg.
        initScreen();
        setData();// 获取整体数据
        setListener();

        // 获取硬件权限
        getMustPermission();
    }

    /**
     * 整体数据处理
     */
    private void setData() {
        osLeesonChild = (OsLeesonChild) getIntent().getSerializableExtra("OsLessonToData");
        // Returning here leaves commonRequest and intoUtils null, so no module list is loaded.
        if (osLeesonChild == null) return;

        commonRequest = lelCommonRequest.getInstance();
        intoUtils = new OnLineIntoActivity(context);

        // 执行请求
        getQueryUnitDataInfo();

        // 标题处理
        if (!TextUtils.isEmpty(osLeesonChild.getCnName())) {
            // Builds the title as Chinese name, two spaces, then English name, and only when the
            // Chinese name is not empty.
            tvWFName.setText(osLeesonChild.getCnName() + "  " + osLeesonChild.getEnName());
        } else {
            tvWFName.setText("  ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets taps work again after coming back from a launched screen.
        isClick = false;
        // 判断回传解锁
        if (SharedPrefUtils.getInstance(context).getBoolean("REPORT_READ_UPDAPA", false)) {
            SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", false);
            SharedPrefUtils.getInstance(context).putBoolean("REPORTBOOK_READ_UPDAPA", true);
            // Marks the tapped module with status 1 and, unless it is last, the next one with
            // status 2. For example, index 2 of five items sets item 2 to 1 and item 3 to 2, while
            // index 4 sets only item 4.
            unitChildsOut.get(index).setStatus(1);
            // 判断当前所在是否为最后一个View
            if (index < unitChildsOut.size() - 1) {
                unitChildsOut.get(index + 1).setStatus(2);
            }
            // Statuses are still changed in the list, but the view is refreshed only when the
            // adapter exists.
            if (adapter == null) return;
            adapter.setNewData(unitChildsOut);
        }
    }

    /**
     * 获取模块列表
     */
    private void getQueryUnitDataInfo() {
        try {
            // The loading overlay is shown before the request is built and is hidden in
            // onRequsetResultUI.
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);

            // Starts from the shared parameter object and nests the token and unit code under
            // "data".
            JSONObject object = StringTUtils.OuterParametersToken(context);
            JSONObject object_data = new JSONObject();
            object_data.put("token", mApplication.getPUserToken());
            object_data.put("unitCode", osLeesonChild.getCode());
            object.put("data", object_data);
            // Posts to GET_QUERYUNITDATA and reads the response field "unitChildsOut" as a list of
            // modules.
            commonRequest.upLoadData(object.toString(), lelConsts.GET_QUERYUNITDATA, "unitChildsOut", new lelCommonRequestCallback<List<UnitChildsOut>>() {
                @Override
                public void onRequsetResultUI() {
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(List<UnitChildsOut> _unitChildsOut) throws JSONException {
                    // A null list keeps the previous list and adapter unchanged.
                    if (_unitChildsOut == null) return;
                    unitChildsOut = _unitChildsOut;
                    setAdapter();
                }

                @Override
                public void onFailures(Exception ex) {
                    // Failures show the "RESULTTIMEOUT" message; server errors show the message
                    // the server returned.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String message) {
                    StringTUtils.requestBackLogShow(context, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块数据
     */
    private void setAdapter() {
        // The first call builds a horizontal layout manager and adapter; later calls only swap in
        // the new list.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            // 设置横向排列
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvWordfun.setLayoutManager(manager);

            adapter = new QueryUnitDataAdapter(R.layout.queryunitdata_item, unitChildsOut, context);
            rvWordfun.setAdapter(adapter);
            rvWordfun.setHasFixedSize(true);
            // Turns off the list's own nested scrolling; horizontal movement is tracked through
            // horSv.
            rvWordfun.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(unitChildsOut);
        }

        // A new listener is set on every call and replaces the previous one.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while a detail request is still running.
                if (isClick) return;
                isClick = true;
                UnitChildsOut _unitChildsOut = unitChildsOut.get(position);
                index = position;
                // A module with status 3 cannot be opened; the tap is refused with a toast and the
                // guard is cleared.
                if (_unitChildsOut.getStatus() == 3) {
                    ToastUtils.showShort(context, "请先完成前面内容");
                    isClick = false;
                    return;
                }
                if (_unitChildsOut != null) {
                    getQueryData(_unitChildsOut);
                } else {
                    isClick = false;
                    ToastUtils.showShort(context, "数据异常，请退出后重试！");
                }
            }
        });
    }

    /**
     * 获取详情布局
     */
    private void getQueryData(UnitChildsOut _unitChildsOut) {
        try {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);

            JSONObject object = StringTUtils.OuterParametersToken(context);
            JSONObject object_data = new JSONObject();
            // Only the module code is sent; the response field "templateOut" is parsed as a single
            // template.
            object_data.put("moduleCode", _unitChildsOut.getLessonModuleCode());
            object.put("data", object_data);
            commonRequest.upLoadData(object.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    // Clears the tap guard together with the loading overlay, so the next tap is
                    // accepted once this request finishes.
                    isClick = false;
                    lottieLoading.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(QueryTemplateOut templateOut) throws JSONException {
                    // A null template gets an error toast and does not launch anything.
                    if (templateOut == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    isCompareInto(templateOut, _unitChildsOut);
                }

                @Override
                public void onFailures(Exception ex) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String message) {
                    StringTUtils.requestBackLogShow(context, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听
     */
    private void setListener() {
        ivWFBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 横向监听
        horSv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Maps the list's scroll fraction onto the background's extra width. For example,
                // content 3000 and view 1000 give a range of 2000, so scrollX 500 gives 0.25. With
                // widthSvBg 2400 and width 1080, that moves the strip to 0.25 × 1320 = 330.
                View contentView = scrollView.getChildAt(0);
                int range = contentView.getMeasuredWidth() - scrollView.getWidth();
                float scale = (float) scrollView.getScrollX() / range;
                float totalDistance = widthSvBg - width;
                float scrollTo = totalDistance * scale;
                hSvBg.scrollTo((int) scrollTo, 0);
            }
        });
    }

    /*** 屏幕数据适配
     *
     */
    private void initScreen() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the full display size in pixels, which is used both to size the background and to
        // compute scrolling.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        heigth = outMetrics.heightPixels;

        //1、获取原图的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image bounds, so no bitmap memory is allocated and outWidth and
        // outHeight are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.wordfunbg, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        /**
         * 2、按原图宽高比计算缩放
         */

        float scale = (float) outWidth / outHeight;

        //3、通过代码设置view的大小，高度占满屏幕
        ViewGroup.LayoutParams layoutParams = horBg.getLayoutParams();
        layoutParams.width = (int) (heigth * scale);
        layoutParams.height = heigth;
        //最后将布局参数设置给ImageView
        horBg.setLayoutParams(layoutParams);

        // Stored so the scroll listener knows how far the background can move.
        widthSvBg = (int) (heigth * scale);
    }

    /**
     * 判断打开方式
     */
    private void isCompareInto(QueryTemplateOut templateOut, UnitChildsOut _unitChildsOut) {
        // When the "INTODATA" extra is present, the key path is "<extra>_<moduleCode>"; otherwise
        // it is "Default".
        String mLessonmodulecode = getIntent().getStringExtra("INTODATA");
        if (!TextUtils.isEmpty(mLessonmodulecode)) {
            templateOut.setKeyPath(mLessonmodulecode + "_" + _unitChildsOut.getLessonModuleCode());
        } else {
            templateOut.setKeyPath("Default");
        }
        // Copies module code, status, book and title onto the template, so the launched screen
        // gets them with the template.
        templateOut.setModuleCode(_unitChildsOut.getLessonModuleCode());
        templateOut.setStaus(_unitChildsOut.getStatus());
        templateOut.setBook(osLeesonChild.getMyBook());// 存储书籍数据

        templateOut.setQueryTempTitle(_unitChildsOut.getCnName() + " " + _unitChildsOut.getEnName());
        // Uses the module code as the module id when the server sent no id.
        if (TextUtils.isEmpty(templateOut.getModuleId())) {
            templateOut.setModuleId(_unitChildsOut.getLessonModuleCode());
        }

        // These four template codes get the download progress views before launch; other codes
        // launch without them.
        if (templateOut.getTemplateCode().equals("T025") || templateOut.getTemplateCode().equals("T026")
                || templateOut.getTemplateCode().equals("T030") || templateOut.getTemplateCode().equals("T013")) {
            intoUtils.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);
        }

        // The completion callback is left empty, so this activity stays open after the launch.
        intoUtils.IntoActivityByTemplateCode(templateOut, new OnLineIntoActivity.CallBackUi() {
            @Override
            public void callBackUiListener(boolean isFinish) {}
        });
    }


    /*** 以下是动态权限所用Code
     *
     */
    //设置页请求码
    private static final int SETTING_CODE = 1;

    /**
     * 获得必要权限
     */
    private void getMustPermission() {
        // Asks for camera and storage read access each time the activity is created.
        PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.CAMERA,// 相机权限
                Manifest.permission.READ_EXTERNAL_STORAGE// 文件读取权限
        }, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... permission) {
                StringBuilder builder = new StringBuilder();
                for (String s : permission) {
                    // Keeps the text after the last dot, so "android.permission.CAMERA" is logged
                    // as "CAMERA ".
                    builder.append(s.substring(s.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionGranted ==" + builder.toString());
            }

            @Override
            public void onPermissionDenied(String... permission) {
                StringBuilder builder = new StringBuilder();
                for (String s : permission) {
                    builder.append(s.substring(s.lastIndexOf(".") + 1) + " ");
                }
                LogUtil.e("MustPermission++++", " onPermissionDenied ==" + builder.toString());
                // Denial and rationale both lead to the same blocking dialog.
                showTipsDialog();
            }

            @Override
            public void onRationalShow(String... permission) {
                StringBuilder builder = new StringBuilder();
                for (String s : permission) {
                    builder.append(s.substring(s.lastIndexOf(".") + 1) + " ");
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
     * 获取权限失败需要弹窗提示
     */
    private void showTipsDialog() {
        // The dialog cannot be dismissed; "取消" closes this activity and "确定" opens the app's
        // settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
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

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SETTING_CODE:
                // Asks again on return, so if access is still refused, the dialog appears again.
                getMustPermission();
                break;
        }
    }
}
