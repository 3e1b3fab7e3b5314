package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the app, all in one SharedPreferences file ("TeacherUser"), which the
 * Kotlin delegates Preference and ObjectPreference use as well.
 */
public class SharedPrefUtils {
    /** The single preferences file shared by this class, Preference and ObjectPreference. */
    public static final String PREF_NAME = "TeacherUser";

    private static SharedPrefUtils instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private SharedPrefUtils(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application (a new application, e.g. in a fresh test, gets a new one). */
    public static synchronized SharedPrefUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPrefUtils(appContext);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** Returns "" (never null) for a key that was never stored. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
