package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Makes a font from the assets the app's default font: every view that uses the system default
 * typeface (and the monospace slot, which some themes use) draws with it afterwards.
 */
public class TypefaceUtil {

    public static void replaceSystemDefaultFont(Context context, String fontPath) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (RuntimeException e) {
            // The font file is missing from the assets: keep the system font.
            e.printStackTrace();
            return;
        }
        replaceTypefaceField("DEFAULT", typeface);
        replaceTypefaceField("MONOSPACE", typeface);
    }

    private static void replaceTypefaceField(String fieldName, Object value) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
