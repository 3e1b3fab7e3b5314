/*
 * Static helpers: a recursive delete that empties a folder before removing the folder itself, and
 * two checks of the active network made through the system connectivity service.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * File and network helpers.
 */
public class Utils {

    /** Deletes a file, or a folder with everything in it. True when nothing is left. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The result for each child is ignored. Only the final delete of dir decides
                    // the return value, and that delete fails if any child is still there.
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // All three conditions must hold, so a connected mobile-data network returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
