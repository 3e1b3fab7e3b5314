package com.belvitia.lelteacher.audio.utils;

import android.os.Environment;

/**
 * Small checks for the recording screens.
 */
public class CommonUtils {

    /**
     * Whether shared storage is mounted and writable.
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
