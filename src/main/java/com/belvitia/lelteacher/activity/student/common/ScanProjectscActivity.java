/*
 * Shows a camera QR-code scanner and returns the first non-empty decoded text to the activity that
 * started it, using RESULT_OK. onCreate binds the views, registers the activity as the scanner's
 * delegate, wires the back button, and requests camera and storage permissions. onResume starts
 * the camera and recognition, onStop stops the camera, and onDestroy releases the scanner. A
 * denied permission, or a permission that needs a rationale, opens a dialog. From there the user
 * either leaves or goes to the app's settings page. Coming back from settings runs the permission
 * request again.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

public class ScanProjectscActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Set in onCreate and used only as the context for toasts.
     */
    private Context context;
    @BindView(R.id.ivScanProjectBack)
    ImageView  ivScanProjectBack;
    @BindView(R.id.zvScanProject)
    ZXingView  zvScanProject;

    /**
     * Request code for the settings screen; onActivityResult matches it to re-run the permission
     * request.
     */
    private static final int SETTING_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_projectsc);
        // bind must follow setContentView and precede initView, since initView dereferences
        // zvScanProject.
        ButterKnife.bind(this);
        context = this;
        initView();
        setListener();
        getMustPermission();
    }

    private void initView() {
        // With the delegate registered, decode results, camera errors and brightness changes
        // arrive at the three callbacks below.
        zvScanProject.setDelegate(this);
    }


    private void setListener() {
        ivScanProjectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanProjectscActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped in onStop. Returning from the settings
        // screen or another activity therefore restarts scanning.
        zvScanProject.startCamera();
        zvScanProject.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        zvScanProject.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner's resources; the view must not be used after this.
        zvScanProject.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result does not end the screen. startSpot resumes recognition and a toast asks
        // the user to try again.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            // The raw decoded text goes back unchanged under the key ProjectionScreenData, which
            // the caller must read with the same key.
            intent.putExtra("ProjectionScreenData", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            zvScanProject.startSpot();
            ToastUtils.showShort(context, "二维码无法识别，请确认后重试！");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the screen stays open with no camera until the user leaves.
        ToastUtils.showShort(context, "打开相机失败，请返回后重试！");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * 动态权限,扫描二维码需要本读和相机权限
     */
    private void getMustPermission() {
        // Runs from onCreate and again after each return from settings. Only the denial and
        // rationale paths change behaviour; the grant paths just log.
        PermissionUtil.getInstance().request(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                },
                new PermissionResultCallBack() {
                    //申请成功
                    @Override
                    public void onPermissionGranted() { }

                    //授权成功
                    @Override
                    public void onPermissionGranted(String... permissions) {
                        // Each permission is logged by its short name: for
                        // android.permission.CAMERA, lastIndexOf(".") + 1 skips past the last dot
                        // and appends "CAMERA ".
                        StringBuilder builder = new StringBuilder();
                        for (String permission : permissions) {
                            builder.append(permission.substring(
                                    permission.lastIndexOf(".") + 1) + " ");
                        }
                        LogUtil.e("MustPermission++++", " onPermissionGranted ==" + builder.toString());
                    }

                    //申请失败
                    @Override
                    public void onPermissionDenied(String... permissions) {
                        StringBuilder builder = new StringBuilder();
                        for (String permission : permissions) {
                            builder.append(permission.substring(
                                    permission.lastIndexOf(".") + 1) + " ");
                        }
                        LogUtil.e("MustPermission++++", " onPermissionDenied ==" + builder.toString());
                        // Any denied permission in the group is enough to show the dialog.
                        showTipsDialog();
                    }

                    //全部申请失败后.再次请求时给出提示信息
                    @Override
                    public void onRationalShow(String... permissions) {
                        StringBuilder builder = new StringBuilder();
                        for (String permission : permissions) {
                            builder.append(permission.substring(
                                    permission.lastIndexOf(".") + 1) + " ");
                        }
                        LogUtil.e("MustPermission++++", " onRationalShow ==" + builder.toString());
                        // The rationale case leads to the same dialog as an outright denial.
                        showTipsDialog();
                    }
                });
    }

    private void showTipsDialog() {
        // The dialog cannot be dismissed by back or an outside tap. The user must pick Cancel,
        // which closes the scanner, or OK, which opens the app settings.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("扫码功能暂时无法使用。请单击【确定】按钮前往设置中心开启本地相册文件和相机权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScanProjectscActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is cancelled before the settings page opens, so it is not
                        // still showing when the user returns.
                        dialog.cancel();
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings intent at this app's own detail page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored. Every return from settings re-requests the permissions, so the
        // dialog shows again if they are still denied.
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }
}
