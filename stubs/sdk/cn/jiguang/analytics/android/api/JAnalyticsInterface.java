// Stand-in for the JAnalytics SDK (cn.jiguang, not served by any registry): only the members this app calls; nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;

/** Analytics start-up: records that it was initialised; no data leaves the device. */
public final class JAnalyticsInterface {

    private static boolean initialized;
    private static boolean debugMode;

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
