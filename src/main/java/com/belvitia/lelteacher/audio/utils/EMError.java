/*
 * Holds an integer error code for an invalid file.
 */
package com.belvitia.lelteacher.audio.utils;

@SuppressWarnings("all")
public class EMError {
    /** 文件无效 */
    public static final int FILE_INVALID = 401;
}
