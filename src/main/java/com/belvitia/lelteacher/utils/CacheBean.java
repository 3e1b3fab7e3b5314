package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvitia.lelteacher.bean.ClrPrefInfoCache;
import com.belvitia.lelteacher.bean.TeacherInfo;

/**
 * Small cached values: the name shown on shared works, and the per-lesson draft of classroom
 * performance ratings (kept as JSON in the app's preferences, one key per classDetailId).
 */
public class CacheBean {
    private static final String CLR_PERF_KEY = "ClrPerfCache_";

    /** The teacher's nickname as shown on shared works; "" without user info or nickname. */
    public static String shareName(TeacherInfo info) {
        if (info == null || TextUtils.isEmpty(info.getNickName())) return "";
        return info.getNickName();
    }

    public static void putClrPerfBean(Context context, ClrPrefInfoCache cache, String classDetailId) {
        if (cache == null) {
            removeClrPerfBean(context, classDetailId);
            return;
        }
        SharedPrefUtils.getInstance(context).putString(CLR_PERF_KEY + classDetailId, new Gson().toJson(cache));
    }

    /** The stored draft, or null when there is none. */
    public static ClrPrefInfoCache getClrPerfBean(Context context, String classDetailId) {
        String json = SharedPrefUtils.getInstance(context).getString(CLR_PERF_KEY + classDetailId);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, ClrPrefInfoCache.class);
        } catch (Exception e) {
            LogUtil.e("CacheBean", "getClrPerfBean: " + e);
            return null;
        }
    }

    public static void removeClrPerfBean(Context context, String classDetailId) {
        SharedPrefUtils.getInstance(context).remove(CLR_PERF_KEY + classDetailId);
    }
}
