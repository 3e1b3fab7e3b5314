/*
 * Removes cached and chosen files and formats byte sizes for display. clearAllCache clears the
 * internal cache directory and, when external storage is mounted, the external one through
 * recursive deleteDir. deleteFile and deleteDirectory work on path strings, log through LogUtil,
 * and stop at the first failed deletion. getFormatSize divides by 1024 until the value drops below
 * 1 of the next unit or reaches terabytes.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {


    /** * 清除本应用内部缓存及外部缓存目录 * @param context */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is only touched when storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }
    /**
     * Deletes depth first, because a directory can only be removed once empty. It stops and
     * returns false at the first failure.
     */
    private static boolean deleteDir(File dir) {
        // A plain file skips the loop and is deleted directly by the final line; a null dir
        // returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is deleted too, so after clearAllCache the cache directories are
        // gone, not just emptied.
        return dir != null && dir.delete();
    }
    /** * 删除单个文件 * @param filePath * @return */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path or a directory is refused with false.
        if (!file.exists() || !file.isFile()) {
            LogUtil.e("deleteFiles", "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
        if (file.delete()) {
            LogUtil.e("deleteFiles", "删除单个文件" + filePath + "成功！");
            return true;
        } else {
            LogUtil.e("deleteFiles", "删除单个文件" + filePath + "失败！");
            return false;
        }
    }


    /** * 删除该目录下的所有文件及子目录 * @param filePath * @return */
    public static boolean deleteDirectory(String filePath) {

        // A trailing separator is added when absent, so "a/b" and "a/b/" name the same directory.
        if (!filePath.endsWith(File.separator)){

            filePath = filePath + File.separator;
        }

        File dirFile = new File(filePath);

        if (!dirFile.exists() || !dirFile.isDirectory()) {

            return false;

        }

        boolean flag = true;

        File[] files = dirFile.listFiles();

        for (int i = 0; i < files.length; i++) {

            if (files[i].isFile()) {

                flag = deleteFile(files[i].getAbsolutePath());

                if (!flag){

                    break;

                }

            } else if (files[i].isDirectory()) {

                // Each subdirectory is emptied by recursion and then deleted itself; the top
                // directory named by filePath is only emptied, never removed.
                flag = deleteDirectory(files[i].getAbsolutePath()) && files[i].delete();

                if (!flag) {

                    break;

                }
            }
        }

        if (!flag) {

            LogUtil.e("deleteFiles", "删除目录失败！");
            return false;
        }

        return true;
    }



    /** * 根据传入的大小，转换相应的单位 * @param size * @return */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;

        // Example: 1536 gives 1.5 KB, which is not under 1, so "1.50KB"; 512 stays in bytes as
        // "512.0Byte".
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;

        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of a terabyte or more use the double constructor, then round to two places like
        // the other units.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


}
