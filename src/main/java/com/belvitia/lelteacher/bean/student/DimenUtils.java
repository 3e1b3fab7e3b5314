/*
 * Converts dp and sp sizes to pixels with TypedValue.applyDimension, using the display metrics of
 * the system Resources rather than those of an app Context; the Int variants cast the float
 * result, which truncates toward zero.
 */
package com.belvitia.lelteacher.bean.student;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {

    private static final Resources sResource = Resources.getSystem();

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param dp dp值
     * @return px值
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, sResource.getDisplayMetrics());
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2pxInt(float dp) {
        // At density 1.5, a dp value of 1.5 gives 2.25 px and this returns 2, so small sizes can
        // lose up to just under one pixel.
        return (int) dp2px(dp);
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, sResource.getDisplayMetrics());
    }

    public static int sp2pxInt(float sp) {
        return (int) sp2px(sp);
    }
}
