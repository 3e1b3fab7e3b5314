package com.belvitia.lelteacher.utils;

import java.io.File;

/**
 * 文件大小工具
 */
public class FileSizeUtil {

    /**
     * 获取文件或文件夹（含所有子文件）的大小
     *
     * @param filePath 文件或文件夹路径
     * @return 大小，单位 B；路径不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        long blockSize;
        if (file.isDirectory()) {
            blockSize = getFileSizes(file);
        } else {
            blockSize = file.length();
        }
        return blockSize;
    }

    /**
     * 文件夹内所有文件大小之和
     */
    private static long getFileSizes(File dir) {
        long size = 0;
        File[] list = dir.listFiles();
        if (list == null) {
            return 0;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                size += getFileSizes(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }
}
