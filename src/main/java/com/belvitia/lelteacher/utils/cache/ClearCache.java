package com.belvitia.lelteacher.utils.cache;

import java.io.File;

/**
 * Deletes downloaded files to free space.
 */
public class ClearCache {

    /** Deletes everything inside dir and dir itself; a missing or null dir is ignored. */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) return;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        deleteDirWihtFile(file);
                    }
                }
            }
        }
        dir.delete();
    }
}
