// Stand-in for the yxp PermissionUtil library (com.yxp.permission, not served by any registry): only the members this app calls.
package com.yxp.permission.util.lib;

import android.content.Context;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

/**
 * Runtime permission requests. The stand-in shows no system dialog: every requested permission
 * counts as granted (as under Robolectric, where the app holds what its manifest asks for), and
 * the callback hears onPermissionGranted() at once.
 */
public final class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void request(Context context, String[] permissions, PermissionResultCallBack callBack) {
        if (callBack != null) {
            callBack.onPermissionGranted();
        }
    }
}
