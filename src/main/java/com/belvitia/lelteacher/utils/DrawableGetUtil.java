/*
 * Builds GradientDrawable backgrounds with per-corner radii and sets them on views, choosing the
 * API call by SDK level. Each corner array holds eight values, an x and a y radius for top-left,
 * top-right, bottom-right and bottom-left in turn.
 */
package com.belvitia.lelteacher.utils;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class DrawableGetUtil {


    public static GradientDrawable getNeedDrawable(float[] corner, int[] colors){

        GradientDrawable gd;


        // setOrientation and setColors exist from API 16; older devices pass both to the
        // constructor instead.
        if (android.os.Build.VERSION.SDK_INT >= 16){

            gd = new GradientDrawable();

            gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

            gd.setColors(colors);

        }else {

            gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

        }

        gd.setCornerRadii(corner);

        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gd;

    }


    /**
     * colors is a single fill colour here, drawn with a stroke of strok_width pixels in
     * color_strok.
     */
    public static GradientDrawable getNeedDrawable(float[] corner,int colors,int strok_width,int color_strok){

        GradientDrawable gd = new GradientDrawable();

        gd.setCornerRadii(corner);

        gd.setStroke(strok_width,color_strok);

        gd.setColor(colors);

        return gd;

    }

    public static GradientDrawable getNeedDrawable(float[] corner,int color_background){

        GradientDrawable gd = new GradientDrawable();

        gd.setCornerRadii(corner);

        gd.setColor(color_background);

        return gd;

    }



    public static void setBackground(GradientDrawable gd,View view){

        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= 16){

            view.setBackground(gd);

        }else {

            view.setBackgroundDrawable(gd);
        }

    }


    public static void setBackground(float cornor,int colors,View editText){

        // One radius repeated eight times rounds all four corners alike.
        float[] corner = {cornor, cornor, cornor, cornor, cornor, cornor, cornor, cornor};

        GradientDrawable gd = new GradientDrawable();

        gd.setCornerRadii(corner);

        gd.setColor(colors);

        if (android.os.Build.VERSION.SDK_INT >= 16){

            editText.setBackground(gd);

        }else {

            editText.setBackgroundDrawable(gd);
        }
    }
}
