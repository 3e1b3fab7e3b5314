/*
 * Wraps android.util.Log at debug, info and error levels behind one static switch that defaults to
 * true. Each method logs only while the switch is on; non-string values are turned into text with
 * String.valueOf.
 */
package com.belvitia.lelteacher.utils;

import android.util.Log;

/**
 * 日志打印工具类
 */

public class LogUtil {
    // 是否需要打印日志
    private static boolean isOpen = true;

    /**
     * @param isOpen 外部控制LogUtil打印日志操作
     */
    public static void setSwitch(boolean isOpen) {
        // The switch is static, so the change applies to every later call from any caller.
        LogUtil.isOpen = isOpen;
    }

    /**
     * The String overloads pass msg through unchanged.
     */
    public static void d(String tag, String msg) {
        if (isOpen) {
            Log.d(tag, msg);
        }
    }

    /**
     * char, byte and short arguments widen to this int overload, so d(tag, 'a') logs "97".
     */
    public static void d(String tag, int msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, float msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, long msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, double msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, boolean msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isOpen) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, int msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, float msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, long msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, double msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, boolean msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Because e also has a boxed Long overload, a literal null passed to e matches both String and
     * Long and does not compile, while d and i take null as a String.
     */
    public static void e(String tag, String msg) {
        if (isOpen) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, int msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, float msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Takes a boxed Long, so null prints as "null". A primitive long argument resolves to the
     * long overload below, because an exact match is chosen before boxing.
     */
    public static void e(String tag, Long msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, long msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * A float argument also fits this overload, but the exact float overload above is picked
     * first.
     */
    public static void e(String tag, double msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, boolean msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
