// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary, not served by any registry): only the members this app calls.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File picker. No browsing screen here: start() "picks" the existing files of {@link #selection}
 * (set by a test or the start driver) that pass the extension filter (one only unless multi mode)
 * and returns them to the activity's onActivityResult(requestCode, RESULT_OK, data with
 * Constant.RESULT_INFO), on the main thread. Nothing to pick = the user backed out: no result.
 */
public class LFilePicker {

    /** File paths the next picker start picks from. */
    public static final List<String> selection = new ArrayList<>();

    private Activity activity;
    private int requestCode;
    private int iconStyle;
    private String backgroundColor;
    private boolean multiMode = true;
    private String[] fileFilter;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
        return this;
    }

    public LFilePicker withBackgroundColor(String color) {
        this.backgroundColor = color;
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    /** Extensions to show, e.g. ".pdf". */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public void start() {
        if (activity == null) {
            throw new RuntimeException("You must pass Activity or Fragment by withActivity method");
        }
        final ArrayList<String> picked = new ArrayList<>();
        synchronized (selection) {
            for (String path : selection) {
                File f = new File(path);
                if (f.isFile() && passes(f.getName())) {
                    picked.add(f.getAbsolutePath());
                    if (!multiMode) {
                        break;
                    }
                }
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        final Activity target = activity;
        final int code = requestCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putStringArrayListExtra(Constant.RESULT_INFO, picked);
                deliver(target, code, data);
            }
        });
    }

    private boolean passes(String name) {
        if (fileFilter == null || fileFilter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : fileFilter) {
            if (ext != null && lower.endsWith(ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static void deliver(Activity activity, int requestCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not return the picked files", e);
        }
    }
}
