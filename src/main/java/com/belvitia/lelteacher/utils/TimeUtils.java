/*
 * Formats long values into several fixed date and time patterns, and parses strings back into
 * millisecond timestamps or a normalized date. Every method builds its own SimpleDateFormat in the
 * default time zone and locale, so no formatter is shared between calls or threads. Each
 * formatting method returns an empty string for zero instead of a formatted value.
 */
package com.belvitia.lelteacher.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    // 2017-05-14
    public static String yyyy_MM_dd(long unixSeconds) {
        // The argument is passed unchanged to Date(long); any nonzero value, negatives included,
        // is formatted, and only zero gives an empty string.
        return unixSeconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(unixSeconds));
    }

    // 20170514
    public static String yyyyMMdd(long unixSeconds) {
        return unixSeconds == 0 ? "" : new SimpleDateFormat("yyyyMMdd").format(new Date(unixSeconds));
    }

    // 14:04:16
    public static String HHmmss(long unixSeconds){
        return unixSeconds == 0 ? "" : new SimpleDateFormat("HH:mm:ss").format(new Date(unixSeconds));
    }

    // 2017-06-09 10:10
    public static String yyyyMMddHHmm(long unixSeconds){
        return unixSeconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(unixSeconds));
    }
    public static String yyyyMMddHHmmss(long unixSeconds){
        return unixSeconds == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(unixSeconds));

    }

    // 06-09 10:10
    public static String MMddHHmm(long unixSeconds){
        return unixSeconds == 0 ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(unixSeconds));
    }

    // 06-09 10:10:10
    public static String MMddHHmmss(long unixSeconds){
        return unixSeconds == 0 ? "" : new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(unixSeconds));
    }

/*
 * 将时间转换为时间戳   从1970到现在的毫秒数
 */
    public static long toTimeStamp(String time, String formatStr) {
        //时间转换成时间戳
        long timeStamp = 0;
        // A string that doesn't match the pattern leaves 0, so callers cannot tell a failed parse
        // from the epoch itself; a malformed pattern or a null argument throws an unchecked
        // exception that this catch does not handle.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            // parse reads from the start of the string and ignores trailing text, and it is
            // lenient by default, so out-of-range fields roll over rather than fail.
            Date date = sdf.parse(time);
            timeStamp = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStamp;

    }

    public static String getYMdTime(String time) {
        Date dateTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, dateTime keeps the current time set above, so unparseable input
            // yields today's date rather than an error.
            dateTime = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(dateTime);
    }

    public static long getLongTime(String s) {
        long all_time = 0;
        try {
            // Spaces are removed first so the fixed offsets below line up; the remaining string
            // must be at least eight characters shaped like hh?mm?ss, or substring throws and -1
            // is returned.
            s = s.replace(" ", "");
            String hh = s.substring(0, 2);
            String mm = s.substring(3, 5);
            String ss = s.substring(6, 8);
            // Everything after the first dot is read as a plain integer count of milliseconds:
            // "01:02:03.450" gives 3600000 + 120000 + 3000 + 450 = 3723450, while "01:02:03.5"
            // adds only 5. With no dot, indexOf returns -1, the whole string is parsed, and the
            // NumberFormatException yields -1.
            String ms = s.substring(s.indexOf(".") + 1);//毫秒
            // The "00" checks only skip adding zero; a field such as "0a" still reaches
            // Long.valueOf and fails into -1.
            if (!hh.equals("00")) {
                all_time = Long.valueOf(hh) * 60 * 60 * 1000;
            }
            if (!mm.equals("00")) {
                all_time += Long.valueOf(mm) * 60 * 1000;
            }
            if (!ss.equals("00")) {
                all_time += Long.valueOf(ss) * 1000;
            }
            if (!ms.equals("00")) {
                all_time += Long.valueOf(ms);
            }
            return all_time;
        } catch (Exception e) {
            return -1;
        }
    }
}
