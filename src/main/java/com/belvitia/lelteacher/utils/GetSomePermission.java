/*
 * Requests Android runtime permissions through PermissionUtil. getSomePermission asks for the
 * camera and, when it is granted, opens the scan screen with the given scan type.
 * getSomePermissions asks for storage, audio, phone state and camera in one request; granting does
 * nothing more, while a denial or rationale shows a dialog that can open this app's system
 * settings page.
 */
package com.belvitia.lelteacher.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.SweepScanActivity;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

public class GetSomePermission {
    /**
     * 获取相机权限后打开扫码页面
     * @param context
     */
    public static void getSomePermission(Activity context,int scanTyple){

        PermissionUtil.getInstance()
                .request(context,
                        new String[]{Manifest.permission.CAMERA},
                        new PermissionResultCallBack() {
                            @Override
                            public void onPermissionGranted() {
                                // The scan type travels as the int extra "SweepScanData".
                                Intent intent = new Intent(context, SweepScanActivity.class);
                                intent.putExtra("SweepScanData", scanTyple);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onPermissionGranted(String... strings) {

                            }

                            @Override
                            public void onPermissionDenied(String... strings) {
                                // Denial and rationale show the same toast and do not open the
                                // scanner.
                                ToastUtils.showShort(context,"该权限被禁止，为了不影响使用需要进入应用权限管理手动开启");
                            }

                            @Override
                            public void onRationalShow(String... strings) {
                                ToastUtils.showShort(context,"该权限被禁止，为了不影响使用需要进入应用权限管理手动开启");
                            }
                        });


    }



    /**
     * 一次性获取读写、录音、电话状态、相机权限
     * @param context
     */
    public static void getSomePermissions(final Activity context) {
        // Returns before anything is requested when there is no activity.
        if (context == null){
            return;
        }
        //权限
        PermissionUtil.getInstance().request(
                context,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                },
                new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionGranted(String... strings) {

                    }

                    @Override
                    public void onPermissionDenied(String... strings) {
                        // The dialog text comes from the permissionTips string resource.
                        showTipsDialog(context.getResources().getString(R.string.permissionTips), context);

                    }

                    @Override
                    public void onRationalShow(String... strings) {
                        showTipsDialog(context.getResources().getString(R.string.permissionTips), context);
                    }
                });
    }

    /**
     * 权限提示框
     * @param message
     * @param context
     */
    private static void showTipsDialog(String message, final Activity context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details screen for the app whose package is given in
                        // the "package:" URI, here this app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();

    }
}
