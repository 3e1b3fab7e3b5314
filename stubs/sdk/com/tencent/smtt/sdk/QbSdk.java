// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): only the members this app calls, on top of android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * X5 core set-up. There is no X5 core to download here: init reports the core step finished and
 * the view step as false (the system WebView is used), on the main thread.
 */
public final class QbSdk {

    private static boolean downloadWithoutWifi;

    private QbSdk() {
    }

    public static void setDownloadWithoutWifi(boolean allow) {
        downloadWithoutWifi = allow;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            }
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5: true when the X5 core loaded, false when the system WebView is used. */
        void onViewInitFinished(boolean isX5);
    }
}
