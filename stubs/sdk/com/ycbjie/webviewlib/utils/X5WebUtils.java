// Stand-in for the ycbjie WebViewLib (com.ycbjie.webviewlib, not served by any registry): only the members this app uses.
package com.ycbjie.webviewlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.smtt.sdk.QbSdk;

/** Web helpers: set-up and a network check. */
public final class X5WebUtils {

    private static Context sContext;

    private X5WebUtils() {
    }

    /** Keeps the application context and starts the (stand-in) X5 set-up. */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        QbSdk.initX5Environment(sContext, null);
    }

    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
