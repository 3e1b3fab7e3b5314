// Stand-in for the yxp PermissionUtil library (com.yxp.permission, not served by any registry): only the members this app calls.
package com.yxp.permission.util.lib;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. Each requested permission is checked on the phone; those not yet granted are asked
 * of the system (its permission dialog) from the calling screen. Once the user has answered, the callback hears
 * which were granted (onPermissionGranted(String...)) and which denied (onPermissionDenied(String...)), and
 * onPermissionGranted() when all were granted.
 */
public final class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();

    private int requests;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void request(Context context, String[] permissions, PermissionResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(context instanceof ComponentActivity)) {
            answer(context, permissions, callBack);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) context).getActivityResultRegistry().register("yxp.permission." + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    answer(context, permissions, callBack);
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    private static void answer(Context context, String[] permissions, PermissionResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean on = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (on ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callBack.onPermissionGranted(granted.toArray(new String[0]));
        }
        if (!denied.isEmpty()) {
            callBack.onPermissionDenied(denied.toArray(new String[0]));
        } else {
            callBack.onPermissionGranted();
        }
    }
}
