package com.belvitia.lelteacher.utils;

import android.content.Context;

import java.util.Map;

/**
 * Usage statistics (button counts and logins). The analytics service's own upload is not part of
 * this build, so events are written to the log only.
 */
public class StatsConfig {
    private static StatsConfig instance;

    private StatsConfig() {
    }

    public static synchronized StatsConfig getInstance() {
        if (instance == null) {
            instance = new StatsConfig();
        }
        return instance;
    }

    /** Counts one occurrence of eventId with its key/value details. */
    public static void onCountEvent(Context context, String eventId, Map<String, String> extra) {
        LogUtil.e("StatsConfig", "count " + eventId + " " + (extra == null ? "{}" : extra.toString()));
    }

    /** Records a login, successful or not. */
    public void onLoginEvent(Context context, boolean success) {
        LogUtil.e("StatsConfig", "login " + success);
    }
}
